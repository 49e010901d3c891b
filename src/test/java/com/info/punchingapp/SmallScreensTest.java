/*
 * Exercises single screens under Robolectric, each on a device set up first by
 * AppHost.prepareDevice. The screens covered are the report form's two date pickers, the news
 * detail with its image and its back and settings buttons, the blocked-user screen, the start
 * screen on a device without GPS, and the login form's buttons. Dialogs and toasts are read back
 * through Robolectric's shadows, and results and next intents through each activity's shadow.
 * Later work is awaited either by idling the main looper or by polling with AppHost.waitUntil.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The attendance report form, the news/push detail, the blocked-user, no-GPS and login screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	@Test
	public void reportDatesArePickedUpToToday() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		AttendanceReportActivity report = AppHost.launch(new Intent(AppHost.app(), AttendanceReportActivity.class));
		EditText from = report.findViewById(R.id.edtfromdate);
		EditText to = report.findViewById(R.id.edttodate);
		// Both fields must start on today's date as dd/MM/yyyy. The expected text is built with an
		// English locale so that its digits match the form's.
		String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
		assertEquals(today, from.getText().toString());
		assertEquals(today, to.getText().toString());

		report.findViewById(R.id.btnfromdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 8 is September, and 5 September 2018 must show
		// as 05/09/2018.
		picker.updateDate(2018, 8, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work posted by the date callback before the field is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("05/09/2018", from.getText().toString());
		// Changing the from date must leave the to date untouched.
		assertEquals(today, to.getText().toString());

		report.findViewById(R.id.btntodate).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// 1 January of next year always lies after today, so this choice must be refused with a
		// toast and the to field kept at today.
		picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Date must be less then or equal to today's date", ShadowToast.getTextOfLatestToast());
		assertEquals(today, to.getText().toString());
	}

	@Test
	public void newsDetailShowsTheMessageAndImageAndReturnsToTheNews() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		Intent news = new Intent(AppHost.app(), PuseDialogeActivity.class).putExtra("where", "News")
				.putExtra("msg", "Pulse Polio round on Sunday; all staff on duty. ").putExtra("tit", "Pulse Polio").putExtra("img", "news_polio.png");
		PuseDialogeActivity detail = AppHost.launch(news);
		ImageView image = detail.findViewById(R.id.imgNotice);
		// The image can arrive after launch, so the test polls for a drawable for up to 20 seconds
		// instead of checking at once.
		assertTrue("no image", AppHost.waitUntil(() -> image.getDrawable() != null, 20000));
		String shown = AppHost.screenText(detail);
		// The message also begins with "Pulse Polio", so the title is told apart by the newline
		// that must follow it in the screen text.
		assertTrue(shown, shown.contains("Pulse Polio round on Sunday") && shown.contains("Pulse Polio\n"));
		detail.btnBackClick(null);
		// Back must hand RESULT_OK to the caller and close the detail.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());

		// Its settings button leads to the settings menu, which opens though no older employee is stored.
		PuseDialogeActivity again = AppHost.launch(news);
		// A second launch is used because the first detail is already finishing.
		again.btnSettings(null);
		SettingsActivity settings = AppHost.launch(shadowOf(again).getNextStartedActivity());
		assertFalse(settings.isFinishing());
	}

	@Test
	public void newsDetailWithoutAMessageOpens() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		// With no "msg" extra, the screen must still open and show an empty message.
		PuseDialogeActivity detail = AppHost.launch(new Intent(AppHost.app(), PuseDialogeActivity.class).putExtra("tit", "Pulse Polio"));
		assertEquals("Pulse Polio", AppHost.text(detail, R.id.txtTitle));
		assertEquals("", AppHost.text(detail, R.id.txtMsg));
	}

	@Test
	public void blockedUserIsSentToTheStore() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		BlockUserAppActivity blocked = AppHost.launch(new Intent(AppHost.app(), BlockUserAppActivity.class));
		blocked.findViewById(R.id.btnUpdateApp).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.info.punchingapp", shadowOf(blocked).getNextStartedActivity().getDataString());
		assertTrue(blocked.isFinishing());
	}

	@Test
	public void deviceWithoutGpsGetsTheMessageScreen() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		// Only the GPS feature is turned off, and with that alone the start screen must lead to
		// MessageActivity.
		shadowOf(AppHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, false);
		MessageActivity message = AppHost.follow(new Intent(AppHost.app(), StartScreen.class), MessageActivity.class);
		assertNotNull(message);
		message.findViewById(R.id.btnFinish).performClick();
		assertTrue(message.isFinishing());
	}

	@Test
	public void loginFormCancelCloses() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		LoginScreen login = AppHost.launch(new Intent(AppHost.app(), LoginScreen.class));
		// Login is pressed without filling any field and must keep the form open; only cancel
		// closes it.
		login.findViewById(R.id.btnLogin).performClick();
		assertFalse("the login button closed the form", login.isFinishing());
		login.findViewById(R.id.btnCancel).performClick();
		assertTrue(login.isFinishing());
	}
}
