/*
 * Shows a notification's start date, end date and message, read from the launching Intent's
 * FromDate, ToDate and message extras, in three text views. The toolbar home arrow and the back
 * button close the screen.
 */
package com.info.M_Attendance.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;

public class NotificationActivity extends DashBoard {

    TextView fromdate,todate,messagetxt;
    String FromDate,ToDate,message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notification);
        getTimerView();
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_sos);
        toolbar.setTitle(getResources().getString(R.string.notification_message));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Log.v("notify","notify");
        fromdate=(TextView)findViewById(R.id.fromdate);
        todate=(TextView)findViewById(R.id.todate);
        messagetxt=(TextView)findViewById(R.id.messagetxt);

        // The extras are read once in onCreate. A missing key gives null, and that null is passed
        // straight to setText.
        FromDate=getIntent().getStringExtra("FromDate");
        ToDate=getIntent().getStringExtra("ToDate");
        message=getIntent().getStringExtra("message");

        fromdate.setText(FromDate);
        todate.setText(ToDate);
        messagetxt.setText(message);

    }

    public void btnBackClick(View v)
    {

        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem hamburger_item){
        // The toolbar's home arrow closes the screen; the item is still passed to the superclass.
        int id = hamburger_item.getItemId();
        if(hamburger_item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(hamburger_item);
    }

}
