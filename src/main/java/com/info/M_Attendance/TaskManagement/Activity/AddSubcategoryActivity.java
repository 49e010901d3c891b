/*
 * Lets a user add a task sub category under an existing category and assign it to one or more
 * employees, through SOAP calls run on AsyncTasks. onCreate looks up the employee record matched
 * to the device id in the local database, then fetches the categories. A successful category parse
 * starts the employee fetch, so the two lists always load in that order. The two pickers fill
 * Category_Id and jsonArrayAssignedto, which the save button sends to the add service once
 * checkValidation passes. Each task shows and dismisses its own progress dialog, built once and
 * then reused.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Dto.EmployeeTaskDto;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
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

public class AddSubcategoryActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edt_category,edt_sub_category_name;
    EditText edt_assigned_to;
    Button btn_save;
    Dialog spinnerDialog,AssignDialog;

    MattendanceEmployeeDto empDto;
    private int pos;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    private ProgressDialog pd,pd_category,pd_Assignedto;
    /**
     * Employees offered in the assign dialog, replaced by parseGetAssigntoResponse. Its order
     * matches the dialog rows, so a checked row position indexes straight into it.
     */
    List<EmployeeTaskDto.TaskEmployee> assignToList=new ArrayList<>();
    String IMEI_Number="";
    String str_emp_id="";
    /**
     * Id of the category picked in the category dialog. It stays empty until a pick is made and is
     * sent as TaskCategoryId on save.
     */
    private String Category_Id="";
    private String Sub_Category_Id="";
    private String Assigned_By_Id="";
    /**
     * Sub categories of the picked category, replaced on each category pick.
     */
    List<GetCategoryDto.SubCategory> subCategoryList=new ArrayList<>();
    String str_assigned_by="";
    String str_assigned_by_id="";
    /**
     * Categories from the category service, replaced by parseGetCategoryResponse. While it is
     * empty, tapping the category field shows an alert instead of the picker.
     */
    List<GetCategoryDto.Category> dataList=new ArrayList<>();
    /**
     * Selected employees as [{"TMEmpCatId":0,"TMEmpId":n}, ...], rebuilt each time the assign
     * dialog is confirmed. Its text form is the AddEmpDc argument of the save call.
     */
    JSONArray jsonArrayAssignedto=new JSONArray();
    /**
     * Holds the last message shown by checkValidation.
     */
    String msg="";
    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subcategory);
        edt_category = (EditText) findViewById(R.id.edt_category);
        edt_category.setOnClickListener(this);

        edt_assigned_to = (EditText) findViewById(R.id.edt_assigned_to);
        edt_assigned_to.setOnClickListener(this);

        edt_sub_category_name = (EditText) findViewById(R.id.edt_sub_category_name);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method asks for it and stops here; the employee lookup,
        // toolbar and category request happen once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        // getDeviceId returns null when no device id is available, and Build.SERIAL is used in
        // that case.
        IMEI_Number = telephonyManager.getDeviceId();

        if (IMEI_Number == null) {
            IMEI_Number = android.os.Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(this);
        // If empDto is null, the getEmpId call below throws and the catch swallows it. str_emp_id
        // then stays "", and the category request goes out with an empty EmpId.
        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);

        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id in addemployee activity", str_emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setToolbar();
        /*ws for get category */
        new GetCategoryAsynTask().execute(str_emp_id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The READ_PHONE_STATE answer is handed to CommonFunction whatever the requestCode is.
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    /**
     * Fetches the category list for one employee id in the background. A reply without "fail" goes
     * to parseGetCategoryResponse on the main thread.
     */
    public class GetCategoryAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created only on the first run and reused, so running the task again shows the same
            // dialog.
            if (pd_category == null) {
                pd_category = new ProgressDialog(AddSubcategoryActivity.this);
                pd_category.setMessage("Please wait...");
                pd_category.setIndeterminate(false);
                pd_category.setCancelable(false);
            }
            pd_category.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            String EmpId = params[0];
            Log.e("EmpId...", "" + EmpId);

            return CallApiForGetCategory(EmpId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Success is judged only by the reply not containing "fail". The fixed fallback string
            // returned on a network or XML error contains "fail", so it shows the retry toast.
            if (!result.toString().trim().contains("fail")) {
                // contains is case-sensitive, so a reply holding "Failed" but no lowercase "fail"
                // still reaches the parser. There, its Result check decides the outcome.
                pd_category.dismiss();
                parseGetCategoryResponse(result);
            } else {
                pd_category.dismiss();
                Toast.makeText(AddSubcategoryActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a Result of "True" fills dataList and starts GetAssignedEmployeeAsynTask with the same
     * employee id. "False", "No Record Found" or any other value leave both lists as they were. A
     * parse error, such as non-JSON text or a missing Result key, is caught and logged, and the
     * employee request is then never made.
     */
    @SuppressLint("LongLogTag")
    public void parseGetCategoryResponse(String response) {

        try {
            String results = null;
            Log.e("get Task management response", response);
            JSONObject jsonObj = new JSONObject(response);
            results = jsonObj.getString("Result");

            if (results.equalsIgnoreCase("True")) {
                String leaveResponse = jsonObj.toString();
                GetCategoryDto getCategoryDto = new Gson().fromJson(leaveResponse,
                        GetCategoryDto.class);
                dataList = getCategoryDto.getCategory();

                Log.e("TaskCategoryName", "" + dataList.size());
                /*set Assigned to*/
                new GetAssignedEmployeeAsynTask().execute(str_emp_id);

            } else if (results.equalsIgnoreCase("False")) {
            } else if (results.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetCategory(String EmpId) {
        // Blocking SOAP 1.1 call, so it must run off the main thread. On IOException or
        // XmlPullParserException it returns a fixed failure string instead of
        // throwing.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_CATEGORY);

        // ksoap2 sends the property name as the element name, so "EmpId" has to be the parameter
        // name the service reads.
        PropertyInfo EmpIdPI = new PropertyInfo();
        EmpIdPI.setName("EmpId");
        EmpIdPI.setValue(EmpId);
        request.addProperty(EmpIdPI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet = true makes ksoap2 encode the request the way .NET web services expect, with the
        // method namespace applied to the parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_CATEGORY, envelope);
            // The reply is read as a single SOAP primitive holding JSON text. The tasks test that
            // text for "fail" and then parse it.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Its Result of "False" also means the parsers ignore it, since they act only on "True".
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /*set toolbar*/
    public void setToolbar() {
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Sub Category");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Routes the three clickable views by id. Save runs only after checkValidation passes. It
     * sends "0" as the sub category id, then Category_Id, the typed name, "true" for IsActive and
     * the JSON text of jsonArrayAssignedto. Each picker opens only when its list has items;
     * otherwise an alert says nothing is available.
     */
    @Override
    public void onClick(View v) {
        /*Call  apiFor add sub category*/
        if (v.getId() == R.id.btn_save) {
            if (checkValidation()) {
                String category = edt_category.getText().toString();
                String assignTo = edt_assigned_to.getText().toString();
                String sub_category_Name = edt_sub_category_name.getText().toString();

                new addSubcategoryWebService().execute("0", Category_Id, sub_category_Name, "true", String.valueOf(jsonArrayAssignedto));
            }
        }
          /*set category*/
        if (v.getId() == R.id.edt_category) {
            // dataList is filled only after the category reply parses. A tap before then, or after
            // a failed fetch, shows the alert.
            if (dataList.size() > 0) {
                showChategoryDialog("Select Category");
            } else {
                CommonFunction.AlertBox("No Category Available!", AddSubcategoryActivity.this);
            }
        }
          /*set assignto*/
        if (v.getId() == R.id.edt_assigned_to) {
            // assignToList loads only after the category load succeeds, so a failed category fetch
            // leaves this picker empty too.
            if (assignToList.size()>0) {
                showAssignToDialog("Employee Name");
            } else {
                CommonFunction.AlertBox("No Employee Available!", AddSubcategoryActivity.this);
            }

        }
    }

    /*show dialog category*/
    private void showChategoryDialog(String title)
    {
        // Builds a single-choice dialog that lists category names in dataList order, so a row
        // position is also the dataList index. A fresh dialog is made on each open, and the
        // earlier pick is not pre-selected.
        Log.e("in dialog", "yesssss");
        spinnerDialog = new Dialog(AddSubcategoryActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.spinercustom);
        spinnerDialog.show();
        ListView spinnerListview = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        final TextView txtheader = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtheader.setText(title);
        final ArrayList<String> CategoryArrayList = new ArrayList<>();
        for(int i=0;i<dataList.size();i++) {
            CategoryArrayList.add(dataList.get(i).getTaskCategoryName());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSubcategoryActivity.this, R.layout.spinner_style, CategoryArrayList);
        spinnerListview.setAdapter(spinnerAdapter);
        spinnerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog is dismissed before the try, so it closes even if copying the pick
                // throws.
                spinnerDialog.dismiss();
                try {
                    Log.e("position", "" + position);
                   /*set category*/
                    Category_Id = String.valueOf(dataList.get(position).getTaskCategoryId());
                    pos=position;
                    edt_category.setText(CategoryArrayList.get(position));
                    Log.e("Category_Id on edittext", Category_Id +"..");

                    /*pass shared preferance*/
                    SharedPreference.setSharedPrefer(AddSubcategoryActivity.this, "category_id", Category_Id);

                    Log.e("Category name on edittext", CategoryArrayList.get(position)+"..");
                    /*clicked position index base sub list*/
                    subCategoryList = dataList.get(position).getSubCategory();
                    Log.e("subCategoryList.... ", subCategoryList.size() + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the activity; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the new sub category to the add service in the background, then shows either the
     * success alert or a retry toast.
     */
    public class addSubcategoryWebService extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same pattern as the other tasks: this dialog is built on the first run and reused
            // afterwards.
            if (pd == null) {
                pd = new ProgressDialog(AddSubcategoryActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            // The argument order must match the execute call in onClick: sub category id, category
            // id, name, active flag, employee JSON.
            String TaskSubCategoryId = params[0];
            String TaskCategoryId = params[1];
            String TaskSubCategoryName = params[2];
            String IsActive = params[3];
            String AddEmpDc = params[4];

            Log.e("TaskSubCategoryId...", TaskSubCategoryId + "");
            Log.e("TaskCategoryId...", TaskCategoryId + "");
            Log.e("TaskSubCategoryName...", TaskSubCategoryName + "");
            Log.e("IsActive...", IsActive + "");
            Log.e("AddEmpDc...", AddEmpDc + "");

            return CallApiForGetRespone(TaskSubCategoryId, TaskCategoryId, TaskSubCategoryName, IsActive, AddEmpDc);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Category RES from server", result);
            // Any reply without "fail" and without a "False" Result counts as success, and the
            // success alert is then shown by AlertBoxWithFinishActivity.
            if (!result.trim().contains("fail") && !isFalseResult(result.trim())) {
                pd.dismiss();
                CommonFunction.AlertBoxWithFinishActivity("Sub Category Added Successfully!",AddSubcategoryActivity.this);
            } else {
                pd.dismiss();
                Toast.makeText(AddSubcategoryActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only for a JSON object whose Result is "False" in any letter case. Text that is
     * not a JSON object returns false, so a bare "OK" reply counts as success in the caller. A
     * missing Result gives "" and also returns false.
     */
    private static boolean isFalseResult(String response) {
        try {
            return new JSONObject(response).optString("Result").equalsIgnoreCase("False");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Static, blocking SOAP 1.1 call to the add service, so it must run off the main thread. The
     * five values become request properties in this order, under the names the service reads. On
     * IOException or XmlPullParserException it returns the same fixed failure JSON as the other
     * calls. The caller rejects that reply both for its "fail" text and for its False Result.
     */
    @SuppressLint("LongLogTag")
    public static String CallApiForGetRespone(String TaskSubCategoryId,String TaskCategoryId,String TaskSubCategoryName,String IsActive,String AddEmpDc) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASK_SUB_CATEGORY_WITH_EMPLOYEE);

        PropertyInfo TaskSubCategoryIdPI = new PropertyInfo();
        TaskSubCategoryIdPI.setName("TaskSubCategoryId");
        TaskSubCategoryIdPI.setValue(TaskSubCategoryId);
        request.addProperty(TaskSubCategoryIdPI);

        PropertyInfo TaskCategoryIdPI = new PropertyInfo();
        TaskCategoryIdPI.setName("TaskCategoryId");
        TaskCategoryIdPI.setValue(TaskCategoryId);
        request.addProperty(TaskCategoryIdPI);

        PropertyInfo TaskSubCategoryNamePI = new PropertyInfo();
        TaskSubCategoryNamePI.setName("TaskSubCategoryName");
        TaskSubCategoryNamePI.setValue(TaskSubCategoryName);
        request.addProperty(TaskSubCategoryNamePI);

        PropertyInfo IsActivePI = new PropertyInfo();
        IsActivePI.setName("IsActive");
        IsActivePI.setValue(IsActive);
        request.addProperty(IsActivePI);

        PropertyInfo AddEmpDcPI = new PropertyInfo();
        AddEmpDcPI.setName("AddEmpDc");
        AddEmpDcPI.setValue(AddEmpDc);
        request.addProperty(AddEmpDcPI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASK_SUB_CATEGORY_WITH_EMPLOYEE, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * Checks the three fields in screen order and stops at the first empty one: it stores and
     * shows that field's message and returns false. Only an exactly empty string fails, so a name
     * made only of spaces passes.
     */
    public boolean checkValidation() {
        if (edt_category.getText().toString().equalsIgnoreCase(""))
        {
            msg="Please Select Category Name!";
            CommonFunction.AlertBox(msg, AddSubcategoryActivity.this);
            return false;
        }
        else if (edt_assigned_to.getText().toString().equalsIgnoreCase(""))
        {
            msg="Please Select Employee Name!";
            CommonFunction.AlertBox(msg, AddSubcategoryActivity.this);
            return false;
        }

        else if (edt_sub_category_name.getText().toString().equalsIgnoreCase(""))
        {
            msg="Please Enter Sub Category Name!";
            CommonFunction.AlertBox(msg, AddSubcategoryActivity.this);
            return false;
        }

        return true;
    }

    /*GetAssignedEmployeeAsynTask*/
    public class GetAssignedEmployeeAsynTask extends AsyncTask<String, String, String> {
        /**
         * Loads the employees that can be assigned, for the id passed in; it is started only from
         * parseGetCategoryResponse. Its progress dialog is separate from the category task's,
         * built on the first run and reused.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd_Assignedto == null) {
                pd_Assignedto = new ProgressDialog(AddSubcategoryActivity.this);
                pd_Assignedto.setMessage("Please wait...");
                pd_Assignedto.setIndeterminate(false);
                pd_Assignedto.setCancelable(false);
            }
            pd_Assignedto.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // The value received here is the employee id passed by parseGetCategoryResponse.
            String Sub_Category_Id = params[0];
            Log.e("Sub_Category_Id...", "" + Sub_Category_Id);
            return CallApiForGetAssignto(Sub_Category_Id);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Category RES from server", result);
            // The fixed failure reply contains "fail", so it ends here with a retry toast, and
            // assignToList keeps its earlier contents.
            if (!result.toString().trim().contains("fail")) {
                pd_Assignedto.dismiss();
                parseGetAssigntoResponse(result);
            } else {
                pd_Assignedto.dismiss();
                Toast.makeText(AddSubcategoryActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A "True" Result replaces assignToList with the service's list. "False" or "No Record Found"
     * shows a short toast and keeps the old list. Parse errors are logged and swallowed.
     */
    @SuppressLint("LongLogTag")
    public void parseGetAssigntoResponse(String response) {

        try {
            String results = null;
            Log.e("Category Assign To response", response);
            JSONObject jsonObj = new JSONObject(response);
            results = jsonObj.getString("Result");

            if (results.equalsIgnoreCase("True")) {
                String leaveResponse = jsonObj.toString();
                EmployeeTaskDto employeeTaskDto = new Gson().fromJson(leaveResponse,
                        EmployeeTaskDto.class);
                assignToList = employeeTaskDto.getTaskEmployee();
                Log.e("assignToList", "" + assignToList.size());

            } else if (results.equalsIgnoreCase("False")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
            } else if (results.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blocking SOAP pattern and failure string as the category call, aimed at the employee
     * master method. The argument is sent under the name "AssignByEmpId".
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetAssignto(String Sub_Category_Id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_TASK_EMPLOYEE_MASTER);

        PropertyInfo EmpIdPI = new PropertyInfo();
        EmpIdPI.setName("AssignByEmpId");
        EmpIdPI.setValue(Sub_Category_Id);
        request.addProperty(EmpIdPI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_TASK_EMPLOYEE_MASTER, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * Multi-choice dialog over assignToList in the same order, so checked positions index that
     * list. A new dialog and adapter are built on each open, so earlier checks are not shown
     * again, and confirming replaces the whole previous selection.
     */
    public void showAssignToDialog(String title) {
        AssignDialog = new Dialog(AddSubcategoryActivity.this);
        AssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AssignDialog.setContentView(R.layout.spinercustom_new);
        final ListView spinnerListviewAssign = (ListView) AssignDialog.findViewById(R.id.spinneritemlist);
        spinnerListviewAssign.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView txtheader = (TextView) AssignDialog.findViewById(R.id.txtdialogtitle);
        Button btnMultiSelect = (Button) AssignDialog.findViewById(R.id.btnMultiSelect);
        btnMultiSelect.setVisibility(View.VISIBLE);
        txtheader.setText(title);
        final ArrayList<String> assignedStringList = new ArrayList<>();
        for (int i = 0; i < assignToList.size(); i++) {
            assignedStringList.add(assignToList.get(i).getTMEmpName());
        }
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                AddSubcategoryActivity.this, R.layout.spinner_style_multicheck,
                assignedStringList);
        spinnerListviewAssign.setAdapter(spinnerAdapter);

        btnMultiSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array can also hold positions whose value is false, for rows checked and
                // then unchecked. That is why each entry's value is tested below.
                SparseBooleanArray checked = spinnerListviewAssign.getCheckedItemPositions();
                Log.e("checked...", "" + checked.size());
                ArrayList<String> selectedItems = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilderId = new StringBuilder();

                for (int i = 0; i < checked.size(); i++) {
                    // Item position in adapter
                    int position = checked.keyAt(i);
                    Log.e("position", "position" + position);

                    // Add the item if it is checked
                    if (checked.valueAt(i)) {
                        selectedItems.add(spinnerAdapter.getItem(position));
                        Log.e("assignedStringList...", "" + selectedItems);

                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        // Names and ids are joined with commas in the same position order, so the
                        // nth name pairs with the nth id.
                        stringBuilder.append(spinnerListviewAssign.getItemAtPosition(position));

                        if (stringBuilderId.length() > 0)
                            stringBuilderId.append(",");
                        stringBuilderId.append(assignToList.get(position).getTMEmpId());

                        Log.e("stringBuilder", "" + stringBuilder);
                        Log.e("stringBuilderId", "" + stringBuilderId);

                        //Assigned By
                        str_assigned_by = stringBuilder.toString();
                        str_assigned_by_id = stringBuilderId.toString();
                        Log.e("Assigned by name>>>", "" + str_assigned_by);
                        Log.e("Assigned by id>>>", "" + str_assigned_by_id);
                        edt_assigned_to.setText(str_assigned_by);
                    }
                }

                str_assigned_by = stringBuilder.toString();
                str_assigned_by_id = stringBuilderId.toString();
                edt_assigned_to.setText(str_assigned_by);

                // Example: checking rows 0 and 2 with ids 11 and 15 gives "11,15", which splits
                // into ["11","15"]. With nothing checked the string is "" and split gives [""].
                // The empty check below skips that entry, leaving an empty array and an empty
                // field.
                String fruits[] = str_assigned_by_id.split(",");

                // Rebuild the selection so repeated confirmations don't add duplicates
                jsonArrayAssignedto = new JSONArray();
                for (int i = 0; i < fruits.length; i++) {
                    if (fruits[i].isEmpty()) {
                        continue;
                    }
                    // Each entry pairs TMEmpCatId 0 with the numeric id, for example
                    // {"TMEmpCatId":0,"TMEmpId":11}. The whole array's text is later sent as
                    // AddEmpDc.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TMEmpCatId", 0);
                        jsonObject.put("TMEmpId",Integer.parseInt(fruits[i]) );
                        jsonArrayAssignedto.put(jsonObject);
                        Log.e("jsonArrayAssignedto", "" + jsonArrayAssignedto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AssignDialog.dismiss();
            }
        });
        AssignDialog.show();
    }
}
