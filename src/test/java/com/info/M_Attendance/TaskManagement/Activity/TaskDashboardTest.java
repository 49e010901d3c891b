/*
 * Robolectric tests of the task manager's dashboard against the reset server. They cover today's
 * summary and pie chart, the last-month choice of the filter menu, the date-range dialog with its
 * order check, logout, and two screens started directly by intent. The summary arrives
 * asynchronously, so the helper total polls the total count first, and the other counts are read
 * only after it matches.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.date;
import static com.info.punchingapp.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The task manager's dashboard: the summary, its date filters, the logout, and its orphan twins. */
@RunWith(RobolectricTestRunner.class)
public class TaskDashboardTest {

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/**
	 * Polls the total-task text for up to 20 seconds. It returns false if the expected total never
	 * shows.
	 */
	private static boolean total(android.app.Activity a, String total) throws Exception {
		return AppHost.waitUntil(() -> text(a, R.id.txt_total_task).equals(total), 20000);
	}

	@Test
	public void dashboardShowsTodaysSummaryFromTheServer() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		assertTrue(total(home, "5"));
		assertEquals("<  Today's  >", text(home, R.id.date_txt));
		assertEquals("2", text(home, R.id.txt_task_overdue));
		assertEquals("2", text(home, R.id.txt_task_due));
		assertEquals("1", text(home, R.id.txt_task_action_taken));
		assertEquals("0", text(home, R.id.txt_task_completed));
		assertEquals(View.VISIBLE, home.findViewById(R.id.chatData).getVisibility());
		PieDataSet slices = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
		// Slices are percentages of the total of 5. Overdue 2 gives 40, action taken 1 gives 20 at
		// index 2, and completed 0 gives 0 at index 3. The formatter prints 40 as "40 %".
		assertEquals(40f, slices.getYVals().get(0).getVal(), 0f);
		assertEquals(20f, slices.getYVals().get(2).getVal(), 0f);
		assertEquals(0f, slices.getYVals().get(3).getVal(), 0f);
		assertEquals("40 %", slices.getValueFormatter().getFormattedValue(40f, slices.getYVals().get(0), 0, null));
	}

	@Test
	public void filterMenuAsksForTheLastMonth() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		assertTrue(total(home, "5"));
		home.findViewById(R.id.filter_search).performClick();
		// The context menu fragment is added asynchronously, so the test waits up to 5 seconds for
		// it under its tag. Child 4 of its view is the Last Month entry.
		AppHost.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG) != null, 5000);
		ContextMenuDialogFragment menu = (ContextMenuDialogFragment) home.getSupportFragmentManager()
				.findFragmentByTag(ContextMenuDialogFragment.TAG);
		((ViewGroup) menu.getView()).getChildAt(4).performClick(); // Last Month
		// For the last month, the server's summary gives a total of 6, with one task completed.
		assertTrue(total(home, "6"));
		assertEquals("<  Last Months  >", text(home, R.id.date_txt));
		assertEquals("1", text(home, R.id.txt_task_completed));
	}

	@Test
	public void dateRangeDialogChecksTheOrderAndAsksForThePickedRange() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		assertTrue(total(home, "5"));
		home.findViewById(R.id.calander_image_search).performClick();
		Dialog range = ShadowDialog.getLatestDialog();
		// The start is January 20 and the end January 10, so OK is refused with an alert and the
		// dialog stays open.
		range.findViewById(R.id.str_start_date).performClick();
		date(2000, 1, 20);
		range.findViewById(R.id.str_due_date).performClick();
		date(2000, 1, 10);
		range.findViewById(R.id.btn_ok).performClick();
		assertEquals("End date should be greater than start date!", AppHost.alertMessage());
		assertTrue(range.isShowing());

		// Only the end date is picked again. The start stays at January 20.
		range.findViewById(R.id.str_due_date).performClick();
		date(2000, 1, 31);
		range.findViewById(R.id.btn_ok).performClick();
		assertTrue(total(home, "0"));
		// The label prints the range as d-M-yyyy with no zero padding, so January 20 becomes
		// "20-1-2000".
		assertEquals("< 20-1-2000 31-1-2000 >", text(home, R.id.date_txt));
		// With no tasks in the range, the no-data layout is shown and the chart is hidden.
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_linear_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.chatData).getVisibility());
	}

	@Test
	public void logoutClearsTheKeptLoginAndEndsTheApp() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		// KEEP_ME_LOGIN is set to "1" first, so the test can see logout put it back to "0".
		SharedPreference.setSharedPrefer(home, SharedPreference.KEEP_ME_LOGIN, "1");
		home.navigationView.getHeaderView(0).findViewById(R.id.btnLogout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// AppHost.exitStatus runs the confirm click and returns the status the app exits with. 0
		// is expected.
		assertEquals(Integer.valueOf(0), AppHost.exitStatus(() -> confirm.findViewById(R.id.btn_logout_yes).performClick()));
		assertTrue(home.isFinishing());
		assertEquals("0", SharedPreference.getSharedPrefer(home, SharedPreference.KEEP_ME_LOGIN));
	}

	@Test
	public void unlinkedScreensWorkWhenStarted() throws Exception {
		// The dashboard is reached first only to prepare the task manager's device. The two
		// screens below are then launched directly by intent.
		TaskScreens.dashboard();
		GetTaskManagementActivity board = AppHost.launch(new Intent(AppHost.app(), GetTaskManagementActivity.class));
		assertTrue(total(board, "5"));
		assertEquals("<  Today's  >", text(board, R.id.date_txt));
		assertEquals("2", text(board, R.id.txt_task_overdue));
		// The add-employee menu item must start AddEmployeeActivity, which started asserts.
		shadowOf(board).clickMenuItem(R.id.my_task_add_employee);
		TaskScreens.started(AddEmployeeActivity.class);

		NotificationTaskMangement note = AppHost.launch(new Intent(AppHost.app(), NotificationTaskMangement.class));
		assertTrue(AppHost.screenText(note).contains("Task Management Notification"));
	}
}
