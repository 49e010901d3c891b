/*
 * Checks the older feedback screen: a complete form with a camera photo starts the feedback
 * service, which later posts the text, uploads the photo and shows a notification; a form without
 * a description is refused on the screen.
 */
package com.info.punchingapp;

import static com.info.punchingapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.info.service.FeedBackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;

/** The older feedback screen and its background sender. */
@RunWith(RobolectricTestRunner.class)
public class OlderFeedbackTest {

	@Before
	public void reset() throws Exception {
		// The server's store is emptied before each test, so the later reads of its feedback and
		// upload tables see only this test's rows.
		AppHost.server("POST", "/__reset");
	}

	@Test
	public void feedbackWithAPhotoReachesTheServerAndIsNotified() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		FeedbackActivity screen = OlderStart.start(FeedbackActivity.class);
		type(screen, R.id.edtFullName, "Priya Nair");
		type(screen, R.id.edtContactNo, "9826000107");
		type(screen, R.id.edtDescription, "The school gate is broken.");
		screen.findViewById(R.id.btnCapture).performClick();
		// The click must start the camera request before takePhoto answers it; the photo's stored
		// name is then read back from the screen.
		AppHost.takePhoto(screen, 1600, 1200);
		String photo = screen.tempStoreImageName.get(0);
		screen.findViewById(R.id.btnsend).performClick();
		assertEquals("Information Sending... ", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// The screen only asks for the service; the test builds and starts it itself, as the
		// system would, and 45 s leaves room past the service's delay.
		Intent send = shadowOf(AppHost.app()).getNextStartedService();
		assertEquals(FeedBackService.class.getName(), send.getComponent().getClassName());
		ServiceController<FeedBackService> service = Robolectric.buildService(FeedBackService.class, send).create().startCommand(0, 1);
		try {
			// The service sends 30 s after it starts.
			assertTrue("no feedback reached the server", AppHost.waitUntil(() -> AppHost.storeHas("feedback", "The school gate is broken."), 45000));
			String feedback = AppHost.server("GET", "/__store/feedback");
			assertTrue(feedback, feedback.contains("\"name\":\"Priya Nair\"") && feedback.contains("\"phone\":\"9826000107\"")
					&& feedback.contains("\"feedbackimage\":\"" + photo + ",\"") && feedback.contains("\"imeiNo\":\"860000000000107\""));
			String uploads = AppHost.server("GET", "/__store/upload");
			assertTrue(uploads, uploads.contains("\"Handler\":\"UploadFeedbackImage.ashx\"") && uploads.contains("\"FileName\":\"" + photo + "\""));
			NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue(AppHost.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 5000));
			Notification shown = shadowOf(nm).getAllNotifications().get(0);
			assertEquals("Information Send!", shown.tickerText.toString());
			assertEquals("Your information delivered..", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(AppHost.app().getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		} finally {
			// The service's timer is cancelled through reflection in finally, so its task does not
			// keep running after the test, pass or fail.
			java.lang.reflect.Field timer = FeedBackService.class.getDeclaredField("timer");
			timer.setAccessible(true);
			((Timer) timer.get(service.get())).cancel();
		}
	}

	@Test
	public void feedbackWithoutADescriptionIsNotSent() throws Exception {
		// No employee is set up here; the missing description alone must stop the send, with no
		// service started and the screen left open.
		FeedbackActivity screen = OlderStart.start(FeedbackActivity.class);
		type(screen, R.id.edtFullName, "Priya Nair");
		screen.findViewById(R.id.btnsend).performClick();
		assertEquals("Description Required!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(AppHost.app()).getNextStartedService());
		assertTrue(!screen.isFinishing());
	}
}
