/*
 * Opens the leave screen from the More menu and waits for the leave types the server sends.
 * Applying with no type chosen must be refused. It then picks the type at position 1, fills in the
 * dates and a reason, applies, and checks the application row that the server stored.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The leave application from the More menu: leave types from the server, the application saved there. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplicationTest {

	@Before
	public void resetServer() throws Exception {
		// Empties the server's stores, so row 0 of "leave_application" is this test's application.
		AppHost.server("POST", "/__reset");
	}

	@Test
	public void leaveOfAChosenTypeIsAppliedFor() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		LeaveApplicationActivityMAttendance leave = HomeFlow.open(more, R.id.btnratethisapp, LeaveApplicationActivityMAttendance.class);
		// leaveTypeList fills from the server in the background; the wait's result is not
		// asserted, so a missing list shows up at the type dialog.
		AppHost.waitUntil(() -> leave.leaveTypeList.size() > 0, 20000);
		leave.findViewById(R.id.btnApplyLeave).performClick();
		assertEquals("Please Select Leave Type", AppHost.alertMessage());

		leave.findViewById(R.id.btnLeaveType).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Earned Leave", types.getListView().getAdapter().getItem(1));
		// Position 1 ("Earned Leave") is sent as LeaveTypeId "2".
		shadowOf(types).clickOnItem(1);
		((EditText) leave.findViewById(R.id.edtFromDate)).setText("12/01/2018");
		((EditText) leave.findViewById(R.id.edtToDate)).setText("12/05/2018");
		((EditText) leave.findViewById(R.id.edtLeaveReason)).setText("Family function");
		leave.findViewById(R.id.btnApplyLeave).performClick();

		// The reply is awaited through its success toast, after which the screen finishes itself.
		assertTrue("no reply", AppHost.waitUntil(() -> "Your Request Send Successfully !".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertTrue(leave.isFinishing());
		JSONObject saved = AppHost.store("leave_application").getJSONObject(0);
		// EmpId "103" is the employee stored for the device the test starts from.
		assertEquals("103", saved.getString("EmpId"));
		assertEquals("2", saved.getString("LeaveTypeId"));
		assertEquals("12/01/2018", saved.getString("FromDate"));
		assertEquals("Family function", saved.getString("Reason"));
	}
}
