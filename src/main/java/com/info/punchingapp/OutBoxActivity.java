/*
 * Lists stored punches from Employee_PuhchAccessFunction in a ListView. The list, view, adapter
 * and data-access object are static so the static OutBoxReciever can reach them. The receiver
 * reloads all punches and puts a fresh adapter on the view. It depends on onCreate having run
 * first to set emp_punch_AccessFunction and lstPunches.
 */
package com.info.punchingapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.adapter.OutBoxPunchAdapter;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.PunchDto;

import java.util.ArrayList;

public class OutBoxActivity extends DashBoard {

	public static ArrayList<PunchDto> punchList;
	public static ListView lstPunches;
	public static OutBoxPunchAdapter adapter;

	static Employee_PuhchAccessFunction emp_punch_AccessFunction;

	Button btnSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.e("Out Box Activity", "Out Box Activity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.outbox_layout);
		btnSettings = (Button) findViewById(R.id.btnSettings);
		btnSettings.setVisibility(View.GONE);
		// Replaced by getAllPunch a few lines below; the database result is what the adapter
		// shows.
		punchList = new ArrayList<PunchDto>();
		emp_punch_AccessFunction = new Employee_PuhchAccessFunction(OutBoxActivity.this);

		getTimerView();
		Initilize();
		punchList = emp_punch_AccessFunction.getAllPunch();
		adapter = new OutBoxPunchAdapter(OutBoxActivity.this, punchList);
		Log.e("punch List Size", "" + punchList.size());
		lstPunches.setAdapter(adapter);

	}

	private void Initilize() {

		lstPunches = (ListView) findViewById(R.id.listViewPunch);

	}

	public void btnSettings(View view) {
		Intent intent = new Intent(getApplicationContext(), MoreActivityMattendance.class);
		startActivity(intent);
	}

	public void btnBackClick(View view) {
		finish();
	}

	/**
	 * Broadcast receiver that reloads the punches and refreshes the out box
	 * list.
	 */
	public static class OutBoxReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {

				// Throws if onCreate never ran, since emp_punch_AccessFunction would be null; the
				// empty catch then drops the refresh.
				punchList = emp_punch_AccessFunction.getAllPunch();
				// A new local adapter is used here, so the static adapter field keeps pointing at
				// the one from onCreate.
				OutBoxPunchAdapter adapterObj = new OutBoxPunchAdapter(context, punchList);

				// Covers the case where no activity has found the list view yet; the reload is
				// then only logged.
				if (lstPunches == null) {
					Log.e("outBoxListView found to be null", "outBoxListView found to be null");
				} else {

					lstPunches.setAdapter(adapterObj);
					adapterObj.notifyDataSetChanged();
				}

			} catch (Exception e) {
			}
		}

	}

}
