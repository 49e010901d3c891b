/*
 * Records an employee's attendance from a single toggle button: each tap stores either an entry
 * (punch-in) or exit (punch-out) row with the current GPS coordinates in the local database. Which
 * action a tap performs comes from a per-date day-status row ("punchin" or "punchout") that is
 * read on every click and rewritten after each successful punch. A shared-preference flag set to
 * "no" at punch-in makes the next punch-out tap show an alert instead, and a background service is
 * started at punch-in. Location updates keep mLatitude and mLongitude current, and the punch
 * methods refuse to write a row while either is 0. Stored punches are posted to the department's
 * server URL one by one and deleted locally only after an "Ok" reply.
 */
package com.info.punchingapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;
import com.info.dto.PunchDto;
import com.info.dto.PunchStatusDto;
import com.info.service.ButtonEnableDisableService;
import com.info.service.CustomHttpClient;
import com.info.service.UploadAllDataServerice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class PunchingActivity extends DashBoard implements LocationListener{

	private static int SPLASH_TIME_OUT = 1400; 
	Button punch_In_Button;
    public static MediaPlayer mp;
    Employee_PuhchAccessFunction dbAccessFunction;
    LocationManager locationManager;
    /**
     * Zero means "no fix yet". Every punch check treats a value of exactly 0 in either coordinate
     * as missing.
     */
    double mLatitude = 0,mLongitude = 0;
    Location location;
    String imeiNo;
    int empId,empDeptId;
    /**
     * Date in MM/dd/yyyy form, stamped on every punch row and used to look up today's entry and
     * exit rows. It is refreshed after each click so taps after midnight use the new day.
     */
    public String TODAY_DATE = "";
    /**
     * Filled by SendallPunch and indexed by uploadPunchRecord, which reads one record per call.
     */
    ArrayList<PunchDto> punchList = new ArrayList<PunchDto>();
    String empDept = "";
	TextView txtDeptLabel,txtCurrentDate;
	/**
	 * mHour, mMin and mSec are written only as a side effect of getCurrentTimeInFormat.
	 */
	private int mHour;
	private int mMin;
	private int mSec;
	int reqMediaFile;
	
	/**
	 * The layout must be set before the views are looked up, and SettingAppEnvornment must run
	 * before setEmpDepartment because it is what fills empDept. If the department were still "",
	 * it would match neither label and the label would keep its layout text.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.punch_in_layout);
        
        punch_In_Button = (Button)findViewById(R.id.btnPunch) ;
        txtCurrentDate = (TextView)findViewById(R.id.txtCurrentDate);
        String date = getResources().getString(R.string.date);
        String strDate = date + getCurrentDateInIndiaFormat();
        txtCurrentDate.setText(strDate);
        
        dbAccessFunction = new Employee_PuhchAccessFunction(getApplicationContext());
		String punchStatus = dbAccessFunction.getLastPunchDayStatusByDate(getCurrentDate());
		TODAY_DATE = getCurrentDateInFormate();
		
		SettingAppEnvornment();
		txtDeptLabel = (TextView)findViewById(R.id.txtDeptLabel);
		setEmpDepartment();
		
		Log.e("punch status from db........", punchStatus + "aBC");
		 
		// The button only reflects the stored status here; each click reads the status again
		// instead of trusting the button text.
		if(punchStatus.equals("punchin"))
		{
		    punch_In_Button.setBackgroundResource(R.drawable.circle2_medium);
			punch_In_Button.setText("Punch-Out");
		}
		else if(punchStatus.equals("punchout"))
		{
			punch_In_Button.setBackgroundResource(R.drawable.circle1_medium);
			punch_In_Button.setText("Punch-In");
		}
		else
		{
			// With no status row for today, the day starts as punched out, so the first tap
			// performs a punch-in.
			PunchStatusDto status = new PunchStatusDto();
			status.setPunchDayStatus("punchout");
			status.setPunchDayStatusDate(getCurrentDate());
			dbAccessFunction.addPunchStatus(status);
		}
		
		imeiNo = getIMEINo();
		// If no employee matches the device's IMEI, empId and empDeptId stay 0 and are stored that
		// way in every punch.
		EmployeeDto dto = dbAccessFunction.getEmployeeByIMEINo(imeiNo);
		if(dto != null)
		{
			empId = dto.getEmp_Server_Id();
			empDeptId = dto.getEmpDeptId();
		}
		
		initialize();
		getTimerView();
		GetLocation();
    }
	
	
	/**
	 * Forces English resources by replacing the configuration's locale and pushing it to the
	 * Resources object.
	 */
	public void setDefaultLocale()
	{
		Locale locale = new Locale("en"); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}
	
	/**
	 * Finishes this screen after opening settings, so pressing back there does not return here.
	 */
	public void btnSettings(View v)
	{
		Intent intent = new Intent(getApplicationContext(),MoreActivityMattendance.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Two independent checks. A department matching neither constant leaves the label text
	 * unchanged.
	 */
	public void setEmpDepartment()
	{
		if(empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
		txtDeptLabel.setText(getResources().getString(R.string.string_health));
		if(empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU))
		txtDeptLabel.setText(getResources().getString(R.string.string_education));
	}
	
	/**
	 * Attaches the punch logic to the button. The stored day status, not the button text, decides
	 * whether a tap punches in or out.
	 */
	public void initialize()
	{
		punch_In_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override	
			public void onClick(View v) {

				String punchStatus = dbAccessFunction.getLastPunchDayStatusByDate(getCurrentDate());
				// No row for today (screen kept open past midnight): start the day as punched out.
				if(!"punchin".equals(punchStatus) && !"punchout".equals(punchStatus))
				{
					TODAY_DATE = getCurrentDateInFormate();
					PunchStatusDto dayStatus = new PunchStatusDto();
					dayStatus.setPunchDayStatus("punchout");
					dayStatus.setPunchDayStatusDate(getCurrentDate());
					dbAccessFunction.addPunchStatus(dayStatus);
					punchStatus = "punchout";
				}
				// The player from an earlier tap is released before a new one may be created
				// below, so repeated taps do not leave players holding resources.
				if(mp != null)
				{
					mp.release();
					mp = null;
				}
				Log.e("dbstatus punchin if //",punchStatus);
				// "punchin" means the employee is currently in, so this tap performs a punch-out.
				if(punchStatus.equals("punchin"))
				{
					Log.e("dbstatus punchin if ",punchStatus);
					SharedPreferences pref = getSharedPreferences("eattendance_file", Context.MODE_MULTI_PROCESS);
					// The flag defaults to "yes" when it was never written. The punch-out is
					// refused only while the punch-in branch's "no" is still stored.
					String punchEnable = pref.getString(SharedPreference.IS_Enable_Punch, "yes");
					if(punchEnable.equals("no"))
					{
						Log.e("punch click status no", "punch click status no");
						String msg = getResources().getString(R.string.punch_screen_alert);
						CommonFunction.AboutBoxWithTitle("Alert!", msg, PunchingActivity.this);
						return ;
					}
					punch_In_Button.setBackgroundResource(R.drawable.circle2_medium);
					punch_In_Button.setText("Punch-Out");
					
					// Earlier exit rows for today are removed before the new one is added. For
					// example: in, out at 17:00, in again, out at 18:00 leaves one entry row and
					// only the 18:00 exit row.
					int deletedRecords = dbAccessFunction.deletePunchByStatusAndDate(CommonUtilities.PUNCH_EXIT_STATUS, TODAY_DATE);
					Log.e("deleted records....", ""+deletedRecords);
					
					long punchOutId = addPunchOutDataFunction();
					Log.e("add punch out function k bad", "add punch out function k bad");
					
					// An id of 0 means no fix, and addPunchOutDataFunction has already shown the
					// GPS dialog. The status stays "punchin", so the next tap retries the
					// punch-out.
					if(punchOutId != 0)
					{
						
						String msg = "Thank you For Punch Out";
						Toast t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 1, 180);
						t.show();
						
						
						mp = MediaPlayer.create(PunchingActivity.this, R.raw.thankyoufemale);
						
						mp.start();
						
						punch_In_Button.setBackgroundResource(R.drawable.circle1_medium);
						punch_In_Button.setText("Punch-In");
						// Status rows for every date are cleared before inserting, so the next
						// lookup by today's date finds only this row.
						dbAccessFunction.deleteAllPunchDayStatus();
						PunchStatusDto status = new PunchStatusDto();
						status.setPunchDayStatus("punchout");
						status.setPunchDayStatusDate(getCurrentDate());
						dbAccessFunction.addPunchStatus(status);
						
					}
				}
				else if(punchStatus.equals("punchout"))
				{
					// A fix is demanded only when today has no entry row yet. A second punch-in on
					// the same day writes no row, so it proceeds even at 0,0.
					if(!dbAccessFunction.isPunchTypeAlreadyAdded(CommonUtilities.PUNCH_ENTRY_STATUS, TODAY_DATE) && (mLatitude == 0 || mLongitude == 0))
					{
						String gpsMsg = getResources().getString(R.string.GPSMESSAGE);
						CommonFunction.AboutBox(gpsMsg,PunchingActivity.this);
						return;
					}
					// Setting Punch Enable to NO:
					SharedPreferences pref = getSharedPreferences("eattendance_file", Context.MODE_MULTI_PROCESS);
					Editor edit = pref.edit();
					edit.putString(SharedPreference.IS_Enable_Punch, "no");
					edit.commit();
					
					// Started only when not already running, so repeated punch-ins do not launch
					// it again.
					if(!isMyServiceRunning("com.info.service.ButtonEnableDisableService"))
					{
						Log.e("start service ke if me gaya", "start service ke if me gaya");
						Intent serviceButtonEnable = new Intent(getApplicationContext(), ButtonEnableDisableService.class);
		        		startService(serviceButtonEnable);
					}
					punch_In_Button.setBackgroundResource(R.drawable.circle1_medium);
					punch_In_Button.setText("Punch-In");
					
					mp = MediaPlayer.create(PunchingActivity.this, R.raw.thankyoufemale);
					
					mp.start();
					
					String msg = "Thank you For Punch In";
					Toast t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 1, 180);
					t.show();
					
					// Final button state for a punch-in. The Punch-In look set a few lines earlier
					// is replaced within the same tap.
					punch_In_Button.setBackgroundResource(R.drawable.circle2_medium);
					punch_In_Button.setText("Punch-Out");
					
					// Read before the status update and before any insert, so an entry row is
					// added at most once per TODAY_DATE.
					boolean isDataAvalable = dbAccessFunction.isPunchTypeAlreadyAdded(CommonUtilities.PUNCH_ENTRY_STATUS, TODAY_DATE);
					Log.e("punch available status from db", "" + isDataAvalable);
					// The status becomes punchin here. Without an entry row yet, the location check
					// at the top of this branch lets addPunchInDataFunction below store one.
					dbAccessFunction.deleteAllPunchDayStatus();
					PunchStatusDto status = new PunchStatusDto();
					status.setPunchDayStatus("punchin");
					status.setPunchDayStatusDate(getCurrentDate());
					dbAccessFunction.addPunchStatus(status);
					
					if(!isDataAvalable)
					{
						
						addPunchInDataFunction();
						
					}
				}
				
				// Reached after either a punch-in or a punch-out; the refused and
				// no-fix-on-first-entry cases return before this.
				boolean isServiceRunning = isMyServiceRunning("com.info.service.UploadAllDataServerice");
		  	  	if(!isServiceRunning)
		  	  	{
		  	  		Intent mainService = new Intent(getApplicationContext(), UploadAllDataServerice.class);
		  	  		startService(mainService);
		  	  	}
		  	  	
		  	    // The value read here is only logged. Refreshing TODAY_DATE is what matters for
		  	    // the next tap.
		  	    String status = dbAccessFunction.getLastPunchDayStatusByDate(getCurrentDate());
		  	  	TODAY_DATE = getCurrentDateInFormate();
		  	    Log.e("punch status from db after punch click........", status + "aBC");
				
			}
		});
	}
	

	/**
	 * Returns the database id from addPunch, or 0 when either coordinate is 0. In that case no row
	 * is written and the GPS dialog is shown. The timestamp uses the MM/dd/yyyy HH:mm:ss pattern,
	 * and the date comes from TODAY_DATE.
	 */
	public long addPunchInDataFunction()
	{
		long id = 0;
		
		Log.e("In punchInDataFunction", "In punchInDataFunction");
		Log.e("lat in punchInDataFunction", "" + mLatitude);
		Log.e("lng", "" + mLongitude);
		
		if (mLatitude != 0&&mLongitude != 0 ) 
    	{
        	String date = getCurrentDateTimeInFormat();

        	PunchDto dto = new PunchDto();
        	dto.setPunchEmpId(empId);
        	dto.setPunchId(0);
        	dto.setPunchDateTime(date);
        	dto.setPunchIMEINo(imeiNo);
        	dto.setPunchLat(String.valueOf(mLatitude));
        	dto.setPunchLng(String.valueOf(mLongitude));
        	dto.setPunchDate(TODAY_DATE);
        	dto.setPunchStatus(CommonUtilities.PUNCH_ENTRY_STATUS);
        	dto.setPunchEmpDeptId(empDeptId);

        	id = dbAccessFunction.addPunch(dto);

    	} 
    	else
    	{


    		Log.e("loctn== null esme aaya", "loctn== null esme aaya");

    		String msg = getResources().getString(R.string.GPSMESSAGE);
    		CommonFunction.AboutBox(msg,PunchingActivity.this);

    	}
		return id;
		
	}
	

	/**
	 * Same as addPunchInDataFunction but with the exit status. The click handler uses a non-zero
	 * return to confirm the punch-out and flip the day status.
	 */
	public long addPunchOutDataFunction()
	{
		long id = 0;

		Log.e("In punchOutDataFunction", "In punchInDataFunction");
		Log.e("lat", "" + mLatitude);
		Log.e("lng", "" + mLongitude);
		
		if ( mLatitude != 0&&mLongitude != 0 ) 
    	{

    		String date =getCurrentDateTimeInFormat();
    		
    		PunchDto dto = new PunchDto();
    		dto.setPunchId(0);
    		dto.setPunchEmpId(empId);
        	dto.setPunchDateTime(date);
        	dto.setPunchIMEINo(imeiNo);
        	dto.setPunchLat(String.valueOf(mLatitude));
        	dto.setPunchLng(String.valueOf(mLongitude));
        	dto.setPunchStatus(CommonUtilities.PUNCH_EXIT_STATUS);
        	dto.setPunchEmpDeptId(empDeptId);
        	dto.setPunchDate(TODAY_DATE);

        	id = dbAccessFunction.addPunch(dto);

    	} 
    	else
    	{

    		Log.e("loctn== null esme aaya", "loctn== null esme aaya");

    		String msg = getResources().getString(R.string.GPSMESSAGE);
    		CommonFunction.AboutBox(msg,PunchingActivity.this);

    	}
		return id;
		
	}
	
	/**
	 * Logs every stored punch field by field, replacing dbAccessFunction with a fresh instance
	 * first.
	 */
	public void getAllPunch()
	{
		ArrayList<PunchDto> dtoList = new ArrayList<PunchDto>();
		dbAccessFunction = new Employee_PuhchAccessFunction(getApplicationContext());
		dtoList = dbAccessFunction.getAllPunch();
		Log.e("Sendall Punch Records" , ""+dtoList.size());
		for (int i = 0; i < dtoList.size(); i++) {
			Log.e("punch Id", ""+dtoList.get(i).getPunchId());
			Log.e("punch IMEI", ""+dtoList.get(i).getPunchIMEINo());
			Log.e("punch DateTime", ""+dtoList.get(i).getPunchDateTime());
			Log.e("punch Lat", ""+dtoList.get(i).getPunchLat());
			Log.e("punch Lng", ""+dtoList.get(i).getPunchLng());
			Log.e("punch Status", ""+dtoList.get(i).getPunchStatus());
			Log.e("punch EmpId", ""+dtoList.get(i).getPunchEmpId());
			Log.e("..........", "...........");
		}
	}
	
	public void btnBackClick(View v)
	{
		finish();
	}
	
	
	
	/**
	 * Registers for GPS updates every 2000 ms with no minimum distance, then seeds the coordinates
	 * from the last known GPS fix, falling back to the network provider. If neither has a fix, the
	 * GPS dialog is shown and the coordinates stay 0 until onLocationChanged fires. Without the
	 * location hardware feature, the screen is replaced by MessageActivity.
	 */
	private void GetLocation() 
	{
		if(getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION))
		{
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			
			if (locationManager
					.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						2000, 0, this);
				}
			// Checked even when updates were just requested, because a GPS provider can exist
			// while being switched off.
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				createGpsDisabledAlert();
			}
			
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.e("Location", "" + location);
			{
				if (location == null)
				{
					location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					Log.e("loctn== null esme aaya", "loctn== null esme aaya");
				if (location != null) 
				{
				Log.e("loctn!= null esme aaya", "loctn!= null esme aaya");
				Log.e(" AFTER NEWTWORK PROVIDER Location", "" + location);
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				} 
				else
				{
					Log.e("loctn== null esme aaya", "loctn== null esme aaya");
					String msg = getResources().getString(R.string.GPSMESSAGE);
					CommonFunction.AboutBox(msg,PunchingActivity.this);
				}
				}
				else 
				{
					mLatitude = location.getLatitude();
					mLongitude = location.getLongitude();
					Log.e("mLatitude and mLongitude", mLatitude + ":" + mLongitude);
				}
			}
		}
		else
		{
			Intent intent = new Intent(getApplicationContext(),MessageActivity.class);
			startActivity(intent);
			finish();
		}
        
        }
        
    
    /**
     * A dialog that cannot be cancelled: "Enable GPS" opens location settings, and "No Thanks"
     * closes this screen. The user cannot stay here with GPS known to be off.
     */
    private void createGpsDisabledAlert()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("GPS is disabled! Would you like to enable it?")
    	.setCancelable(false)
    	.setPositiveButton("Enable GPS",new DialogInterface.OnClickListener()
    	{
    		public void onClick(DialogInterface dialog, int id)
    		{
    			showGpsOptions();
    		}
    	});
    	builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
    		public void onClick(final DialogInterface dialog, final int id) {
    			dialog.cancel();
    			finish();
    		}
    	});
    	AlertDialog alert = builder.create();
    	alert.show(); 
    }
    
    private void showGpsOptions()
    {
    	Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    	// The result comes back to onActivityResult, which does not inspect this request code.
    	startActivityForResult(gpsOptionsIntent,12345);	   	
    }

	@Override
	public void onLocationChanged(Location location) {
		// Each fix overwrites both coordinates. A punch uses whatever values are present at the
		// moment of the tap.
		if (location != null){
            double lat = location.getLatitude();  
            double lng = location.getLongitude();
           
            this.mLatitude = lat;
            this.mLongitude = lng;
        }
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
    
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		super.onActivityResult(requestCode, resultCode, data); 
		try {
		// Coming back from settings with GPS still off shows the alert again, so the user loops
		// until they enable it or choose "No Thanks". Any exception here is ignored.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) 
        { 

        	createGpsDisabledAlert();

             Toast t = Toast.makeText(getApplicationContext(), "First You Have to Enable GPS!",Toast.LENGTH_SHORT );
	    	 t.setGravity(Gravity.TOP, 1,180);
	    	 t.show();

        } 
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the manager from calling this listener after the activity is gone.
		if (locationManager != null)
			locationManager.removeUpdates(this);
		super.onDestroy();
	}

	public String getCurrentDateTimeInFormat()
	{
		String currentDate = "";
   		try {
   			// On any exception the method returns "" rather than throwing.
   			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
			Calendar calendarNow = Calendar.getInstance();
   			calendarNow.setTimeInMillis(System.currentTimeMillis());
			currentDate = ""+ df.format(calendarNow.getTime());
		} catch (Exception e) {
		}
   		Log.e("date  from function", "" + currentDate);
	return currentDate;
	}
	
	public String getCurrentDateInFormate()
	{
		Calendar calendarNow = Calendar.getInstance();
		calendarNow.setTimeInMillis(System.currentTimeMillis());
		// Same MM/dd/yyyy pattern as getCurrentDate, so TODAY_DATE and the status-row date key
		// have the same format.
		SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
		String currentDate = "";
		currentDate = ""+ curFormater.format(calendarNow.getTime());
		Log.e("date  from function", "" + currentDate);
		return currentDate;
	}
	
	
	  public String getCurrentTimeInFormat()
		{
			SimpleDateFormat curFormater = new SimpleDateFormat("HH:mm:ss",Locale.ENGLISH);
	   			Calendar calendarNow = Calendar.getInstance();
				long tt = calendarNow.getTimeInMillis();
				Date date = new Date(tt);
				// Besides returning "HH:mm:ss", this stores the hour, minute and second fields of
				// the same instant.
				mHour = date.getHours();
				mMin = date.getMinutes();
				mSec = date.getSeconds();
				String currentTime = curFormater.format(calendarNow.getTime()) ;
				Log.e("current time in format", currentTime);
		return currentTime;
		}
	  
	  /**
	   * Runs SendallPunch off the UI thread, since it performs blocking HTTP posts.
	   */
	  class UploadPunchData extends AsyncTask<String, String, String>{
			   
		    @Override
		    protected void onPreExecute() {
		         super.onPreExecute();

		        
		    }
		   
		    @Override
		    protected String doInBackground(String... params) {
		     
		    	SendallPunch();
		    	
		     return null;
		    }
		   
		    @Override
		    protected void onPostExecute(String result) {
		        super.onPostExecute(result);

		    }

		   }
	  
/**
 * Reloads every stored punch and posts each one in order. Connectivity is checked per record, so
 * if the network drops mid-loop the remaining rows are skipped and stay in the database for a
 * later run.
 */
public void SendallPunch()
{
    punchList.clear();
    dbAccessFunction = new Employee_PuhchAccessFunction(getApplicationContext());
    punchList = dbAccessFunction.getAllPunch();
    Log.e("Sendall Punch Records size" , ""+punchList.size());
    if(punchList.size() != 0)
    {
        // Successful uploads delete database rows, not list entries, so the indices stay valid
        // during the loop.
        for(int i = 0; i < punchList.size(); i++)
        {
           
            if(haveInternet(getApplicationContext()))
            uploadPunchRecord(i);
        }
    }
}

/**
 * Builds the request in the shared static CommonUtilities.postParameters list, replaced on every
 * call, and posts it to the URL chosen by SettingAppEnvornment. Only a trimmed, case-insensitive
 * "Ok" reply deletes the local row. Any other reply, or an exception (which leaves the response
 * ""), keeps it for a later attempt.
 */
public void uploadPunchRecord(int pos)
{
    PunchDto dto = punchList.get(pos);
    CommonUtilities.postParameters = new ArrayList<>();
    CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertAttendance"));
    CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceId", ""+0));
    CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceMobileDateTime", dto.getPunchDateTime()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("Lati", dto.getPunchLat()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("Longti", dto.getPunchLng()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceStatus", ""+dto.getPunchStatus()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", ""+dto.getPunchEmpId()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", ""+dto.getPunchIMEINo()));
    CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId", "" +dto.getPunchEmpDeptId()));

    String output = "";
    // This query string is built only for the log line; the post itself sends the parameter list.
    for (int i=0;i<CommonUtilities.postParameters.size();i++)
    {

        output=output+CommonUtilities.postParameters.get(i).getName()
        +"="+ CommonUtilities.postParameters.get(i).getValue()
        +"&";
    }

    if(output.length()>0)
    {
       
    // Drops the trailing '&', e.g. "a=1&b=2&" becomes "a=1&b=2". The string is never empty here
    // because nine parameters were added.
    output = output.substring(0, output.length()-1);       
    }

    Log.e("url after punch data", CommonUtilities.ATTANDANCD_APP_ALL_URL+"?"+output);
    String response = "";
    try{
        response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
        Log.e("ResPonce from server for punch registration", ""+response);                      
    }
    catch(Exception e)
    {}  
    
    if(response.trim().equalsIgnoreCase(("Ok")))
    {
    	dbAccessFunction.deletePunch(dto.getPunchId());
        
    }



}

/**
 * Key under which day-status rows are stored and looked up.
 */
public String getCurrentDate()
{
	Date date = new Date();
    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    return df.format(date);
}

/**
 * Day-first order, used only for the date shown on screen.
 */
public String getCurrentDateInIndiaFormat()
{
	Date date = new Date();
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    return df.format(date);
}

/**
 * Reads the employee's department from preferences, then lets setUrlByDepartmentTypeName switch
 * CommonUtilities.ATTANDANCD_APP_ALL_URL, the URL uploadPunchRecord posts to. This must happen
 * before any upload.
 */
public void SettingAppEnvornment()
{
    Log.e("Employee Department at Punch", SharedPreference.getSharedPrefer(PunchingActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT));
    empDept = SharedPreference.getSharedPrefer(PunchingActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT);
    Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
    SharedPreference.setUrlByDepartmentTypeName(PunchingActivity.this, empDept);
    Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
}

}
