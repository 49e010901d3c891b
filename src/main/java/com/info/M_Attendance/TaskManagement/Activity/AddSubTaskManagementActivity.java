/*
 * Collects one sub-task from a form and stores it as JSON in shared preferences; nothing is sent
 * to a server when saving. init loads any sub-tasks already stored under SubCategoryJsonArray.
 * onClick routes each tap to a date picker, a single-choice dialog for priority or status, or a
 * SOAP lookup of employees for the stored sub_category_id, and each choice lands in an activity
 * field. The lookup runs in GetAssignedToAsynTask, whose reply passes through
 * parseGetAssigntoResponse into showAssignToDialog, which fills jsonArrayAssignedto. On save,
 * validation runs, dates are reformatted, and a JSON object is appended to the loaded array and
 * also written alone under SubTaskArray before the activity finishes.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.TaskManagement.Dto.AssignToDto;
import com.info.M_Attendance.TaskManagement.Dto.SubCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Screen state lives in fields shared by the click handlers, dialogs and async task; all of them
 * run on the main thread except doInBackground, which only calls the SOAP method and touches no
 * field.
 */
public class AddSubTaskManagementActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_cancel, btn_save;
    EditText edt_task_name, edt_discription, edt_start_date, edt_due_date, edt_priority, edt_status, edt_assigned_to;
    /**
     * Seeded with today's date each time datePicker runs and passed as the dialog's initial day,
     * month (zero-based) and year.
     */
    int mDay1, mMonth1, mYear1;
    /**
     * StatusDialog is shared by the status and priority pickers; AssignDialog is rebuilt by each
     * employee lookup.
     */
    Dialog StatusDialog, AssignDialog;
    private ProgressDialog pd_Assignedto;


    /**
     * Employees from the last successful lookup, in server order; row positions in the assign
     * dialog index straight into this list, which is how a ticked name is tied to its employee id.
     */
    List<AssignToDto.CategoryEmployee> assignToList = new ArrayList<>();

    /**
     * Raw picker text in day-month-year form without zero padding, e.g. 5-3-2024; it is converted
     * into strStartDate and strDueDate only on save.
     */
    String str_start_date = "", str_due_date = "";
    /**
     * The chosen label is copied verbatim into str_task_status, so these strings are exactly what
     * get stored in the Status field; priority works the same way for the Priority field.
     */
    String task_status[] = {"Due", "ActionTaken", "Completed"};
    String priority[] = {"Low", "Medium", "High"};
    String str_task_status = "";
    String str_priority = "";
    String str_task_name = "", str_task_des = "";
    /**
     * MM/dd/yyyy forms written to the JSON; each is left empty when its raw date cannot be parsed.
     */
    String strStartDate = "", strDueDate = "";

    ArrayList<SubCategoryDto> subCategoryDtos = new ArrayList<>();
    /**
     * Comma-joined names of the chosen employees, shown in edt_assigned_to; str_assigned_by_id
     * holds their ids in the same order.
     */
    String str_assigned_by = "";
    String str_assigned_by_id = "";
    String sub_category_array;
    /**
     * jsonArray accumulates every saved sub-task, starting from the stored copy;
     * jsonArrayAssignedto holds one object per chosen employee and is attached by reference to the
     * next saved sub-task.
     */
    JSONArray jsonArray = new JSONArray(), jsonArrayAssignedto = new JSONArray();
    /**
     * Last validation message shown by checkValidation.
     */
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_task_management);
        // Keeps the keyboard closed on entry; the date, priority, status and assignee fields are
        // filled by taps that open dialogs.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
        setToolbar();
    }

    @SuppressLint("LongLogTag")
    private void init() {
        try {
            // The stored value is parsed only when it is neither of the markers no or 0; any
            // exception, such as text that is not a JSON array, lands in the catch and leaves
            // jsonArray empty, so the next save starts a fresh list.
            sub_category_array = SharedPreference.getSharedPrefer(AddSubTaskManagementActivity.this, "SubCategoryJsonArray");
            Log.e("sub_category_array by shared", sub_category_array + "...");

            if (!sub_category_array.equalsIgnoreCase("no") && !sub_category_array.equalsIgnoreCase("0")) {
                jsonArray = new JSONArray(sub_category_array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        edt_task_name = findViewById(R.id.edt_task_name);
        edt_discription = findViewById(R.id.edt_discription);

        edt_start_date = findViewById(R.id.edt_start_date);
        edt_due_date = findViewById(R.id.edt_due_date);

        edt_priority = findViewById(R.id.edt_priority);
        edt_status = findViewById(R.id.edt_status);
        edt_assigned_to = findViewById(R.id.edt_assigned_to);

        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);

        // All seven views share this activity as their listener; onClick tells them apart by view
        // id.
        edt_status.setOnClickListener(this);
        edt_priority.setOnClickListener(this);
        edt_assigned_to.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        edt_start_date.setOnClickListener(this);
        edt_due_date.setOnClickListener(this);


    }


    /**
     * Must run after setContentView, since it looks the toolbar up in the inflated layout and
     * installs it as the action bar whose home button onOptionsItemSelected handles.
     */
    public void setToolbar() {
        Toolbar _Toolbar = (Toolbar) findViewById(R.id.toolbar);
        _Toolbar.setTitle("Add Sub Task");

        setSupportActionBar(_Toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


    }


    @Override
    @SuppressLint("LongLogTag")
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but each view id matches only one of
        // them, so one branch runs per tap.
        if (v.getId() == R.id.edt_start_date) {

            // The string 1 selects the start date; any other id string, here 2, fills the due
            // date.
            datePicker("1");
        }
        if (v.getId() == R.id.edt_due_date) {

            datePicker("2");
        }
        if (v.getId() == R.id.edt_priority) {

            showProirityDialog("Select Priority");
        }
        if (v.getId() == R.id.edt_status) {

            showStatusDialog("Select Status");
        }
        if (v.getId() == R.id.btn_cancel) {

            finish();
        }

        if (v.getId() == R.id.edt_assigned_to) {

            // The marker no means no sub-category id is stored, so the lookup is refused with an
            // alert; any other value is sent to the service as SubCategoryId.
            String Category_Id = SharedPreference.getSharedPrefer(AddSubTaskManagementActivity.this, "sub_category_id");
            Log.e("Category_Id click on assign to", Category_Id);
            if (Category_Id.equalsIgnoreCase("no")) {
                CommonFunction.AlertBox("Please Select Category First!", AddSubTaskManagementActivity.this);
            } else {
                new GetAssignedToAsynTask().execute(Category_Id);
            }
        }
        if (v.getId() == R.id.btn_save) {
            Log.e("button save method", "....");
            Boolean checkInternet = CommonFunction.haveInternet(AddSubTaskManagementActivity.this);
            // Without a connection nothing is validated or saved, even though saving itself only
            // writes to shared preferences.
            if (checkInternet.equals(true)) {
                // checkValidation shows its own alert and returns false at the first empty field,
                // so failing here needs no further message.
                if (checkValidation()) {
                    str_task_name = edt_task_name.getText().toString();
                    str_task_des = edt_discription.getText().toString();
                    Log.e("str_task_name", str_task_name);
                    Log.e("str_task_des", str_task_des);

                    Log.e("str_start_date", str_start_date);
                    Log.e("str_due_date", str_due_date);
                    Log.e("str_task_status", str_task_status);
                    Log.e("str_priority", str_priority);


                    // The service expects dates as MM/dd/yyyy
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat outputFormat_start_date = new SimpleDateFormat("MM/dd/yyyy");
                    // Example: picker text 5-3-2024 parses as 5 March 2024 and formats as
                    // 03/05/2024; a parse failure stores an empty date instead of stopping the
                    // save.
                    try {
                        Date date2;
                        date2 = inputFormat.parse(str_start_date);
                        strStartDate = outputFormat_start_date.format(date2);
                    } catch (Exception e1) {

                        strStartDate = "";
                    }

                    SimpleDateFormat inputFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat outputFormat_due_date = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        Date date3;
                        date3 = inputFormat2.parse(str_due_date);
                        strDueDate = outputFormat_due_date.format(date3);
                    } catch (Exception e1) {

                        strDueDate = "";
                    }
                    //for sub tasks
                    JSONArray jsonArrayss = new JSONArray();

                    // Both ids are 0, so the record carries no server identity; AssignEmploye is
                    // the jsonArrayAssignedto object itself, which is empty if no employees were
                    // chosen.
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("SubTaskManagementId", Integer.parseInt("0"));
                        jobj.put("TaskManagementId", Integer.parseInt("0"));
                        jobj.put("SubTaskName", str_task_name.trim());
                        jobj.put("SubTaskDesc", str_task_des.trim());
                        jobj.put("StartDate", strStartDate.trim());
                        jobj.put("DueDate", strDueDate.trim());
                        jobj.put("Priority", str_priority.trim());
                        jobj.put("Status", str_task_status.trim());
                        jobj.put("AssignEmploye", jsonArrayAssignedto);
                        // The same object goes into the running list, which holds every earlier
                        // stored sub-task plus this one, and into a one-element array, so
                        // SubCategoryJsonArray grows with each save while SubTaskArray holds only
                        // the latest sub-task.
                        jsonArray.put(jobj);
                        jsonArrayss.put(jobj);

                        SharedPreference.setSharedPrefer(AddSubTaskManagementActivity.this, "SubCategoryJsonArray", jsonArray.toString());
                        SharedPreference.setSharedPrefer(AddSubTaskManagementActivity.this, "SubTaskArray", jsonArrayss.toString());
                        Log.e("SubTaskArray...", jsonArray.toString());
                        Log.e("jsonArrassssy...", jsonArrayss.toString());
                        // finish only runs when the JSON building succeeds; on a JSONException the
                        // screen stays open with no message.
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            } else {
                CommonFunction.AboutBox("Please Check Internet Connection!.", AddSubTaskManagementActivity.this);
            }
        }
    }

    /**
     * Expects a JSON object with a Result key. True maps the whole object through Gson into
     * AssignToDto and opens the multi-select dialog; False and No Record Found show the same
     * toast; any other Result value does nothing. A missing key or malformed JSON throws inside
     * the try and is only logged, so the user sees neither a dialog nor a toast.
     */
    @SuppressLint("LongLogTag")
    public void parseGetAssigntoResponse(String response) {
        try {
            Log.e("Category Assign To response", response);
            JSONObject primaryObject = new JSONObject(response);

            String Result = primaryObject.getString("Result");

            if (Result.equalsIgnoreCase("True")) {
                String jsonString = primaryObject.toString();
                Gson gson = new Gson();
                AssignToDto assignTo = gson.fromJson(jsonString, AssignToDto.class);
                // Replaces the previous lookup result; the dialog builds its rows from this list,
                // so row positions and list indexes match.
                assignToList = assignTo.getCategoryEmployee();
                Log.e("assignToList",assignToList.size()+"");
                showAssignToDialog("Assigned To");
            } else if (Result.equalsIgnoreCase("False")) {
                Toast.makeText(AddSubTaskManagementActivity.this, "No record found", Toast.LENGTH_SHORT).show();
            }
            else if (Result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(AddSubTaskManagementActivity.this, "No record found", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh multi-choice dialog on each call, so earlier ticks are not restored. Its save
     * button turns the ticked rows into display names for edt_assigned_to and employee ids for
     * jsonArrayAssignedto; closing the dialog any other way keeps the previous selection.
     */
    public void showAssignToDialog(String msg) {
        AssignDialog = new Dialog(this);
        AssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AssignDialog.setContentView(R.layout.spinercustom_new);

        final ListView spinnerListviewAssign = (ListView) AssignDialog.findViewById(R.id.spinneritemlist);
        spinnerListviewAssign.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView text = (TextView) AssignDialog.findViewById(R.id.txtdialogtitle);
        Button btnsave = (Button) AssignDialog.findViewById(R.id.btnMultiSelect);
        btnsave.setVisibility(View.VISIBLE);
        text.setText(msg);

        ArrayList<String> customArrayList = new ArrayList<>();
        // Rows are added in list order, which lets a row position be used directly as an index
        // into assignToList to find the employee id.
        for (int i = 0; i < assignToList.size(); i++) {
            customArrayList.add(assignToList.get(i).getTMEmpName());
        }

        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSubTaskManagementActivity.this, R.layout.spinner_style_multicheck, customArrayList);
        spinnerListviewAssign.setAdapter(spinnerAdapter);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ListView in multiple-choice mode can keep an entry with value false for a row
                // that was ticked then unticked, hence the valueAt test before a row counts.
                SparseBooleanArray checkedItemPositions = spinnerListviewAssign.getCheckedItemPositions();
                Log.e("checked...", "" + checkedItemPositions.size());
                ArrayList<String> assignedStringList = new ArrayList<String>();


                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilderId = new StringBuilder();

                // Example: ticking rows 0 and 2 whose ids are 11 and 14 yields the two names
                // joined by a comma and the id string 11,14; the fields and text box are updated
                // inside the loop and again after it.
                for (int i = 0; i < checkedItemPositions.size(); i++) {

                    int position = checkedItemPositions.keyAt(i);
                    Log.e("position", "position" + position);
                    if (checkedItemPositions.valueAt(i)) {
                        assignedStringList.add(spinnerAdapter.getItem(position));
                        Log.e("assignedStringList...", "" + assignedStringList);
                        if (stringBuilder.length() > 0) stringBuilder.append(",");
                        stringBuilder.append(spinnerListviewAssign.getItemAtPosition(position));


                        if (stringBuilderId.length() > 0) stringBuilderId.append(",");
                        stringBuilderId.append(assignToList.get(position).getTMEmpId());
                        Log.e("stringBuilder", "" + stringBuilder);
                        Log.e("stringBuilderId", "" + stringBuilderId);

                        str_assigned_by = stringBuilder.toString();
                        str_assigned_by_id = stringBuilderId.toString();
                        Log.e("Assigned by name>>>", "" + str_assigned_by);
                        Log.e("Assigned by id>>>", "" + str_assigned_by_id);
                        edt_assigned_to.setText(str_assigned_by);
                    }
                }

                // Repeated after the loop so that an empty selection also clears the names, ids
                // and text box.
                str_assigned_by = stringBuilder.toString();
                str_assigned_by_id = stringBuilderId.toString();
                edt_assigned_to.setText(str_assigned_by);

                // Splitting an empty id string gives one empty element, which the blank check
                // skips, so no ticks yield an empty assignee array.
                String[] assigned_by_id_array = str_assigned_by_id.split(",");

                // Rebuild the assignee list so it matches the current selection
                jsonArrayAssignedto = new JSONArray();
                for (int i = 0; i < assigned_by_id_array.length; i++) {
                    if (assigned_by_id_array[i].trim().isEmpty()) {
                        continue;
                    }

                    JSONObject assignedtobj = new JSONObject();
                    try {
                        // Both link ids are written as the string 0, while TMEmpId is sent as an
                        // integer parsed from the id text.
                        assignedtobj.put("TMAssignEmpId", "0");
                        assignedtobj.put("TaskManagementId", "0");
                        assignedtobj.put("TMEmpId", Integer.parseInt(assigned_by_id_array[i]));
                        jsonArrayAssignedto.put(assignedtobj);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }

                AssignDialog.dismiss();
            }
        });
        AssignDialog.show();
    }

    /**
     * Runs on the worker thread from doInBackground and blocks until the SOAP 1.1 call returns.
     * The sub-category id goes out as the SubCategoryId property with dotNet encoding, and the
     * reply is read as a primitive whose text is a JSON string. On IOException or
     * XmlPullParserException it returns a small JSON failure object instead.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetAssignto(String Category_Id) {

        SoapObject Request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_CATEGORY_WISE_EMPLOYEE);
        PropertyInfo propertyInfo = new PropertyInfo();

        propertyInfo.setName("SubCategoryId");
        propertyInfo.setValue(Category_Id);
        Request.addProperty(propertyInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_CATEGORY_WISE_EMPLOYEE, envelope);
            SoapPrimitive response_body = (SoapPrimitive) envelope.getResponse();
            return response_body.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Result False here would also make parseGetAssigntoResponse show No record found, but the
        // word failed in the message is caught earlier by the fail check in onPostExecute.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which runs on a
     * worker thread and only makes the network call.
     */
    public class GetAssignedToAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created once and reused by later lookups; it cannot be
            // cancelled, so the screen stays blocked until onPostExecute dismisses it.
            if (pd_Assignedto == null) {
                pd_Assignedto = new ProgressDialog(AddSubTaskManagementActivity.this);
                pd_Assignedto.setMessage("Please wait...");
                pd_Assignedto.setIndeterminate(false);
                pd_Assignedto.setCancelable(false);
            }
            pd_Assignedto.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String Category_Id = params[0];
            Log.e("Sub_Category_Id...", Category_Id + "");
            String Response = CallApiForGetAssignto(Category_Id);
            return Response;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Category RES from server", result);
            // The test is a case-sensitive substring search for fail anywhere in the text, so it
            // catches the fallback Request failed reply and also any server reply containing that
            // word; both branches dismiss the progress dialog first.
            if (!result.toString().trim().contains("fail")) {
                pd_Assignedto.dismiss();
                parseGetAssigntoResponse(result);

            } else {
                pd_Assignedto.dismiss();
                Toast.makeText(AddSubTaskManagementActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Checks name, description, start date, due date, priority and status in that order and stops
     * at the first one whose text is exactly empty, showing its message in an alert. Text made
     * only of spaces passes, and the assignee field is not checked, so a sub-task can be saved
     * with no employees.
     */
    public boolean checkValidation() {

        boolean ret = true;

        if (edt_task_name.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Task Name!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        }
        if (edt_discription.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Task Description!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        } else if (edt_start_date.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Select Start Date!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        } else if (edt_due_date.getText().toString().equalsIgnoreCase("")) {
            msg = " Please Select Due Date!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        } else if (edt_priority.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Select Priority!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        } else if (edt_status.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Select Task Status!";
            ret = false;
            CommonFunction.AlertBox(msg, AddSubTaskManagementActivity.this);
            return ret;
        }

        return ret;
    }


    /**
     * Example: picking 5 March 2024 gives monthOfYear 2, so the text becomes 5-3-2024; days and
     * months are not zero-padded, and the dd-MM-yyyy parse on save still accepts them.
     */
    private void datePicker(final String id) {
        Calendar c = Calendar.getInstance();
        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        if (id.equalsIgnoreCase("1")) {
                            str_start_date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            Log.e("str_start_date", str_start_date);
                            edt_start_date.setText(str_start_date);
                        } else {
                            str_due_date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            Log.e("str_due_date", str_due_date);
                            edt_due_date.setText(str_due_date);
                        }
                    }
                }, mYear1, mMonth1, mDay1);
        datePickerDialog.show();

    }

    /**
     * Single-choice picker: tapping a row copies the matching task_status entry into
     * str_task_status and the status field, then closes the dialog; backing out leaves the
     * previous value in place.
     */
    private void showStatusDialog(String msg) {
        Log.e("in dialog", "yesssss");
        StatusDialog = new Dialog(this);
        StatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusDialog.setContentView(R.layout.spinercustom);
        StatusDialog.show();

        ListView spinnerListview = (ListView) StatusDialog.findViewById(R.id.spinneritemlist);
        TextView text = (TextView) StatusDialog.findViewById(R.id.txtdialogtitle);
        text.setText(msg);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSubTaskManagementActivity.this, R.layout.spinner_style, task_status);
        spinnerListview.setAdapter(spinnerAdapter);
        spinnerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("LongLogTag")
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                StatusDialog.dismiss();
                str_task_status = task_status[position];
                edt_status.setText(str_task_status);

            }

        });
        StatusDialog.show();

    }

    /**
     * Same pattern as showStatusDialog over the priority labels, and it reuses the StatusDialog
     * field, so that field refers to whichever of the two dialogs was opened last.
     */
    private void showProirityDialog(String msg) {
        Log.e("in dialog", "yesssss");
        StatusDialog = new Dialog(this);
        StatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusDialog.setContentView(R.layout.spinercustom);
        StatusDialog.show();

        ListView spinnerListview = (ListView) StatusDialog.findViewById(R.id.spinneritemlist);
        TextView text = (TextView) StatusDialog.findViewById(R.id.txtdialogtitle);
        text.setText(msg);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSubTaskManagementActivity.this, R.layout.spinner_style, priority);
        spinnerListview.setAdapter(spinnerAdapter);
        spinnerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("LongLogTag")
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                StatusDialog.dismiss();
                str_priority = priority[position];
                edt_priority.setText(str_priority);

            }

        });
        StatusDialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // The toolbar's up arrow closes the screen without saving, like the cancel button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
