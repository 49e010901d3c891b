/*
 * Lets an employee post a text comment on one project status entry. onCreate looks up the employee
 * in local storage by device identifier, then reads the status id and project name from the intent
 * and wires the views. Pressing submit runs AddChatAsynTask, which sends the status id, employee
 * id and trimmed comment to a SOAP service off the UI thread. Back on the UI thread, the JSON
 * reply is parsed: a "True" Result closes the screen, and the other known values show a toast. The
 * activity-level progress dialog is shared between the task's onPreExecute and onPostExecute.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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

public class AddChatsActivity extends AppCompatActivity implements View.OnClickListener{

    Context context;
    TextView edt_project_name,edt_project_date,edt_project_status;
    EditText edt_notes;
    Button btn_submit;
    /**
     * Local database helper, used only for the device-identifier employee lookup in onCreate.
     */
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    MattendanceEmployeeDto empDto;

    /**
     * Both stay 0 when onCreate returns early to ask for the phone-state permission.
     */
    int ProjectStatusId = 0,EmployeeId = 0;

    String role = "", Project_name = "",IMEI_Number="";
    /**
     * Created on the first submit and reused on later ones, because onPreExecute builds it only
     * while it is null.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_chat);
        context = this;
        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        // The employee lookup, the intent extras and the view wiring below all depend on the
        // device ID. Without READ_PHONE_STATE it is asked for and they run once it is granted (see
        // onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }

        IMEI_Number = telephonyManager.getDeviceId();
        if (IMEI_Number == null) IMEI_Number = android.os.Build.SERIAL; // key the start screen stores the employee under
        // EmployeeId comes from the locally stored employee record, not from the intent.
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        EmployeeId = empDto.getEmpId();

        // Falls back to 0 when the caller sends no "ProjectStatusId" extra, and Project_name is
        // then null.
        ProjectStatusId = getIntent().getIntExtra("ProjectStatusId",0);
        Project_name = getIntent().getStringExtra("ProjectName");

        // init must run after Project_name is read, because it writes that value into the name
        // field.
        init();
        setToolbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is handed to CommonFunction, and this class does no retry of its own
        // here.
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Comments");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void init(){
        edt_project_name = findViewById(R.id.edt_project_name);
        edt_project_name.setText(Project_name);


        edt_notes = findViewById(R.id.edt_notes);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                String comment = edt_notes.getText().toString().trim();

                // The comment was trimmed, so text made only of spaces counts as empty and shows
                // the toast instead of calling the service.
                if(!comment.equalsIgnoreCase("")){
                    // The ints become strings by concatenation, e.g. status 12 and employee 5 give
                    // "12" and "5". doInBackground reads them back by position, so this argument
                    // order must match.
                    new AddChatAsynTask().execute(ProjectStatusId+"",EmployeeId+"",comment);
                }else{
                    Toast.makeText(this,"Please Write Comments",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public class AddChatAsynTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(AddChatsActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            String ProjectStatusId = strings[0];
            String EmployeeId = strings[1];
            String Comment = strings[2];

            Log.e("ProjectStatusId",""+ProjectStatusId);
            Log.e("EmployeeId ",""+EmployeeId);
            Log.e("Comment",""+Comment);

            // The SOAP call blocks, so it runs here on the background thread.
            String responseFromServer = CallApiForAddChat(ProjectStatusId,EmployeeId, Comment);

            return responseFromServer;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("ADD Comment POST METHOD RES from server", result);
            // "fail" is what CallApiForAddChat returns when the call throws. Any reply containing
            // that text takes the toast branch, and the dialog is dismissed on both branches.
            if (!result.toString().trim().contains("fail")) {
                pd.dismiss();
                parseAddChatResponse(result);
            }else{
                pd.dismiss();
                Toast.makeText(AddChatsActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }

    }

    @SuppressLint("LongLogTag")
    public void parseAddChatResponse(String responseFromServer) {

        try {
            Log.e("add status response", responseFromServer);
            JSONObject jsonObject = new JSONObject(responseFromServer);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {

                finish();

            } else if (result.equalsIgnoreCase("False")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();

            } else if (result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForAddChat(String ProjectStatusId, String EmployeeId, String Comment) {

        // The request carries three string properties in the order ProjectStatusId, EmployeeId,
        // Comment, under the namespace and method name from UrlUtil.
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_PROJECT_STATUS_COMMENTS);

        PropertyInfo pInfo1 = new PropertyInfo();
        pInfo1.setName("ProjectStatusId");
        pInfo1.setValue(ProjectStatusId);
        request.addProperty(pInfo1);

        PropertyInfo pInfo2 = new PropertyInfo();
        pInfo2.setName("EmployeeId");
        pInfo2.setValue(EmployeeId);
        request.addProperty(pInfo2);

        PropertyInfo pInfo3 = new PropertyInfo();
        pInfo3.setName("Comment");
        pInfo3.setValue(Comment);
        request.addProperty(pInfo3);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Switches ksoap2 to the encoding that .NET web services expect.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_PROJECT_STATUS_COMMENTS, soapEnvelope);
            // The reply is read as a single primitive whose text is the JSON string later parsed
            // by parseAddChatResponse.
            SoapPrimitive sp = (SoapPrimitive) soapEnvelope.getResponse();
            String res = sp.toString();
            Log.e("ADD Comment RESPONSE", res + "---");
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Reached only when one of the two caught exceptions occurred.
        return "fail";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        int itemId = item.getItemId();
         // The up arrow closes the screen, and the event is still passed to super.
         if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
