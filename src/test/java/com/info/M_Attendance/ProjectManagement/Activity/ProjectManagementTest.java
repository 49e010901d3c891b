/*
 * Walks the project management flow in Robolectric against the local test server. The path runs
 * from the launcher, through the login screen when the device's employee is not yet logged in, to
 * the home screen and the project list. From there it reaches a project's status history, notes,
 * comments, milestones and statistics. The static helpers openProjects, openStatuses, next, row,
 * count and stored are shared with the other project tests. Together they form the common pattern:
 * open a screen, wait for its list to fill, tap a row, then follow the next started intent. Each
 * test begins from a reset server store and checks both what the screens show and the rows the
 * server stored.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.M_Attendance.Activity.DynamicSplashScreenMattendance;
import com.info.M_Attendance.Activity.LoginActivityM_Attendance;
import com.info.M_Attendance.Activity.MainNavigateActivity;
import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Project management, reached from the home screen's btnFeedback; one test per job. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectManagementTest {

	/**
	 * Device ids of the three roles. The stored rows checked below carry employee ids 101, 104 and
	 * 105 for them, and only EMPLOYEE goes through the login screen in openProjects.
	 */
	static final String EMPLOYEE = "860000000000101", SUPERVISOR = "860000000000104", ADMIN = "860000000000105";

	@Before
	public void reset() throws Exception {
		// Resetting before each test keeps counts such as two projects and two statuses
		// independent of what other tests submitted.
		AppHost.server("POST", "/__reset");
	}

	/** From the launcher to the project list of the device's employee (101 logs in first). */
	static ProjectManagementActivity openProjects(String device) throws Exception {
		// The device id and location are set before the launcher runs, because the launcher stores
		// the device's employee that the project screens look up.
		AppHost.prepareDevice(device, 23.1765, 77.4126);
		MainNavigateActivity home;
		if (device.equals(EMPLOYEE)) {
			LoginActivityM_Attendance login = AppHost.follow(AppHost.launcherIntent(), LoginActivityM_Attendance.class);
			((EditText) login.findViewById(R.id.edtUserName)).setText("asha");
			((EditText) login.findViewById(R.id.edt_password)).setText("asha@123");
			login.findViewById(R.id.login_btn).performClick();
			// Login completes asynchronously, so the home intent is awaited for up to 20 seconds
			// before it is followed.
			home = AppHost.follow(AppHost.nextStarted(20000), MainNavigateActivity.class);
		} else {
			home = AppHost.follow(AppHost.launcherIntent(), MainNavigateActivity.class);
		}
		assertNotNull("home not reached", home);
		// an employee with projects has the project list where the others have the chart
		assertEquals("Project Management", AppHost.text(home, R.id.btnFeedback));
		home.findViewById(R.id.btnFeedback).performClick();
		Intent started = AppHost.nextStarted(10000);
		assertEquals(ProjectManagementActivity.class.getName(), started.getComponent().getClassName());
		ProjectManagementActivity projects = AppHost.follow(started, ProjectManagementActivity.class);
		assertNotNull(projects);
		// The list counts as loaded only once its adapter reports two projects. Any other count
		// after 20 seconds fails with "no projects".
		assertTrue("no projects", AppHost.waitUntil(() -> count(projects) == 2, 20000));
		return projects;
	}

	static int count(Activity activity) {
		RecyclerView list = activity.findViewById(R.id.recycler_view);
		// A list with no adapter yet gives -1. Callers that wait for a count then keep polling
		// instead of failing on a null adapter.
		return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
	}

	/** The view of the given id in row `position` of the list of the given id. */
	static View row(Activity activity, int listId, int position, int viewId) {
		RecyclerView list = activity.findViewById(listId);
		// Measuring and laying the list out in a 1000 by 10000 pixel box binds its view holders.
		// Without this step, findViewHolderForAdapterPosition can return null for a row that was
		// never laid out.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 10000);
		return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
	}

	/** Taps the first project and opens its status history. */
	static GetProjectStatusActivity openStatuses(ProjectManagementActivity projects) throws Exception {
		row(projects, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		// Waits up to 5 seconds for the status screen's intent, then starts that screen.
		return AppHost.follow(AppHost.nextStarted(5000), GetProjectStatusActivity.class);
	}

	static <T extends Activity> T next(Class<T> type) throws Exception {
		// Every screen reached by a tap in these tests is awaited for up to 10 seconds through
		// this helper.
		return AppHost.follow(AppHost.nextStarted(10000), type);
	}

	/** The row of the server's table whose field has the value, null if none. */
	static JSONObject stored(String table, String field, Object value) throws Exception {
		JSONArray rows = AppHost.store(table);
		for (int i = 0; i < rows.length(); i++)
			if (String.valueOf(value).equals(rows.getJSONObject(i).optString(field))) return rows.getJSONObject(i);
		return null;
	}

	@Test
	public void projectListIsSearchedAndTheRoleIsStored() throws Exception {
		ProjectManagementActivity projects = openProjects(SUPERVISOR);
		String text = AppHost.screenText(projects);
		assertTrue(text.contains("Anganwadi Building Kolar"));
		assertTrue(text.contains("Neha Gupta (9826000105)"));
		assertEquals("Supervisor", SharedPreference.getSharedPrefer(projects, "project_role"));
		((EditText) projects.findViewById(R.id.edt_search)).setText("health");
		// The count is asserted right after the text changes, so the search must narrow the list
		// to the one health project without waiting on the server.
		assertEquals(1, count(projects));
		assertTrue(AppHost.waitUntil(() -> AppHost.screenText(projects).contains("Health Sub Centre Phanda"), 2000));
	}

	@Test
	public void statusHistoryShowsPhotosAndOnePhotoFullScreen() throws Exception {
		GetProjectStatusActivity statuses = openStatuses(openProjects(SUPERVISOR));
		assertEquals(2, count(statuses));
		String text = AppHost.screenText(statuses);
		assertTrue(text, text.contains("Brick work up to lintel level."));
		assertTrue(text.contains("Checked the foundation depth."));
		// the older entry has the photos site1a.jpg and site1b.jpg
		RecyclerView strip = (RecyclerView) row(statuses, R.id.recycler_view, 1, R.id.recycler_view_image);
		assertEquals(2, strip.getAdapter().getItemCount());
		strip.measure(0, 0);
		strip.layout(0, 0, 1000, 400);
		// Tapping the second photo of the older entry must start the full-screen view with that
		// photo's URL.
		strip.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent shown = AppHost.nextStarted(5000);
		assertEquals("http://photos.example/commonimage/site1b.jpg", shown.getStringExtra("image_url"));
		ShowImageActivity image = AppHost.follow(shown, ShowImageActivity.class);
		ProgressBar loader = image.findViewById(R.id.progress);
		// The progress bar turning GONE is taken as the photo having loaded. After 15 seconds the
		// test fails with "photo not loaded".
		assertTrue("photo not loaded", AppHost.waitUntil(() -> loader.getVisibility() == View.GONE, 15000));
	}

	@Test
	public void supervisorNoteReachesTheStore() throws Exception {
		GetProjectStatusActivity statuses = openStatuses(openProjects(SUPERVISOR));
		// For a supervisor, tapping the first status opens the notes screen. Row 0 is status 2,
		// the entry whose stored row is checked below.
		row(statuses, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		SuperAdviserOrAdminActivity notes = next(SuperAdviserOrAdminActivity.class);
		assertTrue(AppHost.screenText(notes).contains("Supervisor Notes"));
		((EditText) notes.findViewById(R.id.edt_notes)).setText("Lintel checked.");
		notes.findViewById(R.id.btn_submit).performClick();
		// Submitting the note returns to the project list, which is awaited before the store is
		// read.
		ProjectManagementActivity projects = next(ProjectManagementActivity.class);
		assertNotNull(projects);
		JSONObject status = stored("project_status", "ProjectStatusId", 2);
		assertEquals("Lintel checked.", status.getString("SupervisorNotes"));
		assertEquals(104, status.getInt("SupervisorEmployeeId"));
		// The list must then show the verifying supervisor's name and number followed by a
		// "Verified On" line.
		assertTrue(AppHost.waitUntil(() -> AppHost.screenText(projects).contains("Vikas Singh (9826000104)\nVerified On"), 20000));
	}

	@Test
	public void commentIsAddedAndShown() throws Exception {
		GetProjectStatusActivity statuses = openStatuses(openProjects(SUPERVISOR));
		// Row 0's add-chat button opens the comment screen for status 2, as the stored comment's
		// ProjectStatusId confirms.
		row(statuses, R.id.recycler_view, 0, R.id.btn_add_chat).performClick();
		AddChatsActivity add = next(AddChatsActivity.class);
		((EditText) add.findViewById(R.id.edt_notes)).setText("Send lintel photos.");
		add.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.waitUntil(add::isFinishing, 15000));
		JSONObject comment = stored("status_comment", "Comment", "Send lintel photos.");
		assertEquals(2, comment.getInt("ProjectStatusId"));
		assertEquals(104, comment.getInt("EmployeeId"));
		row(statuses, R.id.recycler_view, 0, R.id.btn_show_chat).performClick();
		ShowChatActivity show = next(ShowChatActivity.class);
		assertTrue(AppHost.waitUntil(() -> count(show) == 1, 15000));
		String text = AppHost.screenText(show);
		// The expected text keeps the space before the closing bracket, exactly as the chat row
		// writes it.
		assertTrue(text, text.contains("Vikas Singh (9826000104 )\nSend lintel photos."));
	}

	@Test
	public void milestoneSubMilestoneQuantityIsUpdated() throws Exception {
		ProjectManagementActivity projects = openProjects(SUPERVISOR);
		// The milestone area of the first project row opens that project's milestones, two of
		// which are expected.
		row(projects, R.id.recycler_view, 0, R.id.milestone_layout).performClick();
		MileStoneAcitivity milestones = next(MileStoneAcitivity.class);
		assertTrue(AppHost.waitUntil(() -> count(milestones) == 2, 15000));
		assertTrue(AppHost.screenText(milestones).contains("Superstructure"));
		row(milestones, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		MileStoneDetailActivity detail = next(MileStoneDetailActivity.class);
		assertEquals(2, count(detail));
		assertTrue(AppHost.screenText(detail).contains("PCC"));
		// Row 1 of the detail list is the sub-milestone PCC, which the quantity screen must then
		// name.
		row(detail, R.id.recycler_view, 1, R.id.parent_layouts).performClick();
		UpdateQuantityActivity update = next(UpdateQuantityActivity.class);
		assertTrue(AppHost.screenText(update).contains("PCC"));
		((EditText) update.findViewById(R.id.edt_quantity)).setText("50");
		((EditText) update.findViewById(R.id.edt_remarks)).setText("Bed laid");
		update.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.waitUntil(update::isFinishing, 15000));
		// Sub-milestone 2 must hold the quantity as the string "50" and the remarks exactly as
		// typed.
		JSONObject sub = stored("submilestone", "SubMilestoneId", 2);
		assertEquals("50", sub.getString("UpToDateQuantity"));
		assertEquals("Bed laid", sub.getString("Remarks"));
	}

	@Test
	public void employeeAddsStatusWithPhoto() throws Exception {
		GetProjectStatusActivity statuses = openStatuses(openProjects(EMPLOYEE));
		View add = statuses.findViewById(R.id.btn_add_status);
		// The employee sees the add-status button, while ProjectRulesTest expects it hidden for
		// the admin.
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		AddProjectStatusActivity screen = next(AddProjectStatusActivity.class);
		assertTrue(AppHost.screenText(screen).contains("Anganwadi Building Kolar"));
		screen.findViewById(R.id.btn_capture).performClick();
		// Capture is tapped first so that a camera request is pending when takePhoto supplies the
		// photo.
		AppHost.takePhoto(screen, 8, 8);
		((EditText) screen.findViewById(R.id.edt_comments)).setText("Roof shuttering started.");
		screen.findViewById(R.id.btn_submit).performClick();
		ProjectManagementActivity projects = next(ProjectManagementActivity.class);
		assertNotNull(projects);
		JSONObject status = stored("project_status", "Comments", "Roof shuttering started.");
		// The stored status must name the file the screen generated, and the upload table must
		// hold a file of that name. This ties the photo to the status.
		assertEquals(screen.imageName, status.getString("RealTimePhotos"));
		assertEquals(101, status.getInt("EmployeeId"));
		assertEquals(1, status.getInt("ProjectId"));
		assertNotNull(stored("upload", "FileName", screen.imageName));
		assertTrue(AppHost.waitUntil(() -> AppHost.screenText(projects).contains("Roof shuttering started."), 20000));
	}

	@Test
	public void closedStatusScreenStopsItsLocationUpdates() throws Exception {
		AppHost.prepareDevice(EMPLOYEE, 23.1765, 77.4126);
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class); // stores the employee
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
		// setup() takes the screen through create, start and resume, after which it must have
		// registered a location listener.
		ActivityController<AddProjectStatusActivity> screen = Robolectric.buildActivity(AddProjectStatusActivity.class,
				new Intent(AppHost.app(), AddProjectStatusActivity.class).putExtra("ProjectId", "1")).setup();
		assertFalse(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
		// Pausing, stopping and destroying the screen must leave no listener registered with the
		// location manager.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void statisticsOfTheEmployeesProjects() throws Exception {
		AppHost.prepareDevice(SUPERVISOR, 23.1765, 77.4126);
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		StatisticsActivity stats = AppHost.launch(new Intent(AppHost.app(), StatisticsActivity.class));
		assertTrue(AppHost.waitUntil(() -> count(stats) == 1, 15000));
		int[] ids = { R.id.txt_total_project, R.id.txt_complete_project, R.id.txt_incomplete_project,
				R.id.txt_cast_exceed_project, R.id.txt_date_exceed_project };
		StringBuilder shown = new StringBuilder();
		// Each value is followed by a space, so the five counts read as "2 1 1 1 1 " with a
		// trailing space.
		for (int id : ids) shown.append(((TextView) row(stats, R.id.recycler_view, 0, id)).getText()).append(' ');
		// projects 1 (in progress) and 2 (completed over its cost and after its date)
		assertEquals("2 1 1 1 1 ", shown.toString());
	}
}
