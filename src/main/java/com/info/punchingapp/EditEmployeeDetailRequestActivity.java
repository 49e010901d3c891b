/*
 * Screen that lets an employee request changes to their profile while the inherited banner
 * rotates. onCreate loads the layout, starts the banner timer, binds views, reads the department
 * from preferences (which also sets the active server URL), works out the device id and fills the
 * form from the local employee record for that id. Pressing Edit posts the typed text with the
 * employee's server id through UploadEditRegistrationDataAsynctask and closes the screen after a
 * toast. The post uses CommonUtilities.postParameters, a shared static list, and the URL chosen by
 * SettingAppEnvornment.
 */
package com.info.punchingapp;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;
import com.info.service.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class EditEmployeeDetailRequestActivity extends DashBoard {

	TextView txtDeptTypeVal ,txtDesignationVal ,txtNameVal ,txtFatherNameVal ,txtAddressVal ,txtEmailVal ,txtMobileVal , txtNameValForEg ,txtAddressValForEg;
	TextView txtDivisionVal , txtDistrictVal , txtBlockVal , txtDepartmentVal ,txtDeptLabel;
	EditText edtContentForEdit;
	Button  btnCancel,btnEdit ,btnSettings;
	String strEdtContent = "";
	ProgressDialog pg;
	EmployeeDto dto;
	LinearLayout fotterLayout;
	/**
	 * Static device identifier used as the key for the local employee lookup; it falls back to
	 * Build.SERIAL when the telephony id is null.
	 */
	public static String IMEI_Number ;
	/**
	 * Server-side employee id taken from the local record; it is sent as EmpId with the change
	 * request.
	 */
	private int empId;
	String empDept = "";
	
	Document doc;
	NodeList nodes;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_profile_dialog);
		// Must follow setContentView, because the inherited handler finds imgAdd in this layout.
		getTimerView();
		initialize();
		hideFooter();
		txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);

		 // Must run before setEmpDepartment, which reads the empDept value set here, and after
		 // txtDeptLabel is bound above.
		 SettingAppEnvornment();
		 setEmpDepartment();
		IMEI_Number = ((TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE)).getDeviceId();
		if(IMEI_Number == null){
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);
		}
		// Runs last because it needs both IMEI_Number and the views bound by initialize.
		setEmployeeDetail();
	}
 

	public void setEmpDepartment(){
		  // Only the health and education departments change the label; any other value leaves the
		  // layout's default text.
		  if(empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH)){
			  txtDeptLabel.setText(getResources().getString(R.string.string_health));
		  }
		  if(empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU)){
			  txtDeptLabel.setText(getResources().getString(R.string.string_education));
		  }
	}
	
	/////////set employee detail
	public void setEmployeeDetail(){
		Employee_PuhchAccessFunction puhchAccessFunction = new Employee_PuhchAccessFunction(EditEmployeeDetailRequestActivity.this);
		// Looks up the stored employee whose record matches this device id; every view below is
		// filled from that record.
		dto = puhchAccessFunction.getEmployeeByIMEINo(IMEI_Number);
		
		empId = dto.getEmp_Server_Id();
		Log.e("employee id","employee id"+empId);
		String empDivisionName = dto.getEmpDivisionName();
		String empDistrictName = dto.getEmpDistrictName();
		String empBlockName = dto.getEmpBlockName();
		String empDepartmentTypeName = dto.getEmpDepartmentTypeName();
		String empInstutionOrDeptName = dto.getEmpInstutionOrDeptName();
		String empDesignation = dto.getEmpDesignation();
		String empName = dto.getEmpName();
		String empAddress = dto.getEmpAddress();
		String empMobileNo = dto.getEmpMobileNo();
		String empEmailId = dto.getEmpEmailId();
		
		txtAddressVal.setText(empAddress);
		txtAddressValForEg.setText(empAddress);
		txtBlockVal.setText(empBlockName);
		txtDepartmentVal.setText(empInstutionOrDeptName);
		txtDeptTypeVal.setText(empDepartmentTypeName);
		txtDesignationVal.setText(empDesignation);
		txtDistrictVal.setText(empDistrictName);
		txtDivisionVal.setText(empDivisionName);
		txtEmailVal.setText(empEmailId);
		txtMobileVal.setText(empMobileNo);
		txtNameVal.setText(empName);
		txtNameValForEg.setText(empName);
		
	}
	
	/////////intilize
	public void initialize(){
		txtDivisionVal = (TextView)findViewById(R.id.txtDivisionVal);
		txtDistrictVal = (TextView)findViewById(R.id.txtDistrictVal);
		txtBlockVal = (TextView)findViewById(R.id.txtBlockVal);
		txtDeptTypeVal = (TextView)findViewById(R.id.txtDepartmentTypeVal);
		txtDepartmentVal = (TextView)findViewById(R.id.txtDepartmentVal);
		txtDesignationVal = (TextView)findViewById(R.id.txtDesignationVal);
		txtNameVal = (TextView)findViewById(R.id.txtNameVal);
		txtFatherNameVal = (TextView)findViewById(R.id.txtFatherNameVal);
		txtAddressVal = (TextView)findViewById(R.id.txtAddressVal);
		txtEmailVal = (TextView)findViewById(R.id.txtEmailVal);
		txtMobileVal = (TextView)findViewById(R.id.txtMobileVal);
		txtNameValForEg = (TextView)findViewById(R.id.txtNameValForEg);
		txtAddressValForEg = (TextView)findViewById(R.id.txtAddressValForEg);
		edtContentForEdit = (EditText)findViewById(R.id.edtEditDetailRecord);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnEdit = (Button)findViewById(R.id.btnEdit);
		btnSettings = (Button)findViewById(R.id.btnSettings);
		// The settings button is hidden on this screen; Edit and Cancel share one listener that
		// switches on the view id.
		btnSettings.setVisibility(View.INVISIBLE);
		btnEdit.setOnClickListener(new OnButtonClick());
		btnCancel.setOnClickListener(new OnButtonClick());
	}
	
	
	///////////On Back Button Clicked
	 public void btnBackClick(View v) {
	    	finish();
	 }
	
	////get Text Data
	public void getFormData(){
		strEdtContent = edtContentForEdit.getText().toString();
	}
	
	/////// on btn click method
	public class OnButtonClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btnEdit){
				getFormData();
				// Empty text shows a prompt and sends nothing; a missing connection shows a
				// message instead of starting the upload.
				if(!strEdtContent.equals("")){
					if(DashBoard.haveInternet(EditEmployeeDetailRequestActivity.this)){
						new UploadEditRegistrationDataAsynctask().execute(strEdtContent);
					}else{
						CommonFunction.AboutBox("Internet Connection Required!",EditEmployeeDetailRequestActivity.this);
					}
				}else{
					CommonFunction.AboutBox("Enter Information For Edit In Above Field",EditEmployeeDetailRequestActivity.this);
				}
			}
			
			///check for cancel
			if(v.getId() == R.id.btnCancel){
				finish();
			}
		}
	}
	
	//////// get edited information to upload to server
	public String uploadDetail(String strEditContent){
		String temp_url = "";
        String result1 = "";
		try {
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "ChangeRequestDetail"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", ""+ empId));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ChangeRequestDetail", strEditContent));
			String s = "";
			for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
				// The query string is built only for the log line below; the actual post sends
				// postParameters, not s.
				s = s + CommonUtilities.postParameters.get(i).getName() + "="+ CommonUtilities.postParameters.get(i).getValue() + "&";
			}
			if (s.length() > 0) {
				// Drops the trailing "&", giving for example
				// "Key=ChangeRequestDetail&EmpId=12&ChangeRequestDetail=new address".
				s = s.substring(0, s.length() - 1);
			}
			
			// Uses the URL that SettingAppEnvornment set for the employee's department.
			temp_url =  CommonUtilities.ATTANDANCD_APP_ALL_URL;
			Log.e("url after edit request",temp_url + "?" + s);
			result1 = CustomHttpClient.executeHttpPost(temp_url,CommonUtilities.postParameters);
			Log.e("responce after edit data", result1);
		} catch (Exception e) {
			// On any failure result1 stays "", which onPostExecute reports as not sent.
			Log.e("Problem IN DOWNLOADING", ""+ e);
		}
		return result1; 
	}
	
	///////// to upload new data 
	
	 public class UploadEditRegistrationDataAsynctask extends AsyncTask<String, String, String>{
 		@Override
 		protected void onPreExecute() {
 			super.onPreExecute();
 			pg = new ProgressDialog(EditEmployeeDetailRequestActivity.this);
 			pg.show();
 			// The dialog cannot be dismissed by the user, so the screen stays blocked until
 			// onPostExecute dismisses it.
 			pg.setCancelable(false);
 			pg.setMessage("Please Wait...");
 		}
 		@Override
 		protected String doInBackground(String... strConfrim) {
 			return uploadDetail(strConfrim[0]);
 		}
 		
 		@Override
 		protected void onPostExecute(String result) {
 			super.onPostExecute(result);
 			try {
				pg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
 			Log.e("result at post","result at post"+result);
 			// Only a response of "ok", ignoring case and surrounding whitespace, counts as
 			// success; the screen closes in either case.
 			if(result.trim().equalsIgnoreCase("ok")){
 				Toast.makeText(EditEmployeeDetailRequestActivity.this, "Your Request Sent Sucessfully", Toast.LENGTH_SHORT).show();
 				finish();
 			}else{
 				Toast.makeText(EditEmployeeDetailRequestActivity.this, "Your Request Not Sent Properly Try again Later", Toast.LENGTH_SHORT).show();
 				finish();
 			}
 		}
 	}
	 
	
	///hide footer layout
	public void hideFooter(){
		fotterLayout = (LinearLayout)findViewById(R.id.fotterLayout);
		final View activityRootView = findViewById(R.id.headLinearLayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);

						// The difference between the root view height and the visible frame height
						// estimates the soft keyboard height; for example 1920 - 1100 = 820.
						int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
						// A difference above 100 px is taken as the keyboard being open, so the
						// footer is hidden to leave room for the input field.
						if (heightDiff > 100) {
							fotterLayout.setVisibility(View.GONE);
						} else {
							fotterLayout.setVisibility(View.VISIBLE);
						}
					}

				});
	}
	
	//////////setting app environment depending upon department selected in sharedPrefrences
		public void SettingAppEnvornment(){
			Log.e("Employee Department at home",SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT));
				empDept = SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
				Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
				// Switches the shared server URL to the one for this department; the before and
				// after logs show the change.
				SharedPreference.setUrlByDepartmentTypeName(this, empDept);
				Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
		}
}
