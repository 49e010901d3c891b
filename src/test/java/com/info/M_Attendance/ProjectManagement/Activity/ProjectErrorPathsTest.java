/*
 * Drives the project screens in Robolectric against the local test server for four cases: a
 * refused comment, a camera result with no photo, an unreachable server, and comments that contain
 * the word "fail". Each test starts from a reset server store. The setup then runs the launcher on
 * a prepared device so the screens can find the stored employee. Outcomes are read from the latest
 * toast, from whether a screen is finishing, and from the server's tables through
 * ProjectManagementTest.stored and AppHost.store.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import static com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.info.M_Attendance.Activity.DynamicSplashScreenMattendance;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the project screens do when the server refuses or an upload fails. */
@RunWith(RobolectricTestRunner.class)
public class ProjectErrorPathsTest {

	@Before
	public void start() throws Exception {
		// Clearing the server's store first keeps rows written by other tests from changing the
		// counts and lookups asserted here.
		AppHost.server("POST", "/__reset");
		// the launcher stores the device's employee, whom these screens look up
		AppHost.prepareDevice(ProjectManagementTest.EMPLOYEE, 23.1765, 77.4126);
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
	}

	@Test
	public void refusedCommentKeepsTheScreen() throws Exception {
		// Status id 999 is the one this test expects the server to refuse with "No record found".
		// The screen must then stay open, and no comment row with this text may be stored.
		AddChatsActivity add = AppHost.launch(new Intent(AppHost.app(), AddChatsActivity.class)
				.putExtra("ProjectStatusId", 999).putExtra("ProjectName", "Anganwadi Building Kolar"));
		((EditText) add.findViewById(R.id.edt_notes)).setText("Anyone there?");
		add.findViewById(R.id.btn_submit).performClick();
		// The request runs asynchronously, so the toast is polled for up to 15 seconds. A false
		// result from waitUntil fails the assertion instead of hanging.
		assertTrue(AppHost.waitUntil(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertFalse(add.isFinishing());
		assertNull(stored("status_comment", "Comment", "Anyone there?"));
	}

	@Test
	public void failedPhotoUploadSendsNoStatus() throws Exception {
		AddProjectStatusActivity screen = AppHost.launch(new Intent(AppHost.app(), AddProjectStatusActivity.class)
				.putExtra("ProjectId", "1").putExtra("Status", "In Progress").putExtra("ProjectName", "Anganwadi Building Kolar"));
		// Tapping capture starts the camera intent that the next line answers. Without it,
		// getNextStartedActivity would have no camera request to reply to.
		screen.findViewById(R.id.btn_capture).performClick();
		// the camera answers OK but wrote no photo file
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
		((EditText) screen.findViewById(R.id.edt_comments)).setText("Photo lost.");
		screen.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.waitUntil(() -> "Please try again!".equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertFalse(screen.isFinishing());
		// The table must still hold the three rows this test expects, so the missing photo led to
		// no status row being added.
		assertEquals(3, AppHost.store("project_status").length());
	}

	@Test
	public void unreachableServerAsksToTryAgain() throws Exception {
		UpdateQuantityActivity update = AppHost.launch(new Intent(AppHost.app(), UpdateQuantityActivity.class)
				.putExtra("sub_milestone_id", "2").putExtra("sub_milestone_Name", "PCC"));
		((EditText) update.findViewById(R.id.edt_quantity)).setText("50");
		AddProjectStatusActivity status = AppHost.launch(new Intent(AppHost.app(), AddProjectStatusActivity.class)
				.putExtra("ProjectId", "1").putExtra("Status", "In Progress").putExtra("ProjectName", "Anganwadi Building Kolar"));
		((EditText) status.findViewById(R.id.edt_comments)).setText("Slab cast.");
		// The current proxy port is saved so the finally block can put it back for the tests that
		// run after this one.
		String port = System.getProperty("http.proxyPort");
		// With the proxy port set to 1, the requests cannot connect, which both screens must
		// report with the retry toast.
		System.setProperty("http.proxyPort", "1");
		try {
			for (Activity screen : new Activity[] { update, status }) {
				// Toasts are reset before each click so the first screen's toast cannot satisfy
				// the wait for the second.
				ShadowToast.reset();
				screen.findViewById(R.id.btn_submit).performClick();
				assertTrue(AppHost.waitUntil(() -> "Please try again!".equals(ShadowToast.getTextOfLatestToast()), 20000));
			}
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void wordFailInCommentsKeepsThemListed() throws Exception {
		AddProjectStatusActivity status = AppHost.launch(new Intent(AppHost.app(), AddProjectStatusActivity.class)
				.putExtra("ProjectId", "1").putExtra("Status", "In Progress").putExtra("ProjectName", "Anganwadi Building Kolar"));
		((EditText) status.findViewById(R.id.edt_comments)).setText("Shuttering failed, redone.");
		status.findViewById(R.id.btn_submit).performClick();
		// Submitting a status lands on the project list, which must then show the comment even
		// though it contains "failed".
		ProjectManagementActivity projects = ProjectManagementTest.next(ProjectManagementActivity.class);
		assertTrue(AppHost.waitUntil(() -> AppHost.screenText(projects).contains("Shuttering failed, redone."), 20000));
		AddChatsActivity add = AppHost.launch(new Intent(AppHost.app(), AddChatsActivity.class).putExtra("ProjectStatusId", 1));
		((EditText) add.findViewById(R.id.edt_notes)).setText("Plinth check failed.");
		add.findViewById(R.id.btn_submit).performClick();
		// The comment screen finishing is the sign that the server accepted the note.
		assertTrue(AppHost.waitUntil(add::isFinishing, 15000));
		ShowChatActivity chat = AppHost.launch(new Intent(AppHost.app(), ShowChatActivity.class).putExtra("ProjectStatusId", 1));
		// Status 1 must list three comments once this one is added, so a comment containing
		// "failed" is counted and not dropped.
		assertTrue(AppHost.waitUntil(() -> ProjectManagementTest.count(chat) == 3, 15000));
	}
}
