package com.info.M_Attendance.TaskManagement.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the task manager's hand does on the task screens: the way in, list dialogs, date pickers. */
final class TaskScreens {

	static final String TASK_MANAGER = "860000000000102";

	private TaskScreens() {
	}

	/** The launcher, the task splash and the dashboard of the task manager's device. */
	static MainActivityTaskMangementDashboard dashboard() throws Exception {
		AppHost.prepareDevice(TASK_MANAGER, 23.1765, 77.4126);
		MainActivityTaskMangementDashboard home = AppHost.follow(AppHost.launcherIntent(), MainActivityTaskMangementDashboard.class);
		assertNotNull("the launcher did not lead to the task dashboard", home);
		return home;
	}

	/** Clicks the view and returns the controller of the screen it starts. */
	static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) throws Exception {
		from.findViewById(id).performClick();
		return started(type);
	}

	/** Clicks the entry of the dashboard's drawer and returns the controller of the screen it starts. */
	static <T extends Activity> ActivityController<T> drawer(MainActivityTaskMangementDashboard home, int id, Class<T> type) throws Exception {
		((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id).performClick();
		return started(type);
	}

	/** Waits for an alert with that message. */
	static boolean alertShows(String message) throws Exception {
		return AppHost.waitUntil(() -> message.equals(AppHost.alertMessage()), 20000);
	}

	/** The controller of the next started screen, which must be of the given type. */
	static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
		Intent next = AppHost.nextStarted(10000);
		assertNotNull("no screen started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Waits for the latest dialog to hold the view id (a list or a button), then returns it. */
	static Dialog dialogWith(int id) throws Exception {
		assertTrue("no dialog with that view", AppHost.waitUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(id) != null;
		}, 20000));
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the row of the open list dialog (spinercustom). */
	static void pick(int position) throws Exception {
		ListView list = dialogWith(R.id.spinneritemlist).findViewById(R.id.spinneritemlist);
		list.performItemClick(null, position, position);
	}

	/** Checks the rows of the open multi-choice dialog (spinercustom_new) and confirms. */
	static void check(int... positions) throws Exception {
		Dialog d = dialogWith(R.id.btnMultiSelect);
		ListView list = d.findViewById(R.id.spinneritemlist);
		for (int p : positions) {
			list.setItemChecked(p, true);
		}
		d.findViewById(R.id.btnMultiSelect).performClick();
	}

	/** Sets the open date picker to the date (month 1-12) and confirms it. */
	static void date(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
	}

	/** The last row of a table of the store. */
	static JSONObject last(String table) throws Exception {
		JSONArray rows = AppHost.store(table);
		return rows.getJSONObject(rows.length() - 1);
	}
}
