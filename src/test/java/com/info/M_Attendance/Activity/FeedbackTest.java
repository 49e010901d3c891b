/*
 * Drives the feedback screen from the More menu to delivery, under Robolectric and against the
 * test server that AppHost reaches. It first checks the validation toasts in their order, then
 * checks that two photos fill the attachment limit, and then sends. The send only queues the
 * feedback and closes the screen; the test then starts the queued service itself and waits for its
 * delivery notification. Last, it reads the server's "feedback" and "upload" stores to match each
 * uploaded file name, in order, against the comma-separated names sent with the feedback.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.CommonStartScreenActivity;
import com.info.punchingapp.R;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the More menu: the screen queues it, the service uploads the photos, posts it and notifies. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void resetServer() throws Exception {
		// Empties the server's stores, so row 0 of any store read later is the one this test made.
		AppHost.server("POST", "/__reset");
	}

	@Test
	public void feedbackWithTwoPhotosIsDeliveredAndNotified() throws Exception {
		// Goes from the launcher to the home screen of the device that needs no login, then
		// through its menu button to the More screen.
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		FeedbackActivityMattendance feedback = HomeFlow.open(more, R.id.btnfeedbackApp, FeedbackActivityMattendance.class);
		// Waits up to 20 s for the screen's progress dialog to close before the first click; the
		// wait's result is not asserted.
		AppHost.waitUntil(() -> !feedback.pg.isShowing(), 20000);
		feedback.findViewById(R.id.btnsend).performClick();
		// With no type chosen, the type is the first thing the send button reports.
		assertEquals("Please Select Feedback Type.", ShadowToast.getTextOfLatestToast());

		feedback.findViewById(R.id.btnSelectFbDeptType).performClick();
		ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		assertEquals("Complaint", categories.getAdapter().getItem(1));
		// Chooses list position 1 ("Complaint"); the server later receives it as
		// FeedbackCategoryId "2".
		categories.performItemClick(null, 1, 1);
		feedback.findViewById(R.id.btnsend).performClick();
		// With a type chosen, the next missing field reported is the description.
		assertEquals("Description Required!", ShadowToast.getTextOfLatestToast());

		feedback.findViewById(R.id.btnCapture).performClick();
		AppHost.takePhoto(feedback, 640, 480);
		feedback.findViewById(R.id.btnCapture).performClick();
		AppHost.takePhoto(feedback, 640, 480);
		// A third capture after two photos is refused by a toast, and the photo list stays at 2.
		feedback.findViewById(R.id.btnCapture).performClick();
		assertEquals("You have alredy attached max limit of Photo", ShadowToast.getTextOfLatestToast());
		assertEquals(2, feedback.imageListView.getAdapter().getCount());
		((EditText) feedback.findViewById(R.id.edtDescription)).setText("Ration stock arrived late this month.");
		((EditText) feedback.findViewById(R.id.edtFullName)).setText("Sunita Patel");
		((EditText) feedback.findViewById(R.id.edtContactNo)).setText("9826000103");
		feedback.findViewById(R.id.btnsend).performClick();
		assertEquals("Information Sending... ", ShadowToast.getTextOfLatestToast());
		// Sending only shows the toast and finishes the screen; the upload is left to the service
		// started below.
		assertTrue(feedback.isFinishing());

		Service service = AppHost.startNextService();
		NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// The service's first run comes 30 s after its start.
			assertTrue("not delivered", AppHost.waitUntil(() -> shadowOf(notifications).size() > 0, 60000));
		} finally {
			// The service's timer would go on running into the next tests.
			java.lang.reflect.Field timer = service.getClass().getDeclaredField("timer");
			// The timer field is private, so reflection has to open it; being in finally, the
			// cancel also runs when the wait fails.
			timer.setAccessible(true);
			((Timer) timer.get(service)).cancel();
		}
		JSONObject sent = AppHost.store("feedback").getJSONObject(0);
		assertEquals("Ration stock arrived late this month.", sent.getString("comment"));
		assertEquals("2", sent.getString("FeedbackCategoryId"));
		assertEquals("1", sent.getString("DepartmentTypeId"));
		assertEquals(HomeFlow.SUNITA, sent.getString("imeiNo"));
		assertEquals("9826000103", sent.getString("phone"));
		// feedbackimage holds the photo names joined by commas, so two photos give two parts.
		String[] images = sent.getString("feedbackimage").split(",");
		assertEquals(2, images.length);
		JSONArray uploads = AppHost.store("upload");
		assertEquals(2, uploads.length());
		for (int i = 0; i < 2; i++) {
			assertEquals("UploadFeedbackImage.ashx", uploads.getJSONObject(i).getString("Handler"));
			// Upload i must carry name i, so the photos are uploaded in the order they are listed.
			assertEquals(images[i], uploads.getJSONObject(i).getString("FileName"));
		}

		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		Notification delivered = shown.get(0);
		assertEquals("Your information delivered..", String.valueOf(delivered.extras.getCharSequence(Notification.EXTRA_TEXT)));
		// The saved intent is the one the notification's PendingIntent opens when tapped.
		Intent opens = shadowOf(delivered.contentIntent).getSavedIntent();
		assertEquals(CommonStartScreenActivity.class.getName(), opens.getComponent().getClassName());
	}
}
