package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.robolectric.shadows.ShadowDialog;

/** Test helper of the attendance tests: the ways from the launcher to the attendance home and the screens it opens. */
final class HomeFlow {
	/** Sunita: no login, no project (chart rows). Asha: login asha / asha@123, projects 1,2. */
	static final String SUNITA = "860000000000103", ASHA = "860000000000101";

	private HomeFlow() {
	}

	/** The app's start as far as the attendance splash: the launcher has stored the device's employee. */
	static void splash(String device) throws Exception {
		AppHost.prepareDevice(device, 23.1765, 77.4126);
		AppHost.launch(AppHost.launcherIntent());
		assertEquals(DynamicSplashScreenMattendance.class.getName(), AppHost.nextStarted(30000).getComponent().getClassName());
	}

	/**
	 * From the launcher intent (AppHost.launcherIntent(), or one that carries a push's extras) to the home
	 * screen of a device that needs no login.
	 */
	static MainNavigateActivity home(String device, Intent launcher) throws Exception {
		AppHost.prepareDevice(device, 23.1765, 77.4126);
		MainNavigateActivity home = AppHost.follow(launcher, MainNavigateActivity.class);
		assertNotNull("the launcher did not lead to the attendance home", home);
		return home;
	}

	/** From the launcher to the login screen of a device whose employee must log in. */
	static LoginActivityM_Attendance login(String device) throws Exception {
		AppHost.prepareDevice(device, 23.1765, 77.4126);
		LoginActivityM_Attendance login = AppHost.follow(AppHost.launcherIntent(), LoginActivityM_Attendance.class);
		assertNotNull("the launcher did not lead to the login", login);
		return login;
	}

	/** Fills the login form and presses Login; returns the started screen (null if none). */
	static Intent submit(LoginActivityM_Attendance login, String user, String password, boolean keep) throws Exception {
		((EditText) login.findViewById(R.id.edtUserName)).setText(user);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		((android.widget.CheckBox) login.findViewById(R.id.keepme_logged_checkbox)).setChecked(keep);
		login.findViewById(R.id.login_btn).performClick();
		return AppHost.nextStarted(15000);
	}

	/** Presses the button (or a row of the More screen) and brings up the screen it starts. */
	static <T extends Activity> T open(Activity from, int buttonId, Class<T> type) throws Exception {
		from.findViewById(buttonId).performClick();
		T opened = AppHost.follow(AppHost.nextStarted(15000), type);
		assertNotNull(from.getClass().getSimpleName() + " did not open " + type.getSimpleName(), opened);
		return opened;
	}

	/** The server out of reach: the stored attendance handler points where nothing listens. */
	static void handlerOutOfReach(Activity screen) {
		SharedPreference.setSharedPrefer(screen, SharedPreference.Angadwadi_DEPARTMENT_HANDLER, "http://127.0.0.1:1/");
	}

	/** The home screen's menu button, then the "More" screen it opens. */
	static MoreActivityMattendance more(MainNavigateActivity home) throws Exception {
		return open(home, R.id.btnMenuHome, MoreActivityMattendance.class);
	}

	/** The texts of the latest dialog, one per line ("" when there is none). */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		collect(d.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(android.view.View v, StringBuilder out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
