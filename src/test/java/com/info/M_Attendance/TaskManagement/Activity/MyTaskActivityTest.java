/*
 * Tests the My Tasks screen in Robolectric against the local test server: its status tabs, the
 * per-employee summary tab, a task's sub-tasks, and deleting a task. myTasks opens the screen from
 * the task dashboard's menu. rows waits until a tab's fragment has laid out the expected number of
 * rows, after which row and colour read them by child index. Each test starts from a reset store.
 * The last test also sets an Arabic default locale and restores the original in a finally block.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import static com.info.punchingapp.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Fragment.AllFragment;
import com.info.M_Attendance.TaskManagement.Fragment.CompletedFragment;
import com.info.M_Attendance.TaskManagement.Fragment.DueFragment;
import com.info.M_Attendance.TaskManagement.Fragment.EmployeeFragment;
import com.info.M_Attendance.TaskManagement.Fragment.OverdueFragment;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** My tasks: the tabs by status, the employee summary, a task's sub-tasks, deleting a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // room for every row of the lists
public class MyTaskActivityTest {

	@Before
	public void reset() throws Exception {
		// The reset keeps tab counts, such as four tasks in All, independent of tasks added or
		// deleted by other tests.
		AppHost.server("POST", "/__reset");
	}

	private static MyTaskActivity myTasks() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		shadowOf(home).clickMenuItem(R.id.my_task_list);
		MyTaskActivity my = TaskScreens.started(MyTaskActivity.class).get();
		ViewPager pager = my.findViewById(R.id.viewpager);
		// The tabs exist only once the pager has an adapter. The screen is returned only after
		// that happens, and the test fails with "no tabs" after 20 seconds.
		assertTrue("no tabs", AppHost.waitUntil(() -> pager.getAdapter() != null, 20000));
		return my;
	}

	/** The list of the tab's fragment, once it shows the given number of rows. */
	private static RecyclerView rows(MyTaskActivity my, Class<? extends Fragment> tab, int count) throws Exception {
		// A one-element array lets the lambda pass the found list back out.
		RecyclerView[] list = new RecyclerView[1];
		assertTrue(tab.getSimpleName() + " did not show " + count + " rows", AppHost.waitUntil(() -> {
			// The fragments are searched again on every poll, because a tab's view can be made
			// anew, as the employee tab check shows.
			for (Fragment f : my.getSupportFragmentManager().getFragments())
				if (tab.isInstance(f) && f.getView() != null)
					list[0] = f.getView().findViewById(R.id.recycler_view);
			// Both the adapter count and the number of laid-out children must match. That way
			// getChildAt can reach every row the callers read.
			return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count
					&& list[0].getChildCount() == count;
		}, 20000));
		return list[0];
	}

	private static String row(RecyclerView list, int position, int id) {
		// getChildAt counts laid-out children, which line up with adapter positions only while
		// every row fits on screen from the first.
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	private static int colour(RecyclerView list, int position) {
		// The row's background must be a plain ColorDrawable for this cast to hold.
		return ((ColorDrawable) list.getChildAt(position).findViewById(R.id.txt_background).getBackground()).getColor();
	}

	@Test
	public void tabsShowTheServerTasksByStatusAndTheEmployeeSummary() throws Exception {
		MyTaskActivity my = myTasks();
		RecyclerView all = rows(my, AllFragment.class, 4);
		assertEquals("Ward 5 household survey", row(all, 0, R.id.task_name_txt));
		// The first two tasks in All must show yellow and red respectively.
		assertEquals(my.getResources().getColor(R.color.yello), colour(all, 0));
		assertEquals(my.getResources().getColor(R.color.red), colour(all, 1));
		// a due sub-task before an overdue one: the task is overdue
		assertEquals("Ward 6 household survey", row(all, 3, R.id.task_name_txt));
		assertEquals(my.getResources().getColor(R.color.red), colour(all, 3));

		// The Overdue tab holds three tasks, with the monthly report first and the immunisation
		// survey second.
		RecyclerView overdue = rows(my, OverdueFragment.class, 3);
		assertEquals("Monthly report", row(overdue, 0, R.id.task_name_txt));
		assertEquals("Immunisation survey", row(overdue, 1, R.id.task_name_txt));

		ViewPager pager = my.findViewById(R.id.viewpager);
		// Index 5 is the employee summary tab in this pager.
		pager.setCurrentItem(5);
		RecyclerView first = rows(my, EmployeeFragment.class, 3);
		// paging away drops the tab's view; made again it still lists every employee
		pager.setCurrentItem(0);
		assertTrue(AppHost.waitUntil(() -> !first.isAttachedToWindow(), 10000));
		pager.setCurrentItem(5);
		RecyclerView employees = rows(my, EmployeeFragment.class, 3);
		// The list made again must be a new view, not the detached one.
		assertNotSame(first, employees);
		assertEquals("Deepak Jain", row(employees, 1, R.id.task_name_txt));
		// Deepak Jain's summary row must read one overdue, one action taken and two in total.
		assertEquals("1", row(employees, 1, R.id.over_due_txt));
		assertEquals("1", row(employees, 1, R.id.action_taken_txt));
		assertEquals("2", row(employees, 1, R.id.total_txt));
		assertEquals("Ritu Saxena", row(employees, 2, R.id.task_name_txt));
		assertEquals("1", row(employees, 2, R.id.completed_txt));
	}

	@Test
	public void taskRowShowsItsSubTasksAndDeleteMarksTheTaskOnTheServer() throws Exception {
		MyTaskActivity my = myTasks();
		RecyclerView all = rows(my, AllFragment.class, 4);
		all.getChildAt(0).findViewById(R.id.parent_layout).performClick();
		MyTaskDetailsActivity details = TaskScreens.started(MyTaskDetailsActivity.class).get();
		// The first task has two sub-tasks, Due then ActionTaken, and the no-data text must stay
		// hidden.
		assertEquals("Total Sub Task : 2", text(details, R.id.total_task_txt));
		RecyclerView subs = details.findViewById(R.id.recycler_view);
		assertTrue(AppHost.waitUntil(() -> subs.getChildCount() == 2, 10000));
		assertEquals("Lanes 1 to 10", row(subs, 0, R.id.task_name_txt));
		assertEquals("Due", row(subs, 0, R.id.status_txt));
		assertEquals("ActionTaken", row(subs, 1, R.id.status_txt));
		assertEquals(View.GONE, details.findViewById(R.id.no_data_txt).getVisibility());

		// Deleting row 2, the immunisation survey, must show the success alert and mark that task
		// deleted on the server. All then drops to three rows.
		all.getChildAt(2).findViewById(R.id.ll_delete).performClick();
		assertTrue(TaskScreens.alertShows("Task Deleted Successfully!"));
		// Index 2 of the tm_task table is read as the deleted task, and its name confirms the
		// match.
		JSONObject task = AppHost.store("tm_task").getJSONObject(2);
		assertEquals("Immunisation survey", task.getString("TaskName"));
		assertEquals("True", task.getString("IsDeleted"));
		rows(my, AllFragment.class, 3);
	}

	@Test
	public void taskNamedWithFailIsListedAndTabsWorkWithArabicDigits() throws Exception {
		// The one-task JSON array goes straight to the add-task screen's method. All is then
		// expected to hold five rows with this task last.
		new AddTaskManagementActivity().CallApiForGetTaskManagement("[{\"TaskCategoryId\":1,\"TaskSubCategoryId\":1,"
				+ "\"AssignByEmpId\":102,\"TaskName\":\"Recheck failed pumps\",\"TaskDesc\":\"Pumps.\",\"StartDate\":\"01/01/2030\","
				+ "\"DueDate\":\"01/09/2030\",\"Priority\":\"Low\",\"Status\":\"Due\"}]");
		// The default locale is saved so the finally block can restore it for the tests that
		// follow.
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("ar")); // today's date is written in Arabic-Indic digits
		try {
			MyTaskActivity my = myTasks();
			RecyclerView all = rows(my, AllFragment.class, 5);
			assertEquals("Recheck failed pumps", row(all, 4, R.id.task_name_txt));
			// Row 1 must still be red, so a task's overdue state is still decided correctly when
			// the date uses Arabic-Indic digits.
			assertEquals(my.getResources().getColor(R.color.red), colour(all, 1));
			all.getChildAt(0).findViewById(R.id.parent_layout).performClick();
			MyTaskDetailsActivity details = TaskScreens.started(MyTaskDetailsActivity.class).get();
			RecyclerView subs = details.findViewById(R.id.recycler_view);
			assertTrue(AppHost.waitUntil(() -> subs.getChildCount() == 2, 10000));
			assertEquals("Due", row(subs, 0, R.id.status_txt));
			// Under this locale, Overdue must keep three rows, Due show two and Completed none.
			rows(my, OverdueFragment.class, 3);
			ViewPager pager = my.findViewById(R.id.viewpager);
			// Index 2 is the Due tab and index 4 the Completed tab.
			pager.setCurrentItem(2);
			rows(my, DueFragment.class, 2);
			pager.setCurrentItem(4);
			rows(my, CompletedFragment.class, 0);
		} finally {
			Locale.setDefault(before);
		}
	}
}
