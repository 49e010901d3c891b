package com.info.punchingapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helpers for the older screens, which nothing in the current app starts: the older start
 * screen's flow stores the employee of the device, and the screens are then started from intents.
 */
final class OlderStart {

	private OlderStart() {
	}

	/**
	 * Runs an older start screen (StartScreenEducationActivity or StartScreen) for the device, which
	 * asks the server for the employee (GetAllEmployee) and stores it in the employee table; waits
	 * until it has, and a little more for what the screen does next.
	 */
	static EmployeeDto employee(Class<? extends Activity> startScreen, String deviceId) throws Exception {
		AppHost.prepareDevice(deviceId, 23.1765, 77.4126);
		AppHost.launch(new Intent(AppHost.app(), startScreen));
		Employee_PuhchAccessFunction db = new Employee_PuhchAccessFunction(AppHost.app());
		assertTrue("the older start stored no employee for " + deviceId,
				AppHost.waitUntil(() -> db.getEmployeeByIMEINo(deviceId) != null, 20000));
		AppHost.waitUntil(() -> false, 500);
		return db.getEmployeeByIMEINo(deviceId);
	}

	/**
	 * What the registration and the current start leave in the preferences: the employee's
	 * department and that department's handler address (the seed's DeptURL).
	 */
	static void department(String dept, String handlerPath) {
		SharedPreference.setSharedPrefer(AppHost.app(), SharedPreference.EMPLOYEE_DEPARTMENT, dept);
		if (dept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
			SharedPreference.setSharedPrefer(AppHost.app(), SharedPreference.HEALTH_DEPARTMENT_HANDLER, AppHost.SERVER + handlerPath);
		if (dept.equalsIgnoreCase(SharedPreference.DEPT_EDU))
			SharedPreference.setSharedPrefer(AppHost.app(), SharedPreference.EDUCATION_DEPARTMENT_HANDLER, AppHost.SERVER + handlerPath);
	}

	static <T extends Activity> T start(Class<T> screen) throws Exception {
		return AppHost.launch(new Intent(AppHost.app(), screen));
	}

	/** Waits until the list shows at least one row. */
	static void filled(AdapterView<?> list) throws Exception {
		assertTrue("the list stayed empty", AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000));
	}

	/** Taps the row whose item text is the given text. */
	static void tap(AdapterView<?> list, String text) {
		Adapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (String.valueOf(a.getItem(i)).equals(text)) {
				list.performItemClick(null, i, a.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Picks the text in the latest picker dialog (layout spinercustom). */
	static void pick(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no picker dialog", d);
		tap((ListView) d.findViewById(R.id.spinneritemlist), text);
	}
}
