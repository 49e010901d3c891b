/*
 * Starts attendance screens by class name, after a splash has stored the employee, and checks what
 * each one fetches, stores and shows. These screens are the leave calendar, the OPD form, the
 * education video search with its list and detail, and the notification screen. The video search
 * is driven through picker dialogs: pick waits for a dialog newer than the one given and clicks
 * the item with matching text, and choose records the latest dialog before it opens the next one.
 * One test holds the subject request in a paused executor, so its reply arrives only after the
 * screen has been left.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.info.M_Attendance.Dto.LeaveCalanderDto;
import com.info.database.LeaveCalanderDatabse;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The attendance screens that nothing in the app starts, started by the host with the extras their
 * code reads, after the app's start has stored the employee.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	@Before
	public void startApp() throws Exception {
		// Runs before each test, so row counts such as the six calendar days start from the same
		// server data.
		AppHost.server("POST", "/__reset");
		HomeFlow.splash(HomeFlow.SUNITA);
	}

	private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) throws Exception {
		// Sets the class name on the caller's intent instead of building a new one, so the extras
		// the caller added are kept.
		return AppHost.launch(intent.setClassName(AppHost.app(), screen.getName()));
	}

	@Test
	public void leaveCalendarIsFetchedStoredAndShown() throws Exception {
		LeaveCalanderActivityMAttendance screen = start(LeaveCalanderActivityMAttendance.class, new Intent());
		// Exactly six calendar rows must be shown.
		assertTrue(AppHost.showsRows((RecyclerView) screen.findViewById(R.id.recycler_view), 6));
		// The expected date uses the current year, read from Calendar at run time.
		assertTrue(AppHost.screenText(screen).contains("26/01/" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "\nFriday\nRepublic Day\n"));
		// The six days shown are also stored in the local calendar table.
		assertEquals(6, new LeaveCalanderDatabse(screen).getCalanderDto().size());
	}

	@Test
	public void storedLeaveCalendarIsShownWithoutAsking() throws Exception {
		LeaveCalanderDto day = new LeaveCalanderDto();
		// The stored date "2018-04-14T00:00:00" must be shown as "14/04/2018", day first.
		day.setDate("2018-04-14T00:00:00");
		day.setDay("Saturday");
		day.setGovtLeave("Ambedkar Jayanti");
		new LeaveCalanderDatabse(AppHost.app()).addLeaveCalander(day);
		LeaveCalanderActivityMAttendance screen = start(LeaveCalanderActivityMAttendance.class, new Intent());
		// Only the one stored row is shown, so the screen used the local table and did not fetch.
		assertTrue(AppHost.showsRows((RecyclerView) screen.findViewById(R.id.recycler_view), 1));
		assertTrue(AppHost.screenText(screen).contains("14/04/2018\nSaturday\nAmbedkar Jayanti\n"));
	}

	@Test
	public void opdFormIsSentAndLeadsHome() throws Exception {
		OpdDetailsFormActivity screen = start(OpdDetailsFormActivity.class, new Intent());
		OpdDetailsFormRulesTest.fill(screen, "123456789012", true);
		screen.findViewById(R.id.btn_submit).performClick();
		// A sent form starts the home screen within 20 seconds, shows the success toast and
		// finishes the form.
		assertEquals(MainNavigateActivity.class.getName(), AppHost.nextStarted(20000).getComponent().getClassName());
		assertEquals("Your infomation send successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		String opd = AppHost.server("GET", "/__store/opd");
		// The stored OPD row is matched by its JSON fields, so the key names must match exactly as
		// the form sends them.
		assertTrue(opd, opd.contains("\"PetientName\":\"Ramesh Kumar\"") && opd.contains("\"Gender\":\"male\"")
				&& opd.contains("\"AadharCardNo\":\"123456789012\"") && opd.contains("\"ReferHospital\":\"JP Hospital\""));
	}

	/** Picks the item with this text in the picker dialog that opens after the previous one. */
	private static void pick(Dialog previous, String text) throws Exception {
		// Passing null for the first pick accepts any showing dialog. Later picks wait until the
		// latest dialog is a different one, so a picker that has not opened yet is not mistaken
		// for the old one.
		assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing(), 20000));
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared with equals against the text, so the adapter's items must be
			// strings to match.
			if (text.equals(list.getAdapter().getItem(i))) {
				// The click is sent with no row view, the item's position i and i as its id.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Fails naming the text when the open picker does not offer it.
		throw new AssertionError(text + " is not offered");
	}

	@Test
	public void educationVideoIsSearchedListedAndOpened() throws Exception {
		SearchEducationVideoActivity search = start(SearchEducationVideoActivity.class, new Intent());
		// "Class 5" is the fourth class the server lists, so its local row id is not its class id.
		assertTrue(AppHost.waitUntil(() -> new com.info.database.M_Attendance.ClassNameAccessFunction(search).getClassName().size() == 4, 20000));
		search.findViewById(R.id.edt_select_class).performClick();
		pick(null, "Class 5");
		// The class dialog is kept so that the subject pick waits for a newer dialog.
		Dialog classes = ShadowDialog.getLatestDialog();
		search.findViewById(R.id.edt_select_subject).performClick();
		pick(classes, "Science");
		Dialog subjects = ShadowDialog.getLatestDialog();
		search.findViewById(R.id.edt_select_topic).performClick();
		pick(subjects, "Living things");
		search.findViewById(R.id.btn_submit).performClick();

		// The submit starts the list screen, which is launched from that intent.
		EducationVideoTutorialListActivity list = AppHost.launch(AppHost.nextStarted(20000));
		RecyclerView videos = (RecyclerView) list.findViewById(R.id.recycler_view);
		assertTrue(AppHost.showsRows(videos, 1));
		assertTrue(AppHost.screenText(list).contains("Plants and animals\nWhat living things need to grow.\n"));
		// A click on the first row opens the detail screen.
		videos.getChildAt(0).performClick();

		DetailEducationVideoTutorialActivity detail = AppHost.launch(AppHost.nextStarted(5000));
		assertTrue(AppHost.screenText(detail).contains("Plants and animals\nLiving things\nWhat living things need to grow.\n"));
		detail.findViewById(R.id.btn_play).performClick();
		// The play button starts an intent whose data is the video's web address.
		assertEquals("https://www.youtube.com/watch?v=living00004", AppHost.nextStarted(5000).getDataString());
	}

	/** Opens the picker of that field and picks the item with this text. */
	private static void choose(SearchEducationVideoActivity search, int field, String text) throws Exception {
		// The dialog on top before the click; pick then waits for one that differs from it.
		Dialog before = ShadowDialog.getLatestDialog();
		search.findViewById(field).performClick();
		pick(before, text);
	}

	/** The search screen once its class fetch has filled the local class table. */
	private static SearchEducationVideoActivity searchWithClasses() throws Exception {
		SearchEducationVideoActivity search = start(SearchEducationVideoActivity.class, new Intent());
		// The search is returned only after all four classes are stored, so the class picker
		// offers every class.
		assertTrue(AppHost.waitUntil(() -> new com.info.database.M_Attendance.ClassNameAccessFunction(search).getClassName().size() == 4, 20000));
		return search;
	}

	@Test
	public void anotherSubjectOrClassDropsTheChoicesBelowIt() throws Exception {
		SearchEducationVideoActivity search = searchWithClasses();
		choose(search, R.id.edt_select_class, "Class 1");
		choose(search, R.id.edt_select_subject, "Hindi");
		choose(search, R.id.edt_select_topic, "Swar");
		choose(search, R.id.edt_select_subject, "Mathematics");
		// Changing the subject clears the topic already chosen.
		assertEquals("", AppHost.text(search, R.id.edt_select_topic));
		search.findViewById(R.id.btn_submit).performClick();
		// The cleared topic is refused when the form is submitted.
		assertEquals("Topic Name Required!", AppHost.alertMessage());

		choose(search, R.id.edt_select_topic, "Addition");
		choose(search, R.id.edt_select_class, "Class 2");
		// Changing the class clears both subject and topic, so their texts joined together are
		// empty.
		assertEquals("", AppHost.text(search, R.id.edt_select_subject) + AppHost.text(search, R.id.edt_select_topic));
		search.findViewById(R.id.btn_submit).performClick();
		assertEquals("Subject Name Required!", AppHost.alertMessage());
	}

	@Test
	public void subjectsArrivingAfterTheScreenIsLeftOpenNoPicker() throws Exception {
		SearchEducationVideoActivity search = searchWithClasses();
		choose(search, R.id.edt_select_class, "Class 5");
		Dialog classes = ShadowDialog.getLatestDialog();
		// The subject request is held until the screen has been left.
		PausedExecutorService network = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(network);
		search.findViewById(R.id.edt_select_subject).performClick();
		search.onBackPressed();
		// runAll returns the number of tasks it ran: here the single subject request, run only
		// after the back press.
		assertEquals(1, network.runAll());
		// Idling the main looper delivers the request's result to the screen that has been left.
		shadowOf(Looper.getMainLooper()).idle();
		// The class dialog is still the latest dialog, so the late subject reply opened no picker.
		assertSame(classes, ShadowDialog.getLatestDialog());
	}

	@Test
	public void notificationShowsItsDatesAndMessage() throws Exception {
		// The screen reads the two dates and the message from these intent extras.
		NotificationActivity screen = start(NotificationActivity.class, new Intent().putExtra("FromDate", "01/05/2018")
				.putExtra("ToDate", "03/05/2018").putExtra("message", "Anganwadi centres stay closed for the survey."));
		String text = AppHost.screenText(screen);
		// The assertion message is the whole screen text, which shows what was displayed if one
		// part is missing.
		assertTrue(text, text.contains("01/05/2018") && text.contains("03/05/2018") && text.contains("Anganwadi centres stay closed for the survey."));
	}
}
