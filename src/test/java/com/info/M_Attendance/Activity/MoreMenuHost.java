package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The way to the home screen's "More" menu and its screens, as a user goes: launcher, home, menu button. */
final class MoreMenuHost {

	static final String DEVICE = "860000000000103";

	private MoreMenuHost() {
	}

	/** The home screen of device 103 (attendance, no login), reached from the launcher. */
	static MainNavigateActivity home() throws Exception {
		return home(AppHost.launcherIntent());
	}

	static MainNavigateActivity home(Intent launcher) throws Exception {
		AppHost.prepareDevice(DEVICE, 23.1765, 77.4126);
		MainNavigateActivity home = AppHost.follow(launcher, MainNavigateActivity.class);
		assertNotNull("the launcher did not reach the home screen", home);
		AppHost.waitUntil(() -> home.findViewById(R.id.btnMenuHome) != null, 10000);
		return home;
	}

	/** The home screen's menu button, then the "More" screen it opens. */
	static MoreActivityMattendance more(MainNavigateActivity home) throws Exception {
		home.findViewById(R.id.btnMenuHome).performClick();
		MoreActivityMattendance more = AppHost.follow(AppHost.nextStarted(10000), MoreActivityMattendance.class);
		assertNotNull("the menu button did not open the More screen", more);
		return more;
	}

	static MoreActivityMattendance more() throws Exception {
		return more(home());
	}

	/** Taps a row of the More screen and brings up the screen it starts. */
	static <T extends Activity> T open(Activity more, int rowId, Class<T> screen) throws Exception {
		more.findViewById(rowId).performClick();
		T opened = AppHost.follow(AppHost.nextStarted(10000), screen);
		assertNotNull("the row did not open " + screen.getSimpleName(), opened);
		return opened;
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The message of the latest alert dialog, or null. */
	static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Taps the button that opens the camera; the camera writes a photo where it is asked to and answers OK. */
	static void takePhoto(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The provider's "external" path is the root of the external storage.
		File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
	}
}
