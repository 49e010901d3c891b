/*
 * Shows the projects tied to the employee registered on this device, with a search box that
 * filters them. onCreate looks up the employee by device id, takes its project id and role, and
 * starts ProjectManagementAsynTask. That task makes a SOAP call off the main thread and hands the
 * JSON reply to parseprojectManagementResponse on the main thread. A successful reply replaces
 * projectManagementDtos and binds a new adapter, and typing in edt_search then rebuilds the
 * adapter from a filtered copy of that list. onResume repeats the load, so the list is fetched
 * again whenever the screen comes back to the foreground.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.ProjectManagement.Adapter.ProjectManagementAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.ProjectManagementDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ProjectManagementActivity extends AppCompatActivity implements TextWatcher {
    Context context;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    Toolbar mToolbar;
    ProjectManagementAdapter adapter;

    private ProgressDialog pd;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Full list from the last successful load. Filtering always reads from it, never from an
     * earlier filtered result, so clearing the search restores every project.
     */
    List<ProjectManagementDto.Project> projectManagementDtos = new ArrayList<>();
    List<ProjectManagementDto.ProjectStatus> projectStatusList = new ArrayList<>();
    EditText edt_search;

    /**
     * Empty until the employee lookup in onCreate fills it; the load requests send whatever value
     * it holds at that moment.
     */
    String str_project_id = "";
    String IMEI_Number = "";
    String str_role = "";

    MattendanceEmployeeDto empDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_management);
        // Keeps the keyboard closed on entry even though the search box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        context = this;

        // Must run before any text is typed, so that the activity is registered as the search
        // box's TextWatcher.
        init();
        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);


        TelephonyManager mngr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device id needs READ_PHONE_STATE. Without it, onCreate asks for it and returns
        // here, before the employee lookup, the toolbar and the list setup, which run once it is
        // granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(ProjectManagementActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ProjectManagementActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = mngr.getDeviceId();
        if (IMEI_Number == null) IMEI_Number = android.os.Build.SERIAL; // key the start screen stores the employee under

        // The device id, or the serial fallback, is the lookup key into the local employee store;
        // the project id and role below come from the matching record.
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        str_project_id = empDto.getProjectId();
        str_role = empDto.getRole();
        // Persists the role under "project_role" so it outlives this activity's fields.
        SharedPreference.setSharedPrefer(ProjectManagementActivity.this, "project_role", str_role);

        Log.e("ProjectId>>>>>>>>>>", str_project_id);
        Log.e("str_role>>>>>>>>>>", str_role);

        setToolbar();


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(ProjectManagementActivity.this);


        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Without a connection no request is made and the list stays empty.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            projectManagementDtos.clear();
            // The project id travels as the task's only parameter and is read back as parm[0] in
            // doInBackground.
            new ProjectManagementAsynTask().execute(str_project_id);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and each time the user returns here, so every
        // return triggers a fresh load and progress dialog.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            projectManagementDtos.clear();
            new ProjectManagementAsynTask().execute(str_project_id);
        }
    }

    private void init() {
        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(this);

    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Project Management");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are trimmed, so "  road " filters the same as "road".
        onSearchText_test(s.toString().trim());
    }

    /**
     * Does nothing until the first successful load has created an adapter, so typing before the
     * list arrives has no effect. Each keystroke builds a new adapter over the filtered copy.
     */
    public void onSearchText_test(String text) {
        if (adapter != null) {

            ArrayList<ProjectManagementDto.Project> filterdNames = applYFilter(text);
            adapter = new ProjectManagementAdapter(context, filterdNames);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Matching ignores case, using the default locale, and looks for the text anywhere in the
     * project name or type. For example, "road" keeps a project named "Main Road Repair" and one
     * whose type is "Roadwork", and an empty string returns every project.
     */
    public ArrayList<ProjectManagementDto.Project> applYFilter(String chartext) {
        ArrayList<ProjectManagementDto.Project> stringArrayList = new ArrayList<>();

        chartext = chartext.toLowerCase(Locale.getDefault());
        if (chartext.length() == 0) {
            stringArrayList.addAll(projectManagementDtos);


        } else {
            for (ProjectManagementDto.Project wp : projectManagementDtos) {

                if (wp.getProjectName().toLowerCase(Locale.getDefault()).contains(chartext) || wp.getProjectType().toLowerCase(Locale.getDefault()).contains(chartext)) {
                    stringArrayList.add(wp);
                }

            }
        }
        return stringArrayList;
    }

    /**
     * Only a Result of "True" changes what is displayed: Gson maps the whole reply object onto
     * ProjectManagementDto, and its project list becomes the new projectManagementDtos. Other
     * Result values leave the list cleared without rebinding the adapter, and any JSON or mapping
     * error is caught and only printed.
     */
    @SuppressLint("LongLogTag")
    public void parseprojectManagementResponse(String response) {
        try {
            projectManagementDtos.clear();
            JSONObject jsonObject = new JSONObject(response);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                String jsonArray = jsonObject.toString();
                ProjectManagementDto projectManagementDto = new Gson().fromJson(jsonArray, ProjectManagementDto.class);
                // Replaces the field with the Dto's list rather than copying into the old one.
                projectManagementDtos = projectManagementDto.getProject();


                Log.e("projectManagementDtos size", projectManagementDtos.size() + "");

                setProjectManagementData();

            } else if (Result.equalsIgnoreCase("False")) {
            } else if (Result.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the background thread from doInBackground, since HttpTransportSE blocks on the
     * network. Sends the project id as a single "ProjectId" property in a SOAP 1.1 envelope and
     * returns the service's primitive reply as a string.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForProjectManagement(String project_id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE,
                UrlUtil.METHOD_NAME_PROJECT_MANAGEMENT);
        PropertyInfo unamepi = new PropertyInfo();
        unamepi.setName("ProjectId");
        unamepi.setValue(project_id);
        request.addProperty(unamepi);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // ksoap2 flag that formats the request for .NET-style services.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_PROJECT_MANAGEMENT, soapEnvelope);
            // Expects a primitive result; the JSON arrives as that string.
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

        // Returned after a network or XML parsing failure, so onPostExecute always receives a
        // string to parse.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";


    }

    public class ProjectManagementAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // One dialog is created per activity and reused by every later task, since onResume
            // starts a new task on each return.
            if (pd == null) {

                pd = new ProgressDialog(ProjectManagementActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... parm) {


            String str_project_Id = parm[0];
            Log.e("ProjectId in do in background", str_project_Id);

            return CallApiForProjectManagement(str_project_Id);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("project management in post from server", s);

            // Every reply is parsed, including one containing "fail".
            pd.dismiss();
            parseprojectManagementResponse(s);
        }
    }

    private void setProjectManagementData() {
        // Called only after a "True" reply. Passes the current list to a fresh adapter instead of
        // updating an existing one.
        adapter = new ProjectManagementAdapter(context, projectManagementDtos);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();


        // The toolbar's up arrow closes this screen and returns to the one beneath it in the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


}
