/*
 * Runs the launch screen that identifies the device and decides which screen opens next. When
 * READ_PHONE_STATE is already granted, or after a runtime permission round, message 1 is sent to
 * StartScreenHandler, either delayed or at once. The handler reads the device ID, falling back to
 * Build.SERIAL, and starts ConfirmIMEICheckWebService, which makes a SOAP lookup off the main
 * thread and hands the JSON reply to parseImeiNoResponse. That parser stores the employee record
 * in the local database, writes several SharedPreference flags, then opens the task management,
 * dynamic splash or dispensary map screen. When offline, the handler routes using the preferences
 * an earlier successful lookup wrote.
 */
package com.info.punchingapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.info.M_Attendance.Activity.DispensaryListMapActivity;
import com.info.M_Attendance.Activity.DynamicSplashScreenMattendance;
import com.info.M_Attendance.Dto.DispensaryDto;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Activity.DynamicTaskManagementActivity;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.AddDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The fields below are shared between the handler, the permission callbacks and the AsyncTask
 * callbacks, all of which run on the main thread; only the doInBackground methods run elsewhere.
 */
public class CommonStartScreenActivity extends DashBoard {
	/**
	 * Delay in milliseconds before message 1 is handled on the already-granted and pre-Lollipop
	 * paths; the path where permissions are granted after a request sends the message with no
	 * delay.
	 */
	private static int SPLASH_TIME_OUT = 5000;
	private View mLayout;
	String splashscreen;

	/**
	 * pd belongs to ConfirmIMEICheckWebService and is created only on first use, then reused; pg
	 * is created anew by each ConfirmIMEICheck run.
	 */
	ProgressDialog pd, pg;
	Employee_PuhchAccessFunctionMattendance dbAccessFunction = null;
	/**
	 * Public and static so other screens can read it; set in handleMessage and later written into
	 * the stored employee record in place of the server's ImeiNo.
	 */
	public static String IMEI_Number = "";
	static ArrayList<DispensaryDto> DispensaryDtoArrayList = new ArrayList<DispensaryDto>();
	TelephonyManager telephonyManager;
	MattendanceEmployeeDto employeeicdsDtoMattendance;
	public static ArrayList<AddDto> addList = new ArrayList<AddDto>();
	/**
	 * Set only by parseImeiNoResponse from IsTaskManagement; it stays null when EmployeeDetail has
	 * no elements, and that null sends the user to the dispensary map.
	 */
	String str_task_management;
	//TODO: For request All permission
	private static final int PERMISSION_REQUEST_CODE = 200;


	@SuppressLint("HandlerLeak")
	Handler StartScreenHandler = new Handler() {
		@SuppressLint("MissingPermission")
		@Override
		public void handleMessage(Message msg) {
			Log.e("msg.what", "" + msg.what);
			if (msg.what == 1) {
				if (haveInternet(getApplicationContext())) {
					//TODO: get telephony permission has context then get IMEI number or get getSerial Number
					IMEI_Number = telephonyManager.getDeviceId();
					// When the telephony ID is null the hardware serial becomes the lookup key, so
					// the web service still gets a value.
					if (IMEI_Number == null) {
						IMEI_Number = Build.SERIAL;
						Log.e("Build.serial", IMEI_Number);
					}

					// The network call runs in the AsyncTask, so the handler returns at once and
					// the result arrives in its onPostExecute.
					new ConfirmIMEICheckWebService()
							.execute(IMEI_Number);

				} else {
					// Offline path: SPLASH_VALUE is set to "Yes" only by a successful lookup, so a
					// device registered before can still open its last screen without the network.
					String spleshvalue = SharedPreference.getSharedPrefer(CommonStartScreenActivity.this, SharedPreference.SPLASH_VALUE);
					String str_task_management = SharedPreference.getSharedPrefer(CommonStartScreenActivity.this, SharedPreference.IS_TASK_MANAGEMENT);
					if (spleshvalue.equalsIgnoreCase("Yes")) {
						if (str_task_management.equalsIgnoreCase("True")) {
							CommonStartScreenActivity.this.startActivity(new Intent(CommonStartScreenActivity.this, DynamicTaskManagementActivity.class));
							finish();
						} else {
							splashscreen = SharedPreference.getSharedPrefer(CommonStartScreenActivity.this, SharedPreference.SPLASH_SCREEN);
							Intent intent = new Intent(CommonStartScreenActivity.this, DynamicSplashScreenMattendance.class);

							intent.putExtra("SpleshScreenimg", splashscreen);
							CommonStartScreenActivity.this.startActivity(intent);
							finish();
						}

					} else {
						// The dialog does not finish the activity and nothing sends message 1
						// again, so the user stays on this screen.
						CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", CommonStartScreenActivity.this);
					}
				}
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		BugSenseHandler.initAndStartSession(CommonStartScreenActivity.this,
				"YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.start_screen);
		// Both keys are reset to "0" on every launch, before any later screen reads them.
		SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
				"SubCategoryJsonArray", "0");
		SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
				"SubTaskArray", "0");
		mLayout = findViewById(R.id.splash_layout);
		Log.e("startscreen", "startscreen");
		// The database helper is created before any lookup, because parseImeiNoResponse and
		// ConfirmIMEICheck delete and insert through it.
		dbAccessFunction = new Employee_PuhchAccessFunctionMattendance(CommonStartScreenActivity.this);

		//TODO: here check at permission first request permission then get imei number
		checkimei_and_permission();

		// Runs straight after the permission check without waiting, since that check only posts a
		// message or opens the permission prompt.
		setDataThroughNotification();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending delayed message 1 so the handler cannot start the lookup or a new
		// activity after this one is destroyed.
		StartScreenHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The TelephonyManager is fetched first because the handler reads it later; without
	 * READ_PHONE_STATE the method hands over to runTimePermissionMethod and sends no message
	 * itself.
	 */
	public void checkimei_and_permission() {
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			runTimePermissionMethod();
			return;
		}
		StartScreenHandler.sendEmptyMessageDelayed(1, SPLASH_TIME_OUT);
	}


	/**
	 * The order of this array matters: onRequestPermissionsResult reads grantResults by index 0 to
	 * 6 in exactly this order.
	 */
	private void requestPermission() {
		String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
		ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				if (grantResults.length > 0) {
					boolean ACCESS_FINE_LOCATION = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean ACCESS_COARSE_LOCATION = grantResults[1] == PackageManager.PERMISSION_GRANTED;
					boolean READ_EXTERNAL_STORAGE = grantResults[2] == PackageManager.PERMISSION_GRANTED;
					boolean WRITE_EXTERNAL_STORAGE = grantResults[3] == PackageManager.PERMISSION_GRANTED;
					boolean ACCESS_NETWORK_STATE = grantResults[4] == PackageManager.PERMISSION_GRANTED;
					boolean CAMERA = grantResults[5] == PackageManager.PERMISSION_GRANTED;
					boolean READ_PHONE_STATE = grantResults[6] == PackageManager.PERMISSION_GRANTED;


					//TODO: if all permission granted then continue with the IMEI check
					if (READ_PHONE_STATE && ACCESS_FINE_LOCATION && ACCESS_COARSE_LOCATION && READ_EXTERNAL_STORAGE && WRITE_EXTERNAL_STORAGE && ACCESS_NETWORK_STATE && CAMERA) {
						StartScreenHandler.sendEmptyMessage(1);
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							// Only the fine-location rationale decides whether the dialog appears;
							// when it returns false, as after "don't ask again", the code falls
							// through to finish.
							if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
								showMessageOKCancel("You need to allow access to all the permissions",
										new DialogInterface.OnClickListener() {
											@TargetApi(Build.VERSION_CODES.M)
											@Override
											public void onClick(DialogInterface dialog, int which) {
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
													// Re-requests the same seven permissions in the same
													// order so the indices read above still match.
													requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
															Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
												}
											}
										});
								return;
							}
						}
						finish();
					}
				}
				break;
		}
	}

	/**
	 * OK runs the caller's listener, which re-requests permissions; Cancel finishes the activity,
	 * so the user either retries or leaves.
	 */
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.create()
				.show();
	}

	/**
	 * In this method first check the runtime permission and ask then go for get imei number and after that redirect us at another location
	 */
	private void runTimePermissionMethod() {
		// On Lollipop and up the full permission set is requested and the flow continues in
		// onRequestPermissionsResult; below it, message 1 is scheduled after the splash delay
		// without asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Log.e("ELSE", "ELSE");
			requestPermission();
		} else {
			Log.e("ifELSE", "ELSE");
			StartScreenHandler.sendEmptyMessageDelayed(1, SPLASH_TIME_OUT);
		}
	}

	// Parses the JSON response of the IMEI lookup and stores the employee record
	@SuppressLint("LongLogTag")
	public void parseImeiNoResponse(String response) {
		try {
			Log.e("resp", response + "......");
			JSONObject jsonObjMainNode = new JSONObject(response);
			String Status_Succsess = jsonObjMainNode.getString("Result");
			if (Status_Succsess.trim().equalsIgnoreCase("True")) {
				Log.e("=====", "====if ok response====ok");
				try {
					// getJSONArray, getString and getInt throw JSONException for a missing key or
					// wrong type; the catch below then finishes with no navigation.
					JSONArray nodes = jsonObjMainNode.getJSONArray("EmployeeDetail");
					Log.e("nodes.length", nodes.length() + "");
					// Each element overwrites the same DTO field and preferences, so the last
					// element determines what is stored and where the user goes.
					for (int i = 0; i < nodes.length(); i++) {
						JSONObject e = nodes.getJSONObject(i);
						employeeicdsDtoMattendance = new MattendanceEmployeeDto();
						employeeicdsDtoMattendance.setEmpId(e.getInt("EmpId"));
						String fname = e.getString("EmpFirstName");
						String lname = e.getString("EmpLastName");
						String fullname = fname + " " + lname;
						employeeicdsDtoMattendance.setEmpName(fullname);
						employeeicdsDtoMattendance.setIsApproved(e.getString("IsApproved"));
						employeeicdsDtoMattendance.setEmpEmailId(e.getString("EmailId"));
						employeeicdsDtoMattendance.setEmpMobileNo(e
								.getString("MobileNo"));
						employeeicdsDtoMattendance.setEmpEmpCode(e
								.getString("EmpCode"));
						employeeicdsDtoMattendance.setEmpAddress(e
								.getString("Address"));
						Log.e("========", "==imei no==>" + e
								.getString("ImeiNo"));
						employeeicdsDtoMattendance.setEmpEntryTime(e
								.getString("EntryTime"));
						employeeicdsDtoMattendance.setEmpLeaveTime(e
								.getString("LeaveTime"));
						employeeicdsDtoMattendance.setEmpIMEINo(e
								.getString("ImeiNo"));
						employeeicdsDtoMattendance.setEmpCreatedBy(e
								.getString("CreatedBy"));

						employeeicdsDtoMattendance.setEmpCreatedDate(e
								.getString("CreatedDate"));

						employeeicdsDtoMattendance.setEmpDivId(e
								.getInt("DivisionId"));
						employeeicdsDtoMattendance.setEmpDisId(e
								.getInt("DistrictId"));
						employeeicdsDtoMattendance.setEmpTehsilId(e
								.getInt("TehsilId"));
						employeeicdsDtoMattendance.setEmpVillageId(e
								.getInt("VillageId"));
						// ICDSId, DepartmentTypeId, BlockId and SectorId are read as ints and
						// stored as text, so a value of 12 becomes "12"; a non-numeric value
						// throws JSONException.
						String icdsId = String.valueOf(e.getInt("ICDSId"));

						employeeicdsDtoMattendance.setICDSId(icdsId);
						employeeicdsDtoMattendance.setDepartmentTypeId(String.valueOf(e.getInt("DepartmentTypeId")));
						employeeicdsDtoMattendance
								.setEmpDesignationId(e
										.getInt("DesignationId"));
						employeeicdsDtoMattendance.setEmppassportImageName(e
								.getString("EmpImage"));
						employeeicdsDtoMattendance
								.setIsDeleted(e.getString("IsDeleted"));
						employeeicdsDtoMattendance.setBandobastNo(e.getString("BandobastNo"));
						employeeicdsDtoMattendance.setRIName(e
								.getString("RIName"));
						employeeicdsDtoMattendance.setICDSName(e
								.getString("ICDSName"));


						employeeicdsDtoMattendance
								.setDesignation(e.getString("Designation"));
						employeeicdsDtoMattendance.setDepartmentType(e.getString("DepartmentType"));
						employeeicdsDtoMattendance.setSpleshScreen(e.getString("SpleshScreen"));
						splashscreen = e.getString("SpleshScreen");

						String blockId = String.valueOf(e.getInt("BlockId"));
						employeeicdsDtoMattendance.setBlockId(blockId);
						String sectorId = String.valueOf(e.getInt("SectorId"));
						employeeicdsDtoMattendance.setSectorId(sectorId);
						employeeicdsDtoMattendance.setAttendanceTo(e.getString("AttendanceTo"));
						employeeicdsDtoMattendance.setDistrictName(e.getString("DistrictName"));
						employeeicdsDtoMattendance.setSignatureName(e.getString("SignatureName"));
						employeeicdsDtoMattendance.setSignatureDesignation(e.getString("SignatureDesignation"));
						employeeicdsDtoMattendance.setSignatureImage(e.getString("SignatureImage"));
						employeeicdsDtoMattendance.setIsImage(e.getString("IsImage"));
						String IsLogin = e.getString("IsLogin");

						employeeicdsDtoMattendance.setIsLogin(IsLogin);

						String ProjectId = e.getString("ProjectId");
						employeeicdsDtoMattendance.setProjectId(ProjectId);

						String Role = e.getString("Role");
						employeeicdsDtoMattendance.setRole(Role);

						str_task_management = e.getString("IsTaskManagement");
						employeeicdsDtoMattendance.setIsTaskManagement(e.getString("IsTaskManagement"));
						Log.e("IsTaskManagement",str_task_management+"....");
						Log.e("project_id common start screen>>>>>",ProjectId+".........");



						// These preferences are what the offline branch of the handler reads on
						// later launches.
						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								"project_id", ProjectId);

						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								SharedPreference.SPLASH_SCREEN, splashscreen);


						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								SharedPreference.SPLASH_VALUE, "Yes");

						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								SharedPreference.IS_TASK_MANAGEMENT, str_task_management);

						// The DTO was assigned at the top of this iteration, so the non-null
						// branch is the one taken; this block only logs.
						if (employeeicdsDtoMattendance != null) {
							Log.e("=====", "====if emp dto==" + employeeicdsDtoMattendance);

						} else {
							Log.e("=====", "====else emp dto null==" + employeeicdsDtoMattendance);
						}

						Log.e("=====", "====if ok response====ok");
						Log.e("=====", "===IMEI_Number===" + IMEI_Number);

						// Replaces the server's IsApproved and ImeiNo with "Yes" and this device's
						// identifier before the record is saved.
						employeeicdsDtoMattendance.setIsApproved("Yes");
						employeeicdsDtoMattendance.setEmpIMEINo(IMEI_Number);

						// The table is emptied before each insert, so after the loop only one
						// employee record remains.
						dbAccessFunction.deleteEmployee_angadwadi();

						// The IS_EMP_REVENUE_RECORD_IN_DB flag is set only when the insert reports
						// a positive result; otherwise it keeps its previous value.
						if (dbAccessFunction.addEmployeeAngadwadi(employeeicdsDtoMattendance) > 0) {
							SharedPreference.setSharedPrefer(
									CommonStartScreenActivity.this,
									SharedPreference.IS_EMP_REVENUE_RECORD_IN_DB,
									"yes");
						}
					}
					Log.e("after for loop in onpost of upload>>>>>", "after for loop in onpost of uploadclick>>>>>");

				} catch (Exception exe) {
					Log.e("exception", exe.toString());
					finish();
					return;
				}
				// Null here means the loop never ran because EmployeeDetail was empty, so no
				// employee was stored.
				if (str_task_management == null) {
					startActivity(new Intent(CommonStartScreenActivity.this, DispensaryListMapActivity.class));
					finish();
					return;
				}

				// Stores the HTTP handler host that ConfirmIMEI also writes and reads back when
				// building its URL.
				SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
						SharedPreference.Angadwadi_DEPARTMENT_HANDLER,
						CommonUtilities.HANDLER_HOST);

				SharedPreference
						.setSharedPrefer(getApplicationContext(),
								SharedPreference.IS_PROFILE_UPDATE, "false");

				SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
						SharedPreference.EMPLOYEE_DEPARTMENT,
						SharedPreference.DEPT_ICDS);

				SharedPreference.setSharedPrefer(getApplicationContext(),
						SharedPreference.IS_REGISTERD, "yes");
				// Case-insensitive, so "true" or "TRUE" also opens task management; anything else
				// opens the dynamic splash screen with the stored image value.
				if (str_task_management.equalsIgnoreCase("True")) {

					CommonStartScreenActivity.this.startActivity(new Intent(CommonStartScreenActivity.this, DynamicTaskManagementActivity.class));
					finish();
				} else {
					Intent intent = new Intent(CommonStartScreenActivity.this, DynamicSplashScreenMattendance.class);

					intent.putExtra("SpleshScreenimg", splashscreen);
					startActivity(intent);
					finish();
				}
			} else {
				startActivity(new Intent(CommonStartScreenActivity.this,
						DispensaryListMapActivity.class));
				finish();
			}

		} catch (Exception e) {
			// Reached when the reply is not valid JSON or lacks Result; the user sees a toast and
			// the activity closes.
			e.printStackTrace();
			Toast.makeText(CommonStartScreenActivity.this,
					"Something Went Wrong. Please Try Again",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}


	@SuppressLint("LongLogTag")
	public String CallApiForImeiNo(String IMEI_Number) {
		// Builds a SOAP request whose only parameter is ImeiNo, sent to UrlUtil.URL with the
		// employee lookup action.
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_EMPLOYEE_IMEI_NO);
		PropertyInfo pi = new PropertyInfo();

		pi.setName("ImeiNo");
		pi.setValue(IMEI_Number);
		request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		// Makes ksoap2 serialise the request in the style .NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
		// This preset text is returned when the call throws IOException or XmlPullParserException,
		// so the caller gets it instead of a server reply.
		String responseFromServer = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		try {
			androidHttpTransport.call(UrlUtil.SOAP_ACTION_EMPLOYEE_IMEI_NO, envelope);
			// The reply is taken as a single primitive whose text is the JSON string that
			// parseImeiNoResponse parses.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			responseFromServer = response.toString();
			Log.e("Response project management", responseFromServer + "---");
		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		return responseFromServer;
	}

	@SuppressLint("LongLogTag")
	public String ConfirmIMEI() {
		// Stays "fail" when any exception occurs, which ConfirmIMEICheck treats as an unregistered
		// device.
		String result = "fail";
		try {
			// Replaces the static list in CommonUtilities, so any other code using postParameters
			// sees these two pairs afterwards.
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetEmployeeCheckImeiNo"));

			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"ImeiNo", IMEI_Number));

			SharedPreference.setSharedPrefer(
					CommonStartScreenActivity.this,
					SharedPreference.Angadwadi_DEPARTMENT_HANDLER,
					CommonUtilities.HANDLER_HOST);

			// The handler host is written just above and read straight back, then joined with the
			// handler page name.
			String url_select =   SharedPreference.getSharedPrefer(this,
					SharedPreference.Angadwadi_DEPARTMENT_HANDLER)+ "AttendanceHandler.ashx";

			// With Key=GetEmployeeCheckImeiNo and ImeiNo=X the loop builds
			// "Key=GetEmployeeCheckImeiNo&ImeiNo=X&", and the next line trims the trailing "&".
			String paramString = "";
			for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
				paramString += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
			}
			String url = url_select + "?" + (paramString.length() > 0 ? paramString.substring(0, paramString.length() - 1) : paramString);
			Log.e("url after Check imeiNo", url);


			// The POST goes to the base URL with the pairs in the body; the query-string URL built
			// above is only logged.
			result = CustomHttpClient.executeHttpPost(url_select, CommonUtilities.postParameters);

			Log.e("resp from server for reg", result);
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e.toString());
		}
		return result;
	}


	/**
	 * Alternative lookup over the HTTP handler that reads an XML reply instead of the SOAP JSON
	 * one.
	 */
	public class ConfirmIMEICheck extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {

			// The dialog is not cancelable, so it blocks the screen until onPostExecute dismisses
			// it.
			pg = new ProgressDialog(CommonStartScreenActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... param) {
			return ConfirmIMEI();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(String result) {
			try {
				Log.e("result>>>>>>>>", result + "");

				pg.dismiss();
			} catch (Exception exep) {
				exep.printStackTrace();
			}

			// Compared with "Fail" ignoring case, so ConfirmIMEI's "fail" fallback takes the else
			// branch.
			if (!result.trim().equalsIgnoreCase("Fail")) {

				Log.e("=====", "====if ok response====ok");

				try {
					// Each Table1 element in the XML reply is one employee record.
					doc = XMLfunctions.XMLfromString(result.toString());
					nodes = doc.getElementsByTagName("Table1");

					Log.e("nodes.length", nodes.getLength() + "");
					for (int i = 0; i < nodes.getLength(); i++) {

						employeeicdsDtoMattendance = new MattendanceEmployeeDto();

						Element e = (Element) nodes.item(i);

						// Integer.parseInt throws NumberFormatException on empty or non-numeric
						// text; the catch below then finishes the activity with no navigation.
						employeeicdsDtoMattendance
								.setEmpId(Integer.parseInt(XMLfunctions.getValue(
										e, "EmpId")));
						String fname = XMLfunctions.getValue(e, "EmpFirstName");
						String lname = XMLfunctions.getValue(e, "EmpLastName");
						String fullname = fname + " " + lname;

						employeeicdsDtoMattendance.setEmpName(fullname);
						employeeicdsDtoMattendance.setIsApproved(XMLfunctions
								.getValue(e, "IsApproved"));
						employeeicdsDtoMattendance.setEmpEmailId(XMLfunctions
								.getValue(e, "EmailId"));
						employeeicdsDtoMattendance.setEmpMobileNo(XMLfunctions
								.getValue(e, "MobileNo"));
						employeeicdsDtoMattendance.setEmpEmpCode(XMLfunctions
								.getValue(e, "EmpCode"));
						employeeicdsDtoMattendance.setEmpAddress(XMLfunctions
								.getValue(e, "Address"));
						Log.e("========", "==imei no==>" + XMLfunctions
								.getValue(e,
										"ImeiNo"));
						employeeicdsDtoMattendance.setEmpEntryTime(XMLfunctions
								.getValue(e, "EntryTime"));
						employeeicdsDtoMattendance.setEmpLeaveTime(XMLfunctions
								.getValue(e, "LeaveTime"));
						employeeicdsDtoMattendance.setEmpIMEINo(XMLfunctions
								.getValue(e, "ImeiNo"));
						employeeicdsDtoMattendance.setEmpCreatedBy(XMLfunctions
								.getValue(e, "CreatedBy"));

						employeeicdsDtoMattendance
								.setEmpCreatedDate(XMLfunctions.getValue(e, "CreatedDate"));
						employeeicdsDtoMattendance
								.setEmpDivId(Integer.parseInt(XMLfunctions
										.getValue(e, "DivisionId")));
						employeeicdsDtoMattendance
								.setEmpDisId(Integer.parseInt(XMLfunctions
										.getValue(e, "DistrictId")));
						employeeicdsDtoMattendance
								.setEmpTehsilId(Integer.parseInt(XMLfunctions
										.getValue(e, "TehsilId")));
						employeeicdsDtoMattendance
								.setEmpVillageId(Integer.parseInt(XMLfunctions
										.getValue(e, "VillageId")));
						employeeicdsDtoMattendance.setICDSId(XMLfunctions
								.getValue(e, "ICDSId"));
						employeeicdsDtoMattendance.setDepartmentTypeId(XMLfunctions.getValue(e, "DepartmentTypeId"));
						employeeicdsDtoMattendance
								.setEmpDesignationId(Integer
										.parseInt(XMLfunctions.getValue(e,
												"DesignationId")));
						employeeicdsDtoMattendance
								.setEmppassportImageName(XMLfunctions.getValue(e,
										"EmpImage"));
						employeeicdsDtoMattendance
								.setIsDeleted(XMLfunctions.getValue(e,
										"IsDeleted"));
						employeeicdsDtoMattendance
								.setBandobastNo(XMLfunctions.getValue(e,
										"BandobastNo"));
						employeeicdsDtoMattendance
								.setRIName(XMLfunctions.getValue(e,
										"RIName"));
						employeeicdsDtoMattendance
								.setICDSName(XMLfunctions.getValue(e,
										"ICDSName"));
						employeeicdsDtoMattendance
								.setDesignation(XMLfunctions.getValue(e, "Designation"));
						employeeicdsDtoMattendance.setDepartmentType(XMLfunctions.getValue(e, "DepartmentType"));

						employeeicdsDtoMattendance.setSpleshScreen(XMLfunctions.getValue(e, "SpleshScreen"));
						splashscreen = XMLfunctions.getValue(e, "SpleshScreen");

						// Unlike the JSON path, BlockId and SectorId are kept exactly as the XML
						// text.
						employeeicdsDtoMattendance.setBlockId(XMLfunctions.getValue(e, "BlockId"));

						employeeicdsDtoMattendance.setSectorId(XMLfunctions.getValue(e, "SectorId"));
						employeeicdsDtoMattendance.setAttendanceTo(XMLfunctions.getValue(e, "AttendanceTo"));

						employeeicdsDtoMattendance.setDistrictName(XMLfunctions.getValue(e, "DistrictName"));

						employeeicdsDtoMattendance.setSignatureName(XMLfunctions.getValue(e, "SignatureName"));
						employeeicdsDtoMattendance.setSignatureDesignation(XMLfunctions.getValue(e, "SignatureDesignation"));
						employeeicdsDtoMattendance.setSignatureImage(XMLfunctions.getValue(e, "SignatureImage"));
						employeeicdsDtoMattendance.setIsImage(XMLfunctions.getValue(e, "IsImage"));
						employeeicdsDtoMattendance.setIsLogin(XMLfunctions.getValue(e, "IsLogin"));
						employeeicdsDtoMattendance.setProjectId(XMLfunctions.getValue(e, "ProjectId"));
						employeeicdsDtoMattendance.setRole(XMLfunctions.getValue(e, "Role"));
						// IsTaskManagement is kept on the record but, unlike the JSON path, not
						// saved to preferences or used for routing.
						employeeicdsDtoMattendance.setIsTaskManagement(XMLfunctions.getValue(e, "IsTaskManagement"));

						String ProjectId = XMLfunctions.getValue(e, "ProjectId");
						Log.e("project_id common start screen>>>>>", ProjectId);

						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								"project_id", ProjectId);

						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								SharedPreference.SPLASH_SCREEN, splashscreen);


						SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
								SharedPreference.SPLASH_VALUE, "Yes");


						if (employeeicdsDtoMattendance != null) {
							Log.e("=====", "====if emp dto==" + employeeicdsDtoMattendance);

						} else {
							Log.e("=====", "====else emp dto null==" + employeeicdsDtoMattendance);
						}

						Log.e("=====", "====if ok response====ok");
						Log.e("=====", "===IMEI_Number===" + IMEI_Number);

						// Same override as the JSON path: approval is forced to "Yes" and the
						// local device identifier replaces the server's value.
						employeeicdsDtoMattendance.setIsApproved("Yes");
						employeeicdsDtoMattendance.setEmpIMEINo(IMEI_Number);

						// The table is cleared before each insert, so only the last Table1 record
						// remains.
						dbAccessFunction.deleteEmployee_angadwadi();

						if (dbAccessFunction.addEmployeeAngadwadi(employeeicdsDtoMattendance) > 0) {
							SharedPreference.setSharedPrefer(
									CommonStartScreenActivity.this,
									SharedPreference.IS_EMP_REVENUE_RECORD_IN_DB,
									"yes");
						}
					}
					Log.e("after for loop in onpost of upload>>>>>", "after for loop in onpost of uploadclick>>>>>");

				} catch (Exception exe) {
					Log.e("exception", exe.toString());
					finish();
					return;
				}

				SharedPreference
						.setSharedPrefer(getApplicationContext(),
								SharedPreference.IS_PROFILE_UPDATE, "false");

				SharedPreference.setSharedPrefer(CommonStartScreenActivity.this,
						SharedPreference.EMPLOYEE_DEPARTMENT,
						SharedPreference.DEPT_ICDS);

				SharedPreference.setSharedPrefer(getApplicationContext(),
						SharedPreference.IS_REGISTERD, "yes");

				// Opens the splash screen even when no Table1 element was found, carrying whatever
				// value splashscreen held before.
				Intent intent = new Intent(CommonStartScreenActivity.this, DynamicSplashScreenMattendance.class);

				intent.putExtra("SpleshScreenimg", splashscreen);
				startActivity(intent);
				finish();
			} else {
				// A failed request opens the dispensary map, as an unregistered device does in
				// parseImeiNoResponse.
				Intent intent_register = new Intent(
						CommonStartScreenActivity.this,
						DispensaryListMapActivity.class);
				startActivity(intent_register);
				finish();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Main lookup task started by the handler; it passes the SOAP reply text to
	 * parseImeiNoResponse on the main thread.
	 */
	public class ConfirmIMEICheckWebService extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created once and reused, so running the task again shows the same
			// dialog.
			if (pd == null) {
				pd = new ProgressDialog(CommonStartScreenActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected String doInBackground(final String... params) {
			// params[0] is the device identifier the handler passes to execute.
			String imeino = params[0];
			Log.e("ImeiNo in do in background", imeino);

			return CallApiForImeiNo(imeino);

		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Log.e("project management in post from server", result);

			// The check is case-sensitive and matches "fail" anywhere in the text; on a match only
			// the dialog is dismissed and the screen stays open with no navigation.
			if (!result.trim().contains("fail")) {
				pd.dismiss();
				parseImeiNoResponse(result);
			} else {
				pd.dismiss();
			}

		}
	}


	//TODO: get Data through Notification
	private void setDataThroughNotification() {
		// Reads the push payload, if any, that launched this activity.
		Bundle extras = getIntent().getExtras();
		Log.e("splash FCM Response", "" + extras);
		/*{message=, PushType=EmployeeSurvey}*/
		try {
			if (extras != null) {
				String surveyAuditId = extras.getString("message");
				String abID = extras.getString("PushType");
				// Bundle.getString returns null for an absent key, so a launch intent with extras
				// but no "message" or "PushType" throws NullPointerException here or below, which
				// the catch swallows.
				if (!extras.getString("message").equalsIgnoreCase("")) {
					if (abID.equals("EmployeeSurvey")) {
						Log.v("PushType", abID);
						// Stores the message as the assigned survey audit id only when PushType is
						// exactly "EmployeeSurvey" and the message is not empty.
						SharedPreference.setSharedPrefer(
								getApplicationContext(),
								SharedPreference.ASSIGNED_SURVEY_AUDIT_ID,
								extras.getString("message"));
						Log.e("surveyAuditId", SharedPreference.getSharedPrefer(
								getApplicationContext(),
								SharedPreference.ASSIGNED_SURVEY_AUDIT_ID)
						);
					}
				} else {
					Log.v("surveyAuditId>", "");
				}

			} else {
				Log.v("surveyAuditId>>", "");
			}
		} catch (Exception e) {
			// Any failure while reading the extras is logged with empty text and ignored, so
			// launch continues normally.
			Log.v("surveyAuditId", "");
			e.toString();
		}
	}
}
