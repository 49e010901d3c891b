/*
 * Shows a splash layout, then after SPLASH_TIME_OUT (3000 ms) opens
 * MainActivityTaskMangementDashboard and finishes, so Back does not return here.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.info.punchingapp.R;

public class DynamicTaskManagementActivity extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_task_management);
        splashHandler.sendEmptyMessageDelayed(0, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message 0, so closing the screen within the 3 seconds does not launch
        // the dashboard afterwards.
        splashHandler.removeMessages(0);
        super.onDestroy();
    }
    Handler splashHandler = new Handler(){


        @Override
        public void handleMessage(Message msg) {
            // Only message 0 starts the launch; any other message is ignored.
            if(msg.what==0){
                Intent i=new Intent(DynamicTaskManagementActivity.this, MainActivityTaskMangementDashboard.class);
                startActivity(i);
                finish();
            }
        }
    };
}
