/*
 * Shows the mapping chart for the employee stored against this device's id, fetched from a server
 * with a local database cache as fallback. onCreate needs the phone-state permission to read the
 * device id. It uses that id, or the hardware serial, to look up the employee in the local
 * database and fill the header labels. It then either starts GetAnganwadiChartData or, when
 * offline, loads the cached rows. The task posts the employee id in the background, then
 * parseAnganwadiChartData turns each "Table1" element into a row, rewrites the cache, and the list
 * is rebound from the cache.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Adapter.MattendanceChartAdapter;
import com.info.M_Attendance.Dto.MattendanceChartDTO;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ChartActivityMattendance extends DashBoard
{

	ListView	listViewContact;

	Employee_PuhchAccessFunctionMattendance	employee_puhchAccessFunctionMattendance;
	
	String	deptType;
	
	MattendanceEmployeeDto	empDto;

	String	empDept;

	TextView	chart_text_name;

	/**
	 * Starts empty and is replaced by the telephony device id, or by Build.SERIAL when that is
	 * null; this value keys the local employee lookup.
	 */
	String	IMEI_Number	= "";

	Document	doc;

	NodeList	nodes;

	/**
	 * Static, so one list is shared by every instance of this screen and outlives it; the parser
	 * appends to it, which is why onCreate clears it before each fetch.
	 */
	static ArrayList<MattendanceChartDTO>	listAnganwadiChart	= new ArrayList<MattendanceChartDTO>();

	MattendanceChartAdapter								adapter;

	ProgressDialog	pg;

	TextView	txtDeptLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_anganwadi_chart);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_chart);

		toolbar.setTitle(getResources().getString(R.string.chart));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		listViewContact = (ListView) findViewById(R.id.lstContact);

		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// Without the phone-state permission the device id cannot be read
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
			// Without the permission it is asked for and the screen stops here; the employee lookup,
			// label and chart fetch run once it is granted (see onRequestPermissionsResult).
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
			return;
		}

		IMEI_Number = telephonyManager.getDeviceId();
		SettingAppEnvornment();
		// Fall back to the hardware serial when no device id is available
		if (IMEI_Number == null)
		{
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);
		}

		employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(ChartActivityMattendance.this);

		
		
		// Looked up from the local database by device id; empDto is read again later by
		// ConfirmEmployeeData for the EmpId parameter, so the task must only start after this
		// assignment.
		empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
		
		
		// Header text is the department type followed by a fixed label and the district name in
		// parentheses, e.g. type X and district Y give "X (<label> - Y)".
		deptType = empDto.getDepartmentType() + " (\u091c\u093f\u0932\u093e - " + empDto.getDistrictName() + ")";
		
		chart_text_name = (TextView) findViewById(R.id.chart_text_name);

		chart_text_name.setText(empDto.getAttendanceTo());
		getTimerView();
		
		if (haveInternet(ChartActivityMattendance.this))
		{
			// Cleared first because parseAnganwadiChartData appends to the static list; without
			// this, rows left from an earlier visit would be duplicated and written back into the
			// cache.
			listAnganwadiChart.clear();
			GetAnganwadiChartData task = new GetAnganwadiChartData();
			String str_task = "";
			// The empty string argument is not read by doInBackground.
			task.execute(str_task);

		}
		else
		{

			// Offline: show whatever rows the last successful fetch cached; an empty cache only
			// produces the toast.
			listAnganwadiChart = employee_puhchAccessFunctionMattendance.getAllanganwadiListChartData();
			if (listAnganwadiChart.size() > 0)
			{

				adapter = new MattendanceChartAdapter(ChartActivityMattendance.this, listAnganwadiChart);
				listViewContact.setAdapter(adapter);

			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
			}
		}
		// Must be found before setEmpDepartment, which writes deptType into it.
		txtDeptLabel = (TextView)findViewById(R.id.txtDeptLabel);
		setEmpDepartment();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not checked; the grant results are handed to a shared helper.
		CommonFunction.onPhoneStatePermissionResult(this, grantResults);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The toolbar up arrow closes the screen; the event is still passed to the superclass
		// afterwards.
		if (id == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	public void SettingAppEnvornment()
	{
		Log.e("Employee Department at home", SharedPreference.getSharedPrefer(ChartActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(ChartActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		// Logged before and after so the department's effect on the shared URL shows in the log;
		// the chart request builds its own URL from a separate preference in ConfirmEmployeeData.
		SharedPreference.setUrlByDepartmentTypeName(ChartActivityMattendance.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}

	/**
	 * Only the network request runs off the main thread; parsing and list binding happen in
	 * onPostExecute on the main thread, which matters because parseAnganwadiChartData touches the
	 * ListView.
	 */
	public class GetAnganwadiChartData extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(ChartActivityMattendance.this);
			pg.show();
			// Not cancelable, so the user cannot leave the wait until onPostExecute dismisses it.
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			String response = ConfirmEmployeeData();
			return response;
		}

		@Override
		protected void onPostExecute(String response)
		{
			super.onPostExecute(response);

			if (pg != null)
			{
				// Exceptions from dismiss are swallowed so that parsing still runs.
				try
				{
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
			}
			// Positive means rows were parsed and cached, so the view is rebound from the cache; 0
			// means the request or parse failed, so rows from an earlier fetch are shown with a
			// toast; -1 means the cache was already cleared and no adapter is set here.
			int getResult = parseAnganwadiChartData(response);
			if (getResult > 0)
			{

				listAnganwadiChart = employee_puhchAccessFunctionMattendance.getAllanganwadiListChartData();

				adapter = new MattendanceChartAdapter(ChartActivityMattendance.this, listAnganwadiChart);
				listViewContact.setAdapter(adapter);
			}
			else if (getResult == 0)
			{
				listAnganwadiChart = employee_puhchAccessFunctionMattendance.getAllanganwadiListChartData();
				adapter = new MattendanceChartAdapter(ChartActivityMattendance.this, listAnganwadiChart);
				listViewContact.setAdapter(adapter);
				Toast.makeText(getApplicationContext(), "Unable to load chart.", Toast.LENGTH_LONG).show();
			}
		}

	}

	public void setEmpDepartment()
	{
		txtDeptLabel.setText(deptType);
	}

	/**
	 * Reads every "Table1" element into the shared list, replaces the local cache with it, and
	 * returns the value from the cache query. A well-formed answer without "Table1" elements
	 * clears the cache and returns -1. Returns 0 when the answer is not XML or when anything
	 * throws, so the caller then falls back to the local cache.
	 */
	public int parseAnganwadiChartData(String xmlString)
	{
		try
		{
			{
				// If the response is null, toString throws and the catch below returns 0; a failed
				// request arrives here as the string "fail".
				doc = XMLfunctions.XMLfromString(xmlString.toString());
				nodes = doc.getElementsByTagName("Table1");
				if (nodes.getLength() != 0)
				{

					for (int i = 0; i < nodes.getLength(); i++)
					{
						Element e = (Element) nodes.item(i);

						MattendanceChartDTO employeeChartDTO = new MattendanceChartDTO();

						employeeChartDTO.setEmpMapId(XMLfunctions.getValue(e, "EmpMapId"));
						employeeChartDTO.setEmpId(XMLfunctions.getValue(e, "EmpId"));
						employeeChartDTO.setVillageId(XMLfunctions.getValue(e, "VillageId"));
						employeeChartDTO.setDay(XMLfunctions.getValue(e, "Day"));
						employeeChartDTO.setWeek(XMLfunctions.getValue(e, "Week"));
						employeeChartDTO.setVillageName(XMLfunctions.getValue(e, "VillageName"));
						employeeChartDTO.setICDSName(XMLfunctions.getValue(e, "ICDSName"));
						listAnganwadiChart.add(employeeChartDTO);

						// The adapter is rebuilt and rebound for each row, so the list view shows
						// the rows read so far.
						adapter = new MattendanceChartAdapter(ChartActivityMattendance.this, listAnganwadiChart);
						listViewContact.setAdapter(adapter);

					}

					// The static list may also hold rows added before this call; all of them are
					// written after the old cache is deleted.
					if (listAnganwadiChart.size() > 0)
					{
						employee_puhchAccessFunctionMattendance.deleteAllAnganwadiChart();

						for (int i = 0; i < listAnganwadiChart.size(); i++)
						{
							employee_puhchAccessFunctionMattendance.addAnganwadiChart(listAnganwadiChart.get(i));
						}

					}

					// The caller treats a positive value from this cache query as success.
					return employee_puhchAccessFunctionMattendance.getAllAnganwadiChart();
				}
				else if (doc.getDocumentElement() != null)
				{
					employee_puhchAccessFunctionMattendance.deleteAllAnganwadiChart();
					return -1;
				}
			}
		}
		catch (Exception e)
		{
			Log.e("print stack trace", e.toString());
		}
		// Reached on any exception, and when the parsed document has no document element.
		return 0;
	}

	public String ConfirmEmployeeData()
	{

		String result = "fail";
		try
		{
			// The parameters live in a static field of CommonUtilities, which is replaced with a
			// new list on each call.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetEmployeeMappingChart"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", "" + empDto.getEmpId()));

			// The base address comes from a stored preference, with the handler page appended.
			String strUrl = SharedPreference.getSharedPrefer(ChartActivityMattendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER)
					+ "AttendanceHandler.ashx";
			Log.e("url for get anganwadi chart", strUrl + "?");
			result = CustomHttpClient.executeHttpPost(strUrl, CommonUtilities.postParameters);
			Log.e("resp from server for revenue chart", result);
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", "" + e.toString());
		}

		// Returns the server body, or "fail" if building or posting the request threw.
		return result;

	}

	/**
	 * Closes the screen, like the toolbar's up arrow.
	 */
	public void btnBackClick(View v)
	{
		finish();
	}

}
