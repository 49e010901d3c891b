/*
 * Tests the attendance home screen's start-up and the screens and dialogs opened by its buttons,
 * all from the device whose employee needs no login. At start-up the home registers the device on
 * the server and downloads two banners into the static StartScreen.addList. Contacts, chart and
 * news are fetched from the server. The contact and chart tests also open those screens offline,
 * or with the stored handler pointed at an unreachable address, and expect the rows from the
 * earlier download. The Help Me tests read the saved contacts straight from SosService rather than
 * from the screen.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.info.dto.AddDto;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.PuseDialogeActivity;
import com.info.punchingapp.R;
import com.info.punchingapp.SOSActivity;
import com.info.punchingapp.StartScreen;
import com.info.service.SosService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The attendance home screen: its start-up work and the jobs of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void reset() throws Exception {
		// Empties the server's stores so the "device" row counts refer to this test alone.
		AppHost.server("POST", "/__reset");
	}

	@Test
	public void homeStartUpRegistersTheDeviceAndLoadsTheBanners() throws Exception {
		// addList is static and outlives earlier tests in the same process; clearing it makes the
		// size check below count only this start's banners.
		StartScreen.addList.clear(); // a new process: no banners yet
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		assertEquals("ICDS (जिला - Bhopal)", AppHost.text(home, R.id.txtDeptLabel));
		// On this device the button with id btnFeedback is labelled "Chart" and opens the chart
		// screen.
		assertEquals("Chart", AppHost.text(home, R.id.btnFeedback));
		// Registration runs in the background, so the single "device" row is polled for; it
		// carries DistrictId "4".
		assertTrue(AppHost.waitUntil(() -> AppHost.storeRows("device") == 1, 20000));
		JSONObject device = AppHost.store("device").getJSONObject(0);
		assertEquals(HomeFlow.SUNITA, device.getString("ImeiNo"));
		assertEquals("4", device.getString("DistrictId"));
		// Polls for both banners and the second one's bitmap; the first banner is then checked
		// against the server's file by its pixels.
		assertTrue(AppHost.waitUntil(() -> StartScreen.addList.size() == 2 && StartScreen.addList.get(1).getBitmap() != null, 20000));
		AddDto first = StartScreen.addList.get(0);
		assertEquals("Images/banner_poshan.png", first.getImagUrl());
		assertTrue(first.getBitmap().sameAs(AppHost.serverImage("banner_poshan.png")));
	}

	@Test
	public void offlineFirstRunClosesTheHome() throws Exception {
		// Reaches the splash while online and keeps the intent it starts, so the home can then be
		// launched for the first time with no connection.
		AppHost.prepareDevice(HomeFlow.SUNITA, 23.1765, 77.4126);
		AppHost.follow(AppHost.launcherIntent(), DynamicSplashScreenMattendance.class);
		Intent home = AppHost.nextStarted(20000);
		AppHost.offline();
		MainNavigateActivity screen = AppHost.launch(home);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// Closing offline means the home never registered the device.
		assertEquals(0, AppHost.storeRows("device"));
	}

	@Test
	public void profileShowsTheStoredEmployeeAndTheDownloadedPhoto() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		home.findViewById(R.id.btnView_Profile).performClick();
		// The profile dialog is filled after a download, so the name is polled before the other
		// fields are checked.
		assertTrue(AppHost.waitUntil(() -> HomeFlow.dialogText().contains("Sunita Patel"), 20000));
		Dialog profile = ShadowDialog.getLatestDialog();
		assertTrue(HomeFlow.dialogText().contains("9826000103"));
		assertTrue(HomeFlow.dialogText().contains("7 Bairagarh, Bhopal"));
		assertTrue(HomeFlow.dialogText().contains("Supervisor"));
		assertTrue(AppHost.shown((ImageView) profile.findViewById(R.id.profileimage)).sameAs(AppHost.serverImage("emp103.jpg")));
		profile.dismiss();
		AppHost.offline(); // the photo is kept: the next view shows it without the server
		home.findViewById(R.id.btnView_Profile).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// A second press builds a new dialog rather than showing the dismissed one.
		assertTrue(again != profile && again.isShowing());
		assertEquals(90, AppHost.shown((ImageView) again.findViewById(R.id.profileimage)).getWidth());
	}

	@Test
	public void contactsComeFromTheServerAndOfferCallAndSms() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		ContactActivityMattendance contacts = HomeFlow.open(home, R.id.btnContact, ContactActivityMattendance.class);
		ListView list = contacts.findViewById(R.id.lstContact);
		// The three contacts come from the server asynchronously; a contact row shows name,
		// designation and number, one per line.
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 20000));
		assertTrue(AppHost.screenText(contacts).contains("Salma Khan\nChild Development Project Officer\n07552550102"));
		// Finds the wanted contact's position in the static list, so the click below does not
		// depend on the order the server returns.
		int salma = 0;
		while (!"Salma Khan".equals(ContactActivityMattendance.listContactPersons.get(salma).getContactName())) {
			salma++;
		}
		// Clicking a row opens a dialog that offers a call or a message.
		list.performItemClick(null, salma, 0);
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(R.id.btncall).performClick();
		// The call button only opens the dialer (ACTION_DIAL) with a tel: URI; it does not place
		// the call.
		Intent call = AppHost.nextStarted(2000);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:07552550102", call.getDataString());
		choice.findViewById(R.id.btnsendmessage).performClick();
		// The message button opens the SMS app through ACTION_VIEW with an smsto: URI for the same
		// number.
		Intent sms = AppHost.nextStarted(2000);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("smsto:07552550102", sms.getDataString());
	}

	@Test
	public void offlineOrFailedContactsAreTheLastDownloadedOnes() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		ContactActivityMattendance online = HomeFlow.open(home, R.id.btnContact, ContactActivityMattendance.class);
		ListView onlineList = online.findViewById(R.id.lstContact);
		assertTrue(AppHost.waitUntil(() -> onlineList.getAdapter() != null && onlineList.getAdapter().getCount() == 3, 20000));
		AppHost.offline();
		ContactActivityMattendance offline = HomeFlow.open(home, R.id.btnContact, ContactActivityMattendance.class);
		// Offline, the list is read at once without waiting: the three rows come from the earlier
		// online download.
		assertEquals(3, ((ListView) offline.findViewById(R.id.lstContact)).getAdapter().getCount());
		assertTrue(AppHost.screenText(offline).contains("R. K. Tiwari"));
		// online, with the server out of reach
		AppHost.online();
		// Points the stored handler at port 1 on loopback, so the app is online but its request
		// fails.
		HomeFlow.handlerOutOfReach(home);
		ContactActivityMattendance failed = HomeFlow.open(home, R.id.btnContact, ContactActivityMattendance.class);
		ListView failedList = failed.findViewById(R.id.lstContact);
		// After the failed request the three earlier rows are still shown.
		assertTrue(AppHost.waitUntil(() -> failedList.getAdapter() != null && failedList.getAdapter().getCount() == 3, 20000));
	}

	@Test
	public void chartListsTheVillagesOfAnEmployeeWithoutProject() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		ChartActivityMattendance chart = HomeFlow.open(home, R.id.btnFeedback, ChartActivityMattendance.class);
		assertEquals("Project Officer, Kolar", AppHost.text(chart, R.id.chart_text_name));
		ListView list = chart.findViewById(R.id.lstContact);
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 20000));
		// A chart row lists day, week number and village in this order.
		assertTrue(AppHost.screenText(chart).contains("Monday\nWeek\n1\nVillage\nBairagarh"));
		// with the server out of reach the saved chart is shown again
		HomeFlow.handlerOutOfReach(home);
		ChartActivityMattendance again = HomeFlow.open(home, R.id.btnFeedback, ChartActivityMattendance.class);
		// When the fetch fails the screen shows a toast and still lists the three saved rows.
		assertTrue(AppHost.waitUntil(() -> "Unable to load chart.".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertEquals(3, ((ListView) again.findViewById(R.id.lstContact)).getAdapter().getCount());
	}

	@Test
	public void newsListAndDetailShowTheDepartmentsNewsWithItsImage() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		NewsActivityMattendance news = HomeFlow.open(home, R.id.btnSettings, NewsActivityMattendance.class);
		ListView list = news.findViewById(R.id.listViewNews);
		assertTrue(AppHost.waitUntil(() -> list.getAdapter().getCount() == 2, 20000));
		// A news row shows the title, a shortened message and the date.
		assertTrue(AppHost.screenText(news).contains("Poshan Maah\nNutrition month starts on 1 Se....\n28/08/2018"));
		list.performItemClick(null, 0, 0);
		// Clicking row 0 starts a separate detail screen showing the full message.
		PuseDialogeActivity detail = AppHost.follow(AppHost.nextStarted(10000), PuseDialogeActivity.class);
		assertEquals("Poshan Maah", AppHost.text(detail, R.id.txtTitle));
		assertEquals("Nutrition month starts on 1 September at every anganwadi centre.", AppHost.text(detail, R.id.txtMsg));
		ImageView image = detail.findViewById(R.id.imgNotice);
		// The notice image loads asynchronously, so the test polls until the view shows one, then
		// compares it with the server's file.
		assertTrue(AppHost.waitUntil(() -> AppHost.shown(image) != null, 20000));
		assertTrue(AppHost.shown(image).sameAs(AppHost.serverImage("news_poshan.png")));
	}

	/**
	 * Writes all four contact fields and the message, then presses Save; an empty string leaves
	 * that slot blank.
	 */
	private static void fill(SOSActivity sos, String c1, String c2, String c3, String c4, String message) {
		((EditText) sos.findViewById(R.id.edtContact1)).setText(c1);
		((EditText) sos.findViewById(R.id.edtContact2)).setText(c2);
		((EditText) sos.findViewById(R.id.edtContact3)).setText(c3);
		((EditText) sos.findViewById(R.id.edtContact4)).setText(c4);
		((EditText) sos.findViewById(R.id.edtcustommsg)).setText(message);
		sos.findViewById(R.id.btnSave).performClick();
	}

	/**
	 * Joins each stored contact number followed by ';'; an empty result means nothing was saved.
	 */
	private static String saved(SOSActivity sos) {
		StringBuilder out = new StringBuilder();
		for (com.info.dto.SosDto dto : new SosService(sos).getList()) {
			out.append(dto.getContactNo()).append(';');
		}
		return out.toString();
	}

	@Test
	public void helpMeSavesFourContactsAndTheMessage() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		SOSActivity sos = HomeFlow.open(home, R.id.btnSOS, SOSActivity.class);
		assertEquals("ICDS (जिला - Bhopal)", AppHost.text(sos, R.id.txtDeptLabel));
		sos.findViewById(R.id.btnSettings).performClick();
		assertTrue(HomeFlow.dialogText().contains("keeps up to four contacts and a message for an emergency"));
		fill(sos, "98260 00111", "0755-2550101", "", "9826000114", "Please come to the centre");
		// Spaces and dashes are stripped: "98260 00111" is stored as 9826000111 and "0755-2550101"
		// as 07552550101, and the blank third slot is stored empty.
		assertEquals("9826000111;07552550101;;9826000114;", saved(sos));
		SOSActivity again = HomeFlow.open(home, R.id.btnSOS, SOSActivity.class);
		assertEquals("Please come to the centre", AppHost.text(again, R.id.edtcustommsg));
		// A reopened screen shows the saved message and contacts.
		assertEquals("07552550101", AppHost.text(again, R.id.edtContact2));
		fill(again, "9826000222", "", "", "", "Help");
		// A new save replaces all four slots, and the blank ones are stored empty.
		assertEquals("9826000222;;;;", saved(again));
	}

	@Test
	public void helpMeNeedsTheFirstContact() throws Exception {
		MainNavigateActivity home = HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent());
		SOSActivity sos = HomeFlow.open(home, R.id.btnSOS, SOSActivity.class);
		fill(sos, "", "9826000112", "", "", "Help");
		assertTrue(HomeFlow.dialogText().contains("First Contact is Mandatory"));
		// Without a first contact the screen refuses with a dialog, and nothing is stored.
		assertEquals("", saved(sos));
	}

	@Test
	public void helpMeSavesWithoutThePhoneStatePermission() throws Exception {
		AppHost.prepareDevice(HomeFlow.SUNITA, 23.1765, 77.4126);
		// Denies the phone-state permission, then opens the Help Me screen directly rather than
		// through the home.
		shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		SOSActivity sos = AppHost.launch(new Intent(AppHost.app(), SOSActivity.class));
		fill(sos, "9826000111", "", "", "", "Help");
		assertEquals("9826000111;;;;", saved(sos));
	}
}
