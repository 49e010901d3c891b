/*
 * Shows the comments recorded against one project status, whose id arrives in the launching
 * intent. onCreate reads the id, sets up the list and, when online, starts ShowChatAsynTask. That
 * task fetches the comments by SOAP in the background and passes the JSON reply to
 * parseMileStoneResponse. The parser fills statisticList, and setProjectManagementData either
 * binds it to a ShowChatAdapter or shows the no-record text. The load happens once per activity
 * creation.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.info.M_Attendance.ProjectManagement.Adapter.ShowChatAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.MileStoneDto;
import com.info.M_Attendance.ProjectManagement.Dto.ShowChatDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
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

public class ShowChatActivity extends AppCompatActivity {

    Context context;
    ShowChatAdapter adapter;

    private ProgressDialog pd;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    List<MileStoneDto.ProjectMilestone> mileStoneList = new ArrayList<>();
    /**
     * Holds the comments from the last "True" reply. A "False" reply redisplays whatever it
     * already holds, which is empty before any success.
     */
    List<ShowChatDto.StatusComment> statisticList = new ArrayList<>();
    int ProjectStatusId = 0;
    TextView txt_no_record;


    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        context = this;
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent carries no such extra, and 0 is then sent to the
        // service like any other id.
        ProjectStatusId = intent.getIntExtra("ProjectStatusId", 0);
        Log.e("Projectstatus Id in ...", ProjectStatusId + "");

        setToolbar();

        txt_no_record = findViewById(R.id.txt_no_record);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(ShowChatActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // When offline, nothing is requested and neither the list nor the no-record text is
        // touched.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            mileStoneList.clear();
            // The int id is turned into a string because the task takes String parameters, so id
            // 12 is sent as "12".
            new ShowChatAsynTask().execute(ProjectStatusId + "");
        }


    }

    public void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("View Comments");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * Chooses the screen state from Result. "True" maps the whole reply onto ShowChatDto and shows
     * its comments, "False" redisplays the current statisticList, and "No Record Found" shows the
     * no-record text. Any parse or mapping error also shows that text after printing the trace,
     * and other Result values change nothing.
     */
    @SuppressLint("LongLogTag")
    public void parseMileStoneResponse(String response) {
        try {
            mileStoneList.clear();
            JSONObject jsonObject = new JSONObject(response);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                String jsonArray = jsonObject.toString();
                ShowChatDto showChatDto = new Gson().fromJson(jsonArray, ShowChatDto.class);
                statisticList = showChatDto.getStatusComment();


                Log.e("projectManagementDtos size", mileStoneList.size() + "");

                setProjectManagementData();

            } else if (Result.equalsIgnoreCase("False")) {
                setProjectManagementData();
            } else if (Result.equalsIgnoreCase("No Record Found")) {
                txt_no_record.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            txt_no_record.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on the task's background thread. Sends the id as the "ProjectStatusId" property in a
     * SOAP 1.1 envelope and returns the primitive reply string.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForMileStone(String projectId) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE,
                UrlUtil.METHOD_NAME_GET_PROJECT_STATUS_COMMENTS);
        PropertyInfo unamepi = new PropertyInfo();
        unamepi.setName("ProjectStatusId");
        unamepi.setValue(projectId);
        request.addProperty(unamepi);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_PROJECT_STATUS_COMMENTS, soapEnvelope);
            SoapPrimitive androidresponse = (SoapPrimitive)
                    soapEnvelope.getResponse();
            String responseData = androidresponse.toString();
            Log.e("Response project management", responseData + "---");
            return responseData;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Fallback after a network or XML failure. Its Result of "No Record Found" makes the
        // parser show the no-record text, so a failed call ends in the same state as an empty
        // result.
        return "{\"Result\":\"No Record Found\"}";


    }

    public class ShowChatAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on first use and kept in the field. It is not cancelable, so the screen is
            // blocked until onPostExecute dismisses it.
            if (pd == null) {

                pd = new ProgressDialog(ShowChatActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... parm) {


            String str_projectStatusId = parm[0];
            Log.e("ProjectStatusId......", str_projectStatusId);
            return CallApiForMileStone(str_projectStatusId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("project management in post from server", s);

            // Every reply is parsed, including one containing "fail".
            pd.dismiss();
            parseMileStoneResponse(s);
        }
    }

    private void setProjectManagementData() {

        // An empty list, for example after a "True" reply with zero comments, shows only the
        // no-record text and binds no adapter.
        if (statisticList.size() > 0) {
            txt_no_record.setVisibility(View.GONE);
            adapter = new ShowChatAdapter(context, statisticList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            txt_no_record.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        // The toolbar's up arrow closes this screen, like the back button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }


}
