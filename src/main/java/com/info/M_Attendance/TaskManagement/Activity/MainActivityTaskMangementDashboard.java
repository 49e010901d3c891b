/*
 * Hosts the task-management dashboard, a drawer screen whose body frame shows the home fragment
 * and whose drawer header and options menu open the category, sub-category, employee and task
 * screens. onCreate inflates the layout and runs initComponents, which wires the header entries to
 * onClick, installs the toolbar and drawer toggle, and then calls displayView to put the home
 * fragment in the frame. Header clicks close the drawer before acting. Back with the drawer closed
 * sends the user to the launcher. The logout entry opens a confirmation dialog that clears the
 * keep-login preference and ends the process.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTaskMangementDashboard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private Fragment fragment;
    List<LatLng> points = new ArrayList<LatLng>();
    String string_IsLogin = "";
    NavigationView navigationView;
    DrawerLayout drawer;

    public static String IMEI_Number;
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance dbAccessFunction;
    TextView aboutus_menu, disclaimer_menu, team_menu, nav_changecity;
    String str_role = "";
    String date, str_project_id = "";
    Dialog logoutDialog;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_management_dashboard);
        // initComponents needs the content view set first, because every view it looks up comes
        // from that layout.
        initComponents();
    }

    private void initComponents() {

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons in their own drawable colours instead of the
        // default tint.
        navigationView.setItemIconTintList(null);
        // The clickable entries live in the header view at index 0, not in the menu, so their taps
        // reach onClick rather than onNavigationItemSelected.
        View header = navigationView.getHeaderView(0);


        TextView nav_home = (TextView) header.findViewById(R.id.nav_home);
        nav_home.setOnClickListener(this);

        TextView nav_add_category = (TextView) header.findViewById(R.id.nav_add_category);
        nav_add_category.setOnClickListener(this);

        TextView nav_add_employee = (TextView) header.findViewById(R.id.nav_add_employee);
        nav_add_employee.setOnClickListener(this);

        TextView nav_sub_category = (TextView) header.findViewById(R.id.nav_sub_category);
        nav_sub_category.setOnClickListener(this);

        TextView nav_edit_category = (TextView) header.findViewById(R.id.nav_edit_category);
        nav_edit_category.setOnClickListener(this);

        TextView nav_edit_employee = (TextView) header.findViewById(R.id.nav_edit_employee);
        nav_edit_employee.setOnClickListener(this);

        TextView btnLogout = (TextView) header.findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(this);


        /*    setting toolbar as the ActionBar with setSupportActionBar() call*/

        Toolbar toolbar = null;

        // If the toolbar lookup or setSupportActionBar throws, the trace is printed and setup
        // carries on with whatever toolbar value was found.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation button to the drawer; the two strings are the
        // accessibility descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setHomeAsUpIndicator(R.drawable.navigation);
        drawer.setDrawerListener(toggle);
        // syncState sets the indicator to match the drawer's current open or closed state, after
        // the toggle is registered as its listener.
        toggle.syncState();
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Taps on menu items inside the drawer go to onNavigationItemSelected, separate from the
        // header entries handled in onClick.
        navigationView.setNavigationItemSelectedListener(this);

        // The frame holds the home fragment once onCreate finishes.
        displayView();

    }

    /**
     * Replaces whatever is in the frame with a new home fragment carrying an empty Bundle, then
     * closes the drawer if it is open. It runs at startup and for the home header entry, and each
     * call builds a fresh fragment instead of reusing the last one.
     */
    private void displayView() {
        Log.e("onBackpress", "displayview");

        Bundle args = new Bundle();


        Fragment fragment = new HomeScreenFragmentTaskMangement();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame, fragment).commit();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_management, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home button finishes this screen, and the two menu entries start the add-employee
        // and task-list screens; after any case the superclass result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.my_task_add_employee:
                Intent earlyExit = new Intent(this, AddEmployeeActivity.class);
                startActivity(earlyExit);
                break;
            case R.id.my_task_list:
                Intent i = new Intent(this, MyTaskActivity.class);
                startActivity(i);
                break;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * An open drawer is closed first. Otherwise a launcher intent moves the app to the background,
     * so Back does not finish this activity and it stays on its task's stack.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // The flag starts the launcher in its own task rather than on top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.e("onBackpress", "onBackpress");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onBackpress", "onDestroy");
    }


    /**
     * Closes the drawer and reports the item as handled. The frame is replaced, and the tapped
     * item marked checked, only when the fragment field holds a fragment.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame, fragment).commit();

            item.setChecked(true);
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {

        // The drawer is shut before every header action, including logout, so it is closed when
        // the user returns to this screen.
        drawer.closeDrawer(GravityCompat.START);

        switch (view.getId()) {

            case R.id.nav_home:
                displayView();
                break;
            case R.id.nav_add_category:
                Intent add_cat_intent = new Intent(getApplicationContext(), AddCategoryActivity.class);
                startActivity(add_cat_intent);
                break;
            case R.id.nav_sub_category:
                Intent add_sub_cat_intent = new Intent(getApplicationContext(), AddSubcategoryActivity.class);
                startActivity(add_sub_cat_intent);
                break;
            case R.id.nav_add_employee:
                Intent add_emp_intent = new Intent(getApplicationContext(), AddEmployeeActivity.class);
                startActivity(add_emp_intent);
                break;

            case R.id.nav_edit_category:
                Intent edit_cat_intent = new Intent(getApplicationContext(), EditCategoryActivity.class);
                startActivity(edit_cat_intent);
                break;

            case R.id.nav_edit_employee:
                Intent edit_emp_intent = new Intent(getApplicationContext(), EditEmployeeActivity.class);
                startActivity(edit_emp_intent);
                break;

            // Logout only opens the confirmation dialog; the preference change happens in its Yes
            // handler.
            case R.id.btnLogout:
                logoutDialog();
                break;
        }

    }

    /**
     * Builds a title-less dialog from the logout layout and shows it. The buttons are looked up in
     * the dialog's own view after setContentView, so they exist when their listeners are attached.
     * The dialog is kept in a field so both handlers can dismiss it.
     */
    public void logoutDialog() {
        logoutDialog = new Dialog(MainActivityTaskMangementDashboard.this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(R.layout.activity_logout_dialog);
        logoutDialog.show();
        Button btnYes = (Button) logoutDialog.findViewById(R.id.btn_logout_yes);
        Button btnNo = (Button) logoutDialog.findViewById(R.id.btn_logout_no);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                // The preference is written before finishAffinity and System.exit, since nothing
                // in this handler runs after the exit call.
                SharedPreference.setSharedPrefer(MainActivityTaskMangementDashboard.this, SharedPreference.KEEP_ME_LOGIN, "0");
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity; System.exit then stops the process.
                finishAffinity();
                System.exit(0);
            }


        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
    }

}
