/*
 * Robolectric tests that fill the add-task form opened from the dashboard, and the sub-task form
 * it starts, then read the server's store to see what arrived. Every test starts from a reset
 * store and reaches the dashboard through TaskScreens.dashboard. Each field is set by clicking it
 * and then answering the dialog it opens through pick, check or date from TaskScreens. The last
 * rows of tm_task, tm_task_emp, tm_subtask and tm_subtask_emp are then compared with what was
 * typed, and the task's TaskManagementId ties those rows together.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.check;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.date;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.last;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Adding a task with a sub-task from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TaskAddTest {

	@Before
	public void reset() throws Exception {
		// Resets the server's store before each test, so row counts such as the 4 tasks or 6
		// sub-tasks asserted below hold whatever order the tests run in.
		AppHost.server("POST", "/__reset");
	}

	/**
	 * Fills what the task and the sub-task form share: the name, the description, the start and due
	 * days of a month of 2030, and the rows of the priority and status lists.
	 */
	private static void fill(Activity form, String name, String description, int month, int startDay, int dueDay,
			int priority, int status) throws Exception {
		// Each click opens a dialog, and the date or pick call that follows answers it, so a click
		// must always come right before its answer. For example, month 3 with startDay 5 is later
		// expected on the server as "03/05/2030".
		AppHost.type(form, R.id.edt_task_name, name);
		AppHost.type(form, R.id.edt_discription, description);
		form.findViewById(R.id.edt_start_date).performClick();
		date(2030, month, startDay);
		form.findViewById(R.id.edt_due_date).performClick();
		date(2030, month, dueDay);
		form.findViewById(R.id.edt_priority).performClick();
		pick(priority);
		form.findViewById(R.id.edt_status).performClick();
		pick(status);
	}

	@Test
	public void taskWithSubTaskReachesTheServerAsTyped() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		ActivityController<AddTaskManagementActivity> c = TaskScreens.open(home, R.id.add_task_txt, AddTaskManagementActivity.class);
		AddTaskManagementActivity add = c.get();
		// The category dialog only has rows once dataList is filled from the server, so the test
		// waits up to 20 seconds before clicking it.
		assertTrue(AppHost.waitUntil(() -> !add.dataList.isEmpty(), 20000));
		add.findViewById(R.id.edt_category).performClick();
		pick(0); // Survey
		add.findViewById(R.id.edt_sub_category).performClick();
		pick(0); // Household Survey
		fill(add, "Ward 9 survey", "All houses of ward 9.", 3, 5, 25, 2, 1); // 5 to 25 March, High, ActionTaken
		add.findViewById(R.id.edt_assigned_to).performClick();
		check(1); // Deepak Jain

		// The task form is paused while the sub-task screen runs and resumed at 76 after that
		// screen is destroyed, the same lifecycle a real switch between screens would go through.
		add.findViewById(R.id.btn_Add_sub_task).performClick();
		c.pause();
		ActivityController<AddSubTaskManagementActivity> sc = TaskScreens.started(AddSubTaskManagementActivity.class);
		AddSubTaskManagementActivity sub = sc.get();
		fill(sub, "Lanes 1 to 4", "Houses of lanes 1 to 4.", 3, 6, 12, 1, 0); // 6 to 12 March, Medium, Due
		sub.findViewById(R.id.edt_assigned_to).performClick();
		check(0); // Kiran Yadav
		sub.findViewById(R.id.btn_save).performClick();
		// The sub-task screen finishes as soon as save is clicked, and nothing is stored yet: the
		// tm_subtask row is only checked after the task itself is saved at 81.
		assertTrue(sub.isFinishing());
		sc.pause().stop().destroy();
		c.resume();
		LinearLayout rows = add.findViewById(R.id.linearLayoutList);
		// After the resume, the form's list is expected to hold exactly one row, the saved
		// sub-task.
		assertTrue(AppHost.waitUntil(() -> rows.getChildCount() == 1, 10000));
		assertTrue(AppHost.screenText(add).contains("Lanes 1 to 4"));

		add.findViewById(R.id.btn_save).performClick();
		assertTrue(AppHost.waitUntil(add::isFinishing, 20000));
		assertEquals("Task Added Successfully!", ShadowToast.getTextOfLatestToast());
		JSONObject task = last("tm_task");
		assertEquals("Ward 9 survey", task.getString("TaskName"));
		assertEquals("All houses of ward 9.", task.getString("TaskDesc"));
		// Row 0 of the category list and row 0 of its sub-category list arrive as ids "1" and "1".
		assertEquals("1", task.getString("TaskCategoryId"));
		assertEquals("1", task.getString("TaskSubCategoryId"));
		// 102 is the assigner id expected for the task manager's device that TaskScreens.dashboard
		// prepares.
		assertEquals("102", task.getString("AssignByEmpId"));
		// Dates are sent as MM/dd/yyyy: March 5 becomes "03/05/2030", and March 25 becomes
		// "03/25/2030". Priority row 2 is sent as High and status row 1 as ActionTaken.
		assertEquals("03/05/2030", task.getString("StartDate"));
		assertEquals("03/25/2030", task.getString("DueDate"));
		assertEquals("High", task.getString("Priority"));
		assertEquals("ActionTaken", task.getString("Status"));
		// This id must appear in the assignee row and in the sub-task row, which shows that both
		// were sent for this task.
		String id = task.getString("TaskManagementId");
		JSONObject taskEmp = last("tm_task_emp");
		assertEquals(id, taskEmp.getString("TaskManagementId"));
		// The checked row 1 of the assignee dialog arrives as employee id 2. For the sub-task at
		// 108, row 0 arrives as id 1.
		assertEquals("2", taskEmp.getString("TMEmpId"));
		JSONObject subTask = last("tm_subtask");
		assertEquals(id, subTask.getString("TaskManagementId"));
		assertEquals("Lanes 1 to 4", subTask.getString("SubTaskName"));
		assertEquals("Houses of lanes 1 to 4.", subTask.getString("SubTaskDesc"));
		assertEquals("03/06/2030", subTask.getString("StartDate"));
		assertEquals("03/12/2030", subTask.getString("DueDate"));
		assertEquals("Medium", subTask.getString("Priority"));
		assertEquals("Due", subTask.getString("Status"));
		JSONObject subEmp = last("tm_subtask_emp");
		assertEquals(subTask.getString("SubTaskManagementId"), subEmp.getString("SubTaskManagementId"));
		assertEquals("1", subEmp.getString("TMEmpId"));
	}

	/**
	 * A sub-task saved on a form that is then cancelled must not follow into the next task. A
	 * sub-category picked before the category is changed must not survive that change either.
	 */
	@Test
	public void cancelledSubTasksAndAnOldSubCategoryDoNotReachTheNextTask() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		AddTaskManagementActivity first = TaskScreens.open(home, R.id.add_task_txt, AddTaskManagementActivity.class).get();
		first.findViewById(R.id.add_subtask).performClick();
		AddSubTaskManagementActivity sub = TaskScreens.started(AddSubTaskManagementActivity.class).get();
		fill(sub, "Abandoned", "Never sent.", 4, 1, 2, 0, 0);
		sub.findViewById(R.id.btn_save).performClick();
		assertTrue(sub.isFinishing());
		// Cancelling closes the first form with its unsent sub-task still on it.
		first.findViewById(R.id.btn_cancel).performClick();
		assertTrue(first.isFinishing());

		AddTaskManagementActivity add = TaskScreens.open(home, R.id.add_task_txt, AddTaskManagementActivity.class).get();
		assertTrue(AppHost.waitUntil(() -> !add.dataList.isEmpty(), 20000));
		add.findViewById(R.id.edt_category).performClick();
		pick(0); // Survey
		add.findViewById(R.id.edt_sub_category).performClick();
		pick(0); // Household Survey
		// Picking another category must clear the sub-category already chosen. The save at 133 is
		// then refused with an alert.
		add.findViewById(R.id.edt_category).performClick();
		pick(1); // Administration: the Survey sub-category no longer applies
		AppHost.type(add, R.id.edt_task_name, "Stock register");
		AppHost.type(add, R.id.edt_discription, "Update the stock register.");
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Select Sub Category!", AppHost.alertMessage());
		// The store still holds its 4 reset tasks, so the refused save sent nothing.
		assertEquals(4, AppHost.store("tm_task").length());

		add.findViewById(R.id.edt_sub_category).performClick();
		// Row 0 under Administration is Office Work, which arrives as sub-category id 3 at 144.
		pick(0); // Office Work
		add.findViewById(R.id.btn_save).performClick();
		assertTrue(AppHost.waitUntil(add::isFinishing, 20000));
		JSONObject task = last("tm_task");
		assertEquals("Stock register", task.getString("TaskName"));
		assertEquals("2", task.getString("TaskCategoryId"));
		assertEquals("3", task.getString("TaskSubCategoryId"));
		// The sub-task count stays at 6, so the "Abandoned" sub-task from the cancelled form was
		// not sent with this task.
		assertEquals(6, AppHost.store("tm_subtask").length());
	}

	@Test
	public void assigneesUncheckedOnALaterPickAreNotSent() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		AddTaskManagementActivity add = TaskScreens.open(home, R.id.add_task_txt, AddTaskManagementActivity.class).get();
		assertTrue(AppHost.waitUntil(() -> !add.dataList.isEmpty(), 20000));
		add.findViewById(R.id.edt_category).performClick();
		pick(0); // Survey
		add.findViewById(R.id.edt_sub_category).performClick();
		pick(0); // Household Survey
		fill(add, "Ward 9 survey", "All houses of ward 9.", 3, 5, 25, 2, 1);
		add.findViewById(R.id.add_subtask).performClick();
		AddSubTaskManagementActivity sub = TaskScreens.started(AddSubTaskManagementActivity.class).get();
		fill(sub, "Lanes 1 to 4", "Houses of lanes 1 to 4.", 3, 6, 12, 1, 0);
		// On both forms, rows 0 and 1 are checked and confirmed first. The dialog is then reopened
		// and confirmed with nothing checked, as the existing comment notes. Only that last pick
		// should count.
		for (Activity form : new Activity[] { add, sub }) {
			form.findViewById(R.id.edt_assigned_to).performClick();
			check(0, 1);
			form.findViewById(R.id.edt_assigned_to).performClick();
			check(); // both unchecked again
		}
		// The sub-task is saved while the task form stays open and is never paused, unlike in the
		// first test.
		sub.findViewById(R.id.btn_save).performClick();
		add.findViewById(R.id.btn_save).performClick();
		assertTrue(AppHost.waitUntil(add::isFinishing, 20000));
		assertEquals("Ward 9 survey", last("tm_task").getString("TaskName"));
		assertEquals("Lanes 1 to 4", last("tm_subtask").getString("SubTaskName"));
		// No assignee row was sent for the task, and the sub-task assignee table keeps only the 4
		// rows of the reset store.
		assertEquals(0, AppHost.store("tm_task_emp").length());
		assertEquals(4, AppHost.store("tm_subtask_emp").length());
	}
}
