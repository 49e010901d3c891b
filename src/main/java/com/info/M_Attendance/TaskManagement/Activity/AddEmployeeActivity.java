/*
 * Lets the employee tied to this device add a task-management employee on the server. onCreate
 * resolves the device ID (the IMEI, or Build.SERIAL when that is null) and stores the matching
 * local employee's id in str_emp_id. The save button runs checkValidation over four fields. It
 * then packs them, with the stored id, into a one-element JSON array and starts
 * addEmployeeWebService with that text. doInBackground passes it to CallApiForGetRespone as a
 * single SOAP property. onPostExecute decides success by searching the reply for "fail", and one
 * ProgressDialog is shared across runs.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddEmployeeActivity extends AppCompatActivity implements View.OnClickListener {
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    MattendanceEmployeeDto empDto;
    EditText edt_employee_name, edt_mobile_no, edt_email_id, edt_designation;
    Button btn_save;
    /**
     * Stays "" if onCreate returns early for permission.
     */
    String IMEI_Number = "";
    /**
     * Stays "" if the lookup throws; that empty string is then written into the AssignByEmpId
     * field of the JSON.
     */
    String str_emp_id = "";
    /**
     * Built on the first save and reused afterward.
     */
    private ProgressDialog pd;
    String msg = "";

    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee_task_mangement);
        edt_employee_name = findViewById(R.id.edt_employee_name);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_email_id = findViewById(R.id.edt_email_id);
        edt_designation = findViewById(R.id.edt_designation);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        // get IMEI Number
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, onCreate asks for it and stops here. The employee lookup and
        // toolbar setup follow once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = telephonyManager.getDeviceId();
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }

        //get emp db details
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(this);
        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // A null lookup result makes getEmpId throw; the catch only prints the trace, and
        // str_emp_id keeps its value.
        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id in addemployee activity", str_emp_id);

        } catch (Exception e) {
            e.printStackTrace();

        }

        setToolbar();
    }

    /**
     * Forwards only grantResults to the shared handler, without checking requestCode.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    /**
     * The order matters: getSupportActionBar returns the toolbar only after setSupportActionBar
     * has installed it.
     */
    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Employee");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Only the save button is handled, and only after all four fields pass validation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (checkValidation()) {
                    String str_TMEmpId = "0";
                    String str_AssignByEmpId = str_emp_id;
                    String str_TMEmpName = edt_employee_name.getText().toString();
                    String str_TMEmpMobileNo = edt_mobile_no.getText().toString();
                    String str_TMEmpEmailId = edt_email_id.getText().toString();
                    String str_TMEmpDesignation = edt_designation.getText().toString();

                    // The server receives one string rather than separate properties: a JSON array
                    // holding a single object with six fields. TMEmpId is always "0" from here,
                    // and AssignByEmpId is the device employee's id, for example "42".
                    JSONArray array = new JSONArray();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("TMEmpId", str_TMEmpId);
                        object.put("AssignByEmpId", str_AssignByEmpId);
                        object.put("TMEmpName", str_TMEmpName);
                        object.put("TMEmpMobileNo", str_TMEmpMobileNo);
                        object.put("TMEmpEmailId", str_TMEmpEmailId);
                        object.put("TMEmpDesignation", str_TMEmpDesignation);
                        array.put(object);

                        // Starts a new task on every valid tap, since an AsyncTask cannot be
                        // executed twice.
                        new addEmployeeWebService().execute(String.valueOf(array));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sends the JSON text as the one property AddEmpMasterDc in a SOAP 1.1 request with .NET-style
     * serialization. The HTTP call blocks, so this is only invoked from doInBackground. It returns
     * the primitive reply's text, or the fixed fallback when the call throws IOException or
     * XmlPullParserException.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetRespone(String str_AddEmpMasterDc) {
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASK_MANAGEMENT_EMPLOYEE);
        PropertyInfo AddEmpMasterDc = new PropertyInfo();
        AddEmpMasterDc.setName("AddEmpMasterDc");
        AddEmpMasterDc.setValue(str_AddEmpMasterDc);
        request.addProperty(AddEmpMasterDc);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        Object resultString;
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASK_MANAGEMENT_EMPLOYEE, soapEnvelope);
            // The response is taken as a single primitive value, and its string form is handed
            // back as the raw reply.
            resultString = (SoapPrimitive) soapEnvelope.getResponse();
            return resultString.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // The fallback holds the substring "fail", so onPostExecute treats it as a failure and
        // shows the retry toast.
        return "{\"Result\":\"fail\"[{\"Result\":\"No Record Found\"}]}";
    }


    public class addEmployeeWebService extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog's message and cancel settings are applied only when it is first created.
            if (pd == null) {
                pd = new ProgressDialog(AddEmployeeActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // Reads only the first argument, the JSON array text built in onClick.
            String str_AddEmpMasterDc = params[0];
            Log.e("str_AddEmpMasterDc...", str_AddEmpMasterDc + "");
            return CallApiForGetRespone(str_AddEmpMasterDc);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Category RES from server", result);
            // This is a case-sensitive substring test on the trimmed reply. Any text lacking
            // lowercase "fail" is success and shows the alert that finishes the activity;
            // otherwise a toast asks the user to retry. pd is dismissed in both branches.
            if (!result.trim().contains("fail")) {
                pd.dismiss();
                CommonFunction.AlertBoxWithFinishActivity("Employee Added Successfully!", AddEmployeeActivity.this);
            } else {
                pd.dismiss();
                Toast.makeText(AddEmployeeActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the activity; the superclass still receives the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fields are checked in screen order: name, mobile, email, designation. The first empty one
     * stops the check and its message is shown, so at most one alert appears per tap. Only exactly
     * empty text fails. Whitespace or a malformed number or email passes, since nothing is trimmed
     * or checked for format.
     */
    public boolean checkValidation() {
        if (edt_employee_name.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Employee Name!";
            CommonFunction.AlertBox(msg, AddEmployeeActivity.this);
            return false;
        } else if (edt_mobile_no.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Mobile Number!";
            CommonFunction.AlertBox(msg, AddEmployeeActivity.this);
            return false;
        } else if (edt_email_id.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Email Id!";
            CommonFunction.AlertBox(msg, AddEmployeeActivity.this);
            return false;
        } else if (edt_designation.getText().toString().equalsIgnoreCase("")) {
            msg = " Please Enter Designation!";
            CommonFunction.AlertBox(msg, AddEmployeeActivity.this);
            return false;
        }
        return true;
    }


}
