/*
 * Shows the signed-in employee's tasks in six tabs and loads the data behind them from a SOAP task
 * service. onCreate needs READ_PHONE_STATE to read the device id, falling back to the build
 * serial, and finds the employee stored locally for that id. callMethodForGetTask then starts two
 * background requests: one for tasks assigned by that employee and one for an employee count
 * summary. Each onPostExecute screens the raw response, and the parse methods turn a True Result
 * into the public static taskList and employeeList. The tab pager is built only by
 * parseGetTaskManagementResponse, for a True or False Result, so the tabs appear once the task
 * response is handled.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Dto.EmployeeSummaryDto;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.M_Attendance.TaskManagement.Fragment.ActionTakenFragment;
import com.info.M_Attendance.TaskManagement.Fragment.AllFragment;
import com.info.M_Attendance.TaskManagement.Fragment.CompletedFragment;
import com.info.M_Attendance.TaskManagement.Fragment.DueFragment;
import com.info.M_Attendance.TaskManagement.Fragment.EmployeeFragment;
import com.info.M_Attendance.TaskManagement.Fragment.OverdueFragment;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MyTaskActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    ImageView add_task_txt;
    /**
     * pd_ and pd are separate dialogs, one per request, so each background task shows and
     * dismisses only its own.
     */
    ProgressDialog pd_;
    private ProgressDialog pd;
    /**
     * Holds the last parsed task list. Because it is public and static, it outlives this activity
     * instance and keeps its old value whenever a response is not True.
     */
    public static List<MyTaskDTO.Task> taskList = new ArrayList<>();
    String IMEI_Number = "", str_emp_id = "";
    /**
     * Filled only by parseEmplyeeDashboadSummry on a True Result; otherwise it keeps its earlier
     * contents, starting as an empty list.
     */
    public static List<EmployeeSummaryDto.EmpCountSummary> employeeList = new ArrayList<>();
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE, onCreate asks for it and stops here; the toolbar, the add-task
        // listener and the request follow once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        // getDeviceId can return null, for example on a device without telephony, and the build
        // serial then becomes the lookup key.
        IMEI_Number = telephonyManager.getDeviceId();
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(MyTaskActivity.this);
        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);

        // Any exception here, such as one from a null empDto, leaves str_emp_id as the empty
        // string, so both requests go out with an empty AssignByEmpId.
        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id", str_emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setToolbar();

        add_task_txt = (ImageView) findViewById(R.id.add_task_txt);
        add_task_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTaskActivity.this, AddTaskManagementActivity.class);
                startActivity(intent);
                // finish removes this list, so returning from the add-task screen does not land on
                // data loaded before the new task; the list reloads only when this activity is
                // started again.
                finish();
            }
        });

        // With no connection, only an alert is shown, and no request runs and no tabs are built.
        if (CommonFunction.haveInternet(MyTaskActivity.this)) {
            callMethodForGetTask();
        } else {
            CommonFunction.AlertBox("Internet Connection Required!", MyTaskActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are handed to CommonFunction; the request code is not checked here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    public void setToolbar() {
        /*setting toolbar as the ActionBar with setSupportActionBar() call*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Task");
        setSupportActionBar(toolbar);

        // The up arrow shown here sends android.R.id.home, which onOptionsItemSelected turns into
        // finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    //Create Tab
    private void setupViewPager(ViewPager viewPager) {
        // Tabs follow the order of the addFragment calls: position 0 is All and position 5 is
        // Employee, each title at the same index as its fragment. Every call makes new fragment
        // instances, and the method runs for both True and False task results.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AllFragment(), "All");
        adapter.addFragment(new OverdueFragment(), "Overdue");
        adapter.addFragment(new DueFragment(), "Due");
        adapter.addFragment(new ActionTakenFragment(), "ActionTaken");
        adapter.addFragment(new CompletedFragment(), "Completed");
        adapter.addFragment(new EmployeeFragment(), "Employee");
        viewPager.setAdapter(adapter);
    }


    //Get Task Method Call
    private void callMethodForGetTask() {

        if (CommonFunction.haveInternet(this)) {
            // The search goes out as a JSON array holding one object; for employee id 42 the text
            // is
            // [{"AssignByEmpId":"42","TaskCategoryId":"0","TaskSubCategoryId":"0","TaskName":""}].
            JSONObject DataObj = new JSONObject();
            JSONArray DataArr = new JSONArray();
            try {
                DataObj.put("AssignByEmpId", str_emp_id);
                DataObj.put("TaskCategoryId", "0");
                DataObj.put("TaskSubCategoryId", "0");
                DataObj.put("TaskName", "");
                DataArr.put(DataObj);
                // String.valueOf calls JSONArray.toString, giving compact JSON text that arrives
                // as params[0] in doInBackground.
                new GetTaskManagementAsynTask().execute(String.valueOf(DataArr));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            CommonFunction.AlertBox("Please Check Internet Connection!", MyTaskActivity.this);
        }

        // Both requests are queued back to back; on current Android releases AsyncTask.execute
        // runs them one at a time on a shared serial executor, so the summary call starts only
        // after the task call returns.
        if (CommonFunction.haveInternet(MyTaskActivity.this)) {
            Date date = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String s = sdf2.format(date);
            Log.e("date..", s);
            // Start and due dates are sent empty; the three arguments become params[0], params[1]
            // and params[2] in that order.
            new GetEmployeeAsynTask().execute("", "", str_emp_id);
        } else {
            CommonFunction.AlertBox("Please Check Internet Connection!", MyTaskActivity.this);
        }
    }

    /**
     * Runs the task search off the main thread. onPreExecute shows a blocking progress dialog and
     * doInBackground makes the SOAP call. Back on the main thread, onPostExecute dismisses the
     * dialog and either parses the response or shows a retry toast.
     */
    public class GetTaskManagementAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created once and reused if the task runs again; setCancelable(false)
            // keeps it up until onPostExecute dismisses it.
            if (pd == null) {
                pd = new ProgressDialog(MyTaskActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String DataJson = params[0];
            Log.e("SearchJson", "" + DataJson);
            return CallApiForGetTaskManagement(DataJson);
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("GET POST METHOD RES from server", result);
            // A response containing "fail" counts as a failure unless its Result is True. The
            // dialog is dismissed on both paths.
            if (result.contains("\"Result\":\"True\"") || !result.trim().contains("fail")) {
                pd.dismiss();
                parseGetTaskManagementResponse(result);
            } else {
                pd.dismiss();
                Toast.makeText(MyTaskActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @SuppressLint("LongLogTag")
    public void parseGetTaskManagementResponse(String result) {
        try {
            JSONObject jsonRootObject = new JSONObject(result);
            String statusCode = jsonRootObject.getString("Result");
            if (statusCode.equalsIgnoreCase("True")) {
                String JSonResString = jsonRootObject.toString();
                MyTaskDTO projectSummaryDto = new Gson().fromJson(JSonResString, MyTaskDTO.class);
                taskList = projectSummaryDto.getTask();
                Log.e("taskList", taskList.size() + "");
                viewPager = (ViewPager) findViewById(R.id.viewpager);
                setupViewPager(viewPager);
                tabLayout = (TabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(viewPager);
            } else if (statusCode.equalsIgnoreCase("False")) {

                // False still builds the pager and leaves taskList unchanged, while "No Record
                // Found" builds nothing, so no tabs appear.
                viewPager = (ViewPager) findViewById(R.id.viewpager);
                setupViewPager(viewPager);
                tabLayout = (TabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(viewPager);
            } else if (statusCode.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetTaskManagement(String searchJosn) {
        String resTxt = "";
        String SOAP_ACTION = UrlUtil.SOAP_ACTION_GET_TASKMANAGEMENT;
        String METHOD_NAME = UrlUtil.METHOD_NAME_GET_TASKMANAGEMENT;
        SoapObject Request = null;
        Request = new SoapObject(UrlUtil.NAMESPACE_TASK, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("SearchJson");
        pi.setValue(searchJosn);
        Request.addProperty(pi);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive sa;
            sa = (SoapPrimitive) envelope.getResponse();
            resTxt = sa.toString();
            return resTxt;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * addFragment keeps the fragment and title lists the same length, so one position indexes
     * both. FragmentPagerAdapter asks getItem only for positions it has not created yet and keeps
     * created fragments in the fragment manager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Loads the employee count summary the same way as the task search, with its own progress
     * dialog pd_; params carry start date, due date and employee id in that order.
     */
    public class GetEmployeeAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd_ == null) {
                pd_ = new ProgressDialog(MyTaskActivity.this);
                pd_.setMessage("Please wait...");
                pd_.setIndeterminate(false);
                pd_.setCancelable(false);
            }
            pd_.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String startDate = params[0];
            String dueDate = params[1];
            // This local shadows the field of the same name and takes its value from params[2],
            // not from the field.
            String str_emp_id = params[2];
            Log.e("StartDate", startDate + "..");
            Log.e("DueDate", dueDate + "..");
            Log.e("AssignByEmpId", str_emp_id + "..");
            return CallApiForGetEmployeeSummary(startDate, dueDate, str_emp_id);
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Same "fail" check as the task request.
            if (result.contains("\"Result\":\"True\"") || !result.trim().contains("fail")) {
                pd_.dismiss();
                parseEmplyeeDashboadSummry(result);
            } else {
                pd_.dismiss();
                Toast.makeText(MyTaskActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @SuppressLint("LongLogTag")
    public void parseEmplyeeDashboadSummry(String result) {
        try {
            JSONObject jsonRootObject = new JSONObject(result);
            String statusCode = jsonRootObject.getString("Result");
            if (statusCode.equalsIgnoreCase("True")) {
                String JSonResString = jsonRootObject.toString();
                EmployeeSummaryDto projectSummaryDto = new Gson().fromJson(JSonResString, EmployeeSummaryDto.class);
                employeeList = projectSummaryDto.getEmpCountSummary();
                Log.e("employeeList", employeeList.size() + "");


            } else if (statusCode.equalsIgnoreCase("False")) {

            } else if (statusCode.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetEmployeeSummary(String startDate, String dueDate, String str_emp_id) {
        String resTxt = "";
        String SOAP_ACTION = UrlUtil.SOAP_ACTION_GET_EMP_SUB_TASK_COUNT_SUMMARY;
        String METHOD_NAME = UrlUtil.METHOD_NAME_GET_EMP_SUB_TASK_COUNT_SUMMARY;
        SoapObject Request = null;
        Request = new SoapObject(UrlUtil.NAMESPACE_TASK, METHOD_NAME);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("StartDate");
        pi1.setValue(startDate);
        Request.addProperty(pi1);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("DueDate");
        pi2.setValue(dueDate);
        Request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("AssignByEmpId");
        pi3.setValue(str_emp_id);
        Request.addProperty(pi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive sa;
            sa = (SoapPrimitive) envelope.getResponse();
            resTxt = sa.toString();
            Log.e("dashboad summary RESPONSE", resTxt + "---");
            return resTxt;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
