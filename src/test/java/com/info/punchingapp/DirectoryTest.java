/*
 * Drives the older contact screens against the server through OlderStart and AppHost: the top
 * contacts of a division with their call and message dialog, reading them offline or when the
 * server fails, the cascading division, district, block, type and institution search in its button
 * and spinner forms, the department's own list and the institution picker. Tests start screens,
 * let the main looper run until lists fill, then check screen text, started intents, dialogs or
 * toasts.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.info.common.CommonUtilities;
import com.info.database.BlockAccessFunction;
import com.info.database.Contact_TopContactAccessFunctions;
import com.info.database.DistrictAccessFunction;
import com.info.dto.ContactDto;
import com.info.dto.TopContactDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The older contact screens: top contacts, the directory search and its results, the department's own contacts. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

	/** The names of the top contacts the list shows. */
	private static List<String> names(ListView list) {
		// Reads the adapter rather than the views, so rows out of sight count too; every item must
		// be a TopContactDto or the cast fails.
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((TopContactDto) list.getAdapter().getItem(i)).getContactName());
		return names;
	}

	@Test
	public void topContactsOfTheDivisionAreShownCalledAndTexted() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		ContactActivity screen = OlderStart.start(ContactActivity.class);
		ListView list = screen.findViewById(R.id.lstContact);
		OlderStart.filled(list);
		// The contacts of the employee's division 4, not those of division 5.
		assertTrue(names(list).contains("R. K. Tiwari") && !names(list).contains("Kavita Rao"));
		String text = AppHost.screenText(screen);
		assertTrue(text, text.contains("Dr. P. Saxena") && text.contains("Chief Medical and Health Officer"));

		// Clicking by position with no view opens the contact's dialog; its call button must start
		// a dial intent rather than a direct call, and its message button an smsto intent for the
		// same number.
		list.performItemClick(null, names(list).indexOf("Dr. P. Saxena"), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btncall).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:07552550201", call.getDataString());
		dialog.findViewById(R.id.btnsendmessage).performClick();
		assertEquals("smsto:07552550201", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void topContactsStayReadableOfflineOnceDownloaded() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		OlderStart.filled((ListView) OlderStart.start(ContactActivity.class).findViewById(R.id.lstContact));
		// The first start downloaded the list while online; after going offline, the second start
		// must show it from what the device stored.
		AppHost.offline();
		ContactActivity again = OlderStart.start(ContactActivity.class);
		assertTrue(names((ListView) again.findViewById(R.id.lstContact)).contains("Dr. P. Saxena"));
		assertTrue(AppHost.screenText(again).contains("R. K. Tiwari"));
	}

	@Test
	public void topContactsStayReadableWhenTheServerFails() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		OlderStart.filled((ListView) OlderStart.start(ContactActivity.class).findViewById(R.id.lstContact));
		// The handler URL is a static field, so it is swapped for a port-1 address on the local
		// host to make the downloads fail, and restored in finally, or later tests in the same JVM
		// would keep the swapped address.
		String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
		CommonUtilities.ATTANDANCD_APP_ALL_URL = "http://127.0.0.1:1/AttendanceHandler.ashx";
		try {
			ListView list = OlderStart.start(ContactActivity.class).findViewById(R.id.lstContact);
			OlderStart.filled(list);
			assertTrue(names(list).contains("Dr. P. Saxena"));
		} finally {
			CommonUtilities.ATTANDANCD_APP_ALL_URL = url;
		}
	}

	/** Opens the division-to-institution search from the top contacts, as a non-Health employee does. */
	private static SearchContactActivityNew searchScreen() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		ContactActivity contacts = OlderStart.start(ContactActivity.class);
		OlderStart.filled((ListView) contacts.findViewById(R.id.lstContact));
		contacts.findViewById(R.id.btnSearch).performClick();
		// follow returns null if no search screen comes within six screens, so the wait below
		// would then fail with a NullPointerException.
		SearchContactActivityNew search = AppHost.follow(AppHost.nextStarted(5000), SearchContactActivityNew.class);
		// waitUntil runs the main looper between checks, so results that the screen's download
		// posts there can land.
		assertTrue("no divisions", AppHost.waitUntil(() -> search.division.size() > 0, 20000));
		return search;
	}

	/** Picks division, district and block down to the institutions of the department type in Phanda. */
	private static SearchContactActivityNew institutionsOfPhanda(String departmentType) throws Exception {
		SearchContactActivityNew search = searchScreen();
		// Each picker is opened only after the level above has answered, since its list is empty
		// until then; the same order holds for district, block and type.
		search.findViewById(R.id.btnSelectDivision).performClick();
		OlderStart.pick("Bhopal");
		assertTrue(AppHost.waitUntil(() -> search.district.size() > 0, 20000));
		// The server answers only the chosen division's districts, and below the district's blocks, which the screen stores.
		assertEquals(2, new DistrictAccessFunction(AppHost.app()).getDistrictCount());
		search.findViewById(R.id.btnSelectDistrict).performClick();
		OlderStart.pick("Bhopal");
		assertTrue(AppHost.waitUntil(() -> search.block.size() > 0, 20000));
		// The block list must hold only the chosen district's blocks: Phanda in, Ashta out.
		assertTrue(search.block.toString(), search.block.contains("Phanda") && !search.block.contains("Ashta"));
		assertEquals(2, new BlockAccessFunction(AppHost.app()).getBlockCount());
		search.findViewById(R.id.btnSelectBlock).performClick();
		OlderStart.pick("Phanda");
		assertTrue(AppHost.waitUntil(() -> search.departmenttype.size() > 0, 20000));
		search.findViewById(R.id.btnSelectDeptType).performClick();
		OlderStart.pick(departmentType);
		assertTrue(AppHost.waitUntil(() -> search.department.size() > 0, 20000));
		return search;
	}

	@Test
	public void directorySearchListsTheInstitutionsStaffAndCallsOne() throws Exception {
		// With the Health type, only health institutions of Phanda are offered, so the school of
		// the same block must be absent.
		SearchContactActivityNew search = institutionsOfPhanda("Health");
		assertTrue(search.department.toString(), search.department.contains("Primary Health Centre Kolar")
				&& !search.department.contains("Government Higher Secondary School Phanda"));
		search.findViewById(R.id.btnSelectDepartment).performClick();
		OlderStart.pick("Primary Health Centre Kolar");
		search.findViewById(R.id.btnSearch).performClick();

		// The results screen may come after other screens, so follow waits up to 20 s for the
		// first one and chases the rest.
		ContactListAfterSearch results = AppHost.follow(AppHost.nextStarted(20000), ContactListAfterSearch.class);
		assertNotNull(results);
		String text = AppHost.screenText(results);
		// Staff names on this screen appear without a space between their parts, unlike the
		// department's own list further down.
		assertTrue(text, text.contains("AnilMishra") && text.contains("SunilRathore") && text.contains("Staff Nurse"));
		assertTrue(text, !text.contains("Mohan"));
		ListView list = results.findViewById(R.id.lstContact);
		int sunil = 0;
		while (!((ContactDto) list.getAdapter().getItem(sunil)).getConName().equals("SunilRathore")) sunil++;
		list.performItemClick(null, sunil, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btncall).performClick();
		assertEquals("tel:9826000109", shadowOf(results).getNextStartedActivity().getDataString());
	}

	@Test
	public void searchWithoutADivisionAsksForIt() throws Exception {
		SearchContactActivityNew search = searchScreen();
		// Searching before any division is picked must raise the alert and start no screen.
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals("Please Select Division", AppHost.alertMessage());
		assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());
	}

	@Test
	public void failedDownloadsDoNotLeaveTheSearchWaiting() throws Exception {
		SearchContactActivityNew search = searchScreen();
		String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
		CommonUtilities.ATTANDANCD_APP_ALL_URL = "http://127.0.0.1:1/AttendanceHandler.ashx";
		try {
			search.findViewById(R.id.btnSelectDivision).performClick();
			OlderStart.pick("Bhopal");
			// With the download failing, the progress dialog must still close and no districts
			// appear; a freshly started search screen, whose division download also fails, must
			// close its dialog too.
			assertTrue("the progress dialog stayed up", AppHost.waitUntil(() -> !search.pg.isShowing(), 10000));
			assertEquals(0, search.district.size());
			SearchContactActivityNew again = OlderStart.start(SearchContactActivityNew.class);
			assertTrue("the division download's progress dialog stayed up", AppHost.waitUntil(() -> !again.pg.isShowing(), 10000));
		} finally {
			CommonUtilities.ATTANDANCD_APP_ALL_URL = url;
		}
	}

	@Test
	public void healthStaffSeeTheirDepartmentsContacts() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000106");
		// With a Health department set before the contacts screen starts, its search button is
		// expected to lead to the department's own list instead of the division search.
		OlderStart.department("Health", "/health/");
		ContactActivity contacts = OlderStart.start(ContactActivity.class);
		OlderStart.filled((ListView) contacts.findViewById(R.id.lstContact));
		contacts.findViewById(R.id.btnSearch).performClick();
		LocalDepartmentContactActivity own = AppHost.follow(AppHost.nextStarted(5000), LocalDepartmentContactActivity.class);
		ListView list = own.findViewById(R.id.lstContact);
		OlderStart.filled(list);
		String text = AppHost.screenText(own);
		assertTrue(text, text.contains("Department Contacts") && text.contains("Anil Mishra") && text.contains("Sunil Rathore"));
		assertTrue(text, !text.contains("Mohan Das"));
		// Only the start of the number is checked, so the test holds whichever staff member row 1
		// is.
		list.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnsendmessage).performClick();
		assertTrue(shadowOf(own).getNextStartedActivity().getDataString().startsWith("smsto:98260001"));
	}

	@Test
	public void olderSearchListsTheChosenInstitutionsStaff() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		SearchContactActivity search = OlderStart.start(SearchContactActivity.class);
		Spinner division = search.findViewById(R.id.spnDivision);
		Spinner department = search.findViewById(R.id.spnDepartment);
		assertTrue("no divisions", AppHost.waitUntil(() -> division.getAdapter() != null && division.getAdapter().getCount() == 2, 20000));
		// Selecting Bhopal fills the districts, blocks and institutions below it, each at its first entry.
		assertTrue(AppHost.waitUntil(() -> department.getAdapter() != null && department.getAdapter().getCount() > 0, 5000));
		assertEquals("Primary Health Centre Kolar", department.getSelectedItem());
		// A condition that never holds turns waitUntil into a 500 ms run of the main looper,
		// letting the chained selections settle before the manual pick.
		AppHost.waitUntil(() -> false, 500);
		// The spinner may hand its listener no view (a selection before its layout).
		department.getOnItemSelectedListener().onItemSelected(department, null, 1, 1);
		// After position 1 is chosen, the search must list that institution's staff and none of
		// the default institution's.
		search.findViewById(R.id.btnSearch).performClick();

		ContactListAfterSearch results = AppHost.follow(AppHost.nextStarted(20000), ContactListAfterSearch.class);
		assertNotNull(results);
		String text = AppHost.screenText(results);
		assertTrue(text, text.contains("MohanDas") && !text.contains("AnilMishra"));
	}

	@Test
	public void olderSearchLeavesNoProgressDialogUp() throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		Spinner division = OlderStart.start(SearchContactActivity.class).findViewById(R.id.spnDivision);
		assertTrue("no divisions", AppHost.waitUntil(() -> division.getAdapter() != null && division.getAdapter().getCount() == 2, 20000));
		// Checks every dialog ever shown, so a progress dialog left up by any of the screen's
		// downloads fails the test.
		assertTrue("a progress dialog stayed up", AppHost.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10000));
	}

	@Test
	public void searchThatFindsNoStaffSaysSoThoughEarlierContactsAreStored() throws Exception {
		SearchContactActivityNew search = searchScreen();
		// An earlier contact is stored locally first, so the search must report its empty result
		// rather than fall back on stored rows.
		ContactDto earlier = new ContactDto();
		earlier.setConName("AnilMishra");
		new Contact_TopContactAccessFunctions(AppHost.app()).addContact(earlier);
		search.findViewById(R.id.btnSelectDivision).performClick();
		OlderStart.pick("Bhopal");
		assertTrue(AppHost.waitUntil(() -> search.district.size() > 0, 20000));
		search.findViewById(R.id.btnSelectDistrict).performClick();
		OlderStart.pick("Bhopal");
		assertTrue(AppHost.waitUntil(() -> search.block.contains("Berasia"), 20000));
		search.findViewById(R.id.btnSelectBlock).performClick();
		OlderStart.pick("Berasia");
		assertTrue(AppHost.waitUntil(() -> search.departmenttype.size() > 0, 20000));
		search.findViewById(R.id.btnSelectDeptType).performClick();
		OlderStart.pick("Education");
		assertTrue(AppHost.waitUntil(() -> search.department.contains("Government Middle School Berasia"), 20000));
		search.findViewById(R.id.btnSelectDepartment).performClick();
		OlderStart.pick("Government Middle School Berasia");
		search.findViewById(R.id.btnSearch).performClick();
		// The toast must match exactly, including its space, newline and exclamation mark, and no
		// results screen may start.
		assertTrue(AppHost.waitUntil(() -> "Unable To Find Contacts \n Please try Later!".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());
	}

	@Test
	public void institutionPickerFiltersAndReturnsTheChoice() throws Exception {
		// The search screen stores Phanda's Health institutions in the local department table.
		institutionsOfPhanda("Health");
		// The extras name the department type and block whose institutions the picker lists.
		Activity picker = AppHost.launch(new Intent(AppHost.app(), InstitutionActivity.class)
				.putExtra("DepartmentTypeId", 2).putExtra("BlockServerId", 11));
		ListView list = picker.findViewById(R.id.institutionlistview);
		assertTrue(list.getAdapter().getCount() >= 2);
		((EditText) picker.findViewById(R.id.edtSearchInstitution)).setText("bairagarh");
		assertEquals(1, list.getAdapter().getCount());
		// Choosing it finishes the picker with RESULT_OK and the institution's id and name as
		// extras.
		list.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(32, shadowOf(picker).getResultIntent().getIntExtra("DepartmentId", 0));
		assertEquals("Community Health Centre Bairagarh", shadowOf(picker).getResultIntent().getStringExtra("DepartmentName"));
	}

	@Test
	public void healthDepartmentSearchScreenOpens() throws Exception {
		// Only the screen's text is checked, with no employee set up first.
		Activity screen = OlderStart.start(SearchContactActivityForHealthDept.class);
		assertTrue(AppHost.screenText(screen).contains("Search Contact"));
	}
}
