/*
 * Covers how the app starts. The splash shows the department and district, saves the downloaded
 * splash image to a file, and moves on to the home screen. Offline, it reuses the saved file, or
 * stays on a dialog when the file is gone. The login tests check that the keep-me-logged-in choice
 * decides where the next start goes, that empty or wrong credentials are refused, and that login
 * works without the phone state permission. The asked and answered helpers open a screen with
 * READ_PHONE_STATE denied, check that it requested exactly that permission, and pass the user's
 * answer to onRequestPermissionsResult.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementActivity;
import com.info.M_Attendance.TaskManagement.Activity.AddCategoryActivity;
import com.info.M_Attendance.TaskManagement.Activity.GetTaskManagementActivity;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.InvalidUserActivity;
import com.info.punchingapp.R;
import com.info.punchingapp.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The attendance splash (image, department, routing) and the login in front of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

	/**
	 * Returns null when nextStarted found no intent, so callers can assert either a class name or
	 * that nothing started.
	 */
	private static String started(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void splashShowsTheDepartmentFetchesTheImageAndGoesHome() throws Exception {
		AppHost.prepareDevice(HomeFlow.SUNITA, 23.1765, 77.4126);
		DynamicSplashScreenMattendance splash = AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		// The wait for the next screen comes first, so the texts, image and file are checked after
		// the splash has moved on.
		Intent next = AppHost.nextStarted(20000);
		assertEquals("(ICDS)", AppHost.text(splash, R.id.text_spalsh));
		assertEquals("Bhopal", AppHost.text(splash, R.id.text_district));
		// sameAs compares the shown bitmap with the server's image pixel by pixel.
		assertTrue(AppHost.shown(splash.findViewById(R.id.splash_image)).sameAs(AppHost.serverImage("splash_icds.png")));
		// The downloaded image must be on disk and not empty, because the offline start reads it
		// from there.
		assertTrue(CommonFunction.getFileLocation(splash, "splash_icds.png").length() > 0);
		assertEquals(MainNavigateActivity.class.getName(), started(next));
	}

	@Test
	public void offlineStartShowsTheKeptImageAndGoesHome() throws Exception {
		// A full online start first, so that the image file exists before going offline.
		HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		AppHost.offline();
		DynamicSplashScreenMattendance splash = AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		assertTrue(AppHost.shown(splash.findViewById(R.id.splash_image)).sameAs(AppHost.serverImage("splash_icds.png")));
		assertEquals(MainNavigateActivity.class.getName(), started(AppHost.nextStarted(20000)));
	}

	@Test
	public void offlineStartWithoutTheImageStaysOnTheSplash() throws Exception {
		AppHost.prepareDevice(HomeFlow.SUNITA, 23.1765, 77.4126);
		DynamicSplashScreenMattendance first = AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		// The first, online start must finish, so the file exists and can be deleted.
		AppHost.nextStarted(20000);
		// delete returns true only if the file existed, which also proves the first start saved
		// it.
		assertTrue(CommonFunction.getFileLocation(first, "splash_icds.png").delete());
		AppHost.offline();
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		assertTrue(HomeFlow.dialogText().contains("Internet Connection Required For Authentication!"));
		// Nothing starts within 5 seconds: the splash stays behind the dialog.
		assertNull(AppHost.nextStarted(5000));
	}

	@Test
	public void loginKeptGoesHomeAndIsSkippedOnTheNextStart() throws Exception {
		LoginActivityM_Attendance login = HomeFlow.login(HomeFlow.ASHA);
		assertEquals("ICDS (जिला - Bhopal)", AppHost.text(login, R.id.txtDeptLabel));
		// Keeping the login stores "yes", and the next start goes straight from the splash to the
		// home screen.
		assertEquals(MainNavigateActivity.class.getName(), started(HomeFlow.submit(login, "asha", "asha@123", true)));
		assertEquals("yes", SharedPreference.getSharedPrefer(login, SharedPreference.KEEP_ME_LOGIN));
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		assertEquals(MainNavigateActivity.class.getName(), started(AppHost.nextStarted(20000)));
	}

	@Test
	public void loginNotKeptIsAskedAgainOnTheNextStart() throws Exception {
		LoginActivityM_Attendance login = HomeFlow.login(HomeFlow.ASHA);
		assertEquals(MainNavigateActivity.class.getName(), started(HomeFlow.submit(login, "asha", "asha@123", false)));
		// the password goes to the handler that the setting names (HTTPS unless a test points it here)
		assertEquals(CommonUtilities.HANDLER_HOST, SharedPreference.getSharedPrefer(login, SharedPreference.Angadwadi_DEPARTMENT_HANDLER));
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		// Without "keep me logged in" the next start goes to the login screen again.
		assertEquals(LoginActivityM_Attendance.class.getName(), started(AppHost.nextStarted(20000)));
	}

	@Test
	public void loginWorksWithoutThePhoneStatePermission() throws Exception {
		AppHost.prepareDevice(HomeFlow.ASHA, 23.1765, 77.4126);
		// The permission is denied before the login screen is launched, so the screen runs from
		// the start without it.
		shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		LoginActivityM_Attendance login = AppHost.launch(new Intent(AppHost.app(), LoginActivityM_Attendance.class));
		assertEquals(MainNavigateActivity.class.getName(), started(HomeFlow.submit(login, "asha", "asha@123", false)));
	}

	/** Opens the screen with READ_PHONE_STATE refused (as after the user revoked it in Settings); it must ask for it. */
	private static <T extends Activity> ActivityController<T> asked(Class<T> screen) {
		shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		// setup runs create, start, resume and the first layout, so a permission request made in
		// any of those steps is recorded.
		ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(AppHost.app(), screen)).setup();
		ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
		assertNotNull(screen.getSimpleName() + " did not ask for the permission", asked);
		// Exactly one permission, READ_PHONE_STATE, must be in the request.
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE }, asked.requestedPermissions);
		// Robolectric records the system permission prompt as a started activity with this action.
		// Reading it removes it from the queue that getNextStartedActivity reads.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(AppHost.app()).getNextStartedActivity().getAction());
		return controller;
	}

	/** The user's answer to the screen's request; returns the screen as it is then. */
	private static <T extends Activity> T answered(ActivityController<T> controller, boolean grant) throws Exception {
		// The permission is granted before the callback, so a permission check made inside the
		// callback sees it as granted.
		if (grant)
			shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
		// The request code and permissions recorded from the screen's own request are sent back,
		// so the screen's check of its request code matches.
		controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[] { grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED });
		// A half-second pause lets whatever the callback posted run before the screen is returned.
		AppHost.waitUntil(() -> false, 500);
		return controller.get();
	}

	private static <T extends Activity> T grantedWhenAsked(Class<T> screen) throws Exception {
		return answered(asked(screen), true);
	}

	private static CharSequence title(AppCompatActivity screen) {
		return screen.getSupportActionBar() == null ? null : screen.getSupportActionBar().getTitle();
	}

	@Test
	public void screensAskForThePhoneStatePermissionAndGoOnWhenGranted() throws Exception {
		HomeFlow.splash(HomeFlow.SUNITA);
		// When the permission is denied the splash finishes, and no screen follows within 3
		// seconds.
		assertTrue(answered(asked(DynamicSplashScreenMattendance.class), false).isFinishing());
		assertNull(AppHost.nextStarted(3000));
		// A new splash, with the permission granted when asked, goes on to the home screen.
		grantedWhenAsked(DynamicSplashScreenMattendance.class);
		assertEquals(MainNavigateActivity.class.getName(), started(AppHost.nextStarted(20000)));

		HomeFlow.splash("860000000000104"); // a supervisor with two projects
		// The projects screen must show its title and, within 20 seconds, exactly two rows.
		ProjectManagementActivity projects = grantedWhenAsked(ProjectManagementActivity.class);
		assertEquals("Project Management", title(projects));
		RecyclerView list = projects.findViewById(R.id.recycler_view);
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20000));

		AppHost.prepareDevice("860000000000102", 23.1765, 77.4126); // the task manager
		AppHost.launch(AppHost.launcherIntent());
		// The launcher start must lead to some screen within 30 seconds, so this device's start
		// has run before the task screens are opened.
		assertNotNull(AppHost.nextStarted(30000));
		GetTaskManagementActivity board = grantedWhenAsked(GetTaskManagementActivity.class);
		assertEquals("Dash Board", title(board));
		// The dashboard's total must become "5" once its fetch has finished.
		assertTrue(AppHost.waitUntil(() -> AppHost.text(board, R.id.txt_total_task).equals("5"), 20000));
		assertEquals("Add Category", title(grantedWhenAsked(AddCategoryActivity.class)));

		AppHost.prepareDevice("860000000000108", 23.1765, 77.4126); // not approved: the older start sends it away
		// After the permission is granted, the older start screen sends this unapproved device to
		// InvalidUserActivity.
		grantedWhenAsked(StartScreen.class);
		assertEquals(InvalidUserActivity.class.getName(), started(AppHost.nextStarted(20000)));
	}

	@Test
	public void refusedLoginShowsTheMessageAndItsOkClosesTheScreen() throws Exception {
		LoginActivityM_Attendance login = HomeFlow.login(HomeFlow.ASHA);
		// The wrong password starts no screen; the dialog explains the refusal.
		assertNull(HomeFlow.submit(login, "asha", "wrong", true));
		assertTrue(HomeFlow.dialogText().contains("Sorry! Unauthorized User..."));
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitUntil(login::isFinishing, 2000));
	}

	@Test
	public void emptyFieldsAreRefusedWithoutAskingTheServer() throws Exception {
		LoginActivityM_Attendance login = HomeFlow.login(HomeFlow.ASHA);
		// Each empty field is refused with its own dialog; no screen starts for either.
		assertNull(HomeFlow.submit(login, "", "asha@123", true));
		assertTrue(HomeFlow.dialogText().contains("Please Enter User Name"));
		assertNull(HomeFlow.submit(login, "asha", "", true));
		assertTrue(HomeFlow.dialogText().contains("Please Enter Password"));
	}
}
