/*
 * Loads the statistics for the project of the employee registered on this device and lists them.
 * onCreate looks up the stored employee by device id and takes its project id. If the device is
 * online, it starts StatisticsAsynTask, which sends that id to the statistics SOAP method off the
 * main thread. The JSON reply is mapped with Gson into statisticList, and setProjectManagementData
 * binds that list to the RecyclerView. statisticList is the shared state: it is cleared before
 * each request and each parse, then replaced by the parsed list.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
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
import com.info.M_Attendance.ProjectManagement.Adapter.StatisticsAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.StatisticsDto;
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

public class StatisticsActivity extends AppCompatActivity {
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    StatisticsAdapter adapter;
    /**
     * Starts empty so the screen has a valid list before any reply arrives;
     * parseStatisticsResponse swaps in the list Gson builds rather than filling this instance.
     */
    List<StatisticsDto.TotalStatistic> statisticList = new ArrayList<>();
    Context context;
    Toolbar mToolbar;
    String str_project_id = "";
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    private ProgressDialog pd;
    String IMEI_Number = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        context = this;

        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE it is asked for and onCreate returns before the toolbar, list
        // setup and request, which run once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The device id cannot be read without the phone-state permission.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = telephonyManager.getDeviceId();
        if (IMEI_Number == null) IMEI_Number = android.os.Build.SERIAL; // key the start screen stores the employee under

        // The project id for the request comes only from this stored record, so an employee must
        // already be saved under this device id.
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        str_project_id = empDto.getProjectId();
        Log.e("ProjectId>>>>>>>>>>",str_project_id);
        setToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Offline, no request is made and the list stays empty, with no message to the user.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            statisticList.clear();
            new StatisticsAsynTask().execute(str_project_id);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    public class StatisticsAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused, so a second execution shows the same
            // non-cancelable dialog instead of stacking a new one.
            if (pd == null) {
                pd = new ProgressDialog(StatisticsActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String projectId = params[0];
            Log.e("ProjectId in do in background", projectId);
            // Runs on a worker thread because the SOAP call blocks until the server answers or the
            // transport throws.
            return CallApiForStatistics(projectId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("project management in post from server", result);
            // Any reply containing the text "fail" just closes the dialog; every other reply,
            // including the fallback string from CallApiForStatistics, goes to the parser.
            if (!result.toString().trim().contains("fail")) {
                pd.dismiss();
                parseStatisticsResponse(result);
            } else {
                pd.dismiss();
            }
        }
    }

    public void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Statistics");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @SuppressLint("LongLogTag")
    public void parseStatisticsResponse(String result) {
        try {
            statisticList.clear();
            JSONObject jsonObj = new JSONObject(result);
            String res = jsonObj.getString("Result");
            if (res.equalsIgnoreCase("True")) {
                // The parsed object is turned back into a string so Gson can map the whole reply
                // onto StatisticsDto, whose getTotalStatistic supplies the rows.
                String response = jsonObj.toString();
                StatisticsDto s = null;
                s = new Gson().fromJson(response, StatisticsDto.class);
                statisticList = s.getTotalStatistic();
                Log.e("projectManagementDtos size", statisticList.size() + "");
                setProjectManagementData();

            } else if (res.equalsIgnoreCase("False")) {

            } else if (res.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or mapping error, including a missing "Result" key, ends here and is shown
            // to the user as a toast.
            Toast.makeText(context, "Unable to load statistics", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForStatistics(String project_Id) {
        // Returned unchanged if the SOAP call throws IOException or XmlPullParserException.
        String soapResponse = "{\"Result\":\"No Record Found\"" + "[{\"Result\":\"No Record Found\"}]}";
        SoapObject request = null;
        request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_PROJECT_STATISTICS);

        {
            //Adding Input Parameters to the webservice
            PropertyInfo promotercodePI = new PropertyInfo();

            // The property name must match the parameter name the web method expects, or the
            // server will not receive the id.
            promotercodePI.setName("ProjectId");
            promotercodePI.setValue(project_Id);
            request.addProperty(promotercodePI);
        }

        SoapSerializationEnvelope soap_se = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to encode the envelope in the form .NET web services expect.
        soap_se.dotNet = true;
        soap_se.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        try {
            ht.call(UrlUtil.SOAP_ACTION_GET_PROJECT_STATISTICS, soap_se);
            // The reply is read as a single primitive, meaning the service returns its JSON as one
            // string value.
            SoapPrimitive resultData = (SoapPrimitive) soap_se.getResponse();
            soapResponse = resultData.toString();
            Log.e("Response project management", soapResponse + "---");

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return soapResponse;
    }

    private void setProjectManagementData() {
        // A new adapter is built each time, so the view always shows the list from the latest
        // parse.
        adapter = new StatisticsAdapter(context, statisticList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        // The toolbar's up arrow, enabled in setToolbar, closes this screen and returns to the one
        // below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
