/*
 * Lets the employee tied to this device create a task category on the server. onCreate reads the
 * device ID (the IMEI, or Build.SERIAL when that is null), looks up the local employee record for
 * it and keeps its id in str_emp_id. The save button runs checkValidation and then starts
 * addEmployeeWebService with four strings. Its doInBackground hands them to CallApiForGetRespone,
 * which sends them as a SOAP request and returns the reply text. onPostExecute looks for "fail" in
 * that text and shows either a closing alert or a retry toast.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    MattendanceEmployeeDto empDto;
    EditText edt_category_name;
    Button btn_save;
    /**
     * Both strings stay "" when onCreate stops to ask for permission or the employee lookup
     * throws; in that case "" is sent as AssignByEmpId.
     */
    String IMEI_Number = "";
    String str_emp_id = "";
    /**
     * Created on the first save and reused by every later run of the task.
     */
    private ProgressDialog pd;
    String msg = "";

    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        edt_category_name = findViewById(R.id.edt_category_name);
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
        // If the lookup returns null, getEmpId throws, the catch swallows it, and str_emp_id keeps
        // its previous value.
        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id in addemployee activity", str_emp_id);

        } catch (Exception e) {
            e.printStackTrace();

        }

        setToolbar();
    }

    /**
     * Only grantResults is forwarded to the shared handler; requestCode and permissions are not
     * checked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    /**
     * setSupportActionBar must run before getSupportActionBar, or the two display calls below
     * would have no action bar to act on.
     */
    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Category");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Only the save button is handled. The four values are passed in the index order
     * doInBackground reads them. For example, employee id 42 and the name Audit give {"0", "42",
     * "Audit", "true"}.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (checkValidation()) {
                    String str_TaskCategoryId = "0";
                    String str_AssignByEmpId = str_emp_id;
                    String str_TaskCategoryName = edt_category_name.getText().toString();
                    String str_IsActive = "true";
                    new addEmployeeWebService().execute(str_TaskCategoryId, str_AssignByEmpId, str_TaskCategoryName, str_IsActive);
                }
                break;
        }
    }

    /**
     * Builds a SOAP 1.1 request with four named string properties and makes a blocking HTTP call.
     * This is why it is only called from doInBackground and never on the main thread. It returns
     * the server's primitive reply as text, or a fixed JSON fallback when the call throws
     * IOException or XmlPullParserException.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetRespone(String str_TaskCategoryId, String str_AssignByEmpId, String str_TaskCategoryName, String str_IsActive) {
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASK_EMPLOYEE);
        PropertyInfo TaskCategoryId = new PropertyInfo();
        TaskCategoryId.setName("TaskCategoryId");
        TaskCategoryId.setValue(str_TaskCategoryId);
        request.addProperty(TaskCategoryId);
        PropertyInfo AssignByEmpId = new PropertyInfo();
        AssignByEmpId.setName("AssignByEmpId");
        AssignByEmpId.setValue(str_AssignByEmpId);
        request.addProperty(AssignByEmpId);
        PropertyInfo TaskCategoryName = new PropertyInfo();
        TaskCategoryName.setName("TaskCategoryName");
        TaskCategoryName.setValue(str_TaskCategoryName);
        request.addProperty(TaskCategoryName);
        PropertyInfo IsActive = new PropertyInfo();
        IsActive.setName("IsActive");
        IsActive.setValue(str_IsActive);
        request.addProperty(IsActive);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 serialize the envelope in the style .NET web services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        Object resultString;
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASK_EMPLOYEE, soapEnvelope);
            // The reply is read as one primitive value, and its toString is the raw text passed
            // back to onPostExecute.
            resultString = (SoapPrimitive) soapEnvelope.getResponse();
            return resultString.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // The message "Request failed" contains "fail", so onPostExecute shows the retry toast for
        // this fallback.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }


    /**
     * A new instance is created on every save tap because an AsyncTask can be executed only once.
     */
    public class addEmployeeWebService extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is configured only once, then shown again on each later save.
            if (pd == null) {
                pd = new ProgressDialog(AddCategoryActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // Expects exactly the four arguments from onClick; fewer would throw
            // ArrayIndexOutOfBoundsException.
            String str_TaskCategoryId = params[0];
            String str_AssignByEmpId = params[1];
            String str_TaskCategoryName = params[2];
            String str_IsActive = params[3];

            Log.e("str_TaskCategoryId...", str_TaskCategoryId + "");
            return CallApiForGetRespone(str_TaskCategoryId, str_AssignByEmpId, str_TaskCategoryName, str_IsActive);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Add Category RES from server", result);
            // The check is a case-sensitive substring search on the trimmed reply. Any reply
            // without lowercase "fail" counts as success and leads to the alert that finishes the
            // activity. Both branches dismiss pd first.
            if (!result.trim().contains("fail")) {
                pd.dismiss();
                CommonFunction.AlertBoxWithFinishActivity("Category Added Successfully!", AddCategoryActivity.this);
            } else {
                pd.dismiss();
                Toast.makeText(AddCategoryActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only an exactly empty field is rejected. A name of spaces passes because the text is not
     * trimmed. On rejection the message is kept in msg and shown in an alert.
     */
    public boolean checkValidation() {
        if (edt_category_name.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Category Name!";
            CommonFunction.AlertBox(msg, AddCategoryActivity.this);
            return false;
        }
        return true;
    }
}
