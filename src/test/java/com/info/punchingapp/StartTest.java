/*
 * Tests the launcher's routing. Each case prepares a device id with fixed coordinates, launches
 * the launcher intent and reads the class of the next screen started. Different ids must lead to
 * the splash, the task management or the dispensary locator screen. A registered device's employee
 * record must also end up stored locally, and a second start while offline must repeat the earlier
 * route.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.info.M_Attendance.Activity.DispensaryListMapActivity;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Activity.DynamicSplashScreenMattendance;
import com.info.M_Attendance.TaskManagement.Activity.DynamicTaskManagementActivity;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: the launcher asks the server about the device and routes it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Returns the class name of the first screen the launcher starts within 30 seconds. A missing
	 * screen fails with a message instead of a null pointer.
	 */
	private String routeOf(String deviceId) throws Exception {
		AppHost.prepareDevice(deviceId, 23.1765, 77.4126);
		AppHost.launch(AppHost.launcherIntent());
		Intent next = AppHost.nextStarted(30000);
		assertNotNull("the launcher started no screen", next);
		return next.getComponent().getClassName();
	}

	@Test
	public void registeredDeviceIsStoredAndGoesToTheSplash() throws Exception {
		assertEquals(DynamicSplashScreenMattendance.class.getName(), routeOf("860000000000103"));
		// The record is read back by device id from the local database, which shows that the start
		// stored the server's answer.
		MattendanceEmployeeDto emp = new Employee_PuhchAccessFunctionMattendance(AppHost.app())
				.getEmployeeByIMEINoAnganwadi("860000000000103");
		assertEquals("Sunita Patel", emp.getEmpName());
		assertEquals("sunita.patel@example.org", emp.getEmpEmailId());
	}

	@Test
	public void splashLeftWithinFiveSecondsOpensNothing() throws Exception {
		AppHost.prepareDevice("860000000000103", 23.1765, 77.4126);
		// The splash runs its whole lifecycle and is destroyed at once. No screen may then be
		// started within 8 seconds, which is longer than the five seconds named by the test.
		Robolectric.buildActivity(CommonStartScreenActivity.class).setup().pause().stop().destroy();
		assertNull(AppHost.nextStarted(8000));
	}

	@Test
	public void taskManagerGoesToTaskManagement() throws Exception {
		assertEquals(DynamicTaskManagementActivity.class.getName(), routeOf("860000000000102"));
	}

	@Test
	public void unknownDeviceGoesToTheDispensaryLocator() throws Exception {
		assertEquals(DispensaryListMapActivity.class.getName(), routeOf("123456789012345"));
	}

	@Test
	public void offlineStartRoutesByTheEarlierStart() throws Exception {
		routeOf("860000000000102");
		// The first route ran online for the task manager, and after going offline the launcher
		// must reuse what that start stored.
		AppHost.offline();
		AppHost.launch(AppHost.launcherIntent());
		assertEquals(DynamicTaskManagementActivity.class.getName(), AppHost.nextStarted(30000).getComponent().getClassName());
	}
}
