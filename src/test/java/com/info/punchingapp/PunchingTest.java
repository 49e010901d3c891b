/*
 * Stores Health employee 106 through the older start screen, then launches the punching screen. A
 * punch writes a row to the local punch table and switches the button between Punch-In and
 * Punch-Out. Each punch also queues two services, which these tests start themselves with
 * AppHost.startNextService: first the button service, then the upload service. Once the upload
 * reaches the server's attendance store, the local rows and the out-box list empty. With no
 * last-known location, a punch stores nothing.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.PunchDto;
import com.info.dto.PunchStatusDto;
import com.info.service.ButtonEnableDisableService;
import com.info.service.UploadAllDataServerice;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Punching (PunchingActivity) for the employee the older start screen stored, the background upload
 * (UploadAllDataServerice, key=InsertAttendanceJson), the service that re-enables the punch button,
 * and the out-box (OutBoxActivity with its receiver).
 */
@RunWith(RobolectricTestRunner.class)
public class PunchingTest {

	/**
	 * This device belongs to the Health employee whose upload is checked for EmpId 106 and
	 * DepartmentId 31.
	 */
	static final String DEVICE = "860000000000106";

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	static List<PunchDto> punches() {
		// Every punch row still held on the device; uploaded punches are no longer here.
		return new Employee_PuhchAccessFunction(AppHost.app()).getAllPunch();
	}

	static PunchingActivity punchScreen() throws Exception {
		// The start screen must store the employee before the punching screen opens.
		OlderStart.employee(StartScreenEducationActivity.class, DEVICE);
		return AppHost.launch(new Intent(AppHost.app(), PunchingActivity.class));
	}

	@Test
	public void punchInIsStoredListedAndUploaded() throws Exception {
		PunchingActivity screen = punchScreen();
		Button punch = screen.findViewById(R.id.btnPunch);
		// The first punch of the day is a punch in, stored with status "enter".
		punch.performClick();
		assertEquals("Thank you For Punch In", ShadowToast.getTextOfLatestToast());
		assertEquals("Punch-Out", punch.getText().toString());
		assertEquals(1, punches().size());
		assertEquals("enter", punches().get(0).getPunchStatus());

		// The out-box lists the punches not yet uploaded, here the single punch in.
		OutBoxActivity outbox = AppHost.launch(new Intent(AppHost.app(), OutBoxActivity.class));
		ListView list = outbox.findViewById(R.id.listViewPunch);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(AppHost.screenText(outbox).contains("Punch-In"));

		// Services do not run on their own in this test setup, so the queued ones are started in
		// order and their types are checked.
		assertTrue(AppHost.startNextService() instanceof ButtonEnableDisableService);
		assertTrue(AppHost.startNextService() instanceof UploadAllDataServerice);
		// The upload runs in the background, so the test waits up to 20 seconds for a row carrying
		// this device's ImeiNo.
		assertTrue("not uploaded", AppHost.waitUntil(() -> AppHost.storeHas("attendance", "\"ImeiNo\":\"" + DEVICE + "\""), 20000));
		String row = AppHost.server("GET", "/__store/attendance");
		assertTrue(row, row.contains("\"EmpId\":\"106\"") && row.contains("\"DepartmentId\":\"31\"") && row.contains("\"AttendanceStatus\":\"enter\"")
				&& row.contains("\"Lati\":\"23.1765\""));
		// The out-box, still open, must also drop to zero rows, so it is refreshed after the
		// upload and not only when launched.
		assertTrue("uploaded punch still in the out-box", AppHost.waitUntil(() -> punches().isEmpty() && list.getAdapter().getCount() == 0, 10000));
	}

	@Test
	public void punchInRefusedWithoutALocationCanBeRetried() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, DEVICE);
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
		// Clearing the last-known location of both providers leaves the screen with no location
		// when it starts.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		PunchingActivity screen = AppHost.launch(new Intent(AppHost.app(), PunchingActivity.class));
		Button punch = screen.findViewById(R.id.btnPunch);
		punch.performClick();
		// The punch without a location is refused, and the button still reads Punch-In.
		assertEquals("Punch-In", punch.getText().toString());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.1765);
		fix.setLongitude(77.4126);
		// A fix is delivered straight to the screen's location callback, after which the same
		// button punches in.
		screen.onLocationChanged(fix);
		punch.performClick();
		assertEquals("enter", punches().get(0).getPunchStatus());
	}

	@Test
	public void screenLeftOpenPastMidnightStillPunchesIn() throws Exception {
		PunchingActivity screen = punchScreen();
		Employee_PuhchAccessFunction db = new Employee_PuhchAccessFunction(AppHost.app());
		// The day status is replaced with a punchin dated 01/01/2020, as if the screen had been
		// left open since an earlier day. The click must still be taken as today's first punch.
		db.deleteAllPunchDayStatus();
		PunchStatusDto yesterday = new PunchStatusDto();
		yesterday.setPunchDayStatus("punchin");
		yesterday.setPunchDayStatusDate("01/01/2020");
		db.addPunchStatus(yesterday);
		screen.findViewById(R.id.btnPunch).performClick();
		assertEquals("Thank you For Punch In", ShadowToast.getTextOfLatestToast());
		assertEquals("enter", punches().get(0).getPunchStatus());
	}

	@Test
	public void punchOutWaitsUntilTheButtonServiceEnablesIt() throws Exception {
		PunchingActivity screen = punchScreen();
		Button punch = screen.findViewById(R.id.btnPunch);
		punch.performClick();
		// A second punch straight after the first is refused with punch_screen_alert, and no
		// second row is stored.
		punch.performClick();
		assertEquals(screen.getString(R.string.punch_screen_alert), AppHost.alertMessage());
		assertEquals(1, punches().size());

		ButtonEnableDisableService service = AppHost.startNextService();
		// Advancing the main looper by three minutes lets the button service finish and stop
		// itself. After that, the punch out is accepted and stored as "leave".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertTrue(shadowOf(service).isStoppedBySelf());
		punch.performClick();
		assertEquals("Thank you For Punch Out", ShadowToast.getTextOfLatestToast());
		assertEquals("Punch-In", punch.getText().toString());
		assertEquals("leave", punches().get(1).getPunchStatus());
	}

	@Test
	public void noPunchIsStoredWithoutALocation() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, DEVICE);
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		PunchingActivity screen = AppHost.launch(new Intent(AppHost.app(), PunchingActivity.class));
		// Clears the dialogs shown at launch, so that the alert read next comes from the click.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.btnPunch).performClick();
		assertEquals(screen.getString(R.string.GPSMESSAGE), AppHost.alertMessage());
		assertTrue(punches().isEmpty());
	}
}
