/*
 * Checks, under Robolectric, where each button of the settings and other-items menus leads. Each
 * test builds a menu screen through AppHost, clicks a button and reads back the intent the menu
 * started from that activity's shadow. Content screens are then launched from those intents, and
 * their text is compared with the start of the matching string resource. The settings tests first
 * store an employee through OlderStart.employee, while the other-items and help tests call
 * AppHost.prepareDevice. The help-slide test also drives the slides with synthetic touch events.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.info.M_Attendance.Activity.MoreActivityMattendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings and other-items menus (SettingsActivity, OtherItemActivity) and the screens they
 * open: institute location, credits, language, about, developer, disclaimer (AboutAppActivity),
 * help slides (Help_Slides_Activity).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Taps the menu button and returns what it started. */
	static Intent tap(Activity menu, int button) {
		// performClick runs the listener at once, so the started intent is already queued when it
		// is read. Robolectric's getNextStartedActivity also removes the intent from the queue, so
		// each tap sees only its own intent and gets null if nothing was started.
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Launches the screen the intent names and returns all the text it shows, so callers can
	 * search it for a resource string.
	 */
	static String pageText(Intent intent) throws Exception {
		return AppHost.screenText(AppHost.launch(intent));
	}

	@Test
	public void settingsMenuOpensEachItem() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		SettingsActivity settings = AppHost.launch(new Intent(AppHost.app(), SettingsActivity.class));

		Intent map = tap(settings, R.id.btnInstituteLocation);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?&daddr=23.1765,77.4126", map.getDataString());
		assertEquals(CreditsActivity.class.getName(), tap(settings, R.id.btncraditsapp).getComponent().getClassName());
		assertEquals("https://play.google.com/store/apps/details?id=com.info.punchingapp", tap(settings, R.id.btnratethisapp).getDataString());
		// Only the first 40 characters of the long resource text must appear on the page, and
		// substring needs the resource to be at least that long.
		assertTrue(pageText(tap(settings, R.id.btnaboutapp)).contains(settings.getString(R.string.APP_AboutUs).substring(0, 40)));
		assertTrue(pageText(tap(settings, R.id.btndeveloperinfo)).contains(settings.getString(R.string.Developedby)));
		assertTrue(pageText(tap(settings, R.id.btndisclaimer)).contains(settings.getString(R.string.Desclimer).substring(0, 40)));
		Help_Slides_Activity help = AppHost.launch(tap(settings, R.id.btnhelp));
		// Seven slides here means indices 0 to 6, which the swipe test below relies on.
		assertEquals(7, ((ViewFlipper) help.findViewById(R.id.flipper)).getChildCount());
	}

	@Test
	public void chosenLanguageIsSavedAndTheScreenRestarts() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		SettingsActivity settings = AppHost.launch(new Intent(AppHost.app(), SettingsActivity.class));
		settings.findViewById(R.id.btnchangeLanguage).performClick();
		// The language picker is a dialog, so its list is found through the latest dialog
		// Robolectric recorded, not through the activity's views.
		ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		assertEquals("French", languages.getAdapter().getItem(1));
		// Position 1 is French, so the preference must then hold 1. The default of 2 in the read
		// below makes an unsaved choice fail instead of passing by accident.
		languages.performItemClick(null, 1, 1);
		assertEquals(1, AppHost.app().getSharedPreferences("last_language", Context.MODE_PRIVATE).getInt("last_language", 2));
		// Applying a language restarts the screen: it starts a fresh SettingsActivity and finishes
		// itself.
		assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void otherItemsMenuOpensEachItem() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		OtherItemActivity menu = AppHost.launch(new Intent(AppHost.app(), OtherItemActivity.class));
		// This menu tells the screen it opens what to show through the "which" extra: 1 for
		// developer info and 0 for about. The -1 default would show that the extra was absent.
		assertEquals(1, tap(menu, R.id.btndeveloperinfo).getIntExtra("which", -1));
		assertEquals(Help_Slides_Activity.class.getName(), tap(menu, R.id.btnhelp).getComponent().getClassName());
		assertEquals(0, tap(menu, R.id.btnaboutapp).getIntExtra("which", -1));
		// The credits intent is kept and only launched after the remaining taps, since each tap
		// drains the queue.
		Intent credits = tap(menu, R.id.btncraditsapp);
		assertEquals("https://play.google.com/store/apps/details?id=com.info.punchingapp", tap(menu, R.id.btnratethisapp).getDataString());
		assertTrue(pageText(tap(menu, R.id.btndisclaimer)).contains(menu.getString(R.string.Desclimer).substring(0, 40)));

		CreditsActivity creditsScreen = AppHost.launch(credits);
		creditsScreen.btnSettings(null);
		assertEquals(MoreActivityMattendance.class.getName(), shadowOf(creditsScreen).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends a down at fromX and an up at toX 50 ms later, both at y=100. A falling x (300 to 50)
	 * moves the help screen to the next slide, and a rising x moves it to the previous one.
	 */
	static void swipe(Activity screen, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		screen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void helpSlidesMoveBySwipeAndButtonsAndStopAtTheEnds() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		Help_Slides_Activity help = AppHost.launch(new Intent(AppHost.app(), Help_Slides_Activity.class).putExtra("which", 0));
		ViewFlipper flipper = help.findViewById(R.id.flipper);
		// A backward swipe on the first slide must leave it at 0 rather than wrap to the last
		// slide.
		swipe(help, 50, 300);
		assertEquals(0, flipper.getDisplayedChild());
		// Eight forward swipes over seven slides push past the end, and the flipper must stop at
		// 6, not wrap to 0.
		for (int i = 0; i < 8; i++)
			swipe(help, 300, 50);
		assertEquals(6, flipper.getDisplayedChild());
		// The previous button steps back one slide, from 6 to 5.
		help.findViewById(R.id.btnprivious).performClick();
		assertEquals(5, flipper.getDisplayedChild());
		help.findViewById(R.id.btnskip).performClick();
		assertTrue(help.isFinishing());
	}
}
