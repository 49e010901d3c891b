/*
 * Finds the employee for this device by IMEI in the local database, shows the department and
 * district, and lets the employee apply for leave. Leave types come from the local table when they
 * are present; otherwise DownloadLeaveType fetches and stores them and then re-reads the table.
 * Both AsyncTasks share the static CommonUtilities.postParameters list, the pg dialog field and
 * postToHandler, which reads the handler base URL from shared preferences. selectedLeaveTypeId
 * stays 0 until a type is picked, and checkValidation uses that 0 to block submission.
 */
package com.info.M_Attendance.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.LeaveTypeDto;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;

/**
 * Leave application of the attendance module, opened from the More screen. The leave types are
 * downloaded once (Key=GetLeaveType) into table_leave_type, marked by the IS_LEAVE_TYPE_DOWNLOADED
 * preference, and read from there afterwards. The employee picks a type, enters the dates and a
 * reason, and the application is posted as key=InsertLeave to the department handler.
 */
public class LeaveApplicationActivityMAttendance extends DashBoard {

    TextView txtDeptLabel;
    Button btnLeaveType, btnApplyLeave;
    EditText edtFromDate, edtToDate, edtLeaveReason;
    ProgressDialog pg;
    Employee_PuhchAccessFunctionMattendance empAccessFunction;
    MattendanceEmployeeDto empDto;
    /**
     * Starts empty and is replaced from the table in onCreate or after a download; the dialog's
     * item index maps back into this list.
     */
    ArrayList<LeaveTypeDto> leaveTypeList = new ArrayList<>();
    String IMEI_Number = "";
    String deptType;
    int empId;
    /**
     * Holds the server id of the chosen type, sent as LeaveTypeId; checkValidation treats 0 as
     * nothing chosen.
     */
    int selectedLeaveTypeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_leave_application_mattendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_leave_application);
        toolbar.setTitle("Leave Application");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initialize();

        IMEI_Number = getIMEINo();
        empAccessFunction = new Employee_PuhchAccessFunctionMattendance(getApplicationContext());
        // The next lines read department, district and id from this row without a null check, so a
        // row for this IMEI must exist.
        empDto = empAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // For example, department "D" and district "K" give the label "D (जिला - K)".
        deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";
        empId = empDto.getEmpId();
        txtDeptLabel.setText(deptType);

        String isLeaveTypeDownloaded = SharedPreference.getSharedPrefer(this, SharedPreference.IS_LEAVE_TYPE_DOWNLOADED);
        // Both the flag and a non-zero row count are required, so a table emptied after a download
        // triggers a fresh download.
        if (isLeaveTypeDownloaded.equalsIgnoreCase("yes") && empAccessFunction.getLeaveTypeCount() > 0) {
            leaveTypeList = empAccessFunction.getAllLeaveTypes();
        } else if (haveInternet(getApplicationContext())) {
            // Until the download finishes, leaveTypeList is empty and the type dialog opens with
            // no items.
            new DownloadLeaveType().execute("");
        } else {
            CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", LeaveApplicationActivityMAttendance.this);
        }
    }

    private void initialize() {
        txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
        btnLeaveType = (Button) findViewById(R.id.btnLeaveType);
        edtFromDate = (EditText) findViewById(R.id.edtFromDate);
        edtToDate = (EditText) findViewById(R.id.edtToDate);
        edtLeaveReason = (EditText) findViewById(R.id.edtLeaveReason);
        btnApplyLeave = (Button) findViewById(R.id.btnApplyLeave);
        // Two instances of the same listener class; onClick tells the buttons apart by view id.
        btnLeaveType.setOnClickListener(new OnButtonClick());
        btnApplyLeave.setOnClickListener(new OnButtonClick());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnLeaveType) {
                showLeaveTypeDialog();
            }
            if (v.getId() == R.id.btnApplyLeave) {
                // Validation runs first, then connectivity, and only then is the request posted.
                String msg = checkValidation();
                if (!msg.equals("")) {
                    CommanDialog.AboutBoxWithoutActivityFinish(msg, LeaveApplicationActivityMAttendance.this);
                } else if (!haveInternet(getApplicationContext())) {
                    CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", LeaveApplicationActivityMAttendance.this);
                } else {
                    new ApplyLeave().execute("");
                }
            }
        }
    }

    public void showLeaveTypeDialog() {
        // Items are built in list order, so the dialog's which index selects the matching
        // LeaveTypeDto.
        final String[] items = new String[leaveTypeList.size()];
        for (int i = 0; i < leaveTypeList.size(); i++) {
            items[i] = leaveTypeList.get(i).getLeaveType();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Leave Type");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The server id is stored, not the row position.
                selectedLeaveTypeId = leaveTypeList.get(which).getLeaveTypeServerId();
                btnLeaveType.setText(items[which]);
            }
        });
        builder.show();
    }

    /**
     * Returns "" when every field is filled, otherwise the message to show.
     */
    public String checkValidation() {
        // Checks run in field order and only the first failure's message is returned.
        if (selectedLeaveTypeId == 0) {
            return "Please Select Leave Type";
        }
        // Only emptiness is checked; the date text is sent exactly as typed.
        if (edtFromDate.getText().toString().trim().equals("")) {
            return "Please Enter From Date";
        }
        if (edtToDate.getText().toString().trim().equals("")) {
            return "Please Enter To Date";
        }
        if (edtLeaveReason.getText().toString().trim().equals("")) {
            return "Please Enter Reason";
        }
        return "";
    }

    /**
     * Posts CommonUtilities.postParameters to the department's AttendanceHandler.ashx and returns
     * the reply, or "" when the call fails. Runs on the worker thread.
     */
    private String postToHandler() {
        String response = "";
        try {
            // The stored preference value is used as a prefix, so it must end with a path
            // separator for "AttendanceHandler.ashx" to form a valid address.
            String url = SharedPreference.getSharedPrefer(LeaveApplicationActivityMAttendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
            Log.e("url for leave", url + "?");
            // Sends whatever the calling task last put into the shared static list; each task
            // replaces that list just before calling.
            response = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
            Log.e("leave response", response);
        } catch (Exception e) {
            // On any failure the response stays "", which DownloadLeaveType fails to parse and
            // ApplyLeave treats as a failed request.
            Log.e("exception in leave", "" + e);
        }
        return response;
    }

    private void dismissProgress() {
        // Exceptions are swallowed so that a dialog that is missing or already detached cannot
        // crash onPostExecute.
        try {
            pg.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces table_leave_type with the server's list and marks it downloaded.
     */
    class DownloadLeaveType extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pg = ProgressDialog.show(LeaveApplicationActivityMAttendance.this, getResources().getString(R.string.loading), getResources().getString(R.string.please_wait), true);
        }

        @Override
        protected String doInBackground(String... params) {
            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetLeaveType"));
            return postToHandler();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            try {
                // doc and nodes are fields of the DashBoard base class, and each Table1 element is
                // one leave type.
                doc = XMLfunctions.XMLfromString(result);
                nodes = doc.getElementsByTagName("Table1");
                // Only a reply with at least one Table1 replaces the table; an empty or unparsable
                // reply keeps the old rows and leaves the flag unset.
                if (nodes.getLength() > 0) {
                    empAccessFunction.deleteAllLeaveType();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element e = (Element) nodes.item(i);
                        LeaveTypeDto dto = new LeaveTypeDto();
                        dto.setLeaveType(XMLfunctions.getValue(e, "LeaveType"));
                        // A missing or non-numeric id throws, and the catch then keeps the rows
                        // added so far without setting the flag, so the next visit downloads
                        // again.
                        dto.setLeaveTypeServerId(Integer.parseInt(XMLfunctions.getValue(e, "LeaveTypeId")));
                        empAccessFunction.addLeaveType(dto);
                    }
                    SharedPreference.setSharedPrefer(LeaveApplicationActivityMAttendance.this, SharedPreference.IS_LEAVE_TYPE_DOWNLOADED, "yes");
                }
            } catch (Exception e) {
                Log.e("exception in parse leave type", e.toString());
            }
            // The list is re-read whatever the outcome, so earlier rows still appear after a
            // failed download.
            leaveTypeList = empAccessFunction.getAllLeaveTypes();
            if (leaveTypeList.isEmpty()) {
                CommanDialog.AboutBoxWithoutActivityFinish("Leave Type Not Found! Please Try Later.", LeaveApplicationActivityMAttendance.this);
            }
        }
    }

    /**
     * Posts the application. A reply containing "ok" (any case) closes the screen.
     */
    class ApplyLeave extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pg = ProgressDialog.show(LeaveApplicationActivityMAttendance.this, getResources().getString(R.string.loading), getResources().getString(R.string.please_wait), true);
        }

        @Override
        protected String doInBackground(String... params) {
            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            // The EditText values are read again here rather than taken from checkValidation, and
            // trimmed in the same way.
            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertLeave"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", "" + empId));
            CommonUtilities.postParameters.add(new BasicNameValuePair("LeaveTypeId", "" + selectedLeaveTypeId));
            CommonUtilities.postParameters.add(new BasicNameValuePair("FromDate", edtFromDate.getText().toString().trim()));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ToDate", edtToDate.getText().toString().trim()));
            CommonUtilities.postParameters.add(new BasicNameValuePair("Reason", edtLeaveReason.getText().toString().trim()));
            return postToHandler();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            // The match is case-insensitive and on a substring: "OK" and "Ok saved" both succeed,
            // while the "" from a failed post shows the error toast.
            if (result.toLowerCase().contains("ok")) {
                Toast.makeText(LeaveApplicationActivityMAttendance.this, "Your Request Send Successfully !", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(LeaveApplicationActivityMAttendance.this, "Problem in Sending Request try Later!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
