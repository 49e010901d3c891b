/*
 * Shows, in a RecyclerView, a list of assignees that the caller passes in, tied to the id of the
 * employee linked to this device. onCreate reads the list from the launching Intent and resolves a
 * device id: the telephony device id, or Build.SERIAL when that is null. It then looks up the
 * matching employee through Employee_PuhchAccessFunctionMattendance and builds an AssignToAdapter
 * from the list and that id. The adapter, list view, context and employee id are static, so every
 * instance shares them. onDestroy clears them only while the static context still points at the
 * instance being destroyed.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Adapter.AssignToAdapter;
import com.info.M_Attendance.TaskManagement.Dto.AssignToDto;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.List;

public class EditAssignToActivity extends AppCompatActivity {
    List<AssignToDto.CategoryEmployee> assignToList = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Held statically, these outlive any one instance; onDestroy sets them back to null only when
     * this instance still owns them.
     */
    static AssignToAdapter adapter;
    static RecyclerView recyclerView;
    String IMEI_Number = "";
    static String str_emp_id = "";
    static Context context;
    MattendanceEmployeeDto empdto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    static List<GetCategoryDto.Category> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_assign_to);

        // The launching Intent must carry a Serializable list under "assignToList"; the size log
        // on the next line reads it straight away.
        assignToList = (List<AssignToDto.CategoryEmployee>)
                getIntent().getSerializableExtra("assignToList");
        Log.e("assignToList list",""+assignToList.size());
        context=this;
        // Reset on every create so that an id left by an earlier instance is not reused when the
        // lookup below fails or the permission branch returns early.
        str_emp_id = "";

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the toolbar and the list are set up without an employee id, the
        // permission is asked for and onCreate stops here; once granted the screen is created again.
        if (ActivityCompat.checkSelfPermission(EditAssignToActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            setToolbar();
            adapter = new AssignToAdapter(context,assignToList,str_emp_id);
            recyclerView.setAdapter(adapter);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = TelephonyMgr.getDeviceId();
        // Fall back to the hardware serial when no device id is available
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(EditAssignToActivity.this);
        empdto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // If no employee matches, the failure is swallowed and str_emp_id stays empty.
        try {
            str_emp_id = String.valueOf(empdto.getEmpId());
            Log.e("str_emp_id ", str_emp_id);

        } catch (Exception e) {
            e.printStackTrace();
        }


        setToolbar();

        // The adapter gets the list object taken from the Intent together with the id, which is ""
        // if the employee lookup failed.
        adapter = new AssignToAdapter(context,assignToList,str_emp_id);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is handed to CommonFunction; this class does not look at
        // requestCode itself.
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    /**
     * Must run after setContentView, because the toolbar is found in the inflated layout;
     * installing it as the action bar makes its up arrow arrive as android.R.id.home.
     */
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Assign To");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes the activity; every item, including this one, then also goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that last set the statics clears them: if a second instance was
        // created in the meantime, context points at it, and its adapter and list survive this
        // destroy.
        if (context == this) {
            adapter = null;
            recyclerView = null;
            context = null;
        }
    }

}
