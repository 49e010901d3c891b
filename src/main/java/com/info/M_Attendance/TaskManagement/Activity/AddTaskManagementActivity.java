/*
 * Builds and submits a new task from one form. On start it resolves the employee from the device
 * identifier and fetches that employee's task categories over SOAP. The user must then pick a
 * category, then a sub category, then assignees, who are fetched for that sub category. Each
 * dialog's choice is kept in fields that the save click reads. Sub tasks come in through shared
 * preferences and are drawn as rows each time the screen resumes. Save packs everything into a
 * one-element JSON array, posts it, and closes the screen once the service answers "True".
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Dto.AssignToDto;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.M_Attendance.TaskManagement.Dto.SubCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Form state lives in fields: dialog callbacks and async tasks write them, and the save branch of
 * onClick reads them back.
 */
public class AddTaskManagementActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_save, btn_cancel,btn_Add_sub_task;
    EditText edt_category, edt_sub_category, edt_task_name, edt_discription, edt_start_date, edt_due_date, edt_priority, edt_assigned_to, edt_status;
    String IMEI_Number = "";
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    List<GetCategoryDto.Category> dataList = new ArrayList<>();
    List<GetCategoryDto.SubCategory> subCategoryList = new ArrayList<>();
    List<AssignToDto.CategoryEmployee> assignToList = new ArrayList<>();
    /**
     * An empty string means nothing is chosen yet. onClick checks Category_Id and Sub_Category_Id
     * in that order before it fetches assignees.
     */
    private String Category_Id = "", Sub_Category_Id = "", Assigned_By_Id = "";
    private int pos;
    private ProgressDialog pd, pd_category, pd_Assignedto,pd_;
    Dialog spinnerDialog, subCategoryDialog, AssignDialog, StatusDialog;
    String str_assigned_by = "", str_assigned_by_id = "";
    /**
     * Item lists for the status and priority dialogs. A tapped list position is used directly as
     * an index into the matching array.
     */
    String[] task_status = {"Due", "ActionTaken", "Completed"};
    String[] priority = {"Low", "Medium", "High"};
    String str_task_status = "", str_priority = "";
    /**
     * str_emp_id stays empty when the employee lookup throws. It is sent as EmpId to the category
     * service and parsed as AssignByEmpId on save.
     */
    String str_start_date = "", str_due_date = "",str_emp_id="";
    int mYear1, mDay1, mMonth1;
    LayoutInflater comptetitorInflater;
    LinearLayout linear_sub_category,linearLayoutList,add_assign_to;
    String subCategoryArray="";
    TextView txt_add_task,add_subtask;
    ArrayList<SubCategoryDto> subCategoryDtos = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Rebuilt from scratch each time the assignee dialog's button is pressed, and sent as
     * AssignEmploye. It stays an empty array until then.
     */
    JSONArray jsonArrayAssignedto = new JSONArray();
    /**
     * Holds the sub task array parsed from the "SubCategoryJsonArray" preference at save time. It
     * keeps its earlier value when that preference is not valid JSON.
     */
    JSONArray jsonArra_subTask = new JSONArray();

    /**
     * Dates in month/day/year form with zero padding, as sent to the service. str_start_date and
     * str_due_date hold the day-month-year text shown in the fields.
     */
    String strStartDate = "", strDueDate = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_management);
        // Resets the stored sub task array to a non-JSON marker, so a value left over from an
        // earlier visit is not parsed into this task's save.
        SharedPreference.setSharedPrefer(AddTaskManagementActivity.this, "SubCategoryJsonArray", "no");
        // Runs before init, but it only reads device state and starts an async task, so it needs
        // none of the views.
        callCategoryWebService();
        setToolbar();
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    private void callCategoryWebService() {
        final TelephonyManager tm = (TelephonyManager) this
                .getSystemService(TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE the method asks for it and returns before any request is made;
        // the request follows once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(AddTaskManagementActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddTaskManagementActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }

        // The device identifier is the key for finding the employee record. Build.SERIAL is the
        // fallback when the telephony service returns null.
        IMEI_Number = tm.getDeviceId();
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(AddTaskManagementActivity.this);
        // The employee is looked up by that identifier. A null result makes the next getEmpId call
        // throw, and the catch leaves str_emp_id empty.
        empDto = employee_puhchAccessFunctionMattendance
                .getEmployeeByIMEINoAnganwadi(IMEI_Number);

        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id", str_emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Category loading always runs here, even without an employee id. GetCategoryAsynTask
        // fills dataList in the background.
        new GetCategoryAsynTask().execute(str_emp_id);
    }

    private void init() {
        linear_sub_category=(LinearLayout)findViewById(R.id.linear_sub_category);
        linearLayoutList=(LinearLayout)findViewById(R.id.linearLayoutList);
        txt_add_task=(TextView) findViewById(R.id.txt_add_task);
        // Hidden from the start; ResumeAsynTask also keeps it hidden when it shows sub task rows.
        txt_add_task.setVisibility(View.GONE);
        add_subtask=(TextView)findViewById(R.id.add_subtask);
        // This link opens the sub task screen directly. The btn_Add_sub_task button opens the same
        // screen only after checkValidation passes.
        add_subtask.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(AddTaskManagementActivity.this,AddSubTaskManagementActivity.class);
                startActivity(intent);
            }
        });
        edt_category = (EditText) findViewById(R.id.edt_category);
        edt_sub_category = (EditText) findViewById(R.id.edt_sub_category);
        edt_task_name = (EditText) findViewById(R.id.edt_task_name);
        edt_discription = (EditText) findViewById(R.id.edt_discription);
        edt_start_date = (EditText) findViewById(R.id.edt_start_date);
        edt_due_date = (EditText) findViewById(R.id.edt_due_date);
        edt_priority = (EditText) findViewById(R.id.edt_priority);
        edt_assigned_to = (EditText) findViewById(R.id.edt_assigned_to);
        edt_status = (EditText) findViewById(R.id.edt_status);
        btn_Add_sub_task = (Button) findViewById(R.id.btn_Add_sub_task);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // Every clickable view routes to this activity's onClick, which tells them apart by view
        // id.
        edt_status.setOnClickListener(this);
        edt_priority.setOnClickListener(this);
        edt_category.setOnClickListener(this);
        edt_sub_category.setOnClickListener(this);
        edt_assigned_to.setOnClickListener(this);
        txt_add_task.setOnClickListener(this);
        btn_Add_sub_task.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        edt_start_date.setOnClickListener(this);
        edt_due_date.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onresume", "onResume");

        // Reads the stored sub task array and only logs it; the rows themselves come from the
        // "SubTaskArray" key in ResumeAsynTask.
        subCategoryArray = SharedPreference.getSharedPrefer(AddTaskManagementActivity.this, "SubCategoryJsonArray");
        Log.e("subCategoryArray...", subCategoryArray);
        // Runs on every return to the foreground, including when the sub task screen closes, so
        // newly stored sub tasks appear without a reload.
        new ResumeAsynTask().execute();
    }

    /**
     * Reads the "SubTaskArray" preference off the UI thread, then draws any sub tasks it holds as
     * rows under the form.
     */
    public class ResumeAsynTask extends AsyncTask<String ,String ,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created once and reused by later resumes.
            if (pd_ == null) {
                pd_ = new ProgressDialog(AddTaskManagementActivity.this);
                pd_.setMessage("Please wait...");
                pd_.setIndeterminate(false);
                pd_.setCancelable(false);
            }
            pd_.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            String subCategoryArray = SharedPreference.getSharedPrefer(AddTaskManagementActivity.this, "SubTaskArray");
            Log.e("subCategoryArray...", subCategoryArray);


            // Returns the raw stored string. "0" means no pending rows; anything else is expected
            // to be a JSON array.
            return subCategoryArray;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // The dialog is dismissed before parsing, so a parse failure in the outer catch
                // cannot leave it showing.
                pd_.dismiss();
                Log.e("result",s);

                // "0" marks that there are no new sub tasks to show
                if(s.equalsIgnoreCase("0")){

                }else {
                    inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    comptetitorInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    linear_sub_category.setVisibility(View.VISIBLE);
                    linearLayoutList.setVisibility(View.VISIBLE);
                    txt_add_task.setVisibility(View.GONE);
                    // A value that is not a JSON array throws here, and the outer catch skips the
                    // row drawing. The two layouts made visible above stay visible.
                    JSONArray jsonarray = new JSONArray(s);
                    Log.e("jsonarray size", jsonarray.length() + "");
                    // This loop only logs each element's SubTaskName and SubTaskDesc; the rows are
                    // built by showSubCategoryList.
                    for (int i = 0; i < jsonarray.length(); i++) {

                        try {

                            JSONObject data_object = jsonarray.getJSONObject(i);
                            String str_task_name = data_object.getString("SubTaskName");
                            Log.e("str_task_name", str_task_name);
                            String SubTaskDesc = data_object.getString("SubTaskDesc");
                            Log.e("SubTaskDesc", SubTaskDesc);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                    showSubCategoryList(jsonarray);
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Appends one inflated sub_category_items row per array element, filled from that element's
     * SubTaskName and SubTaskDesc.
     */
    void showSubCategoryList(JSONArray jsonArray) {

        for (int i = 0; i < jsonArray.length(); i++) {
            View addView = LayoutInflater.from(AddTaskManagementActivity.this).inflate(R.layout.sub_category_items, null);
            // An element with a missing key is still added as a row; only its text may stay unset.
            try {
                JSONObject data_object = jsonArray.getJSONObject(i);
               TextView text_sub_category_title = (TextView) addView.findViewById(R.id.text_sub_category_title);
            TextView       text_sub_category_des = (TextView) addView.findViewById(R.id.text_sub_category_des);
                   text_sub_category_title.setText(data_object.getString("SubTaskName"));
                    text_sub_category_des.setText(data_object.getString("SubTaskDesc"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rows are appended and never removed, so each resume with a new array adds to those
            // already shown.
            linearLayoutList.addView(addView);
        }
        // Marks the stored array as consumed by writing "0". The next onResume then finds nothing
        // to draw and the same rows are not added twice.
        SharedPreference.setSharedPrefer(AddTaskManagementActivity.this, "SubTaskArray","0");
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Task");
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Builds a payload of fixed values in the same shape the save branch sends: one task object
     * inside an array, with assignees nested under AssignEmploye.
     */
    private void callMethodForAddTask() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {

            jsonObject.put("TaskManagementId", "0");
            jsonObject.put("TaskCategoryId", "1");
            jsonObject.put("TaskSubCategoryId", "1");
            jsonObject.put("AssignByEmpId", "1");
            jsonObject.put("TaskName", "testinf task");
            jsonObject.put("TaskDesc", "sdr");
            jsonObject.put("StartDate", "10/11/2018");
            jsonObject.put("DueDate", "10/21/2018");
            jsonObject.put("Priority", "Low");
            jsonObject.put("Status", "Pending");

            JSONObject employee = new JSONObject();
            employee.put("TMAssignEmpId", "0");
            employee.put("TaskManagementId", "1");
            employee.put("TMEmpId", "1");
            JSONArray arrayEmployee = new JSONArray();
            arrayEmployee.put(employee);
            jsonObject.put("AssignEmploye", arrayEmployee);
            jsonArray.put(jsonObject);
            Log.e("jsonArray......", "" + jsonArray);
            new AddTaskManagementActivity.AddTaskManagementAsynTask().execute(String.valueOf(jsonArray));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.edt_category) {
            // dataList is empty until the category response has been parsed with Result "True", so
            // an early tap only shows an alert.
            if (dataList.size() > 0) {
                showChategoryDialog("Select Category");
            } else {
                CommonFunction.AlertBox("No Category Available!", AddTaskManagementActivity.this);
            }
        }

        if (view.getId() == R.id.edt_assigned_to) {
            Log.e("Category_Id click on assign to", Category_Id);
            if (Category_Id.equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select Category First!", this);
            } else if (Sub_Category_Id.equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select Sub Category!", this);
            } else {

                // Assignees are fetched again on every tap. GetAssignedToAsynTask opens the
                // multi-select dialog only if the response parses with Result "True".
                new GetAssignedToAsynTask().execute(Sub_Category_Id);

            }
        }

        if (view.getId() == R.id.edt_sub_category) {
            if (Category_Id.equalsIgnoreCase("")) {
                CommonFunction.AlertBox("Please Select Category First!", this);
            } else {
                // subCategoryList is the list attached to the category picked last, so it changes
                // whenever the category changes.
                if (subCategoryList.size() > 0) {
                    showSubChategoryDialog("Select Sub Category");
                } else {
                    CommonFunction.AlertBox("No Subcategory Found!", this);
                    // Clears the field text when the chosen category has no sub categories.
                    edt_sub_category.setText("");
                }
            }
        }

        if (view.getId() == R.id.btn_Add_sub_task) {
            // Validation runs first, so the sub task screen opens only with a category, sub
            // category, name and description filled in.
            if (checkValidation()) {
                    startActivity(new Intent(AddTaskManagementActivity.this, AddSubTaskManagementActivity.class));
            }
        }

        if (view.getId() == R.id.edt_status) {
                showStatusDialog("Select Status");

        }
        if (view.getId() == R.id.edt_priority) {

                showProirityDialog("Select Priority");

        }
        if (view.getId() == R.id.btn_cancel) {
            finish();
        }
        if (view.getId() == R.id.edt_start_date) {
            // "1" routes the picked date to the start field; any other value, here "2", routes it
            // to the due field.
            datePicker("1");
        }
        if (view.getId() == R.id.edt_due_date) {
            datePicker("2");
        }
        if (view.getId() == R.id.btn_save) {

            if (CommonFunction.haveInternet(AddTaskManagementActivity.this)) {
                // The internet check comes before validation, so without a connection no field is
                // checked.
                if (checkValidation()) {

                    // The stored value is parsed as the sub task array. For the "no" marker
                    // written in onCreate, the parse throws and the catch keeps the previous
                    // jsonArra_subTask.
                    String subCategoryArray = SharedPreference.getSharedPrefer(AddTaskManagementActivity.this, "SubCategoryJsonArray");

                      try{
                          jsonArra_subTask = new JSONArray(subCategoryArray);
                          Log.e("jsonArra_subTask phle...",jsonArra_subTask.toString().trim());

                      }catch (JSONException e){
                          e.printStackTrace();
                      }

                    Log.e("Category_Id", Category_Id);
                    Log.e("Sub_Category_Id", Sub_Category_Id);
                    Log.e("edt_task_name", edt_task_name.getText().toString());
                    Log.e("edt_discription", edt_discription.getText().toString());
                    Log.e("strStartDate", strStartDate);
                    Log.e("strDueDate", strDueDate);
                    Log.e("str_task_status", str_task_status);
                    Log.e("str_priority", str_priority);
                    Log.e("subCategoryArrays", jsonArra_subTask.toString().trim());

                    JSONArray jsonArray_ = new JSONArray();
                    JSONObject jsonObject = new JSONObject();

                    try {
                        // Both ids are turned into numbers here, so both must hold numeric text
                        // from the dialogs; checkValidation guards only the visible text fields.
                        jsonObject.put("TaskManagementId", Integer.parseInt("0"));
                        jsonObject.put("TaskCategoryId", Integer.parseInt(Category_Id));
                        jsonObject.put("TaskSubCategoryId", Integer.parseInt(Sub_Category_Id));
                        jsonObject.put("AssignByEmpId", Integer.parseInt(str_emp_id));
                        jsonObject.put("TaskName", edt_task_name.getText().toString());
                        jsonObject.put("TaskDesc", edt_discription.getText().toString());
                        // strStartDate, strDueDate, str_priority and str_task_status stay empty
                        // strings when their dialogs were never used, since validation does not
                        // check them.
                        jsonObject.put("StartDate", strStartDate);
                        jsonObject.put("DueDate", strDueDate);
                        jsonObject.put("Priority", str_priority);
                        jsonObject.put("Status", str_task_status);
                        // This is the array built in showAssignToDialog, or an empty array when no
                        // assignees were confirmed.
                        jsonObject.put("AssignEmploye", jsonArrayAssignedto);


                        jsonObject.put("AddSubTask", jsonArra_subTask);


                        // The service receives an array holding this single task object, in the
                        // same shape callMethodForAddTask builds.
                        jsonArray_.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("jsonArray_.........",String.valueOf(jsonArray_));
                    new AddTaskManagementAsynTask().execute(String.valueOf(jsonArray_));
                }
            } else {
                CommonFunction.AboutBox("Please Check Internet Connection!.",AddTaskManagementActivity.this);
            }
        }


    }

    /**
     * Returns false at the first empty field, after showing an alert for it. The order is
     * category, sub category, task name, description. Dates, priority, status and assignees are
     * not checked.
     */
    public boolean checkValidation() {

        // This checks the displayed text, not Category_Id. The category dialog sets both together.
        if (edt_category.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Select Category!";
            CommonFunction.AlertBox( msg ,AddTaskManagementActivity.this);
            return false;
        }
        else if (edt_sub_category.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Select Sub Category!";
            CommonFunction.AlertBox( msg,AddTaskManagementActivity.this);
            return false;

        } if (edt_task_name.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Task Name!";
            CommonFunction.AlertBox(  msg,AddTaskManagementActivity.this);
            return  false;

        }

        else if (edt_discription.getText().toString().equalsIgnoreCase("")) {
            msg = " Please Description!";
            CommonFunction.AlertBox(msg,AddTaskManagementActivity.this);
            return false;

        }

        return true;
    }

    private void datePicker(final String id) {
        // set the current date as a default date in the date picker
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date each time, not on any date chosen earlier.
        mYear1 = c.get( Calendar.YEAR );
        mMonth1 = c.get( Calendar.MONTH );
        mDay1 = c.get( Calendar.DAY_OF_MONTH );

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog( this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        if (id.equalsIgnoreCase("1")) {
                            str_start_date = dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year;
                            Log.e( "str_start_date", str_start_date );
                            // The month comes from the picker as a 0-based index. For day 5 of
                            // month index 2, the field shows "5-3-<year>" and strStartDate becomes
                            // "03/05/<year>".
                            strStartDate = String.format("%02d/%02d/%d", monthOfYear + 1, dayOfMonth, year);
                            edt_start_date.setText( str_start_date );
                        } else {
                            str_due_date = dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year;
                            Log.e( "str_due_date", str_due_date );
                            strDueDate = String.format("%02d/%02d/%d", monthOfYear + 1, dayOfMonth, year);
                            edt_due_date.setText( str_due_date );
                        }


                    }
                }, mYear1, mMonth1, mDay1 );
        datePickerDialog.show();
    }

    /**
     * Shows task_status in a single-choice list; a tap stores the chosen entry in str_task_status
     * and the status field.
     */
    private void showStatusDialog(String Title) {
        Log.e( "in dialog", "yesssss" );
        StatusDialog = new Dialog( this );
        StatusDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        StatusDialog.setContentView( R.layout.spinercustom );


        StatusDialog.show();
        ListView spinneritemlist = (ListView) StatusDialog.findViewById( R.id.spinneritemlist );
        TextView txtdialogtitle = (TextView) StatusDialog.findViewById( R.id.txtdialogtitle );
        txtdialogtitle.setText( Title );

        spinneritemlist.setAdapter( new ArrayAdapter( this, R.layout.spinner_style, task_status ) );

        spinneritemlist.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatusDialog.dismiss();
                str_task_status = task_status[position];
                edt_status.setText( str_task_status );
            }
        } );
        StatusDialog.show();
    }

    /**
     * Works like showStatusDialog but lists priority and fills str_priority. It reuses the
     * StatusDialog field.
     */
    private void showProirityDialog(String Title) {
        Log.e( "in dialog", "yesssss" );
        StatusDialog = new Dialog( this );
        StatusDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        StatusDialog.setContentView( R.layout.spinercustom );


        StatusDialog.show();
        ListView spinneritemlist = (ListView) StatusDialog.findViewById( R.id.spinneritemlist );
        TextView txtdialogtitle = (TextView) StatusDialog.findViewById( R.id.txtdialogtitle );
        txtdialogtitle.setText( Title );

        spinneritemlist.setAdapter( new ArrayAdapter( this, R.layout.spinner_style, priority ) );

        spinneritemlist.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatusDialog.dismiss();
                str_priority = priority[position];
                edt_priority.setText( str_priority );
            }
        } );
        StatusDialog.show();
    }

    private void showChategoryDialog(String Title) {
        Log.e("in dialog", "yesssss");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.spinercustom);


        spinnerDialog.show();
        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(Title);

        // The names are added in dataList order, so a tapped position indexes both this list and
        // dataList.
        final ArrayList CategoryArrayList = new ArrayList();
        for (int i = 0; i < dataList.size(); i++) {
            CategoryArrayList.add(dataList.get(i).getTaskCategoryName());
        }

        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, CategoryArrayList));

        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog.dismiss();
                try {
                    Log.e("position", position + "");
                    // The category id is stored as text and later parsed back to an int in the
                    // save branch.
                    Category_Id = String.valueOf(dataList.get(position).getTaskCategoryId());
                    pos = position;
                    edt_category.setText((CharSequence) CategoryArrayList.get(position));
                    // Picking a category clears the sub category text and id, because the old sub
                    // category belonged to the previous category's list.
                    edt_sub_category.setText("");
                    Sub_Category_Id = "";
                    Log.e("Category_Id on edittext", Category_Id + "..");
                    // The chosen id is also kept in shared preferences under "category_id".
                    SharedPreference.setSharedPrefer(AddTaskManagementActivity.this, "category_id", Category_Id);
                    Log.e("Category name on edittext", CategoryArrayList.get(position) + "..");
                    // Swaps in the new category's sub categories, which the sub category dialog
                    // lists next.
                    subCategoryList = dataList.get(position).getSubCategory();
                    Log.e("subCategoryList.... ", subCategoryList.size() + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like showChategoryDialog but lists subCategoryList. A tap sets Sub_Category_Id and
     * stores it under "sub_category_id".
     */
    private void showSubChategoryDialog(String Title){
        Log.e("in dialog", "yesssss");
        subCategoryDialog = new Dialog(this);
        subCategoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subCategoryDialog.setContentView(R.layout.spinercustom);
        subCategoryDialog.show();
        ListView spinneritemlist = (ListView) subCategoryDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) subCategoryDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(Title);

        final ArrayList SubCategoryArrayList = new ArrayList();
        for (int i = 0; i < subCategoryList.size(); i++) {
            SubCategoryArrayList.add(subCategoryList.get(i).getTaskSubCategoryName());
        }

        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, SubCategoryArrayList));

        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subCategoryDialog.dismiss();
                try {
                    // The position indexes subCategoryList directly, since SubCategoryArrayList
                    // was built from it in the same order.
                    Sub_Category_Id = String.valueOf(subCategoryList.get(position).getTaskSubCategoryId());
                    pos = position;
                    edt_sub_category.setText((CharSequence) SubCategoryArrayList.get(position));
                    Log.e("Category_Id on edittext", Sub_Category_Id + "..");
                    Log.e("Category name on edittext", SubCategoryArrayList.get(position) + "..");
                    SharedPreference.setSharedPrefer(AddTaskManagementActivity.this, "sub_category_id", Sub_Category_Id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("LongLogTag")
    public void parseGetTaskManagementResponse(String res) {
        try {
            Log.e("get Task management response", res);

            JSONObject jsonObject = new JSONObject(res);
            // getString throws if the response has no "Result" key; the catch then skips every
            // branch, so neither a toast nor finish happens.
            String result = jsonObject.getString("Result");

            if (result.equalsIgnoreCase("True")) {
                // After a successful save the stored sub task array is reset to the marker, then
                // the screen closes.
                SharedPreference.setSharedPrefer(AddTaskManagementActivity.this, "SubCategoryJsonArray","no");
                Toast.makeText(this, "Task Added Successfully!", Toast.LENGTH_LONG).show();
                finish();
            } else if (result.equalsIgnoreCase("False")) {
                Toast.makeText(this, "No record found!", Toast.LENGTH_SHORT).show();
            } else if (result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(this, "No record found!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetTaskManagement(String json) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASKMANAGEMENT);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("AddTaskDc");
        pi1.setValue(json);
        request.addProperty(pi1);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASKMANAGEMENT, envelope);
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
            String str = result.toString();
            Log.e("ADD Comment RESPONSE", str + "---");

            return str;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Returned when the call throws an IOException or XmlPullParserException. It contains
        // "failed", so the caller's "fail" check shows a retry toast instead of parsing it.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    @SuppressLint("LongLogTag")
    public void parseGetCategoryResponse(String res) {
        try {
            Log.e("get Task management response", res);

            JSONObject jsonObject = new JSONObject(res);
            String result = jsonObject.getString("Result");

            if (result.equalsIgnoreCase("True")) {
                String str = jsonObject.toString();
                GetCategoryDto specialInfoDto;
                Gson g = new Gson();
                specialInfoDto = g.fromJson(str, GetCategoryDto.class);
                dataList = specialInfoDto.getCategory();
                Log.e("TaskCategoryName", "" + dataList.size());

            } else if (result.equalsIgnoreCase("False")) {
            } else if (result.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetCategory(String emp_id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_CATEGORY);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("EmpId");
        pi1.setValue(emp_id);
        request.addProperty(pi1);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_CATEGORY, envelope);
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
            String str = result.toString();
            return str;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    @SuppressLint("LongLogTag")
    public void parseGetAssigntoResponse(String res) {
        try {
            Log.e("Category Assign To response", res);

            JSONObject jsonObject = new JSONObject(res);
            String result = jsonObject.getString("Result");

            if (result.equalsIgnoreCase("True")) {
                String str = jsonObject.toString();
                AssignToDto specialInfoDto;
                Gson g = new Gson();
                specialInfoDto = g.fromJson(str, AssignToDto.class);
                assignToList = specialInfoDto.getCategoryEmployee();
                Log.e("assignToList", "" + assignToList.size());
                showAssignToDialog("Assigned To");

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
    public String CallApiForGetAssignto(String sub_cat_id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_CATEGORY_WISE_EMPLOYEE);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("SubCategoryId");
        pi1.setValue(sub_cat_id);
        request.addProperty(pi1);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_CATEGORY_WISE_EMPLOYEE, envelope);
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
            String str = result.toString();
            return str;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * A new dialog is built on each call, so choices ticked earlier are not shown as ticked again.
     * The employee ids picked are turned into jsonArrayAssignedto when the button is pressed.
     */
    public void showAssignToDialog(String Title) {
        AssignDialog = new Dialog(this);
        AssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AssignDialog.setContentView(R.layout.spinercustom_new);
        final ListView spinnerListviewAssign = (ListView) AssignDialog.findViewById(R.id.spinneritemlist);
        spinnerListviewAssign.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView txtdialogtitle = (TextView) AssignDialog.findViewById(R.id.txtdialogtitle);
        Button button = (Button) AssignDialog.findViewById(R.id.btnMultiSelect);
        button.setVisibility(View.VISIBLE);
        txtdialogtitle.setText(Title);

        // Names follow assignToList order, so a checked position also indexes assignToList for the
        // employee id.
        final ArrayList assignArrayList = new ArrayList();
        for (int i = 0; i < assignToList.size(); i++) {
            assignArrayList.add(assignToList.get(i).getTMEmpName());
        }

        final ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_style_multicheck, assignArrayList);

        spinnerListviewAssign.setAdapter(spinnerAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sparse array can also hold positions that were ticked and then unticked,
                // with a false value, so the loop checks valueAt before using a position.
                SparseBooleanArray checked = spinnerListviewAssign.getCheckedItemPositions();
                Log.e("checked...", checked.size() + "");
                ArrayList assignedStringList = new ArrayList();
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilderId = new StringBuilder();

                for (int i = 0; i < checked.size(); i++) {
                    int position = checked.keyAt(i);
                    Log.e("position", "position" + position);
                    if (checked.valueAt(i)) {
                        assignedStringList.add(spinnerAdapter.getItem(position));
                        Log.e("assignedStringList...", "" + assignedStringList);
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");

                        stringBuilder.append(spinnerListviewAssign.getItemAtPosition(position));

                        if (stringBuilderId.length() > 0)
                            stringBuilderId.append(",");

                        // Ids are joined with commas in list order. For example, ticking positions
                        // 0 and 2 with employee ids 7 and 9 gives "7,9".
                        stringBuilderId.append(assignToList.get(position).getTMEmpId());

                        Log.e("stringBuilder", "" + stringBuilder);
                        Log.e("stringBuilderId", "" + stringBuilderId);

                        // These are rewritten on each checked item, so after the loop they hold
                        // the full comma-joined lists.
                        str_assigned_by = stringBuilder.toString();
                        str_assigned_by_id = stringBuilderId.toString();

                        Log.e("Assigned by name>>>", "" + str_assigned_by);
                        Log.e("Assigned by id>>>", "" + str_assigned_by_id);

                        edt_assigned_to.setText(str_assigned_by);
                    }
                }

                // Set again after the loop so that with nothing ticked both strings and the field
                // become empty rather than keeping an earlier choice.
                str_assigned_by = stringBuilder.toString();
                str_assigned_by_id = stringBuilderId.toString();
                edt_assigned_to.setText(str_assigned_by);

                // Splitting "7,9" gives two ids. Splitting an empty string gives one empty entry,
                // which the loop below skips, leaving an empty array.
                String[] assignedByArrayId = str_assigned_by_id.split(",");

                jsonArrayAssignedto = new JSONArray();
                for (int j = 0; j < assignedByArrayId.length; j++) {
                    if (assignedByArrayId[j].isEmpty()) continue;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TMAssignEmpId", "0");
                        jsonObject.put("TaskManagementId", "0");
                        // The ids were written as numbers by getTMEmpId, so the parse reverses
                        // that join. TMAssignEmpId and TaskManagementId are always "0" here.
                        jsonObject.put("TMEmpId", Integer.parseInt(assignedByArrayId[j]));
                        jsonArrayAssignedto.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AssignDialog.dismiss();
            }
        });
        AssignDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the form without saving.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches categories for the employee id given as the first parameter. On the UI thread, the
     * result is either parsed into dataList or, for a failed request, answered with a retry toast.
     */
    public class GetCategoryAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created once and reused on later runs.
            if (pd_category == null) {
                pd_category = new ProgressDialog(AddTaskManagementActivity.this);
                pd_category.setMessage("Please wait...");
                pd_category.setIndeterminate(false);
                pd_category.setCancelable(false);
            }
            pd_category.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            String str_category = strings[0];
            Log.e("EmpId...", "" + str_category);

            return CallApiForGetCategory(str_category);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The check is case sensitive on "fail", so the fallback "Request failed" matches but
            // a response with Result "False" does not, and that one goes on to the parser.
            if (!s.toString().trim().contains("fail")) {
                pd_category.dismiss();
                parseGetCategoryResponse(s);
            } else {
                pd_category.dismiss();
                Toast.makeText(AddTaskManagementActivity.this, "Please try again!", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Posts the save payload given as the first parameter. On the UI thread it either parses the
     * service's answer, which may finish the screen, or shows a retry toast.
     */
    public class AddTaskManagementAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(AddTaskManagementActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            String str_jsonArray = strings[0];
            Log.e("AddTaskDc...", "" + str_jsonArray);

            return CallApiForGetTaskManagement(str_jsonArray);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("ADD TASK MANAGEMENT RES from server", s);

            // Same "fail" test as GetCategoryAsynTask: only the fallback string from
            // CallApiForGetTaskManagement leads to the retry toast.
            if (!s.trim().contains("fail")) {
                pd.dismiss();
                parseGetTaskManagementResponse(s);
            } else {
                pd.dismiss();
                Toast.makeText(AddTaskManagementActivity.this, "Please try again!", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Fetches the employees for the sub category id given as the first parameter. A parsed "True"
     * result opens the multi-select assignee dialog.
     */
    public class GetAssignedToAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd_Assignedto == null) {
                pd_Assignedto = new ProgressDialog(AddTaskManagementActivity.this);
                pd_Assignedto.setMessage("Please wait...");
                pd_Assignedto.setIndeterminate(false);
                pd_Assignedto.setCancelable(false);
            }
            pd_Assignedto.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            // This local variable shadows the activity field of the same name and holds only the
            // id passed to execute.
            String Sub_Category_Id = strings[0];
            Log.e("Sub_Category_Id...", "" + Sub_Category_Id);

            return CallApiForGetAssignto(Sub_Category_Id);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("Get Category RES from server", s);

            // A failed request shows a retry toast and opens no dialog; otherwise
            // parseGetAssigntoResponse decides whether the dialog appears.
            if (!s.toString().trim().contains("fail")) {
                pd_Assignedto.dismiss();
                parseGetAssigntoResponse(s);
            } else {
                pd_Assignedto.dismiss();
                Toast.makeText(AddTaskManagementActivity.this, "Please try again!", Toast.LENGTH_LONG).show();

            }
        }
    }
}
