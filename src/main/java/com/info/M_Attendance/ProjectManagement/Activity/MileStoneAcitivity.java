/*
 * Loads the milestones of the project whose id is stored under the "milestone_id" preference and
 * lists them. onCreate sets up the toolbar and RecyclerView. Only when CommonFunction.haveInternet
 * reports a connection does it run MileStoneAstnTask, which calls the SOAP service off the UI
 * thread and hands the reply to parseMileStoneResponse. Only a "True" Result is deserialized with
 * Gson into mileStoneList and shown through a new MileStoneAdapter. Other results leave the list
 * empty and the screen unchanged.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.ProjectManagement.Adapter.MileStoneAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.MileStoneDto;
import com.info.M_Attendance.ProjectManagement.Dto.StatisticsDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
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

public class MileStoneAcitivity extends AppCompatActivity {

    Context context;

    RecyclerView recyclerView;
    MileStoneAdapter adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    Toolbar mToolbar;
    /**
     * Created on the first task run and reused afterwards, because onPreExecute builds it only
     * while it is null.
     */
    private ProgressDialog pd;
    /**
     * Replaced, not refilled, by parseMileStoneResponse, so adapters built earlier keep the old
     * list.
     */
    List<MileStoneDto.ProjectMilestone> mileStoneList = new ArrayList<>();
    List<StatisticsDto.TotalStatistic> statisticList = new ArrayList<>();

    /**
     * Read from a preference rather than the intent, so the caller must store "milestone_id"
     * before opening this screen.
     */
    String str_project_id = "";

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        context = this;
        str_project_id = SharedPreference.getSharedPrefer(this,"milestone_id");
        Log.e("ProjectId in milestone...",""+str_project_id);
        setToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);


        // Without a connection no task runs, no adapter is set and no message is shown, so the
        // list stays blank.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            mileStoneList.clear();
            // Concatenation turns a null id into the text "null" rather than failing here.
            new MileStoneAstnTask().execute(str_project_id + "");
        }

    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Milestone");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public class MileStoneAstnTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {
                pd = new ProgressDialog(MileStoneAcitivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            String ProjectId = strings[0];

            Log.e("ProjectId......",ProjectId);


            String responseFromServer = CallApiForMileStone(ProjectId);

            return responseFromServer;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("project management in post from server", result);
            // Every response is parsed, including one containing "fail" (e.g. in remarks).
            pd.dismiss();
            parseMileStoneResponse(result);
        }

    }

    @SuppressLint("LongLogTag")
    public void parseMileStoneResponse(String responseFromServer) {

        MileStoneDto mileStoneDto;
        try {
            mileStoneList.clear();
            JSONObject jsonObject = new JSONObject(responseFromServer);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {

                String storeJson = jsonObject.toString();
                mileStoneDto = new Gson().fromJson(storeJson, MileStoneDto.class);
                // Gson maps the whole reply object onto MileStoneDto, and the list comes from its
                // getProjectMilestone.
                mileStoneList = mileStoneDto.getProjectMilestone();

                Log.e("projectManagementDtos size",""+mileStoneList.size());
                setProjectManagementData();
            } else if (result.equalsIgnoreCase("False")) {

            } else if (result.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForMileStone(String ProjectId) {

        // The request sends the one string property, ProjectId.
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_PROJECT_MILESTONE);
        PropertyInfo pInfo6 = new PropertyInfo();
        pInfo6.setName("ProjectId");
        pInfo6.setValue(ProjectId);
        request.addProperty(pInfo6);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Switches ksoap2 to the encoding that .NET web services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_PROJECT_MILESTONE, soapEnvelope);
            SoapPrimitive sp = (SoapPrimitive) soapEnvelope.getResponse();
            String res = sp.toString();
            Log.e("Response project management", res + "---");
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Returned when the call throws one of the two caught exceptions. Because onPostExecute
        // parses every reply, the parser sees this text after a network error.
        return "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";
    }


    /**
     * A new adapter is built on each call, because the parser replaces mileStoneList instead of
     * refilling it.
     */
    private void setProjectManagementData() {
        adapter = new MileStoneAdapter(context, mileStoneList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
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
