/*
 * Shows an employee's task dashboard: counts of overdue, due, action-taken and completed tasks for
 * a date range, fetched from a SOAP service and drawn as text plus a percentage pie chart. Setup
 * in onCreate resolves a device id and looks up the employee in the local database to get
 * str_emp_id, then binds views and builds the range menu. Each refresh goes through
 * callDashboadSummaryService, which sets the range label and starts
 * GetTaskDashboadSummaryAsynTask. Its background step calls CallApiForGetDashboadSummary, and its
 * UI-thread step hands the JSON to parseDashboadSummry, which fills the counters and calls
 * newPieChart. Ranges come from onResume (today), the context menu (preset spans) or the calendar
 * dialog, whose pickers share date fields with its OK button.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * The activity is also the click listener for its image buttons and the item and long-click
 * listener for the context menu fragment.
 */
public class GetTaskManagementActivity extends AppCompatActivity implements View.OnClickListener, OnMenuItemClickListener,
        OnMenuItemLongClickListener {

    ImageView add_task_txt,filter_search,calander_image_search;
    TextView txt_total_task, txt_task_action_taken,txt_task_due,txt_task_completed,date_txt;
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    /**
     * Device identifier used as the key for the local employee lookup; it stays empty until
     * READ_PHONE_STATE is granted.
     */
    String IMEI_Number = "";
    /**
     * Employee id sent as AssignByEmpId on every summary request; it stays empty if the employee
     * lookup throws.
     */
    String str_emp_id="";
    PieChart pieChart;
    /**
     * Start date as shown to the user, in "d-M-yyyy" form; datePicker sets it, and it is cleared
     * each time the calendar dialog opens.
     */
    String date_time = "";
    String  date_time1 = "";
    /**
     * Start date in "M/d/yyyy" form, sent to the service and compared with Date.parse; it is
     * written at the same moment as the start field's text.
     */
    String  s_start_date = "";
    String  s_due_date = "";
    /**
     * The current calendar dialog; it is replaced each time showCalanderDialog runs and is
     * dismissed only after a valid OK.
     */
    Dialog SecondSubmissionDialog;

    /**
     * Created on the first request and reused by every later task.
     */
    private ProgressDialog pd;

    /**
     * The chart panel and the no-data panel are shown alternately by parseDashboadSummry.
     */
    LinearLayout chatData,no_data_linear_layout;
    TextView txt_task_overdue;
    EditText str_start_date,str_due_date;

    /**
     * Today's date, captured each time a picker opens and used as its initial selection; the first
     * three are for the start picker and the last three for the due picker.
     */
    int mYear, mMonth, mDay,mYear1,mMonth1,mDay1;
    private FragmentManager fragmentManager;
    /**
     * Built once in init; onClick shows it through fragmentManager.
     */
    private ContextMenuDialogFragment mMenuDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_management);
        no_data_linear_layout=(LinearLayout) findViewById(R.id.no_data_linear_layout);
        chatData=(LinearLayout) findViewById(R.id.chatData);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        date_txt=(TextView) findViewById(R.id.date_txt);
        txt_task_overdue=(TextView) findViewById(R.id.txt_task_overdue);
        // This runs on every creation, before the permission check, so the value is written even
        // when the rest of setup waits for the permission result.
        SharedPreference.setSharedPrefer(GetTaskManagementActivity.this, "SubCategoryJsonArray", "no");
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method asks for it and returns here; the employee lookup,
        // init and setToolbar run once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        // getDeviceId can return null, for example on devices without telephony, so the build
        // serial is used as a fallback.
        IMEI_Number = telephonyManager.getDeviceId();
        if(IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial",IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance=new Employee_PuhchAccessFunctionMattendance(this);
        empDto=employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // If no employee matches, empDto is null and the exception is caught here, which leaves
        // str_emp_id empty while the screen still loads.
        try{
            str_emp_id=String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id", str_emp_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        init();
        setToolbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results of the READ_PHONE_STATE request made in onCreate are passed to the
        // shared helper.
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    private void init() {
        // This must be set before onClick can look up or show the menu fragment.
        fragmentManager = getSupportFragmentManager();
        initMenuFragment();

        txt_total_task = (TextView) findViewById(R.id.txt_total_task);
        txt_task_action_taken = (TextView) findViewById(R.id.txt_task_action_taken);
        txt_task_due = (TextView) findViewById(R.id.txt_task_due);
        txt_task_completed = (TextView) findViewById(R.id.txt_task_completed);
        add_task_txt = (ImageView) findViewById(R.id.add_task_txt);
        calander_image_search = (ImageView) findViewById(R.id.calander_image_search);
        filter_search=(ImageView) findViewById(R.id.filter_search);

        // All three views route to onClick, which tells them apart by id.
        add_task_txt.setOnClickListener(this);
        filter_search.setOnClickListener(this);
        calander_image_search.setOnClickListener(this);
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Dash Board");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_task_txt) {
            startActivity(new Intent(GetTaskManagementActivity.this, AddTaskManagementActivity.class));

        }
        if (v.getId() == R.id.filter_search) {
            // show adds the fragment under this tag, so a second tap while the menu is open finds
            // it and does not add a duplicate.
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);

            }

        }
        if (v.getId() == R.id.calander_image_search) {
            showCalanderDialog();
        }
    }
    private void showCalanderDialog() {
        // The display strings are cleared so a label from an earlier dialog is not reused. The
        // server-form strings are not cleared, but the OK checks below only pass after both
        // pickers have run in this dialog.
        date_time = "";
        date_time1 = "";
        SecondSubmissionDialog = new Dialog(GetTaskManagementActivity.this);
        SecondSubmissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SecondSubmissionDialog.setContentView(R.layout.start_due_date_dilaog);
        SecondSubmissionDialog.show();

        str_start_date = (EditText) SecondSubmissionDialog.findViewById(R.id.str_start_date);
        str_due_date = (EditText) SecondSubmissionDialog.findViewById(R.id.str_due_date);
        Button btnOk = (Button) SecondSubmissionDialog.findViewById(R.id.btn_ok);

        // The start and due fields open separate pickers that write separate fields, so either
        // date can be chosen first or chosen again.
        str_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();

            }
        });
        str_due_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker1();

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog inflates new, empty fields that only a picker fills, so passing both
                // checks means s_start_date and s_due_date hold this dialog's choices.
                if (!str_start_date.getText().toString().equalsIgnoreCase("")) {
                    if (!str_due_date.getText().toString().equalsIgnoreCase("")) {
                          if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
                                  // Date.parse reads the "M/d/yyyy" strings as US month/day/year
                                  // and returns epoch millis; equal dates pass, which gives a
                                  // one-day range.
                                  if (Date.parse(s_due_date) >= Date.parse(s_start_date)) {
                                    // Example: start 5-3-Y and due 9-3-Y give "< 5-3-Y 9-3-Y >".
                                    // When both dates are equal, callDashboadSummaryService
                                    // replaces this label with the Today's caption.
                                    callDashboadSummaryService("< " + date_time + " " + date_time1 + " >",
                                                              s_start_date,
                                            s_due_date,
                                            str_emp_id);
                                      // The dialog closes only on a valid request; after any alert
                                      // it stays open so the dates can be corrected.
                                      SecondSubmissionDialog.dismiss();
                                    } else {
                                      CommonFunction.AlertBox("End date should be greater than start date!", GetTaskManagementActivity.this);
                                    }
                              } else {
                                      CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
                              }
                        } else {
                          CommonFunction.AlertBox("Please select due date!", GetTaskManagementActivity.this);
                    }
                } else {
                  CommonFunction.AlertBox("Please select start date!", GetTaskManagementActivity.this);
                }
            }
        });

    }
    private void datePicker() {

        // The picker opens on today's date each time, not on the previous choice.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(GetTaskManagementActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so day 5 of the third month of year Y arrives
                        // as (Y, 2, 5). It becomes "5-3-Y" here and "3/5/Y" in s_start_date.
                        date_time = (dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        // This M/d/yyyy form, without leading zeros, is the form that Date.parse
                        // and the service receive.
                        s_start_date=(monthOfYear + 1) +"/"+ dayOfMonth +"/"+ year;
                        str_start_date.setText(date_time);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void datePicker1() {

        // This mirrors datePicker but writes the due-date fields, so the two choices never
        // overwrite each other.
        final Calendar c = Calendar.getInstance();
        mYear1 = c.get(Calendar.YEAR);
        mMonth1= c.get(Calendar.MONTH);
        mDay1= c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(GetTaskManagementActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The same zero-based month shift applies here: (Y, 11, 31) becomes
                        // "31-12-Y" and "12/31/Y".
                        date_time1 = (dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        s_due_date=(monthOfYear + 1) +"/"+ dayOfMonth +"/"+ year;
                        str_due_date.setText(date_time1);
                    }
                }, mYear1, mMonth1, mDay1);
        datePickerDialog.show();
    }


    /**
     * Runs on the UI thread from onPostExecute. It expects {"Result": ..., "DashboardSummary":
     * [{Total, Due, ActionTaken, Completed, Overdue}]} and reads only the first array element; any
     * JSON or key error is caught and logged, and the screen stays as it was.
     */
    @SuppressLint("LongLogTag")
    public void parseDashboadSummry(String response) {
        try {
            JSONObject jsonObjectResponse = new JSONObject(response);

            String str_result = jsonObjectResponse.getString("Result");
            // Result is compared ignoring case; any value other than the three handled here leaves
            // the screen untouched.
            if (str_result.equalsIgnoreCase("True")) {
                JSONArray dashbordSummryJsnArr = jsonObjectResponse.getJSONArray("DashboardSummary");
                JSONObject dashbordSummryobj = dashbordSummryJsnArr.getJSONObject(0);

                dashbordSummryobj.getInt("Total");
                int int_due = dashbordSummryobj.getInt("Due");
                int int_actionTaken = dashbordSummryobj.getInt("ActionTaken");
                int int_completed = dashbordSummryobj.getInt("Completed");
                int int_overdue = dashbordSummryobj.getInt("Overdue");
                // the total shown and used for percentages is the sum of the four counts
                int gTotal = int_overdue + int_due + int_actionTaken + int_completed;
                Log.e("str_Total",""+gTotal);

                txt_total_task.setText(""+gTotal);
                txt_task_overdue.setText(""+int_overdue);
                txt_task_action_taken.setText(""+int_actionTaken);
                txt_task_due.setText(""+int_due);
                txt_task_completed.setText(""+int_completed);

                // The percentages use integer division and truncate: counts 1, 1, 1 and 0 give 33,
                // 33, 33 and 0, which sum to 99 rather than 100.
                int str_overDue = 0, str_Due = 0, str_actionTaken = 0, str_Complete = 0;
                // When gTotal is 0, the first division throws ArithmeticException, which is caught
                // here. All four values stay 0, and the branch below shows the no-data panel
                // instead of the chart.
                try {
                    str_overDue = (int_overdue * 100) / gTotal;
                    str_Due = (int_due * 100) / gTotal;
                    str_actionTaken = (int_actionTaken * 100) / gTotal;
                    str_Complete = (int_completed * 100) / gTotal;
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                if (gTotal == 0) {
                    chatData.setVisibility(View.GONE);
                    no_data_linear_layout.setVisibility(View.VISIBLE);
                } else {
                    chatData.setVisibility(View.VISIBLE);
                    no_data_linear_layout.setVisibility(View.GONE);
                    newPieChart(str_overDue, str_Due,  str_actionTaken, str_Complete);
                      }
            } else if (str_result.equalsIgnoreCase("False")) {
                Toast.makeText(GetTaskManagementActivity.this, "No record found", Toast.LENGTH_SHORT).show();
            } else if (str_result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(GetTaskManagementActivity.this, "No record found", Toast.LENGTH_SHORT).show();
            }
           } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the AsyncTask worker thread, because a blocking HTTP call may not run on the UI
     * thread. It builds a SOAP 1.1 request with three string properties in the order StartDate,
     * DueDate, AssignByEmpId and returns the service's string result.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetDashboadSummary(String StartDate, String DueDate, String AssignByEmpId) {

        // This fallback is returned on IOException or XmlPullParserException; onPostExecute
        // detects its "failed" text through contains("fail").
        String response = "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK,
                UrlUtil.METHOD_NAME_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY);
        PropertyInfo paramPI = new PropertyInfo();

        paramPI.setName("StartDate");
        paramPI.setValue(StartDate);
        request.addProperty(paramPI);
        PropertyInfo paramPI1 = new PropertyInfo();
        paramPI1.setName("DueDate");
        paramPI1.setValue(DueDate);
        request.addProperty(paramPI1);
        PropertyInfo paramPI3 = new PropertyInfo();
        paramPI3.setName("AssignByEmpId");
        paramPI3.setValue(AssignByEmpId);
        request.addProperty(paramPI3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to encode the request the way a .NET service endpoint expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY,
                    envelope);
            // The result is expected to be a single primitive holding the JSON text. Exceptions of
            // other types are not caught here and propagate out of doInBackground.
            SoapPrimitive sp = (SoapPrimitive) envelope.getResponse();
            response = sp.toString();
            Log.e("dashboad summary RESPONSE", response + "---");
            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }

    /**
     * Takes four percentages from 0 to 100, not raw counts, in the order overdue, due, action
     * taken, completed.
     */
    private void newPieChart(int int_overDue, int int_Due, int int_actionTaken, int int_Complete) {
        Log.e("int_overDue : " + int_overDue, "int_Due: " + int_Due + "..int_actionTaken : " + int_actionTaken + "int_Complete :  " + int_Complete);
        List<Entry> entries = new ArrayList<>();

        // Entry(value, xIndex): the x indexes 0 to 3 fix each slice's position and its colour in
        // array1.
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_overDue)), 0));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_Due)), 1));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_actionTaken)), 2));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_Complete)), 3));

        PieDataSet dataset = new PieDataSet(entries, "");

        // Colour resource ids in slice order: red for overdue, yellow for due, blue for action
        // taken, green for completed. setColors with a Context resolves the ids to colours.
        int[] array1 = {R.color.red, R.color.yello, R.color.blue, R.color.green};

        dataset.setColors(array1, GetTaskManagementActivity.this);

        dataset.setValueTextSize(11f);
        dataset.setValueTextColor(Color.WHITE);

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("January");
        labels.add("February");
        labels.add("March");
        labels.add("april");

        PieData data = new PieData(labels, dataset);
        PercentFormatter pr = new PercentFormatter();
        data.setValueFormatter(pr);

        pieChart.setDescription(null);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.setDrawSliceText(false);
        dataset.setDrawValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setHoleRadius(90);
        pieChart.setRotationEnabled(false);
        // With touch, rotation and the legend turned off, the chart is display-only.
        pieChart.getLegend().setEnabled(false);
        pieChart.setTouchEnabled(false);

        MyValueFormatter vf = new MyValueFormatter();

        dataset.setValueFormatter(vf);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_management, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        int id = item.getItemId();
        switch (id) {
            // The overflow menu opens the task list and add-employee screens; every case then
            // falls through to super.
            case R.id.my_task_list:
                startActivity(new Intent(GetTaskManagementActivity.this, MyTaskActivity.class));
                break;
            case R.id.my_task_add_employee:
                startActivity(new Intent(GetTaskManagementActivity.this, AddEmployeeActivity.class));
                break;
              case  android.R.id.home:
                  finish();
                  break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initMenuFragment() {
        // The menu items come from getMenuObjects in list order, so their positions are the values
        // that onMenuItemClick switches on.
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // Tapping outside the menu does not close it; an item must be chosen.
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        // This item is position 0; onMenuItemClick has no case for it, so choosing it requests no
        // data.
        MenuObject filter = new MenuObject("Filter");
        filter.setResource(R.drawable.button_cancel);

        MenuObject todayMenuObject = new MenuObject("Today's");
        todayMenuObject.setResource(R.drawable.calender_icon_new);

        // The icon is set three different ways (resource, bitmap, drawable), but each uses the
        // same calendar image.
        MenuObject weekMenuObject = new MenuObject("Last Week");
        Bitmap lastWeek = BitmapFactory.decodeResource(getResources(), R.drawable.calender_icon_new);
        weekMenuObject.setBitmap(lastWeek);

        MenuObject fifteenDaysMenuObject = new MenuObject("Last 15 days");
        Bitmap lastFifteenDays = BitmapFactory.decodeResource(getResources(), R.drawable.calender_icon_new);
        BitmapDrawable lastFifteen = new BitmapDrawable(getResources(), lastFifteenDays);
        fifteenDaysMenuObject.setDrawable(lastFifteen);

        MenuObject monthMenuObject = new MenuObject("Last Month");
        monthMenuObject.setResource(R.drawable.calender_icon_new);

        menuObjects.add(filter);
        menuObjects.add(todayMenuObject);
        menuObjects.add(weekMenuObject);
        menuObjects.add(fifteenDaysMenuObject);
        menuObjects.add(monthMenuObject);
        return menuObjects;
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Positions follow getMenuObjects: 1 is today, 2 last week, 3 last 15 days, 4 last month.
        // Each case checks connectivity, then requests a range that ends today.
        switch (position) {
            case 1:
                if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
                    // Start and end are both today, so callDashboadSummaryService labels the range
                    // Today's.
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("date..", end_date);
                    callDashboadSummaryService("<  Today's  >",end_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
                   }
                break;
            case 2:
                if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);
                    // Going back 6 days and including today gives seven days in all; cases 3 and 4
                    // use -14 and -29 for 15 and 30 days.
                    String str_date = getCalculatedDate("MM/dd/yyyy", -6);
                    Log.e("str_date..", str_date);
                    callDashboadSummaryService("<  Last Week  >",str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
                      }
                break;
            case 3:
                if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);
                    String str_date = getCalculatedDate("MM/dd/yyyy", -14);
                    Log.e("str_date..", str_date);
                    callDashboadSummaryService("<  Last 15 days  >",str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
                   }
                break;
            case 4:
                if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);
                    String str_date = getCalculatedDate("MM/dd/yyyy", -29);
                    Log.e("str_date..", str_date);
                    callDashboadSummaryService("<  Last Months  >",str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
                       }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuItemLongClick(View clickedView, int position) {
    }
    /**
     * Returns today shifted by the given number of days, formatted with the given pattern.
     * Calendar.add carries across month and year boundaries, so -6 from the 3rd of a month lands
     * in the previous month.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonFunction.haveInternet(GetTaskManagementActivity.this)) {
            String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            Log.e("date..", end_date);
            callDashboadSummaryService("<  Today's  >",end_date, end_date, str_emp_id);
        } else {
            CommonFunction.AlertBox("Please Check Internet Connection!", GetTaskManagementActivity.this);
           }
    }
    /**
     * The only entry point for refreshing: it sets the range label, then starts a new task. Both
     * dates must be M/d/yyyy strings, because Date.parse throws IllegalArgumentException on text
     * it cannot read.
     */
    private void callDashboadSummaryService(String date, String str_date, String end_date, String emp_id) {

        // Any one-day range, including one chosen in the calendar dialog, is labelled Today's,
        // whatever caption is passed in.
        if (Date.parse(str_date) == Date.parse(end_date)){
            date_txt.setText("<  Today's  >");
        }else{
            date_txt.setText(""+date);
        }

        // The argument order (start, due, employee id) must match the indexes read in
        // doInBackground.
        new GetTaskDashboadSummaryAsynTask().execute(str_date, end_date, emp_id);
    }


    /**
     * An inner class, so it can reach pd and the activity's methods. A new instance is created for
     * each request, because an AsyncTask can execute only once.
     */
    public class GetTaskDashboadSummaryAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the first request only and then shown again for each later
            // one.
            if (pd == null) {
                pd = new ProgressDialog(GetTaskManagementActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... sCategoryId) {
            // Index 0 is the start date, 1 the due date and 2 the employee id, as passed by
            // callDashboadSummaryService.
            final String StartDate = sCategoryId[0];
            final String DueDate = sCategoryId[1];
            final String AssignByEmpId = sCategoryId[2];
            Log.e("StartDate", StartDate + "..");
            Log.e("DueDate", DueDate + "..");
            Log.e("AssignByEmpId", AssignByEmpId + "..");

            return CallApiForGetDashboadSummary(StartDate, DueDate, AssignByEmpId);

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any result containing "fail", including the fallback "Request failed" JSON, counts
            // as a failure, and the match is case-sensitive. The progress dialog is dismissed on
            // both paths before the result is used.
            if (!result.trim().contains("fail")) {
                pd.dismiss();
                parseDashboadSummry(result);
            } else {
                pd.dismiss();
                Toast.makeText(GetTaskManagementActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }




}
