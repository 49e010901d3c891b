/*
 * Lets an admin or a supervisor write a note against one project status entry and send it to the
 * server. onCreate finds the device's stored employee and reads the status id, role and project
 * name from the launching intent. init binds the views, and setToolbar titles the screen by role.
 * A submit with non-blank notes starts AdminAddProjectStatusAsynTask, which calls the admin or the
 * supervisor SOAP method depending on role. A "True" result returns to ProjectManagementActivity;
 * a reply containing "fail" shows a retry toast.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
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
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SuperAdviserOrAdminActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Button btn_submit;
    EditText edt_notes;
    TextView edt_project_name, edt_project_date, edt_project_status;
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    private ProgressDialog pd;
    /**
     * Comes from the "ProjectStatusId" intent extra, and defaults to 0 when the extra is absent;
     * it is sent as the ProjectStatusId parameter.
     */
    int project_Id = 0;
    /**
     * The logged-in employee's id from the stored record, sent as the supervisor or admin employee
     * id depending on role.
     */
    int EmployeeId = 0;
    /**
     * Read from the "role" extra; setToolbar and doInBackground call equalsIgnoreCase on it, so
     * the launching screen must supply it.
     */
    String role = "";
    String Project_name = "";
    String IMEI_Number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_adviser_or_admin);
        context = this;
        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE it is asked for and onCreate returns before reading the extras
        // and binding the views, which run once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The device id cannot be read without the phone-state permission.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = telephonyManager.getDeviceId();
        if (IMEI_Number == null) IMEI_Number = android.os.Build.SERIAL; // key the start screen stores the employee under
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);

        // Needs a stored employee for this device id; the extras are read only after that lookup.
        EmployeeId = empDto.getEmpId();
        project_Id = getIntent().getIntExtra("ProjectStatusId", 0);
        getIntent().getIntExtra("SupervisorEmployeeId", 0);
        role = getIntent().getStringExtra("role");
        Project_name = getIntent().getStringExtra("Project_name");
        init();
        setToolbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    public void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The comparison ignores case, so "ADMIN" and "admin" get the same title; any other role
        // leaves the toolbar title unchanged.
        if (role.equalsIgnoreCase("admin")) {
            mToolbar.setTitle("Admin Notes");
        } else if (role.equalsIgnoreCase("Supervisor")) {
            mToolbar.setTitle("Supervisor Notes");
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void init() {
        edt_project_name = (TextView) findViewById(R.id.edt_project_name);
        edt_project_name.setText(Project_name);
        edt_notes = (EditText) findViewById(R.id.edt_notes);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The notes are trimmed, so a field holding only spaces counts as empty and is
                // rejected with the toast below.
                String notes = edt_notes.getText().toString().trim();
                if (!notes.equalsIgnoreCase("")) {
                    // The ids are turned into strings because the task takes String parameters;
                    // their order (status id, employee id, notes) is the order doInBackground
                    // reads them.
                    new AdminAddProjectStatusAsynTask().execute(project_Id + "", EmployeeId + "", notes);
                } else {
                    Toast.makeText(this, "Please Write Notes", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public class AdminAddProjectStatusAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused across submits; it is non-cancelable, so the
            // user waits until onPostExecute dismisses it.
            if (pd == null) {
                pd = new ProgressDialog(SuperAdviserOrAdminActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String reponce = "";
            String ProjectStatusId = params[0];
            String SupervisorEmployeeId = params[1];
            String SupervisorNotes = params[2];

            Log.e("ProjectStatusId", ProjectStatusId + "");
            Log.e("SupervisorEmployeeId ", SupervisorEmployeeId + "");
            Log.e("SupervisorNotes", SupervisorNotes + "");
            // A role that is neither "admin" nor "Supervisor" makes no call and returns an empty
            // string. That string does not contain "fail", so it goes to the parser; the
            // JSONObject constructor rejects it, and the exception is printed with no message
            // shown.
            if (role.equalsIgnoreCase("admin")) {
                reponce = CallApiForUpdateAdminStatus(ProjectStatusId, SupervisorEmployeeId, SupervisorNotes);
            } else if (role.equalsIgnoreCase("Supervisor")) {
                reponce = CallApiForUpdateSupervisorStatus(ProjectStatusId, SupervisorEmployeeId, SupervisorNotes);
            }
            return reponce;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("ADD STATUS POST METHOD RES from server", result);
            // The check is a case-sensitive substring test, so the retry toast appears for the
            // "fail" default from either CallApi method and for any server reply containing that
            // text.
            if (!result.toString().trim().contains("fail")) {
                pd.dismiss();
                parseprojectManagementResponse(result);
            } else {
                pd.dismiss();
                Toast.makeText(SuperAdviserOrAdminActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("LongLogTag")
    public void parseprojectManagementResponse(String result) {
        try {
            Log.e("add status response", result);
            JSONObject jsonObj = new JSONObject(result);
            String res = jsonObj.getString("Result");
            // Only "True" leaves the screen; "False" or "No Record Found" keep the user here with
            // the notes intact and no message.
            if (res.equalsIgnoreCase("True")) {
                Intent i = new Intent(SuperAdviserOrAdminActivity.this, ProjectManagementActivity.class);
                // return to the existing project list, clearing the activities above it
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                // Finishing also removes this screen, so the back button does not return to the
                // submitted form.
                finish();
            } else if (res.equalsIgnoreCase("False")) {
            } else if (res.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForUpdateSupervisorStatus(String project_status_Id, String superVisior_Id, String SupervisiorNotes) {
        // Returned unchanged if the SOAP call throws IOException or XmlPullParserException, so the
        // user is shown a retry.
        String soapResponse = "fail";
        SoapObject request = null;
        request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_UPDATE_PROJECT_SUPERVISOR_STATUS);
        {
            //Adding Input Parameters to the webservice
            PropertyInfo projectStatusIdPI = new PropertyInfo();
            // Property names must match the web method's parameter names exactly; the supervisor
            // method takes SupervisorEmployeeId and SupervisorNotes.
            projectStatusIdPI.setName("ProjectStatusId");
            projectStatusIdPI.setValue(project_status_Id);
            request.addProperty(projectStatusIdPI);

            PropertyInfo superVisiorEmpIdPI = new PropertyInfo();
            superVisiorEmpIdPI.setName("SupervisorEmployeeId");
            superVisiorEmpIdPI.setValue(superVisior_Id);

            request.addProperty(superVisiorEmpIdPI);
            PropertyInfo superVisiorNotesIdPI = new PropertyInfo();
            superVisiorNotesIdPI.setName("SupervisorNotes");
            superVisiorNotesIdPI.setValue(SupervisiorNotes);
            request.addProperty(superVisiorNotesIdPI);
        }

        SoapSerializationEnvelope soap_se = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 encode the envelope in the form a .NET web service expects.
        soap_se.dotNet = true;
        soap_se.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        try {
            ht.call(UrlUtil.SOAP_ACTION_UPDATE_PROJECT_SUPERVISOR_STATUS, soap_se);
            // The service answers with a single string, which is the JSON the parser reads.
            SoapPrimitive resultData = (SoapPrimitive) soap_se.getResponse();
            soapResponse = resultData.toString();
            Log.e("ADd STAUS RESPONSE", soapResponse + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return soapResponse;
    }

    @SuppressLint("LongLogTag")
    public String CallApiForUpdateAdminStatus(String project_status_Id, String Admin_Id, String AdminNotes) {
        // Returned unchanged if the SOAP call throws IOException or XmlPullParserException, so the
        // user is shown a retry.
        String soapResponse = "fail";
        SoapObject request = null;
        request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_UPDATE_PROJECT_ADMIN_STATUS);
        {
            //Adding Input Parameters to the webservice
            PropertyInfo projectStatusIdPI = new PropertyInfo();
            // Same request shape as the supervisor call, but with AdminEmployeeId and AdminNotes
            // as the parameter names and the admin method and action from UrlUtil.
            projectStatusIdPI.setName("ProjectStatusId");
            projectStatusIdPI.setValue(project_status_Id);
            request.addProperty(projectStatusIdPI);

            PropertyInfo adminEmpIdPI = new PropertyInfo();
            adminEmpIdPI.setName("AdminEmployeeId");
            adminEmpIdPI.setValue(Admin_Id);
            request.addProperty(adminEmpIdPI);

            PropertyInfo adminEmpNotesPI = new PropertyInfo();
            adminEmpNotesPI.setName("AdminNotes");
            adminEmpNotesPI.setValue(AdminNotes);
            request.addProperty(adminEmpNotesPI);
        }

        SoapSerializationEnvelope soap_se = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soap_se.dotNet = true;
        soap_se.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        try {
            ht.call(UrlUtil.SOAP_ACTION_UPDATE_PROJECT_ADMIN_STATUS, soap_se);
            // A successful call replaces the "fail" default with the server's string.
            SoapPrimitive resultData = (SoapPrimitive) soap_se.getResponse();
            soapResponse = resultData.toString();
            Log.e("ADd STAUS RESPONSE", soapResponse + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return soapResponse;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        // The up arrow enabled in setToolbar closes this screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
