package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.punchingapp.AboutAppActivity;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import java.security.Permission;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "More" menu's own jobs: language, about/developer/disclaimer, view profile, logout. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

	@Test
	public void chosenLanguagePersistsAndTheHomeScreenReappliesIt() throws Exception {
		MoreActivityMattendance more = MoreMenuHost.more();
		more.findViewById(R.id.btnchangeLanguage).performClick();
		ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		assertEquals("French", languages.getAdapter().getItem(1));
		languages.performItemClick(null, 1, 1);
		assertEquals(Locale.FRANCE, more.getResources().getConfiguration().locale);

		// The next start begins with the device's language; the home screen puts the chosen one back.
		Configuration device = new Configuration(more.getResources().getConfiguration());
		device.locale = Locale.ENGLISH;
		more.getResources().updateConfiguration(device, null);
		MainNavigateActivity home = MoreMenuHost.home();
		assertEquals(Locale.FRANCE, home.getResources().getConfiguration().locale);
	}

	@Test
	public void aboutDeveloperInfoAndDisclaimer() throws Exception {
		MoreActivityMattendance more = MoreMenuHost.more();
		// Device 103's employee does not log in, so there is no logout row.
		assertEquals(View.GONE, more.findViewById(R.id.btnLogout).getVisibility());

		AboutAppActivity about = MoreMenuHost.open(more, R.id.btnaboutapp, AboutAppActivity.class);
		assertTrue(AppHost.screenText(about).contains(about.getString(R.string.APP_AboutUs)));
		AboutAppActivity developer = MoreMenuHost.open(more, R.id.btndeveloperinfo, AboutAppActivity.class);
		assertTrue(AppHost.screenText(developer).contains(developer.getString(R.string.Developedby)));
		DisclamerActivity disclaimer = MoreMenuHost.open(more, R.id.btndisclaimer, DisclamerActivity.class);
		assertEquals("https://portal.example/disclaimer.aspx",
				shadowOf((WebView) disclaimer.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void viewProfileShowsTheEmployeeWithThePhotoFromTheServer() throws Exception {
		MoreActivityMattendance more = MoreMenuHost.more();
		more.findViewById(R.id.btnviewProfile).performClick();
		assertTrue("no profile dialog", AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtname) != null, 20000));
		Dialog profile = ShadowDialog.getLatestDialog();
		assertEquals("Sunita Patel", text(profile, R.id.txtname));
		assertEquals("9826000103", text(profile, R.id.txtMobileNo));
		assertEquals("Kolar ICDS Project", text(profile, R.id.txtInstitutionName));
		assertNotNull(((ImageView) profile.findViewById(R.id.profileimage)).getDrawable());
		assertTrue("the photo was not saved", CommonFunction.getFileLocation(more, "emp103.jpg").length() > 0);
	}

	@Test
	public void logoutClearsKeepMeLoggedInAndTheNextStartAsksForTheLogin() throws Exception {
		AppHost.prepareDevice("860000000000101", 23.1765, 77.4126);
		LoginActivityM_Attendance login = AppHost.follow(AppHost.launcherIntent(), LoginActivityM_Attendance.class);
		((EditText) login.findViewById(R.id.edtUserName)).setText("asha");
		((EditText) login.findViewById(R.id.edt_password)).setText("asha@123");
		((CheckBox) login.findViewById(R.id.keepme_logged_checkbox)).setChecked(true);
		login.findViewById(R.id.login_btn).performClick();
		MainNavigateActivity home = AppHost.follow(AppHost.nextStarted(20000), MainNavigateActivity.class);
		assertNotNull("the login did not reach the home screen", home);
		MoreActivityMattendance more = MoreMenuHost.more(home);

		more.findViewById(R.id.btnLogout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		NoExit noExit = new NoExit();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(noExit);
		try {
			confirm.findViewById(R.id.btn_logout_yes).performClick();
		} catch (SecurityException expected) {
			// the app ends its process here
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(Integer.valueOf(0), noExit.status);
		assertTrue(more.isFinishing());
		assertEquals("0", SharedPreference.getSharedPrefer(more, SharedPreference.KEEP_ME_LOGIN));

		assertNotNull("the next start did not ask for the login",
				AppHost.follow(AppHost.launcherIntent(), LoginActivityM_Attendance.class));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Stops System.exit so the test JVM lives on; records the status. */
	static final class NoExit extends SecurityManager {
		Integer status;

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}
}
