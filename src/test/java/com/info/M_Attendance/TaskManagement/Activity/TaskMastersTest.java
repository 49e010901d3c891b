/*
 * Robolectric tests of the task manager's master lists: adding and editing categories,
 * sub-categories with their assignees, and employees. Each test opens a screen from the
 * dashboard's drawer and acts through the form or the rows of its RecyclerView. It then reads the
 * server's store to check the stored rows. failsUnreached makes the first click fail by pointing
 * the proxy at a closed port, so a failed save can be seen to change nothing before the same
 * button succeeds. The tall screen in the config keeps every row laid out, which cell relies on.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.alertShows;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.check;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.drawer;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.last;
import static com.info.M_Attendance.TaskManagement.Activity.TaskScreens.pick;
import static com.info.punchingapp.AppHost.store;
import static com.info.punchingapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The task manager's own lists: categories, sub-categories with their employees, employees. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // room for every row of the lists
public class TaskMastersTest {

	@Before
	public void reset() throws Exception {
		// Resets the store, so the row counts asserted below, such as 2 categories and 3
		// employees, hold in any test order.
		AppHost.server("POST", "/__reset");
	}

	/** Confirms the latest alert and lets its click run. */
	private static void ok() {
		// The button's click is handed on through the main looper. idle runs it, so effects such
		// as the screen finishing can be seen by the next assertion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RecyclerView list(Activity a, int count) throws Exception {
		RecyclerView list = a.findViewById(R.id.recycler_view);
		// Waits for the list to show exactly count rows and fails with a message naming that
		// count.
		assertTrue("the list did not show " + count + " rows", AppHost.showsRows(list, count));
		return list;
	}

	private static <T extends View> T cell(RecyclerView list, int position, int id) {
		// The position is used as a child index. This only matches the adapter position while
		// every row is laid out and the list is unscrolled.
		return list.getChildAt(position).findViewById(id);
	}

	/** Clicks with the server out of reach (the app's proxy is a closed port); waits for the failure message. */
	private static void failsUnreached(View button) throws Exception {
		// Keeps the proxy port and points it at port 1 for this one click. The finally block puts
		// the old port back even when the wait fails.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			button.performClick();
			assertTrue(AppHost.waitUntil(() -> "Please try again!".equals(ShadowToast.getTextOfLatestToast()), 20000));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	private static boolean has(JSONArray rows, String column, String value) throws Exception {
		// Scans every row. optString gives "" for a missing column, so a row without the column
		// never matches a non-empty value.
		for (int i = 0; i < rows.length(); i++)
			if (value.equals(rows.getJSONObject(i).optString(column))) return true;
		return false;
	}

	@Test
	public void addCategoryStoresTheTypedName() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		AddCategoryActivity add = drawer(home, R.id.nav_add_category, AddCategoryActivity.class).get();
		type(add, R.id.edt_category_name, "Sanitation");
		// The failed save keeps the screen open and leaves tm_category at its 2 reset rows. The
		// same button then succeeds at 382.
		failsUnreached(add.findViewById(R.id.btn_save));
		assertFalse(add.isFinishing());
		assertEquals(2, AppHost.storeRows("tm_category"));
		add.findViewById(R.id.btn_save).performClick();
		assertTrue(alertShows("Category Added Successfully!"));
		ok();
		assertTrue(add.isFinishing());
		JSONObject row = last("tm_category");
		assertEquals("Sanitation", row.getString("TaskCategoryName"));
		assertEquals("102", row.getString("AssignByEmpId"));
		// IsActive is stored as the string "true".
		assertEquals("true", row.getString("IsActive"));
	}

	@Test
	public void addSubCategoryStoresItWithThePickedEmployees() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		AddSubcategoryActivity add = drawer(home, R.id.nav_sub_category, AddSubcategoryActivity.class).get();
		// Waits until the 3 employees have loaded into assignToList from the server, so the
		// assignee dialog has rows to check.
		assertTrue(AppHost.waitUntil(() -> add.assignToList.size() == 3, 20000));
		add.findViewById(R.id.edt_category).performClick();
		pick(1); // Administration
		add.findViewById(R.id.edt_assigned_to).performClick();
		// Checked rows 0 and 2 become the last two link rows, in that order, with employee ids 1
		// and 3.
		check(0, 2); // Kiran Yadav, Ritu Saxena
		type(add, R.id.edt_sub_category_name, "Record Keeping");
		add.findViewById(R.id.btn_save).performClick();
		assertTrue(alertShows("Sub Category Added Successfully!"));
		JSONObject row = last("tm_subcategory");
		assertEquals("Record Keeping", row.getString("TaskSubCategoryName"));
		assertEquals("2", row.getString("TaskCategoryId"));
		assertEquals("true", row.getString("IsActive"));
		JSONArray links = store("tm_subcategory_emp");
		String id = row.getString("TaskSubCategoryId");
		assertEquals(id, links.getJSONObject(links.length() - 2).getString("TaskSubCategoryId"));
		assertEquals("1", links.getJSONObject(links.length() - 2).getString("TMEmpId"));
		assertEquals(id, links.getJSONObject(links.length() - 1).getString("TaskSubCategoryId"));
		assertEquals("3", links.getJSONObject(links.length() - 1).getString("TMEmpId"));
	}

	@Test
	public void addEmployeeStoresWhatIsTyped() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		AddEmployeeActivity add = drawer(home, R.id.nav_add_employee, AddEmployeeActivity.class).get();
		type(add, R.id.edt_employee_name, "Sonal Mehta");
		type(add, R.id.edt_mobile_no, "9826000404");
		type(add, R.id.edt_email_id, "sonal.mehta@example.org");
		type(add, R.id.edt_designation, "Supervisor");
		failsUnreached(add.findViewById(R.id.btn_save));
		// An unreached server is reported by a toast, not an alert, so no alert message is
		// expected.
		assertEquals(null, AppHost.alertMessage());
		add.findViewById(R.id.btn_save).performClick();
		assertTrue(alertShows("Employee Added Successfully!"));
		JSONObject row = last("tm_employee");
		assertEquals("Sonal Mehta", row.getString("TMEmpName"));
		assertEquals("9826000404", row.getString("TMEmpMobileNo"));
		assertEquals("sonal.mehta@example.org", row.getString("TMEmpEmailId"));
		assertEquals("Supervisor", row.getString("TMEmpDesignation"));
		assertEquals("102", row.getString("AssignByEmpId"));
		// The new employee gets id 4, after the 3 employees of the reset store.
		assertEquals(4, row.getInt("TMEmpId"));
	}

	@Test
	public void editCategoryRenamesAndDeletes() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		EditCategoryActivity edit = drawer(home, R.id.nav_edit_category, EditCategoryActivity.class).get();
		RecyclerView rows = list(edit, 2);
		assertEquals("Survey", ((TextView) cell(rows, 0, R.id.task_name_txt)).getText().toString());
		((TextView) cell(rows, 0, R.id.task_name_txt)).setText("Field Survey");
		// The edited text of row 0's name view is what submit sends. The renamed category stays
		// first in the store.
		cell(rows, 0, R.id.ll_submit).performClick();
		assertTrue(alertShows("Category updated Successfully!"));
		assertEquals("Field Survey", store("tm_category").getJSONObject(0).getString("TaskCategoryName"));

		// Deleting Administration also removes its sub-category Office Work from the store, as
		// asserted at 452.
		cell(rows, 1, R.id.ll_delete).performClick();
		assertTrue(alertShows("Category Deleted Successfully!"));
		// Waits for the list to redraw with the one remaining category.
		list(edit, 1);
		assertFalse(has(store("tm_category"), "TaskCategoryName", "Administration"));
		assertFalse(has(store("tm_subcategory"), "TaskSubCategoryName", "Office Work"));
	}

	@Test
	public void subCategoriesOfACategoryShowTheirEmployeesRenameAndDelete() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		EditCategoryActivity edit = drawer(home, R.id.nav_edit_category, EditCategoryActivity.class).get();
		// The sub-category button of row 0 (Survey) opens that category's sub-categories.
		cell(list(edit, 2), 0, R.id.ll_sub_category).performClick(); // Survey
		EditSubCategoryActivity subs = TaskScreens.started(EditSubCategoryActivity.class).get();
		RecyclerView rows = list(subs, 2);
		assertEquals("Household Survey", ((TextView) cell(rows, 0, R.id.task_name_txt)).getText().toString());
		assertEquals("Health Survey", ((TextView) cell(rows, 1, R.id.task_name_txt)).getText().toString());

		// The assignee button of Household Survey opens its employees, Kiran Yadav and Deepak
		// Jain.
		cell(rows, 0, R.id.ll_assign_to).performClick();
		EditAssignToActivity assignees = TaskScreens.started(EditAssignToActivity.class).get();
		RecyclerView people = list(assignees, 2);
		assertEquals("Kiran Yadav", ((TextView) cell(people, 0, R.id.task_name_txt)).getText().toString());
		assertEquals("Deepak Jain", ((TextView) cell(people, 1, R.id.task_name_txt)).getText().toString());

		((TextView) cell(rows, 0, R.id.task_name_txt)).setText("Door Survey");
		// The rename is submitted from the sub-category list, which is still alive behind the
		// assignee screen.
		cell(rows, 0, R.id.ll_submit).performClick();
		assertTrue(alertShows("Sub Category updated Successfully!"));
		JSONObject renamed = store("tm_subcategory").getJSONObject(0);
		assertEquals("Door Survey", renamed.getString("TaskSubCategoryName"));
		assertEquals("1", renamed.getString("TaskCategoryId"));
		JSONArray links = store("tm_subcategory_emp"); // sent again with it, so stored anew last
		// Both assignees are stored again under sub-category 1, with employee ids 1 and 2 as the
		// last two link rows.
		assertEquals("1", links.getJSONObject(links.length() - 2).getString("TMEmpId"));
		assertEquals("2", links.getJSONObject(links.length() - 1).getString("TMEmpId"));
		assertEquals("1", links.getJSONObject(links.length() - 1).getString("TaskSubCategoryId"));

		// The failed delete leaves both sub-categories listed. The retry at 484 then removes
		// Health Survey.
		failsUnreached(cell(rows, 1, R.id.ll_delete));
		list(subs, 2);
		cell(rows, 1, R.id.ll_delete).performClick();
		assertTrue(alertShows("Sub Category Deleted Successfully!"));
		list(subs, 1);
		assertFalse(has(store("tm_subcategory"), "TaskSubCategoryName", "Health Survey"));
	}

	@Test
	public void editEmployeeUpdatesAndDeletes() throws Exception {
		MainActivityTaskMangementDashboard home = TaskScreens.dashboard();
		EditEmployeeActivity edit = drawer(home, R.id.nav_edit_employee, EditEmployeeActivity.class).get();
		RecyclerView rows = list(edit, 3);
		assertEquals("Deepak Jain", ((TextView) cell(rows, 1, R.id.task_name_txt)).getText().toString());
		((TextView) cell(rows, 1, R.id.mobile_number)).setText("9826000499");
		((TextView) cell(rows, 1, R.id.designation)).setText("Head Clerk");
		// Only the mobile number and designation were edited, so the stored name stays Deepak
		// Jain.
		cell(rows, 1, R.id.ll_submit).performClick();
		assertTrue(alertShows("Employee updated Successfully!"));
		JSONObject deepak = store("tm_employee").getJSONObject(1);
		assertEquals("Deepak Jain", deepak.getString("TMEmpName"));
		assertEquals("9826000499", deepak.getString("TMEmpMobileNo"));
		assertEquals("Head Clerk", deepak.getString("TMEmpDesignation"));
		// The update changes the existing row in place, and the table keeps its 3 employees.
		assertEquals(3, store("tm_employee").length());

		// Deleting row 2 removes Ritu Saxena from the store and leaves 2 rows in the list.
		cell(rows, 2, R.id.ll_delete).performClick();
		assertTrue(alertShows("Employee Deleted Successfully!"));
		assertFalse(has(store("tm_employee"), "TMEmpName", "Ritu Saxena"));
		list(edit, 2);
	}
}
