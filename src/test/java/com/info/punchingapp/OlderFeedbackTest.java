package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.info.service.FeedBackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Timer;

import javax.imageio.ImageIO;

/** The older feedback screen and its background sender. */
@RunWith(RobolectricTestRunner.class)
public class OlderFeedbackTest {

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/** The camera's part: writes a photo to the file the app named and answers OK. */
	static void takePhoto(Activity screen, int width, int height) throws Exception {
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void feedbackWithAPhotoReachesTheServerAndIsNotified() throws Exception {
		OlderStart.employee("860000000000107");
		FeedbackActivity screen = OlderStart.start(FeedbackActivity.class);
		type(screen, R.id.edtFullName, "Priya Nair");
		type(screen, R.id.edtContactNo, "9826000107");
		type(screen, R.id.edtDescription, "The school gate is broken.");
		screen.findViewById(R.id.btnCapture).performClick();
		takePhoto(screen, 1600, 1200);
		String photo = screen.tempStoreImageName.get(0);
		screen.findViewById(R.id.btnsend).performClick();
		assertEquals("Information Sending... ", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		Intent send = shadowOf(AppHost.app()).getNextStartedService();
		assertEquals(FeedBackService.class.getName(), send.getComponent().getClassName());
		ServiceController<FeedBackService> service = Robolectric.buildService(FeedBackService.class, send).create().startCommand(0, 1);
		try {
			// The service sends 30 s after it starts.
			assertTrue("no feedback reached the server", AppHost.waitUntil(() -> {
				try {
					return AppHost.server("GET", "/__store/feedback").contains("The school gate is broken.");
				} catch (Exception e) {
					return false;
				}
			}, 45000));
			String feedback = AppHost.server("GET", "/__store/feedback");
			assertTrue(feedback, feedback.contains("\"name\":\"Priya Nair\"") && feedback.contains("\"phone\":\"9826000107\"")
					&& feedback.contains("\"feedbackimage\":\"" + photo + ",\"") && feedback.contains("\"imeiNo\":\"860000000000107\""));
			String uploads = AppHost.server("GET", "/__store/upload");
			assertTrue(uploads, uploads.contains("\"Handler\":\"UploadFeedbackImage.ashx\"") && uploads.contains("\"FileName\":\"" + photo + "\""));
			NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue(AppHost.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 5000));
			assertEquals("Information Send!", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());
		} finally {
			java.lang.reflect.Field timer = FeedBackService.class.getDeclaredField("timer");
			timer.setAccessible(true);
			((Timer) timer.get(service.get())).cancel();
		}
	}

	@Test
	public void feedbackWithoutADescriptionIsNotSent() throws Exception {
		FeedbackActivity screen = OlderStart.start(FeedbackActivity.class);
		type(screen, R.id.edtFullName, "Priya Nair");
		screen.findViewById(R.id.btnsend).performClick();
		assertEquals("Description Required!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(AppHost.app()).getNextStartedService());
		assertTrue(!screen.isFinishing());
	}
}
