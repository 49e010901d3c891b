/*
 * Robolectric tests that drive the dispensary locator through AppHost. setUp resets the test
 * server and empties the static DispensaryDtoArrayList. Each test then places the device at a
 * location, launches and follows the started intents to the screen under test. At 23.1765, 77.4126
 * three dispensaries come back, nearest first; at 28.6, 77.2 none come back; and without a
 * location fix four come back. Screens lead from the list to the detail to feedback through
 * started intents, and submitted feedback is read back from the server's /__store endpoint.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.info.M_Attendance.Dto.DispensaryDto;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dispensary locator of an unknown device: nearest list and map, detail, feedback. */
@RunWith(RobolectricTestRunner.class)
public class DispensaryTest {

	/**
	 * Launching with this device id is expected, through follow, to reach the dispensary locator.
	 */
	private static final String UNKNOWN_DEVICE = "123456789012345";

	@Before
	public void setUp() throws Exception {
		// Resetting the server first keeps feedback stored by one test out of another's /__store
		// check, such as feedbackWithoutTextIsNotSent looking for no Ravi Verma entry.
		AppHost.server("POST", "/__reset");
		// the shared list starts empty in a new process
		DispensaryListMapActivity.DispensaryDtoArrayList = new ArrayList<DispensaryDto>();
	}

	private static DispensaryListMapActivity locatorAt(double lat, double lng) throws Exception {
		// The position is set before launch, so the locator's first request uses it.
		AppHost.prepareDevice(UNKNOWN_DEVICE, lat, lng);
		return AppHost.follow(AppHost.launcherIntent(), DispensaryListMapActivity.class);
	}

	private static ListView list(DispensaryListMapActivity screen) {
		return (ListView) screen.findViewById(R.id.listViewProcureList);
	}

	/**
	 * Polls for up to 20 seconds until the list has an adapter with exactly count rows; it returns
	 * false on timeout, so callers wrap it in assertTrue.
	 */
	private static boolean rows(DispensaryListMapActivity screen, int count) throws Exception {
		return AppHost.waitUntil(() -> list(screen).getAdapter() != null
				&& list(screen).getAdapter().getCount() == count, 20000);
	}

	/**
	 * Reads the activity's static list rather than the adapter, so the names come in that list's
	 * order.
	 */
	private static List<String> listedNames() {
		List<String> names = new ArrayList<String>();
		for (DispensaryDto d : DispensaryListMapActivity.DispensaryDtoArrayList) {
			names.add(d.getDispensaryName());
		}
		return names;
	}

	/** The locator, then the detail of its first row (the nearest dispensary, Kolar). */
	private static DispensaryDetailViewActivity detailOfNearest() throws Exception {
		DispensaryListMapActivity screen = locatorAt(23.1765, 77.4126);
		assertTrue(rows(screen, 3));
		// Position 0 is the nearest row, which later tests expect to be Kolar with DispensaryId 1.
		shadowOf(list(screen)).performItemClick(0);
		return AppHost.follow(AppHost.nextStarted(5000), DispensaryDetailViewActivity.class);
	}

	@Test
	public void nearestDispensariesAreListedSearchedAndRefreshed() throws Exception {
		DispensaryListMapActivity screen = locatorAt(23.1765, 77.4126);
		assertTrue("the list never filled", rows(screen, 3));
		assertEquals(Arrays.asList("Government Dispensary Kolar", "Government Polyclinic Shivaji Nagar",
				"Civil Dispensary Bairagarh"), listedNames());
		assertTrue(AppHost.screenText(screen).contains("Kolar Road, Bhopal"));
		// the screen asks twice at start: the later answer rebuilds the list, so let it land first
		AppHost.waitUntil(() -> false, 2000);

		// A condition of false turns waitUntil into a fixed pause. The upper-case query is
		// expected to match regardless of case, and the count is checked straight after setText,
		// so the filter must apply at once.
		EditText search = (EditText) screen.findViewById(R.id.et_search_procure_list);
		search.setText("BAIRAGARH");
		assertEquals(1, list(screen).getAdapter().getCount());
		// The short pause lets the filtered list redraw before its text is read.
		AppHost.waitUntil(() -> false, 400);
		assertTrue(AppHost.screenText(screen).contains("Civil Dispensary Bairagarh"));
		assertFalse(AppHost.screenText(screen).contains("Government Dispensary Kolar"));

		// pull to refresh asks the server again and clears the search
		ListAdapter before = list(screen).getAdapter();
		// The refresh listener is taken from SwipeRefreshLayout's private mListener field so that
		// a refresh can be fired without a pull gesture. The test then waits for a different
		// adapter object, which shows the list was rebuilt from a fresh answer rather than only
		// unfiltered.
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
		assertEquals("", search.getText().toString());
		assertTrue(AppHost.waitUntil(() -> list(screen).getAdapter() != before, 20000));
		assertEquals(3, list(screen).getAdapter().getCount());
	}

	@Test
	public void mapShowsAMarkerPerDispensaryAndItsInfoWindow() throws Exception {
		DispensaryListMapActivity screen = locatorAt(23.1765, 77.4126);
		assertTrue(rows(screen, 3));
		View fab = screen.findViewById(R.id.fab);
		// Each tap on the fab swaps which of the list and the map is visible.
		fab.performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llmap).getVisibility());
		assertEquals(View.GONE, list(screen).getVisibility());
		// The marker titles are expected in the map's text in list order, each one followed by a
		// newline.
		assertTrue("no markers", AppHost.waitUntil(() -> AppHost.screenText(screen).contains(
				"Government Dispensary Kolar\nGovernment Polyclinic Shivaji Nagar\nCivil Dispensary Bairagarh\n"), 5000));

		// tapping a pin opens its info window with the dispensary's name and address
		ArrayList<View> pins = new ArrayList<View>();
		screen.findViewById(R.id.llmap).findViewsWithText(pins, "Civil Dispensary Bairagarh", View.FIND_VIEWS_WITH_TEXT);
		pins.get(0).performClick();
		AppHost.waitUntil(() -> false, 400);
		String shown = AppHost.screenText(screen);
		assertTrue(shown, shown.contains("Civil Dispensary Bairagarh\nBairagarh, Bhopal"));
		// tapping the info window opens that dispensary's detail
		ViewGroup mapView = (ViewGroup) pins.get(0).getParent();
		mapView.getChildAt(mapView.getChildCount() - 1).performClick();
		DispensaryDetailViewActivity detail = AppHost.follow(AppHost.nextStarted(5000), DispensaryDetailViewActivity.class);
		assertTrue(AppHost.screenText(detail).contains("Civil Dispensary Bairagarh"));

		fab.performClick();
		assertEquals(View.VISIBLE, list(screen).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.llmap).getVisibility());
		// the map shown again has one pin per dispensary, no window left open
		fab.performClick();
		// Splitting on the name gives two pieces when it appears once, so a pin plus a lingering
		// info window with the same name would fail.
		assertTrue(AppHost.waitUntil(() -> AppHost.screenText(screen).split("Civil Dispensary Bairagarh", -1).length == 2, 5000));
	}

	@Test
	public void noDispensaryNearShowsNoRecordFound() throws Exception {
		// Coordinates far from every dispensary give an empty answer, which the screen reports
		// with a toast and an empty adapter.
		DispensaryListMapActivity screen = locatorAt(28.6, 77.2);
		assertTrue(AppHost.waitUntil(() -> "No Record Found!".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertEquals(0, list(screen).getAdapter().getCount());
	}

	@Test
	public void failingServerAsksToTryLaterAndStopsTheSpinner() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		// The launcher runs against the working server; only the captured locator intent is
		// launched after the switch.
		AppHost.launch(AppHost.launcherIntent());
		Intent locator = AppHost.nextStarted(30000);
		// from here every request is answered "503 Service Unavailable"
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		down.start();
		// Pointing http.proxyPort at the failing server reroutes the app's requests to it, and the
		// finally block restores the old port so later tests reach the normal server again.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		try {
			DispensaryListMapActivity screen = AppHost.launch(locator);
			assertTrue(AppHost.waitUntil(() -> "Please try again later!".equals(ShadowToast.getTextOfLatestToast()), 20000));
			SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout);
			// Beyond the toast, the spinner must also stop once the request fails.
			assertTrue(AppHost.waitUntil(() -> !swipe.isRefreshing(), 20000));
		} finally {
			System.setProperty("http.proxyPort", port);
			down.stop(0);
		}
	}

	@Test
	public void withoutLocationOffersTheGpsSettings() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(Application.LOCATION_SERVICE);
		// With both providers disabled, the locator is expected to prompt for the location
		// settings.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		DispensaryListMapActivity screen = AppHost.follow(AppHost.launcherIntent(), DispensaryListMapActivity.class);
		assertEquals("GPS is not enabled. Do you want to go to settings menu?", AppHost.alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button must start the system location settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, AppHost.nextStarted(2000).getAction());
		// without a fix the server gives every dispensary
		assertTrue(rows(screen, 4));
	}

	@Test
	public void closedLocatorStopsItsLocationUpdates() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(Application.LOCATION_SERVICE);
		// setup() drives the activity through to resume, so a location listener is registered;
		// destroy must remove it.
		ActivityController<DispensaryListMapActivity> locator = Robolectric.buildActivity(DispensaryListMapActivity.class).setup();
		assertFalse(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
		locator.pause().stop().destroy();
		assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void locationOnWithoutAFixListsEveryDispensary() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		LocationManager lm = (LocationManager) AppHost.app().getSystemService(Application.LOCATION_SERVICE);
		// The providers stay enabled but have no last location, so the request goes out without a
		// fix and returns all four.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		DispensaryListMapActivity screen = AppHost.follow(AppHost.launcherIntent(), DispensaryListMapActivity.class);
		assertTrue(rows(screen, 4));
	}

	@Test
	public void rowOpensTheDetailWithItsDoctorSchedule() throws Exception {
		DispensaryDetailViewActivity detail = detailOfNearest();
		RecyclerView doctors = (RecyclerView) detail.findViewById(R.id.recycler_view);
		// Kolar has two doctors. The landline is expected in the form 0755 - 2420101, and each
		// doctor's own hours are shown.
		assertTrue(AppHost.waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getItemCount() == 2, 20000));
		AppHost.waitUntil(() -> false, 400);
		String shown = AppHost.screenText(detail);
		for (String part : new String[] { "Government Dispensary Kolar", "Kolar Road, Bhopal", "0755 - 2420101",
				"09:00 AM - 05:00 PM", "Dr. A. Rao", "09:00 AM - 01:00 PM", "02:00 PM - 05:00 PM", "Dr. K. Dubey" }) {
			assertTrue(part + " not in\n" + shown, shown.contains(part));
		}
	}

	@Test
	public void feedbackFromTheDetailReachesTheStore() throws Exception {
		DispensaryDetailViewActivity detail = detailOfNearest();
		detail.findViewById(R.id.btn_feedback).performClick();
		FeedbackDispensaryActivity feedback = AppHost.follow(AppHost.nextStarted(5000), FeedbackDispensaryActivity.class);
		// The detail hands the dispensary's name and address on to the feedback screen.
		assertTrue(AppHost.screenText(feedback).contains("Government Dispensary Kolar\nKolar Road, Bhopal"));
		((EditText) feedback.findViewById(R.id.edt_name)).setText("Ravi Verma");
		((EditText) feedback.findViewById(R.id.edt_mobile_no)).setText("9826012345");
		((RatingBar) feedback.findViewById(R.id.ratingbar_feedback)).setRating(4);
		((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Clean and quick");
		feedback.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.waitUntil(feedback::isFinishing, 20000));
		assertEquals("Your feedback send successfully!", ShadowToast.getTextOfLatestToast());
		// The stored record is matched field by field as JSON pairs; DispensaryId 1 is the Kolar
		// row, and the rating arrives as the text 4.
		String stored = AppHost.server("GET", "/__store/dispensary_feedback");
		for (String part : new String[] { "\"DispensaryId\":\"1\"", "\"Name\":\"Ravi Verma\"",
				"\"MobileNo\":\"9826012345\"", "\"Rating\":\"4\"", "\"Feedback\":\"Clean and quick\"" }) {
			assertTrue(part + " not in " + stored, stored.contains(part));
		}
	}

	@Test
	public void feedbackWithoutTextIsNotSent() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		FeedbackDispensaryActivity feedback = AppHost.launch(new Intent(AppHost.app(), FeedbackDispensaryActivity.class)
				.putExtra("DispensaryName", "Government Dispensary Kolar").putExtra("DispensaryAddress", "Kolar Road, Bhopal")
				.putExtra("DispensariID", "1"));
		((EditText) feedback.findViewById(R.id.edt_name)).setText("Ravi Verma");
		// Only a name is filled in, so submission must stop at the empty feedback field with an
		// error: the screen stays open and nothing reaches the store.
		feedback.findViewById(R.id.btn_submit).performClick();
		AppHost.waitUntil(() -> false, 1000);
		assertEquals("Feedback Required!", ((EditText) feedback.findViewById(R.id.edt_feedback)).getError().toString());
		assertFalse(feedback.isFinishing());
		assertFalse(AppHost.server("GET", "/__store/dispensary_feedback").contains("Ravi Verma"));
	}

	@Test
	public void govermentPolyClinicShowsTheDispensaryGivenToIt() throws Exception {
		AppHost.prepareDevice(UNKNOWN_DEVICE, 23.1765, 77.4126);
		DispensaryDto dto = new DispensaryDto();
		dto.setDispensaryId("3");
		dto.setDispensaryName("Government Polyclinic Shivaji Nagar");
		dto.setLocation("Shivaji Nagar, Bhopal");
		dto.setLandLineNo("07552420103");
		dto.setOpenHours("08:00 AM - 08:00 PM");
		dto.setPOCName("Dr. R. Khan");
		dto.setDispensaryImage("polyclinic_shivaji.png");
		// The expected hours 08:00 AM - 02:00 PM and Dr. L. Thomas are not in the dto, so they
		// must come from the doctor list the screen loads, while the address and the landline,
		// shown as 0755 - 2420103, come from the dto.
		GovermentPolyClinicActivity clinic = AppHost.launch(new Intent(AppHost.app(), GovermentPolyClinicActivity.class)
				.putExtra("GovermentPolyClinicDto", dto));
		RecyclerView doctors = (RecyclerView) clinic.findViewById(R.id.recycler_view);
		assertTrue(AppHost.waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getItemCount() == 2, 20000));
		AppHost.waitUntil(() -> false, 400);
		String shown = AppHost.screenText(clinic);
		for (String part : new String[] { "Goverment Poly Clinic", "Shivaji Nagar, Bhopal", "0755 - 2420103",
				"08:00 AM - 02:00 PM", "Dr. L. Thomas" }) {
			assertTrue(part + " not in\n" + shown, shown.contains(part));
		}
	}
}
