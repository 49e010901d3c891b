/*
 * Loads the task categories for the employee linked to this device from a SOAP web service and
 * lists them in a RecyclerView. onCreate resolves the device id, finds the employee id, sets up
 * the toolbar and starts GetCategoryAsynTask with that id. The task calls CallApiForGetCategory
 * off the main thread. onPostExecute then either shows a retry toast or passes the reply to
 * parseGetCategoryResponse, which maps it with Gson into a CategoryAdapter. The task and the
 * parser are static, so they reach the screen only through the static context, recyclerView,
 * adapter, str_emp_id and dataList fields. onCreate must set these before the task completes.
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
import com.info.M_Attendance.TaskManagement.Adapter.CategoryAdapter;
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

public class EditCategoryActivity extends AppCompatActivity {

    List<EmployeeTaskDto.TaskEmployee> assignToList = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Static because the static parser and task read and write them; every onCreate overwrites
     * them, so a finishing task updates the most recently created instance.
     */
    static CategoryAdapter adapter;
    static RecyclerView recyclerView;
    String IMEI_Number = "";
    static String str_emp_id = "";
    static Context context;
    MattendanceEmployeeDto empdto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    static List<GetCategoryDto.Category> dataList = new ArrayList<>();
    private static ProgressDialog pd_category;
    private ProgressDialog pd;



    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_category);

        // Set before anything else because the static task's toast and the parser's adapter reach
        // the screen only through this field.
        context = this;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);


        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE onCreate asks for it and stops here; the toolbar and the category
        // request follow once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(EditCategoryActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EditCategoryActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = TelephonyMgr.getDeviceId();
        // Fall back to the hardware serial when no device id is available
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(EditCategoryActivity.this);
        empdto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // If no employee matches, the failure is swallowed and the static str_emp_id stays "".
        str_emp_id = "";
        try {
            str_emp_id = String.valueOf(empdto.getEmpId());
            Log.e("str_emp_id in addemployee activity", str_emp_id);

        } catch (Exception e) {
            e.printStackTrace();
        }


        setToolbar();



        GetCategoryAsynTask getCategoryAsynTask = new GetCategoryAsynTask();
        // The id becomes params[0] in doInBackground; when the lookup failed it is "", and the
        // service is still called with an empty EmpId.
        getCategoryAsynTask.execute(str_emp_id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }


    /**
     * Runs on the main thread from onPostExecute. It reads the top-level "Result" string, and only
     * "True", compared ignoring case, leads to the list being mapped and shown. Text that is not a
     * JSON object, or a missing "Result" key, makes JSONObject throw; the catch only logs this and
     * leaves the current list on screen.
     */
    @SuppressLint("LongLogTag")
    public static void parseGetCategoryResponse(String getcategoryres) {
        try {
            Log.e("get Task management response", getcategoryres);
            JSONObject jo_main = new JSONObject(getcategoryres);
            String result = jo_main.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                String response = jo_main.toString();
                Gson gson = new Gson();
                // Replaces the shared dataList instead of adding to it, so each successful reply
                // fully defines what the new adapter shows.
                dataList = gson.fromJson(response, GetCategoryDto.class).getCategory();

                Log.e("TaskCategoryName", "" + dataList.size());
                // A new adapter is built for every successful reply rather than the old one being
                // updated.
                adapter = new CategoryAdapter(context, dataList, str_emp_id);
                recyclerView.setAdapter(adapter);
            } else if (result.equalsIgnoreCase("False")) {

            } else if (result.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one SOAP 1.1 request to the category method with a single "EmpId" property and blocks
     * until the reply arrives, so it has to run off the main thread; here only doInBackground
     * calls it.
     */
    @SuppressLint("LongLogTag")
    public static String CallApiForGetCategory(String EmpId) {
        SoapObject request;
        request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_CATEGORY);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("EmpId");
        pi.setValue(EmpId);
        request.addProperty(pi);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to encode the request in the style that .NET web services expect.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(UrlUtil.URL_TASK);


        try {
            httpTransport.call(UrlUtil.SOAP_ACTION_GET_CATEGORY, soapEnvelope);
            // The service returns its JSON as one primitive string; a SOAP fault raised by
            // getResponse is an IOException in ksoap2, so it also reaches the catch below.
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
     * A static nested task holds no reference to the activity that started it; anything it touches
     * on screen goes through the static fields.
     */
    public static class GetCategoryAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            // Only the first argument is read; in this class execute is called with exactly one
            // id.
            String EmpId = params[0];
            Log.e("EmpId...", "" + EmpId);
            String responseCategory = CallApiForGetCategory(EmpId);
            return responseCategory;




        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A case-sensitive substring test on the raw text. The fallback reply from
            // CallApiForGetCategory contains "fail" in "failed" and goes to the toast. A server
            // reply whose Result is "False" but has no such substring goes to the parser.
            if (!response.toString().trim().contains("fail")) {
                //parse result
                parseGetCategoryResponse(response);

            } else {
                // Uses the static context, which belongs to the most recently created instance and
                // not necessarily to the one that started this task.
                Toast.makeText(context,
                        "Please try again!", Toast.LENGTH_LONG).show();
            }

        }

    }
    /**
     * Must run after setContentView so that the toolbar is found; it becomes the action bar, and
     * its up arrow reports android.R.id.home.
     */
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Category");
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
