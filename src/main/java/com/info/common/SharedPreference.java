/*
 * Keeps the app's settings as string, int and boolean entries in one preferences file named by
 * EATTENDANCE_FILE, through static helpers that each reopen that file from the given Context. The
 * key constants name those entries, and the DEPT_ constants hold department names that input is
 * matched against. Each setter commits at once, so a value is on disk before the setter returns.
 * setUrlByDepartmentTypeName reads the stored base address for the matching department and writes
 * endpoint URLs into static fields of CommonUtilities, so that department's handler entry must be
 * stored before it is called. parseInt, isDownload and isShowProgress turn numeric text into
 * decisions, with text that does not parse counted as zero.
 */
package com.info.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class SharedPreference {
	
	/**
	 * Key names for entries in EATTENDANCE_FILE. Since every entry lives in that one file, two
	 * constants with the same string would read and overwrite the same entry.
	 */
	public static final String SUB_CATEGORY_ID="sub_category_id";
	public static final String CATEGORY_ID="category_id";
	public static final String PROJECT_ID="project_id";
	public static final String PROJECT_ROLE="project_role";
	public static final String PROJECT_MILESTONE_ID="milestone_id";
	public static final String TOKEN_ID="token_id";
	public static String ASSIGNED_SURVEY_AUDIT_ID="assign_survey_audit_id";
	public static String ASSIGNED_SURVEY_FROM_DATE="assign_survey_from_date";
	public static String ASSIGNED_SURVEY_TO_DATE="assign_survey_to_date";
	public static String APP_PLAY_STORE_VERSION_INT="app_play_store_version";
	public static String EMPLOYEE_DEPARTMENT="employee_department";
	public static String EMPLOYEE_STATUS="employee_status";
	public static String IS_IMAGE_UPLOADED="is_image_upload";
	public static String IS_PROFILE_UPDATE="is_profile_update";
	public static String IS_TASK_MANAGEMENT="IsTaskManagement";
	public static final String IsEmergencyNo="IsEmergencyNo";
	 public static String FORCELY_UPDATE_APP="forcely_update_app";
	/**
	 * Department names that setUrlByDepartmentTypeName compares case-insensitively against its
	 * argument; DEPT_ICDS has no branch there, so it leaves the URLs unchanged.
	 */
	public static String DEPT_EDU="Education";
	public static String DEPT_HEALTH="Health";
	 public static String DEPT_ICDS="Integrated Child Development Scheme";
	 public static String DEPT_REVENUE="Revenue";

public static final String PREFS_LAST_LANGUAGE = "last_language";

	 public static String IS_RECORD_PRESENT="is_record_present";
	 public static String DEVICE_IMEI_NO="device_imei_no";
	 public static String IS_REGISTERD="is_registerd";
	 public static String IS_URL_DOWNLOADED="is_url_downloaded";
	 public static String IS_LEAVE_TYPE_DOWNLOADED="is_leave_type_downloaded";
	 /**
	  * Each handler entry holds a base address to which setUrlByDepartmentTypeName appends
	  * endpoint names; Angadwadi_DEPARTMENT_HANDLER is not read by that method.
	  */
	 public static String HEALTH_DEPARTMENT_HANDLER="health_department_handler";
	 public static String EDUCATION_DEPARTMENT_HANDLER="education_department_handler";
	 public static String Angadwadi_DEPARTMENT_HANDLER="angadwadi_department_handler";
	public static String  IS_EMP_RECORD_IN_DB="is_emp_record_in_db";
	public static String  IS_EMP_RECORD_IN_DB_HEALTH="is_emp_record_in_db_health";
	//---Revenue Department -------
	public static String REVENUE_DEPARTMENT_HANDLER="revenue_department_handler";
	public static String  IS_EMP_REVENUE_RECORD_IN_DB="emp_revenue_record_in";
	public static String  DELAY_TIME_FOR_SERVICE="delay_time_for_service";
	public static String  HELP_NUMBER_VALUE="help_number_value";
	public static String  SPLASH_SCREEN="SPLASH_SCREEN";
	public static String  SPLASH_VALUE="SPLASH_VALUE";
	//for Attendance....
	public static String KEEP_ME_LOGIN="keep_me_login_M_Attendance";
	 public static String IS_USER_BLOCKED="is_user_blocked";
	public static String  IS_Enable_Punch="IS_Enable_Punch";
	
	
	/**
	 * Name of the single preferences file that every accessor in this class opens.
	 */
	public static final String   EATTENDANCE_FILE="eattendance_file";
	/**
	 * Stores a string with commit, which writes synchronously; its result is not checked, so a
	 * failed write passes silently.
	 */
	public static void setSharedPrefer(Context context,String key,String value){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
		Editor edit=sharedPreferences.edit();
		edit.putString(key,value);
		edit.commit();
		
	  
   }
	/**
	 * Returns "no" when the key is absent. getString throws ClassCastException if the key was
	 * stored as an int or boolean by the other setters.
	 */
	public static String getSharedPrefer(Context context,String key){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
		return sharedPreferences.getString(key, "no");
	}
	
   /**
    * Same lookup as getSharedPrefer but with default "0", which fits callers that feed the result
    * to parseInt; for example, isShowProgress on a missing key returns true.
    */
   public static String getSharedPreference(Context context, String key)
   {
    SharedPreferences sharedPreferences;
    sharedPreferences = context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
    
    
    return sharedPreferences.getString(key, "0");
   } 
	
	/**
	 * Stores an int in the same file; getSharedPreferInteger and getDelayTimeInteger can both read
	 * it back.
	 */
	public static void setSharedPreferInteger(Context context,String key,int value){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
		Editor edit=sharedPreferences.edit();
		edit.putInt(key,value);
		edit.commit();
	  
   }
	
	/**
	 * Returns 0 when the key is absent, which is indistinguishable from a stored 0.
	 */
	public static int getSharedPreferInteger(Context context,String key){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
		return sharedPreferences.getInt(key, 0);
	}
	
	/**
	 * True only when the size parses to more than 0 and the progress is below it. For example,
	 * "40" of "100" gives true, "100" of "100" gives false, and a size of "abc" gives false
	 * because it parses to 0. A progress of "abc" parses to 0 and gives true.
	 */
	public static  boolean isDownload(String  progressUpdate,String urlSize)
	{

		
		int  progressFinalUpdate=parseInt(progressUpdate);
		int sizeFinal=parseInt(urlSize);
		
		
		int sizeLessThanValue=0;
		if(sizeFinal>sizeLessThanValue)
		{
			if(progressFinalUpdate<sizeFinal)
				return true;
		}
		return false;
	}
	//read a stored flag, false when not set
		public static boolean isAvailable(Context context,String key){
			SharedPreferences sharedPreferences;
			sharedPreferences = context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
			return sharedPreferences.getBoolean(key, false);
		}
		//store a flag
		
		public static void setAvailable(Context context,String key,boolean value){
			SharedPreferences sharedPreferences;
			sharedPreferences = context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_APPEND);
			Editor edit=sharedPreferences.edit();
			edit.putBoolean(key,value);
			edit.commit();
			
		}
		
	/**
	 * Returns 0 for text that is not a whole number or that overflows int (for example
	 * "99999999999"). A null value throws NullPointerException at trim, because only
	 * NumberFormatException is caught.
	 */
	public static int parseInt(String value)
	{
		try
    	{
			// Trims the ends and removes interior spaces, so " 1 2 " parses as 12. Tabs and other
			// whitespace inside the text are kept and make parsing fail.
			value=value.trim().replace(" ", "");
    		int intValue=Integer.parseInt(value);
    		return intValue;
    	}
		catch(NumberFormatException nf)
		{
			return 0;
		}
	}
	
	/**
	 * True when the text parses to 0, including when it fails to parse: "0", "" and "x" all give
	 * true, and "5" gives false.
	 */
	public static boolean isShowProgress(String url)
	{
		if(parseInt(url)==0)
		{
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Writes to the same file as the other setters but opens it with MODE_MULTI_PROCESS instead of
	 * MODE_APPEND.
	 */
	public static void setDelayTimeInteger(Context context,String key,int value){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_MULTI_PROCESS);
		Editor edit=sharedPreferences.edit();
		edit.putInt(key,value);
		edit.commit();
	  
   }
		/**
		 * Returns 30 when the key is absent, unlike getSharedPreferInteger, which returns 0 for
		 * the same missing key.
		 */
		public static int getDelayTimeInteger(Context context,String key){
		
		SharedPreferences sharedPreferences;
		sharedPreferences=context.getSharedPreferences(EATTENDANCE_FILE, Context.MODE_MULTI_PROCESS);
		return sharedPreferences.getInt(key, 30);
	}
		
		
		/**
		 * Rewrites the CommonUtilities URL fields from the handler base stored for the named
		 * department. A name matching no branch leaves those fields as they were, and a null name
		 * throws NullPointerException at the first equalsIgnoreCase. If the handler entry was
		 * never stored, getSharedPrefer returns "no", so the main URL becomes
		 * "noAttendanceHandler.ashx".
		 */
		public  static void setUrlByDepartmentTypeName(Context context,String departmentName)
		{

			if(departmentName.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
		      {
				
				// With a stored base B, the main URL becomes B+"AttendanceHandler.ashx". The image
				// directory field gets B unchanged, and the passport download URL becomes
				// B+"id_card_image/".
				CommonUtilities.ATTANDANCD_APP_ALL_URL=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER)+"AttendanceHandler.ashx";
				CommonUtilities.ATTENDANCE_dIRECTORY_FOR_IMAGE=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER);
				CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER)+ "UploadFeedbackImage.ashx";
				CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER)+ "GpfDochandler.ashx";
				CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER)+"UploadEmployeeImageHandler.ashx";
				CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.HEALTH_DEPARTMENT_HANDLER)+ "id_card_image/";
				Log.e("Download Passport Image APP_ALL_URL...",""+CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL);
				Log.e("attendance APP_ALL_URL...",""+CommonUtilities.ATTANDANCD_APP_ALL_URL);
				Log.e("app url...",""+CommonUtilities.ATTANDANCD_APP_ALL_URL);
				Log.e("feedback url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL);
				Log.e("UPLOAD_GPF_IMAGE_HANDLER url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
				Log.e("UPLOAD_Employee Image_HANDLER url...",""+CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL);
				
               }
			
			
			
			// The branches are separate ifs rather than else-ifs. Because the department names
			// differ, at most one of them matches.
			if(departmentName.equalsIgnoreCase(SharedPreference.DEPT_EDU))//education
			 {
				
				// Same derivation as the health branch, reading EDUCATION_DEPARTMENT_HANDLER
				// instead.
				CommonUtilities.ATTANDANCD_APP_ALL_URL=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+"AttendanceHandler.ashx";
				CommonUtilities.ATTENDANCE_dIRECTORY_FOR_IMAGE=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER);
				CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+ "UploadFeedbackImage.ashx";
				CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+"UploadEmployeeImageHandler.ashx";
				CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+ "GpfDochandler.ashx";
				CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+ "id_card_image/";
				Log.e("Download Passport Image APP_ALL_URL...",""+CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL);
				Log.e("attendance APP_ALL_URL...",""+CommonUtilities.ATTANDANCD_APP_ALL_URL);
				Log.e("feedback url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL);
				Log.e("UPLOAD_GPF_IMAGE_HANDLER url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
				Log.e("UPLOAD_Employee Image_HANDLER url...",""+CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL);
			 }
			// Runs before the revenue branch, so for "Revenue" it logs the main URL from before
			// this call.
			Log.e("Seted Url Is:", CommonUtilities.ATTANDANCD_APP_ALL_URL);
			
			
			if(departmentName.equalsIgnoreCase(SharedPreference.DEPT_REVENUE))//revenue
			 {
				
				// Same derivation as the other branches, reading REVENUE_DEPARTMENT_HANDLER.
				CommonUtilities.ATTANDANCD_APP_ALL_URL=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER)+"AttendanceHandler.ashx";
				CommonUtilities.ATTENDANCE_dIRECTORY_FOR_IMAGE=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER);
				CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER)+ "UploadFeedbackImage.ashx";
				CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER)+"UploadEmployeeImageHandler.ashx";
				CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER)+ "GpfDochandler.ashx";
				CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL=SharedPreference.getSharedPrefer(context, SharedPreference.REVENUE_DEPARTMENT_HANDLER)+ "id_card_image/";
				Log.e("Download Passport Image APP_ALL_URL...",""+CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL);
				Log.e("attendance APP_ALL_URL...",""+CommonUtilities.ATTANDANCD_APP_ALL_URL);
				Log.e("feedback url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL);
				Log.e("UPLOAD_GPF_IMAGE_HANDLER url...",""+CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
				Log.e("UPLOAD_Employee Image_HANDLER url...",""+CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL);
			 }
			// Logs the main URL after all branches have run, which is its final value for this
			// call.
			Log.e("Seted Url Is:", CommonUtilities.ATTANDANCD_APP_ALL_URL);
				
		}
	
}
