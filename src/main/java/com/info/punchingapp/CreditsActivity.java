/*
 * Shows the credits screen, with a settings button that opens MoreActivityMattendance and closes
 * this screen, and a back button that closes it.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.info.M_Attendance.Activity.MoreActivityMattendance;

public class CreditsActivity extends DashBoard
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.credits);
		getTimerView();
	}
	
	
	
	public void btnSettings(View v) {
		Intent settingsActivity = new Intent(getApplicationContext(),
				MoreActivityMattendance.class);
		startActivity(settingsActivity);
		finish();
	}
	
	
	 public void btnBackClick(View v) {
		 finish();
		}
	 
}
