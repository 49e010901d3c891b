/*
 * Shows one project's status history in a RecyclerView and lets users whose stored role is
 * "Employee" open AddProjectStatusActivity to add a status. onCreate wires the views, sets the add
 * button's visibility from the "project_role" preference, then reads the serialized status list
 * and project details from the intent and renders them through setData. If any of that throws, the
 * no-data panel is shown instead. The class also holds a SOAP fetch path (GetProjectStatusAsynTask
 * to CallApiForGetProjectStatus to parseprojectManagementResponse), and a menu action that
 * rebuilds the adapter with a different mode argument.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.ProjectManagement.Adapter.GetProjectStatusAdapter;
import com.info.M_Attendance.ProjectManagement.Adapter.MyListImageAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.GetProjectStatusDto;
import com.info.M_Attendance.ProjectManagement.Dto.ProjectManagementDto;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetProjectStatusActivity extends AppCompatActivity implements View.OnClickListener{

    Context context;
    Button btn_add_status;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    TextView txt_project_name,txt_comments,txt_status,txt_status_date;
    /**
     * Project_id, Status and ProjectName come from the intent and are forwarded unchanged when the
     * add button is pressed.
     */
    String Project_id = "", StartDate = "", EndDate = "",Status = "",ProjectName="";
    GetProjectStatusAdapter statusAdapter;
    MyListImageAdapter adapter;
    /**
     * Filled by parseprojectManagementResponse from the service reply.
     */
    List<GetProjectStatusDto.ProjectStatus>  getProjectStatuList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    MattendanceEmployeeDto empDto;
    /**
     * The list setData and the menu action actually render, taken from the intent's "BUNDLE"
     * extra.
     */
    ArrayList<ProjectManagementDto.ProjectStatus> statusList = new ArrayList<>();
    String role="";
    LinearLayout linear_layout_recycler,no_data_linear_layout;
    TextView Text_view_no_data;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_status);
        context = this;
        init();
        setToolbar();

        // The comparison ignores case, so "employee" also shows the button, and any other value
        // hides it.
        role = SharedPreference.getSharedPrefer(this,"project_role");

        if(role.equalsIgnoreCase("Employee")){
            btn_add_status.setVisibility(View.VISIBLE);
        }else{
            btn_add_status.setVisibility(View.GONE);
        }

        try{
            // getBundleExtra returns null when "BUNDLE" is missing, so the next line throws and
            // the catch shows the no-data panel. A missing "ARRAYLIST" entry ends the same way,
            // since statusList.size() then fails.
            Bundle args = getIntent().getBundleExtra("BUNDLE");
            statusList = (ArrayList<ProjectManagementDto.ProjectStatus>) args.getSerializable("ARRAYLIST");
            ProjectName = getIntent().getStringExtra("ProjectName");
            Status = getIntent().getStringExtra("Status");
            Project_id = getIntent().getStringExtra("ProjectId");
            Log.e("statusList ki size",""+statusList.size());
            // Reached only after all extras are read, so the adapter gets the project name.
            setData();
        }catch(Exception e){
            e.printStackTrace();
            no_data_linear_layout.setVisibility(View.VISIBLE);
            linear_layout_recycler.setVisibility(View.GONE);
            Text_view_no_data.setVisibility(View.VISIBLE);
        }


    }

    private void init(){

        btn_add_status = findViewById(R.id.btn_add_status);
        btn_add_status.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        txt_project_name  = findViewById(R.id.txt_project_name);
        txt_comments = findViewById(R.id.txt_comments);
        txt_status = findViewById(R.id.txt_status);
        txt_status_date = findViewById(R.id.txt_status_date);

        no_data_linear_layout  = findViewById(R.id.no_data_linear_layout);
        linear_layout_recycler = findViewById(R.id.linear_layout_recycler);
        Text_view_no_data = findViewById(R.id.Text_view_no_data);
    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Project Status");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_status:
                // Passes the same project id, status and name so the next screen works on this
                // project.
                Intent intent = new Intent(GetProjectStatusActivity.this,AddProjectStatusActivity.class);
                intent.putExtra("ProjectId",Project_id);
                intent.putExtra("Status",Status);
                intent.putExtra("ProjectName",ProjectName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Takes StartDate, EndDate and ProjectId in that order. Its dialog belongs to each task
     * instance, so every run creates a new one.
     */
    public class GetProjectStatusAsynTask extends AsyncTask<String,String,String> {

        private ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {
                pd = new ProgressDialog(GetProjectStatusActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String StartDate = strings[0];
            String EndDate = strings[1];
            String ProjectId = strings[2];


            Log.e("StartDate",""+StartDate);
            Log.e("EndDate",""+EndDate);
            Log.e("ProjectId",""+ProjectId);

            String responseFromServer = CallApiForGetProjectStatus(StartDate,EndDate, ProjectId);

            return responseFromServer;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get subject project management from server", result);
            // Only the text "fail" counts as failure here. CallApiForGetProjectStatus's own
            // fallback reply does not contain it, so that reply is passed to the parser.
            if (!result.toString().trim().contains("fail")) {
                pd.dismiss();
                parseprojectManagementResponse(result);
            }else{
                pd.dismiss();
            }
        }

    }

    @SuppressLint("LongLogTag")
    public void parseprojectManagementResponse(String responseFromServer) {

        GetProjectStatusDto getProjectStatusDto;
        try {
            getProjectStatuList.clear();
            JSONObject jsonObject = new JSONObject(responseFromServer);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {

                String storeJson = jsonObject.toString();
                // Gson maps the whole reply object, Result included, onto GetProjectStatusDto, and
                // the list is taken from its getProjectStatus.
                getProjectStatusDto = new Gson().fromJson(storeJson, GetProjectStatusDto.class);
                getProjectStatuList = getProjectStatusDto.getProjectStatus();

                Log.e("projectManagementDtos size",""+getProjectStatuList.size());
                setData();
            } else if (result.equalsIgnoreCase("False")) {
                setData();

            } else if (result.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("LongLogTag")
    public String CallApiForGetProjectStatus(String StartDate, String EndDate, String ProjectId) {

        // The request carries StartDate, EndDate and ProjectId as string properties, in that
        // order.
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_PROJECT_STATUS);

        PropertyInfo pInfo = new PropertyInfo();
        pInfo.setName("StartDate");
        pInfo.setValue(StartDate);
        request.addProperty(pInfo);

        PropertyInfo pInfo1 = new PropertyInfo();
        pInfo1.setName("EndDate");
        pInfo1.setValue(EndDate);
        request.addProperty(pInfo1);

        PropertyInfo pInfo2 = new PropertyInfo();
        pInfo2.setName("ProjectId");
        pInfo2.setValue(ProjectId);
        request.addProperty(pInfo2);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Switches ksoap2 to the encoding that .NET web services expect.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_PROJECT_STATUS, soapEnvelope);
            SoapPrimitive sp = (SoapPrimitive) soapEnvelope.getResponse();
            String res = sp.toString();
            Log.e("Response get Project status", res + "---");
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Returned when the call throws one of the two caught exceptions.
        return "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";
    }


    /**
     * Shows the list or the no-data panel according to statusList's size. The adapter is built and
     * installed in both cases, so an empty list still replaces any earlier adapter.
     */
    private void setData() {
        if(statusList.size() > 0){
            no_data_linear_layout.setVisibility(View.GONE);
            linear_layout_recycler.setVisibility(View.VISIBLE);
        }else{
            no_data_linear_layout.setVisibility(View.VISIBLE);
            linear_layout_recycler.setVisibility(View.GONE);
            Text_view_no_data.setVisibility(View.VISIBLE);
        }

        // Built with mode "1". The action_list menu item rebuilds it from the same list with "2".
        statusAdapter = new GetProjectStatusAdapter(this,statusList,ProjectName,"1");
        recyclerView.setAdapter(statusAdapter);

    }

    /**
     * Splits on the exact text " , ", so "a.jpg , b.jpg" gives ["a.jpg", "b.jpg"] while
     * "a.jpg,b.jpg" stays one name. The image adapter replaces the status adapter on the shared
     * recyclerView, and the local variable shadows the adapter field.
     */
    private void RefreshImage(String path){

        ArrayList<String> imageNames= new ArrayList<>(Arrays.asList(path.split(" , ")));

        MyListImageAdapter adapter = new MyListImageAdapter(context,imageNames);
        recyclerView.setAdapter(adapter);
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The download_list menu supplies the action_list item handled below.
        getMenuInflater().inflate(R.menu.download_list,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }else if(itemId == R.id.action_list){
            // Rebuilds from the same statusList, so only the mode argument differs from what
            // setData installed.
            statusAdapter = new GetProjectStatusAdapter(GetProjectStatusActivity.this,statusList,ProjectName,"2");
            recyclerView.setAdapter(statusAdapter);
            statusAdapter.notifyDataSetChanged();

        }
        return super.onOptionsItemSelected(item);
    }
}
