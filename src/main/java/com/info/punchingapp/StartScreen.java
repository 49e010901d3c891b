/*
 * Acts as the launch screen that decides whether this device belongs to a registered, approved
 * employee. onCreate sends devices without GPS to MessageActivity and asks for phone-state
 * permission if it is missing. It then resolves the device id, falling back to the hardware
 * serial. Online, it starts the ad download while the shared list is empty and runs
 * CheckIMEINumber, whose reply is parsed into a stored employee row; offline, it reads the stored
 * row instead. Both paths record IS_REGISTERD and send employees not marked approved to
 * InvalidUserActivity, while network problems show toasts through the handler.
 */
package com.info.punchingapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.AddDto;
import com.info.dto.EmployeeDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StartScreen extends DashBoard {

	/**
	 * Static, so the id resolved here is shared with other classes; it stays empty until onCreate
	 * sets it.
	 */
	public static String IMEI_Number = "";
	public static int deptServerId, blockServerId, divisionServerId, districtServerId, deptTypeServerId;	
	/**
	 * Static list kept for the life of the process; onCreate only starts a new download while it
	 * is empty, so later launches reuse it.
	 */
	public static ArrayList<AddDto> addList = new ArrayList<>();
	
	Employee_PuhchAccessFunction dbAccessFunction;
	AsyncTask<Void, Void, Void> mRegisterTask;
	NodeList nodes;
	Document doc;	
	Dialog progDailog;	
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		
		// Starts error reporting before the rest of setup; onStart and onDestroy open and close
		// later sessions.
		BugSenseHandler.initAndStartSession(StartScreen.this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.start_screen);	
		
		PackageManager pm = getApplicationContext().getPackageManager();
		if (!pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
		    // no GPS available
			startActivity(new Intent(getApplicationContext(),MessageActivity.class));
			// finish removes this screen so back does not return to it; the else branch keeps the
			// rest of onCreate from running.
			finish();
		} 
		else{
		//get the imei no		
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE, onCreate asks for it and stops here. The server or database
		// check runs once it is granted (see onRequestPermissionsResult).
		if (ActivityCompat.checkSelfPermission(StartScreen.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(StartScreen.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
			return;
		}
		// Reached only with the permission granted; a null result falls back to the hardware
		// serial below.
		IMEI_Number = tm.getDeviceId();
	
		if (IMEI_Number == null)
		{
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);
						
		}		
		
		// With a connection the server decides registration; without one the locally stored
		// employee does.
		if (haveInternet(StartScreen.this)) {	
			if(addList.size()==0){
			addList.clear();
			Log.e("Hello", "Hello"+addList.size());
			new DownloadAdd().execute("");}
			checkIMEINumber();
		} 
		else 
		{
			Log.e("imei no. in else", ""+IMEI_Number);
			dbAccessFunction = new Employee_PuhchAccessFunction(StartScreen.this);
			// A null row means no employee with this id is stored, so without the network the app
			// cannot proceed.
			EmployeeDto employeeDto = dbAccessFunction.getEmployeeByIMEINoOnStart(IMEI_Number);
			if (employeeDto == null)
			{
				Log.e("dto is null","dto is null");
				SharedPreference.setSharedPrefer(
						getApplicationContext(), SharedPreference.IS_REGISTERD,
						"no");
				CommanDialog.AboutBox1("No Internet Connection! You can not Proceed",
						StartScreen.this);
			}
			else
			{
				SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IS_REGISTERD, "yes");
				// Offline, "Yes" in any letter case counts as approved; any other value opens
				// InvalidUserActivity.
				if (!employeeDto.getIsApproved().equalsIgnoreCase("Yes"))
				{
					startActivity(new Intent(StartScreen.this,InvalidUserActivity.class));
					finish();
				}
			}
			
		} 
		}
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not checked; CommonFunction handles the grant results of the
		// phone-state request made in onCreate.
		CommonFunction.onPhoneStatePermissionResult(this, grantResults);
	}
	
	/**
	 * Returns "" without uploading when strNAme is empty; otherwise it returns the upload response
	 * for the file that CommonFunction.getFileLocation resolves from that name.
	 */
	public String uploadImage(String url,String strNAme) {
		String retValue = "";
		Log.e("UPLOAD IMAGE ME", "UPLOAD IMAGE ME"+strNAme);
		if (!("".equalsIgnoreCase(strNAme))) 
		{
				retValue = UploadFileFunction.uploadLargeFile(CommonFunction.getFileLocation(getApplicationContext(), strNAme).toString());
				Log.e("Response", retValue);
				StringTokenizer st1 = new StringTokenizer(strNAme, ",");
		}
		return retValue;
	}
	/**
	 * Runs uploadImage off the UI thread with params[0] as the file name and discards its
	 * response.
	 */
	class UploadImageASY extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			uploadImage(CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL, params[0]);
			return null;
		}
		
	}

	public void checkIMEINumber() {
		new CheckIMEINumber().execute("");
	}

	public class CheckIMEINumber extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			String msg = getResources().getString(R.string.wait);
			// The dialog must exist before cancelDownloading below, which attaches its cancel
			// listener to it.
			progDailog = ProgressDialog.show(StartScreen.this,"Authenticating...", msg, true);
			super.onPreExecute();
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// Runs on a worker thread; the returned text is never null, because
			// checkingIMEIFromServer returns "" when the request fails.
			String result = checkingIMEIFromServer();
			return result;
		}

		@Override
		@SuppressLint("LongLogTag")
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// onPause may already have dismissed the dialog and cleared the field, hence the
				// null check.
				if ((null != progDailog) && (progDailog.isShowing()))
				{
					progDailog.dismiss();
				}
				progDailog = null;
			} catch (Exception e) {
				Log.e("exception at closing progress dialog", e.toString());
			}
			// "Not Exist" marks the device as unregistered; any other text, including "" from a
			// failed request, goes to parseIMEIResponse.
			if (result.equalsIgnoreCase("Not Exist")) {		
				Log.e("in not exixt if", "in not exixt if");
				SharedPreference.setSharedPrefer(
						getApplicationContext(), SharedPreference.IS_REGISTERD,
						"no");
				
			} else {
				
				parseIMEIResponse(result);
			}
		}
		/**
		 * Makes the dialog cancelable; cancelling stops the task and finishes the activity.
		 */
		public void cancelDownloading() {
			progDailog.setCancelable(true);
			progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							CheckIMEINumber.this.cancel(true);
							finish();
						}
					});
		}
	}

	/**
	 * Posts Key=GetAllEmployee and ImeiNo to CommonUtilities.ATTANDANCD_APP_ALL_URL through the
	 * shared CommonUtilities.postParameters list, which gets a new list on each call. Any
	 * exception is logged and leaves the response empty, and the reply is trimmed before it is
	 * returned.
	 */
	public String checkingIMEIFromServer() {

		Log.e("in checkimei", "in checkimei");
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		String response = "";
		try {
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllEmployee"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"ImeiNo", IMEI_Number));
			response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("imei  Response", response);

		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return response.toString().trim();
	}

	/**
	 * Reads every Table element of the reply into one EmployeeDto; ids are read with
	 * Integer.parseInt, so a missing or non-numeric value throws and lands in the catch below.
	 */
	public boolean parseIMEIResponse(String result) {
		doc = XMLfunctions.XMLfromString(result.toString());
		String xml;
		Log.e("in parseimei", "in parseimei");
		try {
			nodes = doc.getElementsByTagName("Table");
			Log.e("nodes.length", nodes.getLength() + "");
			EmployeeDto dto = new EmployeeDto();
			long l = 0;
			// Each row deletes the stored employees before adding itself, so with several rows
			// only the last one remains and l holds addEmployee's result for it.
			for (int i = 0; i < nodes.getLength(); i++) {

				Element e = (Element) nodes.item(i);
				dto.setIsApproved(XMLfunctions.getValue(e, "IsApproved"));
				dto.setEmp_Server_Id(Integer.parseInt(XMLfunctions.getValue(e,
						"EmpId")));
				xml = XMLfunctions.getValue(e, "EmpFirstName") + " "
						+ XMLfunctions.getValue(e, "EmpLastName");
				dto.setEmpName(xml);
				dto.setEmpMobileNo(XMLfunctions.getValue(e, "MobileNo"));
				dto.setEmpAddress(XMLfunctions.getValue(e, "Address"));
				dto.setEmpIMEINo(XMLfunctions.getValue(e, "ImeiNo"));
				dto.setEmpEmailId(XMLfunctions.getValue(e, "EmailId"));
				xml = XMLfunctions.getValue(e, "DepartmentName");
				dto.setEmpInstutionOrDeptName(xml);
				dto.setEmpDeptId(Integer.parseInt(XMLfunctions.getValue(e,
						"DepartmentId")));
				dto.setEmpBlockId(Integer.parseInt(XMLfunctions.getValue(e,
						"BlockId")));
				dto.setEmpDisId(Integer.parseInt(XMLfunctions.getValue(e,
						"DistrictId")));
				dto.setEmpDivId(Integer.parseInt(XMLfunctions.getValue(e,
						"DivisionId")));
				dto.setEmpDesignationId(Integer.parseInt(XMLfunctions
						.getValue(e, "DesignationId")));
				xml = XMLfunctions.getValue(e, "Designation");
				dto.setEmpDesignation(xml);

				dto.setEmpDeptTypeId(Integer.parseInt(XMLfunctions.getValue(e,
						"DepartmentTypeId")));
				dto.setEmppassportImageName(XMLfunctions.getValue(e,
						"EmpImage"));

				xml = XMLfunctions.getValue(e, "DivisionName");
				dto.setEmpDivisionName(xml);
				xml = XMLfunctions.getValue(e, "DistrictName");
				dto.setEmpDistrictName(xml);
				xml = XMLfunctions.getValue(e, "BlockName");
				dto.setEmpBlockName(xml);
				xml = XMLfunctions.getValue(e, "DepartmentType");
				dto.setEmpDepartmentTypeName(xml);
				dto.setEmpInstutionOrDeptLat(XMLfunctions.getValue(e, "DepartmentLat"));
				dto.setEmpInstutionOrDeptLng(XMLfunctions.getValue(e, "DepartmentLong"));
			
				dbAccessFunction = new Employee_PuhchAccessFunction(StartScreen.this);
				dbAccessFunction.deleteEmployee();
				l = dbAccessFunction.addEmployee(dto);
			}
			
				// l stays 0 when the reply has no Table rows, and it is also 0 or less when the
				// insert returns such a value; either case shows the poor-connection toast.
				if (l > 0) 
				{
					Log.e("l>0 if", "l>0");
					SharedPreference.setSharedPrefer(getApplicationContext(),
							SharedPreference.IS_REGISTERD, "yes");
					// Compared exactly here, so only "Yes" counts as approved.
					if (!((dto.getIsApproved()).equals("Yes"))) {
						Log.e("is approved no", "is approved no");
						startActivity(new Intent(StartScreen.this,InvalidUserActivity.class));
						finish();
					}
				} 
				
			
			else 
			{
				handler.sendEmptyMessage(1);
			}
		} catch (Exception exception) {
			Log.e("exception", exception.toString());
			// Any parse or insert exception shows the network-problem toast instead.
			handler.sendEmptyMessage(0);
		}
		return true;
	}

	/**
	 * Created on the UI thread along with the activity, so its toasts run there; message 0 means a
	 * network problem and 1 a poor connection.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast t = Toast.makeText(getApplicationContext(),
						"Problem In network Try Later!", Toast.LENGTH_LONG);
				t.show();
			}
			if (msg.what == 1) {
				Toast.makeText(StartScreen.this,"Poor Internet Connection", Toast.LENGTH_LONG).show();
			}

		}
	};
	
	@Override
	protected void onPause() {
		// Dismissed so the dialog is not left on a paused window; onPostExecute then finds null
		// and skips its own dismiss.
		if((progDailog!=null) && (progDailog.isShowing()))
		{
			progDailog.dismiss();
			progDailog = null;
		}
		super.onPause();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    BugSenseHandler.startSession(this);
	}
	
	@Override
	protected void onDestroy() {    	
		super.onDestroy();
      BugSenseHandler.closeSession(this);	
	}
	

}
