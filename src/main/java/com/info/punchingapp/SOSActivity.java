/*
 * Lets an employee keep four emergency contact numbers and a custom help message, and can fetch a
 * help number from the server. onCreate finds the device identifier, looks up the employee stored
 * under it to label department and district, and for the education department also looks up a
 * district id used in the help-number request. Contact icons open the phone picker; the slot index
 * travels as the request code into onActivityResult and then setSelectedNumber. Saving strips
 * spaces and hyphens, writes four SosDto rows through SosService and stores the message in the
 * "help" preferences that Initilize reads back.
 */
package com.info.punchingapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.EmployeeDto;
import com.info.dto.SosDto;
import com.info.service.CustomHttpClient;
import com.info.service.SosService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SOSActivity extends DashBoard{
	// ### PickContact
	String no1;
	String no2;
	String no3;
	String no4;

	/**
	 * Request codes for startActivityForResult, one per contact field, so the picked number can be
	 * routed back to the field that asked for it.
	 */
	public static final int PICK_CONTACT1 = 1;
	public static final int PICK_CONTACT2 = 2;
	public static final int PICK_CONTACT3 = 3;
	public static final int PICK_CONTACT4 = 4;

	ProgressDialog pg;

	EditText edtContact1, edtContact2, edtContact3, edtContact4, edtcustommsg;
	/**
	 * Static, so the class itself keeps these locks between instances; btnBackClick releases and
	 * re-enables them when set, and nothing in this class assigns them.
	 */
	public static PowerManager.WakeLock wl;
	public static KeyguardManager.KeyguardLock kl;
	public static String where;

	Employee_PuhchAccessFunction dbAccessFunction;

	// IMEI NUMBER
	String imeiNo;

	// ONLY EDU
	String empDistrictId;

	LinearLayout fotterLayout;
	PowerManager pm;
	Dialog myDialog;
	String from;
	KeyguardManager km;
	/**
	 * Contact rows loaded from SosService in onCreate and rebuilt in BtnClick; cleared after each
	 * use.
	 */
	ArrayList<SosDto> listSos = new ArrayList<SosDto>();
	Button btnSave, btnSettings;

	MattendanceEmployeeDto empDto;
	Employee_PuhchAccessFunctionMattendance empAccessFunction;
	String deptType;

	String empDept = "";
	TextView txtDeptLabel;
	String helpNumber;

	public static String IMEI_Number;

	/**
	 * Shows a toast for message code 0 or 1; any other code does nothing.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(SOSActivity.this, "Help No", Toast.LENGTH_LONG).show();
			}
			if (msg.what == 1) {
				Toast.makeText(SOSActivity.this, "Problem in Help No", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sos_page);
		Toolbar help_toolbar = (Toolbar) findViewById(R.id.toolbar_sos);
		help_toolbar.setTitle(getResources().getString(R.string.help_me));
		setSupportActionBar(help_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getTimerView();

		// Runs before any server call because it points the shared URL in CommonUtilities at the
		// employee's department.
		SettingAppEnvornment();

		txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
		btnSettings = (Button) findViewById(R.id.btnSettings);

		// IMEI NUMBER
		try {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (ActivityCompat.checkSelfPermission(SOSActivity.this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				// Without READ_PHONE_STATE, onCreate returns here after Initilize, so the rest
				// of the setup does not run.
				Initilize();
				return;
			}
			// getDeviceId may return null, so the hardware serial takes its place.
			IMEI_Number = telephonyManager.getDeviceId();

			if (IMEI_Number == null) {
				// Fall back to the hardware serial
				IMEI_Number = Build.SERIAL;
				Log.e("Build.serial", IMEI_Number);
			}
		} catch (Exception e) {
			e.printStackTrace();
			IMEI_Number = Build.SERIAL;
		}

		// Get Logined Employee From Database
		empAccessFunction = new Employee_PuhchAccessFunctionMattendance(getApplicationContext());
		// An exception caught above also falls back to the hardware serial.
		empDto = empAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);

		// For department type "X" and district "Y" the label reads "X (जिला - Y)".
		deptType = empDto.getDepartmentType() + " (जिला - "
				+ empDto.getDistrictName() + ")";

		setEmpDepartment();

		// ONLY EDU FOR DISTRICT ID
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU)) {
			dbAccessFunction = new Employee_PuhchAccessFunction(
					getApplicationContext());
			imeiNo = getIMEINo();
			EmployeeDto employeeByIMEINo = dbAccessFunction
					.getEmployeeByIMEINo(imeiNo);

			if (employeeByIMEINo != null) {
				empDistrictId = String.valueOf(employeeByIMEINo.getEmpDisId());
			}
		}

		// Offline, the help number comes from the value parseHelpNumberResponce cached; a stored
		// "no" (any case) becomes an empty string.
		if (!haveInternet(getApplicationContext())) {

			String s = SharedPreference.getSharedPrefer(this,
					SharedPreference.HELP_NUMBER_VALUE);

			if (s.equalsIgnoreCase("no")) {
				helpNumber = "";
			} else {
				helpNumber = s;
			}
		}

		// Views must be bound here before the saved contacts are written into them below.
		Initilize();
		SosService Sosser = new SosService(SOSActivity.this);
		listSos = Sosser.getList();
		try {
			// getExtras returns null when the activity was started without extras; the catch then
			// leaves from null.
			from = getIntent().getExtras().getString("from");
		} catch (Exception er) {

		}
		// Saved contacts fill the fields only when a "from" extra is present and is not "rekha";
		// indices 0 to 3 match the four rows BtnClick writes.
		if (listSos.size() > 0) {
			if (from != null) {
				if (!from.equalsIgnoreCase("rekha")) {
					edtContact1.setText(listSos.get(0).getContactNo());
					edtContact2.setText(listSos.get(1).getContactNo());
					edtContact3.setText(listSos.get(2).getContactNo());
					edtContact4.setText(listSos.get(3).getContactNo());
					listSos.clear();
				}
			}

		}

	}

	// =================================================================
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// The Up arrow closes this screen; the item still goes to the superclass.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Setting the App Environment
	@SuppressLint("LongLogTag")
	public void SettingAppEnvornment() {
		// For New Get Employee Department
		Log.e("Employee Department at home",
				SharedPreference.getSharedPrefer(SOSActivity.this,
						SharedPreference.EMPLOYEE_DEPARTMENT));

		// empDept drives both the URL choice below and the education-only branch in onCreate.
		empDept = SharedPreference.getSharedPrefer(SOSActivity.this,
				SharedPreference.EMPLOYEE_DEPARTMENT);

		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(SOSActivity.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}

	/* START SET EMPLOYEE DEPARTMENT */
	public void setEmpDepartment() {
		txtDeptLabel.setText(deptType);
	}

	/* END SET EMPLOYEE DEPARTMENT */

	/* START CLICK EVENT OF CONTACT ICON */
	public void onContactClick(View view) {
		// Each contact icon maps to its request code; other ids are ignored.
		switch (view.getId()) {
		case R.id.btncontact1:
			pickContact(PICK_CONTACT1);
			break;

		case R.id.btncontact2:
			pickContact(PICK_CONTACT2);
			break;

		case R.id.btncontact3:
			pickContact(PICK_CONTACT3);
			break;

		case R.id.btncontact4:
			pickContact(PICK_CONTACT4);
			break;

		default:
			break;
		}
	}

	/* END CLICK EVENT OF CONTACT ICON */

	/* START PICK CONTACT */
	public void pickContact(int index) {

		// Let the user pick a phone number; the index comes back as the request code

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Asking for the phone item type makes the returned URI point at a phone data row, so
		// NUMBER and TYPE can be queried from it directly.
		intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		startActivityForResult(intent, index);

	}

	/* END PICK CONTACT */
	public void btnSettings(View view) {
		// Finishing here means Back from the settings screen does not return to this one.
		Intent intent = new Intent(getApplicationContext(), MoreActivityMattendance.class);
		startActivity(intent);
		finish();
	}

	// =================================================================

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// The pick is handled only when data and its URI are non-null; resultCode is not examined.
		if (data != null) {
			// Get the URI that points to the selected contact
			Uri contactUri = data.getData();
			if (contactUri != null) {
				Cursor cursor = null;
				String phoneNumber = "";
				try {
					// Query the number and type of the selected phone entry
					cursor = getContentResolver().query(contactUri,
							new String[] {
									ContactsContract.CommonDataKinds.Phone.NUMBER,
									ContactsContract.CommonDataKinds.Phone.TYPE },
							null, null, null);

					if (cursor != null && cursor.moveToFirst()) {
						// Only the first row's number, column 0, is passed on.
						phoneNumber = cursor.getString(0);
						cursor.getInt(1);
						setSelectedNumber(reqCode, phoneNumber);
					}
				} finally {
					if (cursor != null) {
						// Closed in finally, so the cursor is released even if the query or
						// setSelectedNumber throws.
						cursor.close();
					}
				}
			}
		}

		super.onActivityResult(reqCode, resultCode, data);
	}

	/* For Selected Contact number start */

	public void setSelectedNumber(int requestCode, String phno) {

		switch (requestCode) {
		case PICK_CONTACT1:
			// Concatenating with "" turns a null number into the text "null".
			edtContact1.setText("" + phno);
			break;
		case PICK_CONTACT2:
			edtContact2.setText("" + phno);
			break;

		case PICK_CONTACT3:
			edtContact3.setText("" + phno);
			break;

		case PICK_CONTACT4:
			edtContact4.setText("" + phno);
			break;

		default:
			break;
		}
	}

	/* For Selected Contact number end */

	/* CLICK EVENT FOR BACK BUTTON START here **/
	@SuppressWarnings("deprecation")
	@SuppressLint("MissingPermission")
	public void btnBackClick(View view) {
		// These static locks are acquired outside this class; each is touched only when non-null.
		if (((wl != null))) {
			wl.release();
		}
		if (((kl != null))) {
			kl.reenableKeyguard();
		}
		finish();
	}

	/**
	 * Asks ActivityManager to kill the background processes of the named package; Android requires
	 * the KILL_BACKGROUND_PROCESSES permission for this.
	 */
	public static void killThisPackageIfRunning(final Context context,
			String packageName) {
		((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
	}

	@SuppressLint("LongLogTag")
	private void Initilize() {
		// Binds the contact and message fields, fills the message from the "custommsg" key
		// BtnClick writes, and installs the footer listener.
		btnSave = (Button) findViewById(R.id.btnSave);
		edtContact1 = (EditText) findViewById(R.id.edtContact1);
		edtContact2 = (EditText) findViewById(R.id.edtContact2);
		edtContact3 = (EditText) findViewById(R.id.edtContact3);
		edtContact4 = (EditText) findViewById(R.id.edtContact4);
		edtcustommsg = (EditText) findViewById(R.id.edtcustommsg);

		// Load the saved custom message, or use the default one
		SharedPreferences prefs = getSharedPreferences("help", MODE_PRIVATE);
		// Trimming makes a blank saved message count as empty, so the default text is shown.
		String prefStr = prefs.getString("custommsg", "").trim();
		Log.e("custom msg value from pref", prefStr);
		if (prefStr.equals("")) {
			edtcustommsg.setText("Help me! My Location");
		} else {
			edtcustommsg.setText("" + prefStr);
		}

		hideFooter();

	}

	public void BtnClick(View view) {
		int id = view.getId();
		switch (id) {

		case R.id.btnSave:
			// Only the first contact is required; the other three may be empty and are stored as
			// empty strings.
			if (!"".equalsIgnoreCase(edtContact1.getText().toString())) {
				SosService Sser = new SosService(SOSActivity.this);
				// Existing rows are deleted through SosService before the four new ones are added.
				Sser.delet();
				listSos.clear();
				SosDto sto1 = new SosDto();
				no1 = edtContact1.getText().toString();
				no2 = edtContact2.getText().toString();
				no3 = edtContact3.getText().toString();
				no4 = edtContact4.getText().toString();

				// For example "98 765-43210" becomes "9876543210" once spaces and then hyphens are
				// removed.
				if (no1.contains(" ")) {
					no1 = no1.replaceAll(" ", "");

				}
				no1 = no1.replaceAll("-", "");

				if (no2.contains(" ")) {
					no2 = no2.replaceAll(" ", "");

				}
				no2 = no2.replaceAll("-", "");

				if (no3.contains(" ")) {
					no3 = no3.replaceAll(" ", "");

				}
				no3 = no3.replaceAll("-", "");

				if (no4.contains(" ")) {
					no4 = no4.replaceAll(" ", "");

				}
				no4 = no4.replaceAll("-", "");

				sto1.setContactNo(no1);
				listSos.add(sto1);

				SosDto sto2 = new SosDto();
				sto2.setContactNo(no2);
				listSos.add(sto2);
				SosDto sto3 = new SosDto();
				sto3.setContactNo(no3);
				listSos.add(sto3);
				SosDto sto4 = new SosDto();
				sto4.setContactNo(no4);
				listSos.add(sto4);

				// Save the custom message

				getSharedPreferences("help", MODE_PRIVATE).edit()
						.putString("custommsg", edtcustommsg.getText().toString())
						.commit();

				// Rows are added in field order 1 to 4, the order onCreate reads back by index.
				for (int i = 0; i < listSos.size(); i++) {
					Sser.Add(listSos.get(i));

				}
				listSos.clear();
			} else {
				// Nothing is deleted or saved when the first contact is empty.
				AboutBox("First Contact is Mandatory ", SOSActivity.this);
			}
			break;

		// This id opens the help dialog, while the separate btnSettings method navigates away.
		case R.id.btnSettings:
			ShowHelpDailog("Help Me!");
			break;

		}

	}

	/**
	 * Static so any Context can show it; the single OK button just closes the dialog.
	 */
	public static void AboutBox(String abouttxt, Context con) {
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(con);
		dlgAlert.setTitle("Error !");
		dlgAlert.setMessage(abouttxt);
		dlgAlert.setPositiveButton("OK", null);
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();

	}

	// Help dialog
	private void ShowHelpDailog(String DialogMsg) {

		// A new dialog is built on each call; myDialog holds the latest so the close button
		// dismisses that one.
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.helpdialog);

		Button btnCloseD = (Button) myDialog.findViewById(R.id.btnCloseD);

		TextView txttitle = (TextView) myDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) myDialog.findViewById(R.id.txtdetail);

		txttitle.setText(DialogMsg);
		txtdetail.setText(R.string.Help_ME_Helpmsg);

		btnCloseD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();

			}
		});

		myDialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Hides the footer while the soft keyboard is up, judged by how much of the root view the
	 * visible frame leaves out.
	 */
	public void hideFooter() {

		// Hide the footer while the soft keyboard is shown

		fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
		final View activityRootView = findViewById(R.id.headLinearLayout);

		// The listener is never removed, so it runs after every layout pass and follows the
		// keyboard opening and closing.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						// With a root height of 1920 and a visible frame of 1200 the difference is
						// 720, above 100, so the footer goes; with no keyboard the difference
						// stays small and it shows.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - (r.bottom - r.top);
						if (heightDiff > 100) {
							fotterLayout.setVisibility(View.GONE);
						} else {
							fotterLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	// HELP NUMBER
	public void downLoadHelpNoNumberAsyncTask() {
		// The "" argument is ignored by doInBackground.
		new DownloadHelpNo().execute("");
	}

	@SuppressLint("LongLogTag")
	public String downloadHelpNumberFromServer() {

		// A fresh list replaces the shared static CommonUtilities.postParameters before Key and
		// DistrictId are added.
		CommonUtilities.postParameters = new ArrayList<>();
		String response = "";
		try {

			Log.e("=========",
					"==========empDistrictId========" + empDistrictId);

			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"helpnumber"));

			// A null empDistrictId is sent as the text "null".
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DistrictId", "" + empDistrictId));

			response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("help NO Response", response);
		} catch (Exception e) {
			// On failure the response stays "", which the parser later rejects.
			Log.e("Problem IN DOWNLOADING", "" + e);
		}

		Log.e("version resp after parse", "version resp after parse"
				+ response);

		return response;
	}

	@SuppressLint("LongLogTag")
	public String parseHelpNumberResponce(String response) {
		// Returns "ok" once the array is non-empty; for [{"HelpNo":"1234"}] it caches "1234" under
		// HELP_NUMBER_VALUE, the value onCreate uses when offline, while "" or invalid JSON is
		// caught and leaves "fail".
		String hn_result = "fail";
		Log.e("parseHelpNumber.........", "parseHelpNumber" + response);
		int lenght = 0;
		try {
			JSONArray ar = new JSONArray(response);
			lenght = ar.length();
			if (lenght > 0) {
				Log.e("array length grater then 0.........", "array length >0");
				hn_result = "ok";
				JSONObject json_data = ar.getJSONObject(0);
				String helpNumber = json_data.getString("HelpNo");
				Log.e("help Number**********", "" + helpNumber);
				SharedPreference.setSharedPrefer(SOSActivity.this,
						SharedPreference.HELP_NUMBER_VALUE, helpNumber);
			} else {
				hn_result = "fail";
				Log.e("array length grater then 0.........", "ELSE=====");
			}
		} catch (Exception e) {
			Log.e("parse json exception", e.toString());
		}
		return hn_result;
	}

	// DownloadHelpNo---------
	class DownloadHelpNo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			String title = getResources().getString(R.string.loading);
			String message = getResources().getString(R.string.please_wait);

			// Shown on the UI thread before the network call starts.
			pg = ProgressDialog.show(SOSActivity.this, title, message, true);
		}

		@Override
		protected String doInBackground(String... arg0) {
			Log.e("help no download doinbg", "help no download doinbg");
			Log.e("=========", "===========di in background======ravi");
			// Runs the POST off the UI thread.
			return downloadHelpNumberFromServer();
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				// Dismissed first so the dialog closes even if parsing fails; the parse result
				// itself is not used here.
				pg.dismiss();

				parseHelpNumberResponce(response);
				Log.e("help no value", response);

			} catch (Exception ex) {
				Log.e("exception", ex.toString());
			}
			super.onPostExecute(response);
		}
	}

}
