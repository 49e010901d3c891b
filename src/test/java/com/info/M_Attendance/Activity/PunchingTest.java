/*
 * Tests punching from the attendance screen opened off the home screen. A punch in turns the
 * button into Punch-Out. A second punch is refused until ButtonEnableDisableService has been
 * started and the main looper has moved three minutes ahead. Each punch that is sent shows up as a
 * row in the server's attendance store. Offline punches stay in the local punch table, appear in
 * the out-box screen, and go out with the next online punch. Other tests refuse a punch when there
 * is no location, and still accept a punch after the day-status table has been cleared.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;
import com.info.service.ButtonEnableDisableService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Marking attendance: punch in and out from the home screen, kept in the out-box until sent. */
@RunWith(RobolectricTestRunner.class)
public class PunchingTest {

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/** The service that the punch-in started runs its wait, which allows the punch-out again. */
	private static void waitForThePunchOut() {
		// Robolectric does not run a started service by itself, so the helper takes the intent
		// that the punch in queued and checks that it names ButtonEnableDisableService.
		Intent started = shadowOf(AppHost.app()).getNextStartedService();
		assertEquals(ButtonEnableDisableService.class.getName(), started.getComponent().getClassName());
		// Runs the service's create and start command by hand with flags 0 and start id 1.
		Robolectric.buildService(ButtonEnableDisableService.class, started).create().startCommand(0, 1);
		// Moves the main looper's clock three minutes ahead, so that anything the service posted
		// with a delay up to then runs now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
	}

	private static void punch(PunchingActivityMattendance screen) {
		screen.findViewById(R.id.btnPunch).performClick();
	}

	@Test
	public void punchInAndOutReachTheServer() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		// The department label shows the department followed by the district in Hindi script.
		assertEquals("ICDS (जिला - Bhopal)", AppHost.text(screen, R.id.txtDeptLabel));
		punch(screen);
		assertEquals("Thank you For Punch In", ShadowToast.getTextOfLatestToast());
		assertEquals("Punch-Out", AppHost.text(screen, R.id.btnPunch));
		// Exactly one row means the punch in was sent on its own, without waiting for the punch
		// out.
		assertTrue(AppHost.waitUntil(() -> AppHost.storeRows("attendance") == 1, 20000));
		// Without this wait the punch out would be refused, as the next test shows.
		waitForThePunchOut();
		punch(screen);
		assertEquals("Thank you For Punch Out", ShadowToast.getTextOfLatestToast());
		assertEquals("Punch-In", AppHost.text(screen, R.id.btnPunch));
		assertTrue(AppHost.waitUntil(() -> AppHost.storeRows("attendance") == 2, 20000));
		JSONArray sent = AppHost.store("attendance");
		JSONObject in = sent.getJSONObject(0);
		// Rows are read in the order they arrived: "enter" is the punch in and "leave" is the
		// punch out.
		assertEquals("enter", in.getString("AttendanceStatus"));
		assertEquals("103", in.getString("EmpId"));
		assertEquals(HomeFlow.SUNITA, in.getString("ImeiNo"));
		// The latitude is compared as text, so it has to arrive formatted exactly as "23.1765".
		assertEquals("23.1765", in.getString("Lati"));
		assertEquals("leave", sent.getJSONObject(1).getString("AttendanceStatus"));
		// The local punch table must empty once both punches are on the server; this is polled for
		// up to 5 seconds.
		assertTrue(AppHost.waitUntil(() -> new Employee_PuhchAccessFunctionMattendance(screen).getAllPunch().isEmpty(), 5000));
	}

	@Test
	public void punchOutRightAfterPunchInIsRefused() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		punch(screen);
		// This second punch comes with no service wait in between, so it has to be refused.
		punch(screen);
		assertTrue(HomeFlow.dialogText().contains("You have just punched in. Please wait a few minutes before you punch out."));
		assertEquals("Punch-Out", AppHost.text(screen, R.id.btnPunch));
		// A condition that never holds turns this into a 3-second pause, so a punch sent late
		// would show up as a second row.
		AppHost.waitUntil(() -> false, 3000);
		// Only the punch in reached the server.
		assertEquals(1, AppHost.storeRows("attendance"));
	}

	@Test
	public void punchWithoutALocationIsRefused() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
		// Both the GPS and the network provider report no last known location before the screen
		// opens.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		punch(screen);
		assertTrue(HomeFlow.dialogText().contains("Your location is not available yet."));
		assertEquals("Punch-In", AppHost.text(screen, R.id.btnPunch));
		// The refused punch leaves nothing in the local table.
		assertTrue(new Employee_PuhchAccessFunctionMattendance(screen).getAllPunch().isEmpty());
	}

	@Test
	public void punchAfterMidnightOnTheOpenScreenIsStored() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		new Employee_PuhchAccessFunctionMattendance(screen).deleteAllPunchDayStatus(); // no status of the new day
		// With the day-status table empty, the punch must still be taken as a punch in.
		punch(screen);
		assertEquals("Thank you For Punch In", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void punchOutWithoutALocationKeepsTheWaitingPunchOut() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		// Offline, so every punch in this test stays in the local table.
		AppHost.offline();
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		// The sequence is punch in, wait, punch out, punch in, wait. That leaves a waiting punch
		// out, and the last punch would be a punch out.
		punch(screen);
		waitForThePunchOut();
		punch(screen);
		punch(screen);
		waitForThePunchOut();
		// Setting the screen's latitude field to 0 directly makes the location count as missing
		// for the next punch, as the dialog below confirms.
		screen.mLatitude = 0;
		punch(screen);
		assertTrue(HomeFlow.dialogText().contains("Your location is not available yet."));
		// The earlier offline punch out, with status "leave", must still be in the local table
		// after the refused punch.
		assertTrue(new Employee_PuhchAccessFunctionMattendance(screen).getAllPunch().stream().anyMatch(p -> "leave".equals(p.getPunchStatus())));
	}

	@Test
	public void offlinePunchWaitsInTheOutBoxUntilTheNextPunchSendsIt() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		AppHost.offline();
		PunchingActivityMattendance screen = HomeFlow.open(home, R.id.btnAttandance, PunchingActivityMattendance.class);
		// The punch in made offline goes only to the local table.
		punch(screen);
		OutBoxActivityMattendance outBox = HomeFlow.open(HomeFlow.more(home), R.id.btnPunchOutBox, OutBoxActivityMattendance.class);
		ListView punches = (ListView) outBox.findViewById(R.id.listViewPunch);
		assertEquals(1, punches.getAdapter().getCount());
		assertTrue(AppHost.screenText(outBox).contains("Punch In"));
		// Calling getView with a null convertView builds the first row straight from the adapter,
		// so it can be checked without the list being laid out.
		View row = punches.getAdapter().getView(0, null, punches);
		assertEquals("Punch In", ((TextView) row.findViewById(R.id.txtPunchStatus)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.txtDateTime)).getText().length() > 0);
		ImageView icon = (ImageView) row.findViewById(R.id.imgpunchListIcon);
		// The row's icon must come from the "enter" drawable resource, which Robolectric records
		// when the drawable is created.
		assertEquals(R.drawable.enter, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Nothing has reached the server yet.
		assertEquals(0, AppHost.storeRows("attendance"));
		AppHost.online();
		waitForThePunchOut();
		punch(screen);
		// Two rows arrive: the waiting punch in goes out along with the new punch out.
		assertTrue(AppHost.waitUntil(() -> AppHost.storeRows("attendance") == 2, 20000));
		// The first row is the offline punch in, so the out-box sends its waiting punch ahead of
		// the new one.
		assertEquals("enter", AppHost.store("attendance").getJSONObject(0).getString("AttendanceStatus"));
	}
}
