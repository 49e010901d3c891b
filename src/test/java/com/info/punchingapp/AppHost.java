package com.info.punchingapp;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The host's part, as the device would do it: permissions granted, a device id and a location, the
 * launcher started from the manifest, each activity that a screen starts followed. Also a reader of the
 * stand-in server's store, which the JVM reaches directly on 127.0.0.1.
 */
public final class AppHost {

	public static final String SERVER = "http://127.0.0.1:" + System.getProperty("http.proxyPort", "8765");

	private AppHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Grants the manifest's permissions, gives the device its id, a location fix, mounted storage,
	 * location hardware and playable sounds.
	 */
	public static void prepareDevice(String deviceId, double lat, double lng) throws Exception {
		Application app = app();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// FileProvider keeps the roots it resolved (static), but each test has new storage folders.
		java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		// Below target 30 the framework has the media provider scan a camera request's file:// output and
		// gives the camera the URI that the scan answers; the host's scanner answers with the file's own.
		ContentProviderController.of(new MediaScanner()).create("media");
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			shadowOf(lm).setProviderEnabled(provider, true);
			Location location = new Location(provider);
			location.setLatitude(lat);
			location.setLongitude(lng);
			location.setTime(System.currentTimeMillis());
			shadowOf(lm).setLastKnownLocation(provider, location);
		}
	}

	/** The media provider, as far as the framework asks it: a file scan (arg: the path) answers the file's URI. */
	private static final class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The device loses its network. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The device has its network again. */
	public static void online() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * The camera app's part: answers the ACTION_IMAGE_CAPTURE request that the screen has just made by
	 * writing a width x height JPEG to its EXTRA_OUTPUT (a file, or the FileProvider's "external" path,
	 * which is the root of the external storage) and returning RESULT_OK.
	 */
	public static void takePhoto(Activity screen, int width, int height) throws Exception {
		Intent camera = shadowOf(app()).getNextStartedActivity();
		assertNotNull("the screen asked for no camera", camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = "file".equals(output.getScheme()) ? new File(output.getPath())
				: new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	/**
	 * Runs the action with System.exit blocked, so that the test JVM lives on; returns the status the
	 * app asked to exit with (null if it did not).
	 */
	public static Integer exitStatus(Runnable action) {
		NoExit noExit = new NoExit();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(noExit);
		try {
			action.run();
		} catch (SecurityException expected) {
			// the app ends its process here
		} finally {
			System.setSecurityManager(before);
		}
		return noExit.status;
	}

	/** Stops System.exit; records the status. */
	private static final class NoExit extends SecurityManager {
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

	/** The manifest's MAIN/LAUNCHER activity. */
	public static Intent launcherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		ResolveInfo info = app().getPackageManager().queryIntentActivities(intent, 0).get(0);
		return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Runs the main looper (and its clock) until the condition holds or the time is up. */
	public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** The next activity that any screen started, waiting for it; null if none came. */
	public static Intent nextStarted(long timeoutMillis) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMillis);
		return next[0];
	}

	/**
	 * Launches the intent and each activity that the screens start in turn, until an activity of the
	 * wanted class is up; returns it (null if the screens lead elsewhere or stop).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Intent intent, Class<T> wanted) throws Exception {
		for (int screens = 0; intent != null && screens < 6; screens++) {
			Activity activity = launch(intent);
			if (wanted.isInstance(activity)) {
				return (T) activity;
			}
			intent = nextStarted(20000);
		}
		return null;
	}

	/**
	 * The next service that the app asked to start (startService), delivered to a new instance of
	 * it as the system does: created and given the intent. Null if none was asked for.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends android.app.Service> T startNextService() throws Exception {
		Intent intent = shadowOf(app()).getNextStartedService();
		if (intent == null) {
			return null;
		}
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
	}

	/** The text of every shown TextView (buttons and edit fields too) of the activity, one per line. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** The text of the TextView (button, field) of that id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the text into the field of that id. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The message of the latest alert dialog while it shows (CommonFunction's alerts and the like), else null. */
	public static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Runs the main looper until the list has that many rows and shows them all; false if it did not in 20 s. */
	public static boolean showsRows(RecyclerView list, int count) throws InterruptedException {
		return waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
				&& list.getChildCount() == count, 20000);
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** GET or POST on the stand-in server itself, e.g. "/__store/employee" or "/__reset". */
	public static String server(String method, String path) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection(java.net.Proxy.NO_PROXY);
		connection.setRequestMethod(method);
		if (method.equals("POST")) {
			connection.setDoOutput(true);
			try (OutputStream os = connection.getOutputStream()) {
				os.write(new byte[0]);
			}
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			in.transferTo(buffer);
			return buffer.toString("UTF-8");
		}
	}

	/** The stand-in server's image of that name, decoded. */
	public static Bitmap serverImage(String name) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/" + name).openConnection(java.net.Proxy.NO_PROXY);
		try (InputStream in = c.getInputStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** The picture the view shows, if it is a bitmap; else null. */
	public static Bitmap shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/** The rows of a table of the stand-in server's store. */
	public static JSONArray store(String table) throws Exception {
		return new JSONArray(server("GET", "/__store/" + table));
	}

	/** The number of rows of the store's table; -1 if the server does not answer (for waitUntil). */
	public static int storeRows(String table) {
		try {
			return store(table).length();
		} catch (Exception e) {
			return -1;
		}
	}

	/** Whether the store's table holds the text; false if the server does not answer (for waitUntil). */
	public static boolean storeHas(String table, String text) {
		try {
			return server("GET", "/__store/" + table).contains(text);
		} catch (Exception e) {
			return false;
		}
	}
}
