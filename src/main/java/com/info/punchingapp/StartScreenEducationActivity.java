/*
 * Decides at launch whether the employee tied to this device may use the app, keyed on the device
 * id (or the build serial when that is null). Online, a locally stored and approved record with an
 * updated profile skips the server; otherwise CheckIMEINumber posts the id to the department's
 * service URL and parseIMEIResponse stores the returned employee or routes to registration or the
 * invalid-user screen. Offline, only the stored record and preference flags decide. onCreate must
 * apply the language and the department URL first, because checkingIMEIFromServer posts to
 * CommonUtilities.ATTANDANCD_APP_ALL_URL.
 */
package com.info.punchingapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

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
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StartScreenEducationActivity extends DashBoard {

	/**
	 * Shared by CheckIMEINumber's onPreExecute, its cancel listener and onPostExecute, which nulls
	 * it after dismissing.
	 */
	Dialog progDailog;
	/**
	 * Holds the telephony device id, or Build.SERIAL when that is null; used for every local
	 * lookup and as the ImeiNo request value.
	 */
	public static String IMEI_Number = "";

	SharedPreferences preferences;
	/**
	 * Stays 2 when no language was stored; initialize only calls setLanguage for other values.
	 */
	int lastlanguage;

	Employee_PuhchAccessFunction dbAccessFunction;

	Document doc;
	NodeList nodes;
	/**
	 * Cleared just before DownloadAdd is started in onCreate.
	 */
	public static ArrayList<AddDto> addList = new ArrayList<AddDto>();
	String empDept = "";

	@SuppressLint({ "LongLogTag", "MissingPermission" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		BugSenseHandler.initAndStartSession(this,
				"YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.start_screen);
		Log.e("startscreen", "startscreen");
		initialize();
		// Runs before any server check so the request goes to the URL chosen for the stored
		// department.
		SettingAppEnvornment();

		dbAccessFunction = new Employee_PuhchAccessFunction(this);

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		IMEI_Number = telephonyManager.getDeviceId();

		// Fall back to the serial number when no device id is available.
		if (IMEI_Number == null) {
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);

		}

		String istallOrNot = SharedPreference.getSharedPrefer(
				StartScreenEducationActivity.this,
				SharedPreference.IS_EMP_RECORD_IN_DB);
		if (haveInternet(StartScreenEducationActivity.this)) {
			// "yes" means the employee is already stored locally
			if (istallOrNot
					.equalsIgnoreCase("yes"))
			{
				Log.e("db status yes ke if me", "db status yes ke if me");
				EmployeeDto dto1 = dbAccessFunction
						.getEmployeeByIMEINo(IMEI_Number);
				if (dto1 != null) {

					// Only an approved record whose IS_PROFILE_UPDATE flag is "true" avoids the
					// server; an unapproved, missing or unflagged record always triggers
					// checkIMEINumber.
					if (dto1.getIsApproved().equalsIgnoreCase("yes") == true) {
						Log.e("is Approved! Yes ONlineline",
								"is Approved! Yes Offline");
						String isProfileUPdated = SharedPreference
								.getSharedPrefer(getApplicationContext(),
										SharedPreference.IS_PROFILE_UPDATE);
						if (!isProfileUPdated.equalsIgnoreCase("true"))
							checkIMEINumber();
					} else {
						checkIMEINumber();

					}
				} else {
					checkIMEINumber();
				}
			} else {
				checkIMEINumber();

			}

			// The size test reads StartScreen.addList, while the clear acts on this class's own
			// addList.
			if (StartScreen.addList.size() == 0) {
				addList.clear();
				Log.e("Hello", "Hello" + StartScreen.addList.size());
				new DownloadAdd().execute("");
			}
		} else {
			// Offline branch: no request is made, so the outcome rests only on the stored flag and
			// record.
			String empInserteddValue = SharedPreference.getSharedPrefer(
					StartScreenEducationActivity.this,
					SharedPreference.IS_EMP_RECORD_IN_DB);
			if (empInserteddValue
					.equalsIgnoreCase("yes")) {
				EmployeeDto dto = dbAccessFunction
						.getEmployeeByIMEINo(IMEI_Number);
				if (dto != null) {
					// Three outcomes: "yes" stays on this screen, "no" opens InvalidUserActivity,
					// anything else shows a dialog asking for a connection.
					if (dto.getIsApproved().equalsIgnoreCase("yes") == true) {
						Log.e("is Approved! Yes Offline",
								"is Approved! Yes Offline");
					} else if (dto.getIsApproved().equalsIgnoreCase("no") == true) {
						Log.e("is Approved! No Offline",
								"is Approved! No Offline");

						startActivity(new Intent(StartScreenEducationActivity.this,
								InvalidUserActivity.class));
						finish();
					} else {
						CommonFunction.AboutBox(
								"Internet Connection Required For Authentication!",
								StartScreenEducationActivity.this);
					}

					// Runs for every stored record, including the "no" case, since finish() does
					// not return early.
					SharedPreference.setSharedPrefer(getApplicationContext(),
							SharedPreference.IS_REGISTERD, "yes");
				} else {
					CommonFunction.AboutBox("Internet Connection Required",
							StartScreenEducationActivity.this);
				}
			} else
				CommonFunction.AboutBox("Internet Connection Required",
						StartScreenEducationActivity.this);
		}

	}

	@SuppressLint("LongLogTag")
	public void SettingAppEnvornment() {
		Log.e("Employee Department at home",
				SharedPreference.getSharedPrefer(StartScreenEducationActivity.this,
						SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(StartScreenEducationActivity.this,
				SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(StartScreenEducationActivity.this,
				empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);

	}

	/*
	 * For multi language purpose
	 */
	public void initialize() {
		preferences = getSharedPreferences("last_language", MODE_PRIVATE);
		// The same preferences file and key that setLanguage writes.
		lastlanguage = preferences.getInt("last_language", 2);

		if (lastlanguage != 2) {
			setLanguage(lastlanguage);
		}

	}

	/**
	 * Index 0 and any unknown index give English, 1 gives the France locale; the index is stored,
	 * so storing 1 means the next initialize finds 1 != 2 and reapplies French.
	 */
	public void setLanguage(int index) {
		Configuration config = new Configuration();
		switch (index) {
		case 0:
			config.locale = Locale.ENGLISH;
			break;

		case 1:
			config.locale = Locale.FRANCE;
			break;

		default:
			config.locale = Locale.ENGLISH;
			break;
		}

		// commit writes synchronously, so the choice is saved before the configuration changes.
		preferences.edit().putInt("last_language", index).commit();
		getResources().updateConfiguration(config, null);

	}

	/*
	 * ------------------------------- Checking of IMEI
	 * Number---------------------- ------------------------------------------ -
	 */
	public void checkIMEINumber() {
		// The string argument is ignored by doInBackground.
		new CheckIMEINumber().execute("");
	}

	/*----CheckIMEINumber async task for CheckIMEINumber for IMEI number Checking for Registartion------------------*/

	public class CheckIMEINumber extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String message = getResources().getString(R.string.wait);
			// Indeterminate dialog; cancelDownloading must run after this line because it
			// configures progDailog.
			progDailog = ProgressDialog.show(
					StartScreenEducationActivity.this, "Authenticating...",
					message, true);
			cancelDownloading();

		}

		/**
		 * Runs off the UI thread; yields an empty string when the request throws.
		 */
		@Override
		protected String doInBackground(String... aurl) {
			// call webservice
			return checkingIMEIFromServer();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				if (progDailog != null) {
					if (progDailog.isShowing()) {
						progDailog.dismiss();
					}
				}
				progDailog = null;
			} catch (Exception e) {
				Log.e("exception at closing progress dialog", "" + e.toString());
			}
			// "Not Exist" sends the user to registration and marks IS_REGISTERD "no"; every other
			// reply, including an empty one, goes to parseIMEIResponse.
			String checkImeiResonce = result.trim();
			if (checkImeiResonce.trim().equalsIgnoreCase("Not Exist")) {
				Intent intent = new Intent(StartScreenEducationActivity.this,
						CommonRegistartionActivity.class);
				startActivity(intent);
				finish();
				SharedPreference.setSharedPrefer(StartScreenEducationActivity.this,
						SharedPreference.IS_REGISTERD, "no");

			} else {
				parseIMEIResponse(result);

			}
		}

		/**
		 * Lets the back key cancel the dialog; the listener cancels the task, so onPostExecute
		 * does not run, and closes this screen.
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
	 * Fills the shared CommonUtilities.postParameters with Key and ImeiNo; the joined string only
	 * feeds the log, e.g. "Key=GetAllEmployee&ImeiNo=123&" loses its trailing "&". Any exception
	 * is logged and the result stays "".
	 */
	public String checkingIMEIFromServer() {
		String responsecode = "";
		CommonUtilities.postParameters = new ArrayList<>();
		try {

			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllEmployee"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",
					IMEI_Number));

			String finalResultString = "";

			for (int index = 0; index < CommonUtilities.postParameters.size(); index++) {
				finalResultString = finalResultString
						+ CommonUtilities.postParameters.get(index)
								.getName()
						+ "="
						+ CommonUtilities.postParameters.get(index)
								.getValue() + "&";

			}
			if (finalResultString.length() > 0) {
				finalResultString = finalResultString.substring(0,
						finalResultString.length() - 1);

			}
			Log.e("url for check reg", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?"
					+ finalResultString);
			responsecode = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);

			Log.e("imei  Response", responsecode);

		}

		catch (Exception e) {

			Log.e("Problem IN imeiresp", "" + e.toString());

		}
		// Trimmed so the "Not Exist" comparison and the empty check see no surrounding whitespace.
		return responsecode.toString().trim();
	}

	@SuppressLint("LongLogTag")
	public boolean parseIMEIResponse(String imeiResponse) {
		// Parsed before the empty check, so doc is assigned whatever the reply.
		doc = XMLfunctions.XMLfromString(imeiResponse.toString());

		boolean operationsuccess = false;
		if ((imeiResponse == null)
				|| (imeiResponse.equalsIgnoreCase("") == true)) {
			Log.e("imei empty check vale if me gaya ", "imei vale if me");
			EmployeeDto dto = dbAccessFunction
					.getEmployeeByIMEINo(IMEI_Number);

			if (dto != null
					&& dto.getIsApproved().trim().equalsIgnoreCase("Yes") == false) {
				Log.e("is approved no", "is approved no");
				startActivity(new Intent(StartScreenEducationActivity.this,
						InvalidUserActivity.class));
				SharedPreference.setSharedPrefer(getApplicationContext(),
						SharedPreference.IS_REGISTERD, "yes");
				finish();
			}

		}

		else {

			try {

				nodes = doc.getElementsByTagName("Table");
				Log.e("nodes.length", "" + nodes.getLength());

				// One DTO is reused across all rows, so after the loop it holds the last row's
				// values, which the approval test below reads.
				EmployeeDto empDto = new EmployeeDto();
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					empDto.setIsApproved(XMLfunctions.getValue(e, "IsApproved"));

					empDto.setEmp_Server_Id(Integer.parseInt(XMLfunctions
							.getValue(e, "EmpId")));
					empDto.setEmpName(XMLfunctions.getValue(e, "EmpFirstName")
							+ " "
							+ XMLfunctions.getValue(e, "EmpLastName"));
					empDto.setEmpMobileNo(XMLfunctions.getValue(e, "MobileNo"));
					empDto.setEmpAddress(XMLfunctions.getValue(e, "Address"));
					empDto.setEmpIMEINo(XMLfunctions.getValue(e, "ImeiNo"));
					empDto.setEmpEmailId(XMLfunctions.getValue(e, "EmailId"));
					empDto.setEmpInstutionOrDeptName(XMLfunctions.getValue(e,
							"DepartmentName"));
					empDto.setEmpDeptId(Integer.parseInt(XMLfunctions.getValue(
							e, "DepartmentId")));
					empDto.setEmpBlockId(Integer.parseInt(XMLfunctions
							.getValue(e, "BlockId")));
					empDto.setEmpDisId(Integer.parseInt(XMLfunctions.getValue(
							e, "DistrictId")));
					empDto.setEmpDivId(Integer.parseInt(XMLfunctions.getValue(e,
							"DivisionId")));
					empDto.setEmpDesignationId(Integer.parseInt(XMLfunctions
							.getValue(e, "DesignationId")));
					empDto.setEmpDesignation(XMLfunctions.getValue(e,
							"Designation"));

					empDto.setEmpDeptTypeId(Integer.parseInt(XMLfunctions
							.getValue(e, "DepartmentTypeId")));
					empDto.setEmppassportImageName(XMLfunctions.getValue(e,
							"EmpImage"));

					empDto.setEmpDivisionName(XMLfunctions.getValue(e,
							"DivisionName"));
					empDto.setEmpDistrictName(XMLfunctions.getValue(e,
							"DistrictName"));
					empDto.setEmpBlockName(XMLfunctions.getValue(e, "BlockName"));
					empDto.setEmpDepartmentTypeName(XMLfunctions.getValue(e,
							"DepartmentType"));
					empDto.setEmpInstutionOrDeptLat(XMLfunctions.getValue(e,
							"DepartmentLat"));
					empDto.setEmpInstutionOrDeptLng(XMLfunctions.getValue(e,
							"DepartmentLong"));
					// deleteEmployee is called before each addEmployee, once per Table row.
					dbAccessFunction.deleteEmployee();

					long Id = dbAccessFunction.addEmployee(empDto);
					// A positive row id means the insert succeeded, so the stored-record flag is
					// set only then.
					if (Id > 0) {
						SharedPreference.setSharedPrefer(
								StartScreenEducationActivity.this,
								SharedPreference.IS_EMP_RECORD_IN_DB,
								"yes");
					}

				}

				// Registration is confirmed by the stored count for this device id, not by the
				// number of rows parsed; a zero count only logs.
				int x = dbAccessFunction
						.getEmployeeCountByIMEINo(IMEI_Number);
				Log.e("count From db", "count" + x);

				if (x > 0) {
					SharedPreference
							.setSharedPrefer(getApplicationContext(),
									SharedPreference.IS_REGISTERD,
									"yes");
					if (empDto.getIsApproved().trim()
							.equalsIgnoreCase("Yes") == false) {
						Log.e("is approved no", "is approved no");
						startActivity(new Intent(
								StartScreenEducationActivity.this,
								InvalidUserActivity.class));
						finish();
					}

				}

				else {
					Log.e("count From db in else", "elsecount" + x);
				}
			} catch (Exception e) {
				Log.e("exception", "" + e.toString());
				// Parse or database errors are reported by sending message 0 to handler.
				handler.sendEmptyMessage(0);
			}
			operationsuccess = true;

		}
		return operationsuccess;
	}

}
