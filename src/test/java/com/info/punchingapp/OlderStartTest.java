/*
 * Runs each older start screen with a prepared device id, then checks the employee fetched and
 * stored and which screen is started next. Device 107 is approved, 108 is known but unapproved,
 * and 199 is not known to the server. An approved device starts no further screen and leaves the
 * record and registered flags at "yes". An offline start decides from the employee stored earlier,
 * so that test first runs an online start for the same device.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older start screens (StartScreenEducationActivity, StartScreen): GetAllEmployee by device id,
 * the employee stored, and where each reply leads.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {

	/**
	 * Reads the employee the start screen stored for this device id from the local employee table.
	 */
	static EmployeeDto stored(String deviceId) {
		return new Employee_PuhchAccessFunction(AppHost.app()).getEmployeeByIMEINo(deviceId);
	}

	/**
	 * Gives the class name of the first activity started within 20 seconds, or null if none is
	 * started.
	 */
	private static String startedFrom(Class<?> screen, String deviceId) throws Exception {
		AppHost.prepareDevice(deviceId, 23.1765, 77.4126);
		AppHost.launch(new Intent(AppHost.app(), screen));
		Intent next = AppHost.nextStarted(20000);
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void approvedDeviceIsStoredAndStays() throws Exception {
		EmployeeDto emp = OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		// An approved employee keeps the start screen, so no activity start is queued.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		assertEquals("Priya Nair", emp.getEmpName());
		assertEquals("Government Higher Secondary School Phanda", emp.getEmpInstutionOrDeptName());
		assertEquals("Teacher", emp.getEmpDesignation());
		// The server's id of the employee is stored as an int.
		assertEquals(107, emp.getEmp_Server_Id());
		assertEquals("yes", SharedPreference.getSharedPrefer(AppHost.app(), SharedPreference.IS_EMP_RECORD_IN_DB));
		assertEquals("yes", SharedPreference.getSharedPrefer(AppHost.app(), SharedPreference.IS_REGISTERD));
	}

	@Test
	public void unknownDeviceGoesToRegistration() throws Exception {
		// An unknown device is sent to registration, and the registered flag is set to "no".
		assertEquals(CommonRegistartionActivity.class.getName(), startedFrom(StartScreenEducationActivity.class, "860000000000199"));
		assertEquals("no", SharedPreference.getSharedPrefer(AppHost.app(), SharedPreference.IS_REGISTERD));
	}

	@Test
	public void unapprovedDeviceGoesToTheInvalidUserScreenOnce() throws Exception {
		assertEquals(InvalidUserActivity.class.getName(), startedFrom(StartScreenEducationActivity.class, "860000000000108"));
		// After the invalid-user screen has been taken, no second start may be queued.
		assertNull("started twice", shadowOf(AppHost.app()).getNextStartedActivity());
		// The unapproved employee is still stored locally, with IsApproved "No".
		assertEquals("No", stored("860000000000108").getIsApproved());
	}

	@Test
	public void offlineStartDecidesFromTheStoredEmployee() throws Exception {
		// The online start stores the unapproved employee. The offline start that follows must
		// reach the invalid-user screen from that stored row alone, within 5 seconds.
		startedFrom(StartScreenEducationActivity.class, "860000000000108");
		AppHost.offline();
		AppHost.launch(new Intent(AppHost.app(), StartScreenEducationActivity.class));
		assertEquals(InvalidUserActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());

		// Device 199 has nothing stored, so offline it gets only the connection alert.
		AppHost.prepareDevice("860000000000199", 23.1765, 77.4126);
		AppHost.launch(new Intent(AppHost.app(), StartScreenEducationActivity.class));
		assertEquals("Internet Connection Required", AppHost.alertMessage());
	}

	@Test
	public void olderStartScreenStoresAndRoutesToo() throws Exception {
		// StartScreen, the other older start screen, also stores the employee, here the Health
		// employee 106 together with the institution's coordinates.
		EmployeeDto emp = OlderStart.employee(StartScreen.class, "860000000000106");
		assertEquals("Primary Health Centre Kolar", emp.getEmpInstutionOrDeptName());
		assertEquals("23.1765,77.4126", emp.getEmpInstutionOrDeptLat() + "," + emp.getEmpInstutionOrDeptLng());
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		// registered, so an offline start finds the stored employee
		assertEquals("yes", SharedPreference.getSharedPrefer(AppHost.app(), SharedPreference.IS_REGISTERD));
		// The same screen also sends unapproved device 108 to the invalid-user screen.
		assertEquals(InvalidUserActivity.class.getName(), startedFrom(StartScreen.class, "860000000000108"));
	}
}
