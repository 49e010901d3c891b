/*
 * Checks what each project role may do on the status screens. It also checks how the status and
 * milestone lists handle empty fields, long histories and a milestone with no sub-milestones. Most
 * tests skip the server walk: statusScreen stores a role in shared preferences and starts the
 * status screen directly. The list it passes is parsed from JSON and packed into the intent the
 * way a project row sends it. The admin test instead takes the full route through
 * ProjectManagementTest's helpers. Every test starts from a reset server store.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import static com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementTest.count;
import static com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementTest.next;
import static com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementTest.row;
import static com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.M_Attendance.ProjectManagement.Dto.ProjectManagementDto;
import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** What each project role may do, and the listing rules of the status and milestone screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectRulesTest {

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/** The status screen as a project row opens it, with `n` status entries. */
	static GetProjectStatusActivity statusScreen(String role, int n) throws Exception {
		// The role is stored before launch, because the tests below expect the screen's buttons
		// and row taps to follow it.
		SharedPreference.setSharedPrefer(AppHost.app(), "project_role", role);
		StringBuilder json = new StringBuilder("[");
		// Builds n entries numbered from 1, so n = 2 gives comments "Entry 1" and "Entry 2" with
		// photos p1.jpg and p2.jpg. The day is written as "0" followed by i, so it stays a
		// two-digit day only while n is below 10.
		for (int i = 1; i <= n; i++)
			json.append(i > 1 ? "," : "").append("{ProjectStatusId:").append(i).append(",Status:'Step ").append(i)
					.append("',StatusDate:'2026-01-0").append(i).append("T10:00:00',RealTimePhotos:'p").append(i)
					.append(".jpg',Comments:'Entry ").append(i).append("',Location:'Kolar'}");
		return statusScreen(json + "]");
	}

	static GetProjectStatusActivity statusScreen(String json) throws Exception {
		// Gson reads a string leniently here, which lets it accept the unquoted keys and
		// single-quoted values built above.
		ArrayList<ProjectManagementDto.ProjectStatus> list = new Gson().fromJson(json,
				new TypeToken<ArrayList<ProjectManagementDto.ProjectStatus>>() { }.getType());
		Bundle args = new Bundle();
		// The list travels as a Serializable under "ARRAYLIST", inside a bundle under "BUNDLE",
		// next to the project name, id and status extras.
		args.putSerializable("ARRAYLIST", list);
		Intent intent = new Intent(AppHost.app(), GetProjectStatusActivity.class).putExtra("BUNDLE", args)
				.putExtra("ProjectName", "Anganwadi Building Kolar").putExtra("ProjectId", "1").putExtra("Status", "In Progress");
		return AppHost.launch(intent);
	}

	@Test
	public void adminNoteIsStoredAsFeedbackAndAdminCannotAddStatus() throws Exception {
		GetProjectStatusActivity statuses = ProjectManagementTest.openStatuses(ProjectManagementTest.openProjects(ProjectManagementTest.ADMIN));
		// An admin is not offered the add-status button.
		assertEquals(View.GONE, statuses.findViewById(R.id.btn_add_status).getVisibility());
		row(statuses, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		SuperAdviserOrAdminActivity notes = next(SuperAdviserOrAdminActivity.class);
		assertTrue(AppHost.screenText(notes).contains("Admin Notes"));
		((EditText) notes.findViewById(R.id.edt_notes)).setText("Approve after curing.");
		notes.findViewById(R.id.btn_submit).performClick();
		next(ProjectManagementActivity.class);
		JSONObject status = stored("project_status", "ProjectStatusId", 2);
		assertEquals("Approve after curing.", status.getString("AdminNotes"));
		assertEquals(105, status.getInt("AdminEmployeeId"));
		// An admin note must leave the supervisor's notes field empty.
		assertTrue(status.isNull("SupervisorNotes"));
	}

	@Test
	public void employeeTapOnAStatusOpensNoReview() throws Exception {
		GetProjectStatusActivity statuses = statusScreen("Employee", 2);
		assertEquals(View.VISIBLE, statuses.findViewById(R.id.btn_add_status).getVisibility());
		row(statuses, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		// For an employee, tapping a status starts no screen at all.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}

	@Test
	public void statusWithoutDateLocationOrPhotosIsListed() throws Exception {
		SharedPreference.setSharedPrefer(AppHost.app(), "project_role", "Supervisor");
		GetProjectStatusActivity statuses = statusScreen("[{ProjectStatusId:1,Status:'Started',RealTimePhotos:'',Comments:'First visit'}]");
		assertEquals("First visit", ((TextView) row(statuses, R.id.recycler_view, 0, R.id.txt_comments)).getText().toString());
		// An entry with an empty RealTimePhotos and no date or location still gets a row, with an
		// empty photo strip.
		assertEquals(0, ((RecyclerView) row(statuses, R.id.recycler_view, 0, R.id.recycler_view_image)).getAdapter().getItemCount());
	}

	@Test
	public void longHistoryShowsFiveUntilViewAll() throws Exception {
		GetProjectStatusActivity statuses = statusScreen("Supervisor", 7);
		// Seven entries show as five until the view-all menu item is chosen. Afterwards the last
		// row holds "Entry 7", so the input order is kept.
		assertEquals(5, count(statuses));
		shadowOf(statuses).clickMenuItem(R.id.action_list);
		assertEquals(7, count(statuses));
		assertEquals("Entry 7", ((TextView) row(statuses, R.id.recycler_view, 6, R.id.txt_comments)).getText().toString());
	}

	@Test
	public void milestoneWithoutSubMilestonesOnlyAlerts() throws Exception {
		// Milestone 3 is the one this test expects to have no sub-milestones.
		SharedPreference.setSharedPrefer(AppHost.app(), "milestone_id", "3");
		MileStoneAcitivity milestones = AppHost.launch(new Intent(AppHost.app(), MileStoneAcitivity.class));
		assertTrue(AppHost.waitUntil(() -> count(milestones) == 1, 15000));
		row(milestones, R.id.recycler_view, 0, R.id.parent_layouts).performClick();
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		// Instead of starting a new screen, the tap must show a dialog with the not-available
		// message.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Sub Milestone is not available!", AppHost.alertMessage());
	}
}
