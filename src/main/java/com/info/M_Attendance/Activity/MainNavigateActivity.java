package com.info.M_Attendance.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.info.M_Attendance.Fragment.HomeScreenFragmentMattendance;
import com.info.punchingapp.R;

/**
 * Home of the attendance module, reached from the splash screen and the login. It only hosts
 * HomeScreenFragmentMattendance in R.id.frame; the fragment's buttons open every other screen.
 */
public class MainNavigateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigate);
        displayView();
    }

    private void displayView() {
        Log.e("MainNavigateActivity", "displayview");

        Fragment fragment = new HomeScreenFragmentMattendance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame, fragment).commit();
    }
}
