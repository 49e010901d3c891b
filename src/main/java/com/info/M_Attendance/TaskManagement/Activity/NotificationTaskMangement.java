/*
 * Inflates activity_notification_task_mangement as its layout and sets up no views or data of its
 * own in code.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.info.punchingapp.R;

public class NotificationTaskMangement extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_task_mangement);
    }
}
