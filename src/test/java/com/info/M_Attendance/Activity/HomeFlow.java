package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.info.punchingapp.AppHost;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helper of the attendance tests: the ways from the launcher to the attendance screens. */
final class HomeFlow {
	/** Sunita: no login, no project (chart rows). Asha: login asha / asha@123, projects 1,2. */
	static final String SUNITA = "860000000000103", ASHA = "860000000000101";

	private HomeFlow() {
	}

	/** From the launcher to the home screen of a device that needs no login. */
	static MainNavigateActivity home(String device) throws Exception {
		AppHost.prepareDevice(device, 23.1765, 77.4126);
		MainNavigateActivity home = AppHost.follow(AppHost.launcherIntent(), MainNavigateActivity.class);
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
		((EditText) login.findViewById(com.info.punchingapp.R.id.edtUserName)).setText(user);
		((EditText) login.findViewById(com.info.punchingapp.R.id.edt_password)).setText(password);
		((android.widget.CheckBox) login.findViewById(com.info.punchingapp.R.id.keepme_logged_checkbox)).setChecked(keep);
		login.findViewById(com.info.punchingapp.R.id.login_btn).performClick();
		return AppHost.nextStarted(15000);
	}

	/** Presses the button and follows the screen it starts. */
	static <T extends Activity> T open(Activity from, int buttonId, Class<T> type) throws Exception {
		from.findViewById(buttonId).performClick();
		return AppHost.follow(AppHost.nextStarted(15000), type);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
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

	/** The device loses its network. */
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The device has its network again. */
	static void online() {
		ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static JSONArray store(String table) throws Exception {
		return new JSONArray(AppHost.server("GET", "/__store/" + table));
	}
}
