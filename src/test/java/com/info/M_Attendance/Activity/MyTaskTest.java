/*
 * Checks the task screen opened from the More menu. It waits for the task list to fill, taps the
 * first row with real touch events, and reads the comments on the detail screen that opens. A
 * second test opens the screen once online, then again offline, and expects the alert together
 * with only the task shown on the first visit. It then goes back online and expects the list to
 * fill again. Each test first posts to the server's reset path, so the single task counted at the
 * start is the same every run.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My tasks from the More menu: the employee's tasks from the server, a tap shows one with its comments. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest {

	@Before
	public void resetServer() throws Exception {
		// Runs before every test, so the count of exactly one task does not depend on what an
		// earlier test sent.
		AppHost.server("POST", "/__reset");
	}

	/**
	 * Polls for up to 20 seconds until the recycler has laid out at least one row, failing with
	 * "no task listed" otherwise. Both tests use this as the sign that the screen's fetch has
	 * finished.
	 */
	private static RecyclerView listed(MyTask screen) throws Exception {
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.mytask_recycle);
		assertTrue("no task listed", AppHost.waitUntil(() -> list.getChildCount() > 0, 20000));
		return list;
	}

	@Test
	public void tasksAreListedAndATapShowsTheTaskWithItsComments() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		MyTask tasks = HomeFlow.open(more, R.id.btnMyTask, MyTask.class);
		RecyclerView list = listed(tasks);
		// The adapter count is checked as well as the laid-out rows, so a second task from the
		// server would fail here even if only one row were on screen.
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(AppHost.screenText(tasks).contains("Immunisation day"));

		View row = list.getChildAt(0);
		// The tap point is the row's centre in the list's coordinates. For example, a row at left
		// 0 and top 0 that is 1080 wide and 120 high gives x 540 and y 60.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same point, 50 ms apart, go through the list's own touch
		// dispatch as a finger would, instead of calling a click method on the row.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Waits up to 10 seconds for the intent that the tap started, then brings up that screen
		// as the detail activity.
		MyTaskDetailActivity detail = AppHost.follow(AppHost.nextStarted(10000), MyTaskDetailActivity.class);
		ListView comments = (ListView) detail.findViewById(R.id.lstComments);
		// The comments arrive after the screen opens, so the test waits for an adapter with at
		// least one item before reading the screen text.
		assertTrue("no comment shown", AppHost.waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0, 20000));
		String shown = AppHost.screenText(detail);
		assertTrue(shown, shown.contains("Help the ANM at the immunisation session."));
		assertTrue(shown, shown.contains("Vaccine carrier collected from the PHC."));
	}

	@Test
	public void offlineTheSavedTasksAreShownWithTheMessage() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		// The first, online visit has to list the tasks before going offline; the offline visit
		// expects to show what this visit left behind.
		listed(HomeFlow.open(more, R.id.btnMyTask, MyTask.class));
		AppHost.offline();
		MyTask offline = HomeFlow.open(more, R.id.btnMyTask, MyTask.class);
		// The alert carries the connection message even though the offline screen still shows the
		// earlier task.
		assertEquals("Internet Connection Required!", AppHost.alertMessage());
		assertTrue(AppHost.screenText(offline).contains("Immunisation day"));
		// "Home visit survey" must not appear, so the offline list holds only what the earlier
		// visit showed and nothing new.
		assertFalse(AppHost.screenText(offline).contains("Home visit survey"));
		AppHost.online();
		// After going online and this step, opening the screen must still list at least one task
		// within 20 seconds.
		HomeFlow.handlerOutOfReach(more);
		listed(HomeFlow.open(more, R.id.btnMyTask, MyTask.class));
	}
}
