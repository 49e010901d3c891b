/*
 * Shows a task-management dashboard for the employee linked to this device. onCreateView looks up
 * the employee id by the device IMEI (or build serial) in the local database, and onResume then
 * requests today's summary. A date range can also come from the filter menu (today, last 7, 15 or
 * 30 days) or from the start/due date dialog. Every path goes through callDashboadSummaryService,
 * which sets the header label and starts GetTaskDashboadSummaryAsynTask. That task calls the SOAP
 * service off the main thread and hands the JSON reply to parseDashboadSummry, which fills the
 * count labels and draws a pie chart of percentages.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as the click listener for its own icons and as the listener for the context menu's item
 * clicks and long clicks, so menu choices come back to onMenuItemClick.
 */
public class HomeScreenFragmentTaskMangement extends Fragment implements View.OnClickListener, OnMenuItemClickListener, OnMenuItemLongClickListener {
    LinearLayout no_data_linear_layout, chatData;
    ImageView add_task_txt, filter_search, calander_image_search;
    PieChart pieChart;
    EditText str_start_date, str_due_date;
    /**
     * Rebuilt on each calendar click; the OK handler dismisses it only after a valid submission.
     */
    Dialog SecondSubmissionDialog;
    TextView txt_total_task, txt_task_overdue, txt_task_action_taken, txt_task_due, txt_task_completed, date_txt;
    String IMEI_Number = "";
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    MattendanceEmployeeDto empDto;
    String str_emp_id = "";
    /**
     * Created on the first request and reused for later ones; shown in onPreExecute and dismissed
     * in onPostExecute.
     */
    private ProgressDialog pd;
    private FragmentManager fragmentManager;
    private ContextMenuDialogFragment mMenuDialogFragment;
    /**
     * Today's year, 0-based month and day, used only to open each picker on the current date; the
     * set ending in 1 is for the due-date picker.
     */
    int mYear, mMonth, mDay, mYear1, mMonth1, mDay1;
    /**
     * date_time and date_time1 hold the picked dates as d-M-yyyy for display; s_start_date and
     * s_due_date hold the same dates as M/d/yyyy, the form passed to Date.parse and the service.
     */
    String date_time = "", date_time1 = "", s_start_date = "", s_due_date = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_task_management, container, false);
        // Keeps the soft keyboard hidden while this screen shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        no_data_linear_layout = (LinearLayout) view.findViewById(R.id.no_data_linear_layout);
        chatData = (LinearLayout) view.findViewById(R.id.chatData);
        pieChart = (PieChart) view.findViewById(R.id.pieChart);
        date_txt = (TextView) view.findViewById(R.id.date_txt);
        txt_task_overdue = (TextView) view.findViewById(R.id.txt_task_overdue);

        // Sets this shared-preference key to "no" each time the view is built.
        SharedPreference.setSharedPrefer(getActivity(), "SubCategoryJsonArray", "no");

        IMEI_Number = getIMEINo();
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(getActivity());

        // Looks up the local employee record by the identifier from getIMEINo.
        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // If no employee is found, empDto is null and the call below throws. The exception is
        // caught, so str_emp_id stays the empty string and every later request sends that.
        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id", str_emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds the remaining count labels; onCreateView runs before onResume, so they are set
        // before the first reply reaches parseDashboadSummry.
        init(view);
        return view;
    }

    /*
     *  Get IMEINo
     */

    @SuppressLint("MissingPermission")
    public String getIMEINo() {
        String imeino = "";
        TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, in which case the build serial is used instead.
        imeino = tManager.getDeviceId();
        if (imeino == null) {
            imeino = Build.SERIAL;
            Log.e("Build.serial", imeino);
        }
        return imeino;
    }


    /*
     * Init view and create object
     */

    private void init(View view) {
        // The support fragment manager hosts the context menu; onClick checks it for a menu
        // already shown.
        fragmentManager = getActivity().getSupportFragmentManager();
        initMenuFragment();

        txt_total_task = (TextView) view.findViewById(R.id.txt_total_task);
        txt_task_action_taken = (TextView) view.findViewById(R.id.txt_task_action_taken);
        txt_task_due = (TextView) view.findViewById(R.id.txt_task_due);
        txt_task_completed = (TextView) view.findViewById(R.id.txt_task_completed);

        add_task_txt = (ImageView) view.findViewById(R.id.add_task_txt);
        calander_image_search = (ImageView) view.findViewById(R.id.calander_image_search);
        filter_search = (ImageView) view.findViewById(R.id.filter_search);

        add_task_txt.setOnClickListener(this);
        filter_search.setOnClickListener(this);
        calander_image_search.setOnClickListener(this);
    }

    /*
     * Handle add task, filter menu and calendar clicks
     */

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; each view has one id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.add_task_txt) {
            startActivity(new Intent(getActivity(), AddTaskManagementActivity.class));
        }

        if (v.getId() == R.id.filter_search) {
            // Shows the menu only when no fragment with its tag is attached, so repeated taps do
            // not add the same dialog fragment twice.
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
            }
        }

        if (v.getId() == R.id.calander_image_search) {
            showCalanderDialog();
        }
    }

    /*
     *  Show Calander Dialog
     */

    private void showCalanderDialog() {
        // Clears the display strings that build the header label for this dialog's range.
        date_time = "";
        date_time1 = "";
        SecondSubmissionDialog = new Dialog(getActivity());
        SecondSubmissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SecondSubmissionDialog.setContentView(R.layout.start_due_date_dilaog);
        SecondSubmissionDialog.show();
        // These fields are reassigned to the new dialog's views, so the picker callbacks write
        // into the dialog now shown.
        str_start_date = (EditText) SecondSubmissionDialog.findViewById(R.id.str_start_date);
        str_due_date = (EditText) SecondSubmissionDialog.findViewById(R.id.str_due_date);
        Button btn_ok = (Button) SecondSubmissionDialog.findViewById(R.id.btn_ok);

        str_start_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePicker();
            }
        });

        str_due_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePicker1();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order: start date chosen, due date chosen, network available, then
                // due date not before start. The first failing check shows its alert and the
                // dialog stays open.
                if (!str_start_date.getText().toString().equalsIgnoreCase("")) {
                    if (!str_due_date.getText().toString().equalsIgnoreCase("")) {
                        if (CommonFunction.haveInternet(getActivity())) {
                            // Date.parse reads the M/d/yyyy strings as local-time milliseconds.
                            // Picked dates carry no time, so this compares calendar days, and
                            // equal days pass because of >=.
                            long long_end_date = java.util.Date.parse(s_due_date);
                            long long_start_date = java.util.Date.parse(s_start_date);

                            if (long_end_date >= long_start_date) {
                                // The header label is built from the display strings, for example
                                // "< 1-3-yyyy 15-3-yyyy >" with the year filled in, while the
                                // service gets the M/d/yyyy forms.
                                callDashboadSummaryService("< " + date_time + " " + date_time1 + " >", s_start_date, s_due_date, str_emp_id);
                                SecondSubmissionDialog.dismiss();
                            } else {
                                CommonFunction.AlertBox("End date should be greater than start date!", getActivity());
                            }
                        } else {
                            CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
                        }
                    } else {
                        CommonFunction.AlertBox("Please select due date!", getActivity());
                    }
                } else {
                    CommonFunction.AlertBox("Please select start date!", getActivity());
                }
            }
        });
    }

    /*
     *  Show Start Date Picker
     */

    private void datePicker() {
        // Opens the picker on today's date each time, not on a date chosen earlier.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is 0-based, hence the +1. Picking day 5 of March gives monthOfYear
                // 2, so date_time is 5-3-yyyy and s_start_date is 3/5/yyyy.
                date_time = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                s_start_date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                str_start_date.setText(date_time);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /*
     * Show Due Date Picker
     */

    private void datePicker1() {
        final Calendar c1 = Calendar.getInstance();
        mYear1 = c1.get(Calendar.YEAR);
        mMonth1 = c1.get(Calendar.MONTH);
        mDay1 = c1.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog1 = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                date_time1 = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                // Same month shift as the start picker; s_due_date is the form compared with
                // s_start_date in the OK handler.
                s_due_date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                str_due_date.setText(date_time1);
            }
        }, mYear1, mMonth1, mDay1);
        datePickerDialog1.show();
    }

    /*
     * Parse Get Task Management DashBoad Summary Service Response
     */

    @SuppressLint("LongLogTag")
    public void parseDashboadSummry(String jsonData) {
        try {
            // Expects Result to be True, False or No Record Found; True comes with a
            // DashboardSummary array whose first element holds the counts.
            JSONObject jsonobj = new JSONObject(jsonData);
            String str_Result = jsonobj.getString("Result");
            if (str_Result.equalsIgnoreCase("True")) {
                JSONObject jsonobj1 = jsonobj.getJSONArray("DashboardSummary").getJSONObject(0);
                // The reported total is read but the sum of the statuses is shown instead
                jsonobj1.getInt("Total");
                // getInt throws if a key is missing. The outer catch then handles it before any
                // label is written, so the screen keeps its previous values.
                int int_Due = jsonobj1.getInt("Due");
                int int_actionTaken = jsonobj1.getInt("ActionTaken");
                int int_Complete = jsonobj1.getInt("Completed");
                int int_overDue = jsonobj1.getInt("Overdue");
                int str_Total = int_overDue + int_Due + int_actionTaken + int_Complete;
                Log.e("str_Total", "" + str_Total);

                txt_total_task.setText("" + str_Total);
                txt_task_overdue.setText("" + int_overDue);
                txt_task_action_taken.setText("" + int_actionTaken);
                txt_task_due.setText("" + int_Due);
                txt_task_completed.setText("" + int_Complete);

                /*
                 * Percentage
                 */

                int _int_Total = 0;
                int _int_overDue = 0;
                int _int_Due = 0;
                int _int_actionTaken = 0;
                int _int_Complete = 0;

                // Integer division truncates: with 1 overdue, 2 due and none else, the total is 3
                // and the shares are 33 and 66, summing to 99. With a total of 0 the first
                // division throws ArithmeticException, the catch leaves all shares at 0, and the
                // check below shows the no-data layout.
                try {
                    _int_Total = str_Total;
                    _int_overDue = (int_overDue * 100) / _int_Total;
                    _int_Due = (int_Due * 100) / _int_Total;
                    _int_actionTaken = (int_actionTaken * 100) / _int_Total;
                    _int_Complete = (int_Complete * 100) / _int_Total;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A zero total hides the chart container and shows the empty-state layout; any
                // other total shows the chart with the computed shares.
                if (str_Total == 0) {
                    chatData.setVisibility(View.GONE);
                    no_data_linear_layout.setVisibility(View.VISIBLE);
                } else {
                    chatData.setVisibility(View.VISIBLE);
                    no_data_linear_layout.setVisibility(View.GONE);
                    newPieChart(_int_overDue, _int_Due, _int_actionTaken, _int_Complete);
                }
            } else if (str_Result.equalsIgnoreCase("False")) {
                Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
            } else if (str_Result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Call Get Task Management DashBoad Summary Service
     */

    @SuppressLint("LongLogTag")
    public String CallApiForGetDashboadSummary(String StartDate, String DueDate, String AssignByEmpId) {
        // The method name and namespace come from UrlUtil; the three properties are added as
        // StartDate, DueDate, AssignByEmpId, each with its string value.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY);

        PropertyInfo StartDate_propertyInfo = new PropertyInfo();
        StartDate_propertyInfo.setName("StartDate");
        StartDate_propertyInfo.setValue(StartDate);
        request.addProperty(StartDate_propertyInfo);

        PropertyInfo DueDate_propertyInfo = new PropertyInfo();
        DueDate_propertyInfo.setName("DueDate");
        DueDate_propertyInfo.setValue(DueDate);
        request.addProperty(DueDate_propertyInfo);

        PropertyInfo AssignByEmpId_propertyInfo = new PropertyInfo();
        AssignByEmpId_propertyInfo.setName("AssignByEmpId");
        AssignByEmpId_propertyInfo.setValue(AssignByEmpId);
        request.addProperty(AssignByEmpId_propertyInfo);

        // SOAP 1.1 envelope with ksoap2's dotNet flag set for .NET-style services.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTrans = new HttpTransportSE(UrlUtil.URL_TASK);

        try {
            // This is a blocking network call, so it runs only from doInBackground. The reply is
            // read as a primitive whose text is the JSON string parsed by parseDashboadSummry.
            androidHttpTrans.call(UrlUtil.SOAP_ACTION_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String str_Response = response.toString();
            Log.e("dashboad summary RESPONSE", str_Response + "---");
            return str_Response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // On an IO or XML parsing error, a fixed failure string is returned, so the caller never
        // receives null from these paths.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /*
     * DashBoad PieChart
     */

    private void newPieChart(int int_overDue, int int_Due, int int_actionTaken, int int_Complete) {
        Log.e("int_overDue : " + int_overDue, "int_Due: " + int_Due + "..int_actionTaken : " + int_actionTaken + "int_Complete :  " + int_Complete);

        // Entry values are the integer percentages as floats. The second argument is the x-index 0
        // to 3, which lines up with the colors and labels below.
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_overDue)), 0));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_Due)), 1));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_actionTaken)), 2));
        entries.add(new Entry(Float.parseFloat(String.valueOf(int_Complete)), 3));

        PieDataSet pieDataSet = new PieDataSet(entries, "");

        // Color resource ids resolved through the context by setColors, matched by entry order:
        // red for overdue, yello for due, blue for action taken, green for completed.
        int[] colors = {R.color.red, R.color.yello, R.color.blue, R.color.green};
        pieDataSet.setColors(colors, getActivity());
        pieDataSet.setValueTextSize(11f);
        pieDataSet.setValueTextColor(Color.WHITE);

        // x-value labels matched by index to the entries; slice text and the legend are switched
        // off below, so they are not drawn.
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("January");
        labels.add("February");
        labels.add("March");
        labels.add("april");

        PieData pieData = new PieData(labels, pieDataSet);
        // The data-wide formatter is set first; the formatter set on pieDataSet at the end is
        // applied later to that same data set.
        pieData.setValueFormatter(new PercentFormatter());

        pieChart.setDescription(null);

        pieChart.setDrawHoleEnabled(false);
        pieChart.setData(pieData);
        // Clears any highlight left over from an earlier result after the new data is set.
        pieChart.highlightValues(null);
        pieChart.setDrawSliceText(false);
        pieDataSet.setDrawValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setHoleRadius(90f);
        pieChart.setRotationEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // Rotation, touch and the legend are off, so the chart only displays the shares.
        pieChart.setTouchEnabled(false);

        pieDataSet.setValueFormatter(new MyValueFormatter());
    }

    /**
     * Built once per view. setClosableOutside(false) keeps a tap outside the menu from closing it,
     * and item clicks return to onMenuItemClick.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    /**
     * The list order sets the positions used by onMenuItemClick: 0 Filter, 1 Today's, 2 Last Week,
     * 3 Last 15 days, 4 Last Month. Each icon uses the same calendar drawable, given as a
     * resource, bitmap or drawable.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject close = new MenuObject("Filter");
        close.setResource(R.drawable.button_cancel);

        MenuObject send = new MenuObject("Today's");
        send.setResource(R.drawable.calender_icon_new);

        MenuObject lastWeek = new MenuObject("Last Week");
        lastWeek.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.calender_icon_new));

        MenuObject month15 = new MenuObject("Last 15 days");
        BitmapDrawable bmd = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.calender_icon_new));
        month15.setDrawable(bmd);

        MenuObject month30 = new MenuObject("Last Month");
        month30.setResource(R.drawable.calender_icon_new);

        menuObjects.add(close);
        menuObjects.add(send);
        menuObjects.add(lastWeek);
        menuObjects.add(month15);
        menuObjects.add(month30);
        return menuObjects;
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Position 0 and any unlisted position fall through without a request.
        switch (position) {
            case 1:
                if (CommonFunction.haveInternet(getActivity())) {
                    // MM/dd/yyyy with Locale.US gives Latin digits in the month-first order that
                    // Date.parse reads. Start and end are the same day, so the header shows
                    // Today's.
                    String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("date..", date);

                    callDashboadSummaryService("<  Today's  >", date, date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
                }
                break;

            case 2:
                if (CommonFunction.haveInternet(getActivity())) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);

                    // Going back 6 days from today gives a 7-day range counting both ends; the -14
                    // and -29 below give 15 and 30 days.
                    String str_date = getCalculatedDate("MM/dd/yyyy", -6);
                    Log.e("str_date..", str_date);

                    callDashboadSummaryService("<  Last Week  >", str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
                }
                break;

            case 3:
                if (CommonFunction.haveInternet(getActivity())) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);

                    String str_date = getCalculatedDate("MM/dd/yyyy", -14);
                    Log.e("str_date..", str_date);

                    callDashboadSummaryService("<  Last 15 days  >", str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
                }
                break;

            case 4:
                if (CommonFunction.haveInternet(getActivity())) {
                    String end_date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                    Log.e("end_date..", end_date);

                    String str_date = getCalculatedDate("MM/dd/yyyy", -29);
                    Log.e("str_date..", str_date);
                    callDashboadSummaryService("<  Last Months  >", str_date, end_date, str_emp_id);
                } else {
                    CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
                }
                break;
        }
    }

    /**
     * The offset in days can be negative. Adding to DAY_OF_YEAR rolls across month and year
     * boundaries, so -6 from the 3rd of a month lands in the previous month. The format uses
     * Latin digits, which Date.parse and the service read.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Long clicks are accepted and ignored.
     */
    @Override
    public void onMenuItemLongClick(View clickedView, int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AddTaskManagementActivity reloads today's
        // summary and replaces any filtered range.
        if (CommonFunction.haveInternet(getActivity())) {
            String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            Log.e("date..", date);

            callDashboadSummaryService("<  Today's  >", date, date, str_emp_id);
        } else {
            CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
        }
    }

    private void callDashboadSummaryService(String check_data, String str_start_brfore, String str_end_date, String str_emp_id) {
        // Same-day ranges always get the Today's label whatever check_data says, including a
        // custom range whose start and due dates match.
        long long_end_date = java.util.Date.parse(str_end_date);
        long long_start_date = java.util.Date.parse(str_start_brfore);

        if (long_start_date == long_end_date) {
            date_txt.setText("<  Today's  >");
        } else {
            date_txt.setText(check_data);
        }

        // A new task is made per call, since an AsyncTask instance can run only once; arguments go
        // in the order read by doInBackground.
        GetTaskDashboadSummaryAsynTask getTaskDashboadSummaryAsynTask = new GetTaskDashboadSummaryAsynTask();
        getTaskDashboadSummaryAsynTask.execute(str_start_brfore, str_end_date, str_emp_id);
    }

    /**
     * As an inner class it uses the fragment's pd, getActivity and parse method, reading
     * getActivity when the reply arrives.
     */
    public class GetTaskDashboadSummaryAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses one dialog across requests; setCancelable(false) keeps back-press from
            // closing it before onPostExecute.
            if (pd == null) {
                pd = new ProgressDialog(getActivity());
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(final String... args) {
            // Arguments arrive as start date, due date, employee id, matching the execute call.
            String StartDate = args[0];
            String DueDate = args[1];
            String AssignByEmpId = args[2];

            Log.e("StartDate", StartDate + "..");
            Log.e("DueDate", DueDate + "..");
            Log.e("AssignByEmpId", AssignByEmpId + "..");
            return CallApiForGetDashboadSummary(StartDate, DueDate, AssignByEmpId);
        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // contains is case-sensitive. The fixed failure string from
            // CallApiForGetDashboadSummary includes "fail", so IO and XML errors end in the retry
            // toast. The dialog is dismissed on both branches.
            if (!result.trim().contains("fail")) {
                pd.dismiss();
                parseDashboadSummry(result);
            } else {
                pd.dismiss();
                Toast.makeText(getActivity(), "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
