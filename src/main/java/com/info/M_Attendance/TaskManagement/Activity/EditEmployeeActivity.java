/*
 * Fetches, from a SOAP web service, the employees assigned by the employee linked to this device,
 * and lists them in a RecyclerView. onCreate resolves the device id, looks up the employee id,
 * sets up the toolbar and starts GetAssignedEmployeeAsynTask. The task shows a progress dialog and
 * calls CallApiForGetAssignto on a background thread. Back on the main thread it dismisses the
 * dialog and either shows a retry toast or hands the reply to parseGetAssigntoResponse, which
 * builds an EmployeeAdapter from it. All state here is per instance, and the task is an inner
 * class bound to its activity.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Adapter.EmployeeAdapter;
import com.info.M_Attendance.TaskManagement.Dto.EmployeeTaskDto;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class EditEmployeeActivity extends AppCompatActivity {

    List<EmployeeTaskDto.TaskEmployee> assignToList = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Per-instance fields; the inner task reaches them through its enclosing activity.
     */
    EmployeeAdapter adapter;
    RecyclerView recyclerView;
    /**
     * str_emp_id starts as "" and stays so if the employee lookup fails, in which case the request
     * is sent with an empty AssignByEmpId.
     */
    String IMEI_Number = "", str_emp_id = "";
    Context context;
    MattendanceEmployeeDto empdto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    /**
     * Created by the task on its first run and reused after that; onDestroy dismisses it if it is
     * still showing.
     */
    private ProgressDialog pd_Assignedto;
    private ProgressDialog pd;
    List<GetCategoryDto.Category> dataList = new ArrayList<>();


    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employee);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE onCreate asks for it and stops here; the toolbar and the request
        // follow once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(EditEmployeeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EditEmployeeActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = TelephonyMgr.getDeviceId();
        // Fall back to the hardware serial when no device id is available
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(EditEmployeeActivity.this);
        empdto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // A failed lookup, such as a null employee making getEmpId throw, is caught and logged,
        // leaving str_emp_id at "".
        try {
            str_emp_id = String.valueOf(empdto.getEmpId());
            Log.e("str_emp_id in addemployee activity", str_emp_id);

        } catch (Exception e) {
            e.printStackTrace();
        }


        setToolbar();

        GetAssignedEmployeeAsynTask getAssignedEmployeeAsynTask = new GetAssignedEmployeeAsynTask();
        // The id becomes params[0] in doInBackground.
        getAssignedEmployeeAsynTask.execute(str_emp_id);




    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }


    /**
     * Called on the main thread from onPostExecute. Only a "Result" of "True", ignoring case,
     * replaces assignToList with the Gson-mapped task employees and shows them through a new
     * adapter. "False" and "No Record Found" both show the same short toast and leave the current
     * list. Bad JSON or a missing "Result" key throws inside the try and is only logged.
     */
    @SuppressLint("LongLogTag")
    public void parseGetAssigntoResponse(String getAssigntores) {
        try {
            Log.e("Category Assign To response", getAssigntores);
            JSONObject jo_main = new JSONObject(getAssigntores);
            String result = jo_main.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                String response = jo_main.toString();
                Gson gson = new Gson();
                // Replaces the list object instead of filling it, so the new adapter gets the list
                // exactly as parsed.
                assignToList = gson.fromJson(response, EmployeeTaskDto.class).getTaskEmployee();

                Log.e("assignToList", "" + assignToList.size());
                adapter = new EmployeeAdapter(EditEmployeeActivity.this, assignToList, str_emp_id);
                recyclerView.setAdapter(adapter);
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
    public String CallApiForGetAssignto(String AssignByEmpId) {
        SoapObject request;
        request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_TASK_EMPLOYEE_MASTER);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("AssignByEmpId");
        pi.setValue(AssignByEmpId);
        request.addProperty(pi);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Encodes the request in the .NET web service style that ksoap2 supports.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(UrlUtil.URL_TASK);


        try {
            httpTransport.call(UrlUtil.SOAP_ACTION_GET_TASK_EMPLOYEE_MASTER, soapEnvelope);
            // The JSON reply arrives as one primitive string; SOAP faults come out of getResponse
            // as IOException subclasses and so take the fallback below.
            SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // On transport or XML errors this text is returned instead. Its "fail" shows the retry
        // toast.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";


    }
    /**
     * An inner, non-static task reaches this activity's dialog, list and adapter directly, and
     * keeps a reference to the activity until it finishes.
     */
    public class GetAssignedEmployeeAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built only once and reused on later runs; because it is not
            // cancelable, the user cannot dismiss it while the request is in flight.
            if (pd_Assignedto == null) {
                pd_Assignedto = new ProgressDialog(EditEmployeeActivity.this);
                pd_Assignedto.setMessage("Please wait...");
                pd_Assignedto.setIndeterminate(false);
                pd_Assignedto.setCancelable(false);
            }
            pd_Assignedto.show();


        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            String AssignByEmpId = params[0];
            Log.e("Sub_Category_Id...", "" + AssignByEmpId);
            String responseAssigntores = CallApiForGetAssignto(AssignByEmpId);
            return responseAssigntores;




        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Get Employee RES from server", response);
            // A case-sensitive substring test on the raw reply. The fallback string contains
            // "fail" in "failed" and goes to the toast; anything else, including a Result of
            // "False", goes to the parser. Both branches dismiss the dialog first.
            if (!response.toString().trim().contains("fail")) {
                //parse result
                pd_Assignedto.dismiss();
                parseGetAssigntoResponse(response);

            } else {
                pd_Assignedto.dismiss();
                Toast.makeText(EditEmployeeActivity.this,
                        "Please try again!", Toast.LENGTH_LONG).show();
            }

        }

    }
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-visible dialog from staying attached to
        // a window that is being torn down.
        if (pd_Assignedto != null && pd_Assignedto.isShowing()) {
            pd_Assignedto.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Must run after setContentView so that the toolbar is found; it becomes the action bar, and
     * its up arrow reports android.R.id.home.
     */
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Employee");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes the activity; the item is then also passed to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
