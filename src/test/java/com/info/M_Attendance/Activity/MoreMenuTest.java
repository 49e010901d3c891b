/*
 * Tests the More screen's own rows. A chosen language is applied to the running configuration and
 * kept, so a later home screen puts it back over the device's locale. The about, developer and
 * disclaimer rows open their screens. The profile row shows the employee with the photo from the
 * server and saves that photo to a file. Logout, for an employee who logged in with "keep me
 * logged in", resets that preference and exits the process. The next start then asks for the login
 * again.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.punchingapp.AboutAppActivity;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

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
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		more.findViewById(R.id.btnchangeLanguage).performClick();
		ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		assertEquals("French", languages.getAdapter().getItem(1));
		// Position 1 ("French") is applied at once to the More screen's resources.
		languages.performItemClick(null, 1, 1);
		assertEquals(Locale.FRANCE, more.getResources().getConfiguration().locale);

		// The next start begins with the device's language; the home screen puts the chosen one back.
		Configuration device = new Configuration(more.getResources().getConfiguration());
		// Setting English here stands for the locale a fresh start would begin with, so the next
		// assertion shows the home screen reapplying the stored choice.
		device.locale = Locale.ENGLISH;
		more.getResources().updateConfiguration(device, null);
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		assertEquals(Locale.FRANCE, home.getResources().getConfiguration().locale);
		assertEquals("Présence", AppHost.text(home, R.id.btnAttandance));

		// English brings the English labels back.
		HomeFlow.more(home).findViewById(R.id.btnchangeLanguage).performClick();
		// The picker's title is now in French, which shows the French resources are in use.
		assertTrue(HomeFlow.dialogText().startsWith("Changer de langue"));
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).performItemClick(null, 0, 0);
		// Position 0 chose English, so a new home shows the English label again.
		assertEquals("Attendance", AppHost.text(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()), R.id.btnAttandance));
	}

	@Test
	public void aboutDeveloperInfoAndDisclaimer() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		// Device 103's employee does not log in, so there is no logout row.
		assertEquals(View.GONE, more.findViewById(R.id.btnLogout).getVisibility());

		// About and developer info both open AboutAppActivity, each with its own text.
		AboutAppActivity about = HomeFlow.open(more, R.id.btnaboutapp, AboutAppActivity.class);
		assertTrue(AppHost.screenText(about).contains(about.getString(R.string.APP_AboutUs)));
		AboutAppActivity developer = HomeFlow.open(more, R.id.btndeveloperinfo, AboutAppActivity.class);
		assertTrue(AppHost.screenText(developer).contains(developer.getString(R.string.Developedby)));
		// The disclaimer screen loads its page into a WebView; the shadow records the last URL
		// loaded.
		DisclamerActivity disclaimer = HomeFlow.open(more, R.id.btndisclaimer, DisclamerActivity.class);
		assertEquals("https://portal.example/disclaimer.aspx",
				shadowOf((WebView) disclaimer.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void viewProfileShowsTheEmployeeWithThePhotoFromTheServer() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		more.findViewById(R.id.btnviewProfile).performClick();
		// The dialog is built after the profile loads, so the test polls until it exists and has
		// its name field.
		assertTrue("no profile dialog", AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtname) != null, 20000));
		Dialog profile = ShadowDialog.getLatestDialog();
		assertEquals("Sunita Patel", text(profile, R.id.txtname));
		assertEquals("9826000103", text(profile, R.id.txtMobileNo));
		assertEquals("Kolar ICDS Project", text(profile, R.id.txtInstitutionName));
		assertTrue(AppHost.shown(profile.findViewById(R.id.profileimage)).sameAs(AppHost.serverImage("emp103.jpg")));
		// A non-empty file shows the downloaded photo was written to disk.
		assertTrue("the photo was not saved", CommonFunction.getFileLocation(more, "emp103.jpg").length() > 0);
	}

	@Test
	public void logoutClearsKeepMeLoggedInAndTheNextStartAsksForTheLogin() throws Exception {
		LoginActivityM_Attendance login = HomeFlow.login(HomeFlow.ASHA);
		// The last argument ticks "keep me logged in" before pressing Login.
		MainNavigateActivity home = AppHost.follow(HomeFlow.submit(login, "asha", "asha@123", true), MainNavigateActivity.class);
		assertNotNull("the login did not reach the home screen", home);
		MoreActivityMattendance more = HomeFlow.more(home);

		more.findViewById(R.id.btnLogout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// exitStatus runs the confirm click and returns the status the app exits with, here 0.
		assertEquals(Integer.valueOf(0), AppHost.exitStatus(() -> confirm.findViewById(R.id.btn_logout_yes).performClick()));
		assertTrue(more.isFinishing());
		// Logout stores KEEP_ME_LOGIN as "0", which makes the next launch lead to the login
		// screen.
		assertEquals("0", SharedPreference.getSharedPrefer(more, SharedPreference.KEEP_ME_LOGIN));

		assertNotNull("the next start did not ask for the login",
				AppHost.follow(AppHost.launcherIntent(), LoginActivityM_Attendance.class));
	}

	/**
	 * Reads the text of a TextView inside the dialog.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
