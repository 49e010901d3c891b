/*
 * Lists the punches stored on the device for the employee found by the device's IMEI. onCreate
 * needs READ_PHONE_STATE and otherwise asks for it and stops early. With the permission, it looks
 * up the employee, builds a department and district label, and fills the list from local storage.
 * Static fields share the data helper, the punch list and the ListView with the nested
 * OutBoxReciever, so a broadcast can reload the list from storage.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Adapter.MattendanceOutBoxPunchAdapter;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Dto.MattendancePunchDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class OutBoxActivityMattendance extends DashBoard {
    public static ArrayList<MattendancePunchDto> punchList;
    /**
     * Static so that OutBoxReciever can reach it; it is assigned in onCreate, so a broadcast
     * received earlier fails inside the receiver's empty catch.
     */
    static Employee_PuhchAccessFunctionMattendance emp_punch_AccessFunction;
    String IMEI_Number = "";
    MattendanceEmployeeDto empDto;
    String deptType;
    TextView txtDeptLabel;
    Button btnSettings;
    public static  ListView lstPunches;
    public static MattendanceOutBoxPunchAdapter adapter;
    String empDept = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Out Box Activity","Out Box Activity");

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.outbox_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_punch_out);
        toolbar.setTitle(getResources().getString(R.string.punch_out_box));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btnSettings = (Button) findViewById(R.id.btnSettings);
        // The inherited settings button is hidden on this screen.
        btnSettings.setVisibility(View.GONE);

        punchList = new ArrayList<>();

        emp_punch_AccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        //region Get Device IMEI Number
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE, onCreate asks for it and stops here. The employee lookup, the
        // labels and the punch list are set up once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the result is passed on to CommonFunction in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = getIMEINo();
        //endregion

        empDto = emp_punch_AccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // The label is the department type followed, in parentheses, by a fixed prefix and the
        // district name.
        deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";

        getTimerView();
        Initilize();

        // This must come after Initilize, which binds txtDeptLabel.
        setEmpDepartment();

        // Replaces the empty list created above with every punch the data helper returns.
        punchList = emp_punch_AccessFunction.getAllPunch();
        adapter = new MattendanceOutBoxPunchAdapter(this, punchList);
        Log.e("punch List Size",""+punchList.size());
        lstPunches.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    private void Initilize() {

        lstPunches = (ListView) findViewById(R.id.listViewPunch);
        txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    public void btnBackClick(View v) {
        finish();
    }
    /**
     * Rebuilds an adapter from a fresh getAllPunch result on each broadcast and attaches it to the
     * shared list view. It only logs when the list view has not been bound yet, and its empty
     * catch swallows any exception.
     */
    public static class OutBoxReciever extends BroadcastReceiver {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                punchList = emp_punch_AccessFunction.getAllPunch();

                MattendanceOutBoxPunchAdapter adapter = new MattendanceOutBoxPunchAdapter(context, punchList);

                if (lstPunches == null) {
                    Log.e("outBoxListView found to be null", "outBoxListView found to be null");
                } else {
                    lstPunches.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e)
            {

            }
        }
    }

    public void setEmpDepartment() {
        // Stores the shared-preference department in empDept; the label shows deptType, which
        // onCreate built from the employee record.
        empDept = SharedPreference.getSharedPrefer(OutBoxActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT);
        txtDeptLabel.setText(deptType);
    }

    public void btnSettings(View v) {

    }
}
