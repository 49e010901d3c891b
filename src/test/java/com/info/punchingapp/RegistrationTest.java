/*
 * Registers device 199, which the server does not know, through the form the older start screen
 * opens. Each picker's list downloads from the choice before it, so picks run in order and wait
 * for the form's progress dialog to close. A full Health registration is read back from the
 * server's employee and upload stores and then through the after screen's change request. Other
 * tests cover the Education path without a sector, a sector that must be chosen again, and the
 * form's refusals. The server's stores are cleared before each test.
 */
package com.info.punchingapp;

import static com.info.punchingapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;

import com.info.common.SharedPreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration of an unknown device (CommonRegistartionActivity, reached from the older start
 * screen): the department type and the cascade of lists from the chosen department's handler, the
 * form's checks, InsertEmployee and the photo upload, then AfterRegistrationActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * The server knows no employee for this id, so the start screen opens the registration form.
	 */
	static final String NEW_DEVICE = "860000000000199";

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/** The form as the older start screen opens it for an unknown device, its type list loaded. */
	static CommonRegistartionActivity form() throws Exception {
		AppHost.prepareDevice(NEW_DEVICE, 23.1765, 77.4126);
		// The start screen's intent is followed to the registration form, and the test then waits
		// until the department type list has loaded.
		CommonRegistartionActivity form = AppHost.follow(new Intent(AppHost.app(), StartScreenEducationActivity.class),
				CommonRegistartionActivity.class);
		assertNotNull(form);
		idle(form);
		return form;
	}

	/** Waits until the form's download (its progress dialog) is over. */
	static void idle(CommonRegistartionActivity form) throws Exception {
		// pg is null until the form first downloads something, and that also counts as idle.
		assertTrue("still loading", AppHost.waitUntil(() -> form.pg == null || !form.pg.isShowing(), 20000));
	}

	/** Taps the picker button and, in the list dialog it opens, the row with the text. */
	static void pick(CommonRegistartionActivity form, int button, String text) throws Exception {
		form.findViewById(button).performClick();
		// The picker button opens a list dialog, and its rows are those already loaded for that
		// picker.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.spinneritemlist);
		Adapter rows = list.getAdapter();
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i).equals(text)) {
				list.performItemClick(null, i, i);
				// A pick can start the download of the next list. Waiting here makes sure the next
				// picker has its rows before it is opened.
				idle(form);
				return;
			}
			seen.append(rows.getItem(i)).append(", ");
		}
		// The failure names every row that was shown, to make a wrong or missing list easy to see.
		throw new AssertionError("no " + text + " in [" + seen + "]");
	}

	/** Chooses the camera in the screen's photo dialog (btnSelectImage, then Yes); the camera app answers with a photo. */
	static void choosePhoto(Activity screen) throws Exception {
		// Taps the image button, answers Yes in the dialog it opens, and returns a 400 by 300
		// photo as the camera's result.
		screen.findViewById(R.id.btnSelectImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		AppHost.takePhoto(screen, 400, 300);
	}

	static void fillHealthForm(CommonRegistartionActivity form) throws Exception {
		// The type is picked first because it decides whose handler serves the later lists. Each
		// pick after that narrows the next list.
		pick(form, R.id.btnSelectDeptType, "Health");
		pick(form, R.id.btnSelectDivision, "Bhopal");
		pick(form, R.id.btnSelectDistrict, "Sehore");
		pick(form, R.id.btnSelectBlock, "Ashta");
		pick(form, R.id.btnSelectSector, "Ashta Town");
		pick(form, R.id.btnSelectDepartment, "Primary Health Centre Ashta");
		pick(form, R.id.btnSelectDesignation, "Staff Nurse");
		type(form, R.id.edtFirstName, "Kamla");
		type(form, R.id.edtLastName, "Yadav");
		type(form, R.id.edtFatherName, "Ram Yadav");
		type(form, R.id.edtAddress, "Ward 3, Ashta");
		type(form, R.id.edtMobileNumber, "9826000199");
		type(form, R.id.edtEMail, "kamla@example.org");
	}

	@Test
	public void healthRegistrationReachesTheServerThenTheAfterScreen() throws Exception {
		CommonRegistartionActivity form = form();
		fillHealthForm(form);
		choosePhoto(form);
		form.findViewById(R.id.btnRegister).performClick();

		// Registering starts the after screen within 20 seconds.
		Intent next = AppHost.nextStarted(20000);
		assertEquals(AfterRegistrationActivity.class.getName(), next.getComponent().getClassName());
		String row = null;
		// The new row is found among all employee rows by the device's ImeiNo.
		JSONArray employees = AppHost.store("employee");
		for (int i = 0; i < employees.length(); i++)
			if (employees.getJSONObject(i).getString("ImeiNo").equals(NEW_DEVICE))
				row = employees.getJSONObject(i).toString();
		assertNotNull("not registered", row);
		// Ids are sent as JSON numbers and names as quoted strings. Each id is the one the
		// server's lists gave for the name picked.
		for (String field : new String[] { "\"EmpFirstName\":\"Kamla\"", "\"EmpLastName\":\"Yadav\"", "\"MobileNo\":\"9826000199\"",
				"\"DepartmentTypeId\":2", "\"DivisionId\":4", "\"DistrictId\":7", "\"BlockId\":13", "\"SectorId\":24",
				"\"DepartmentId\":36", "\"DesignationId\":45", "\"EmailId\":\"kamla@example.org\"" })
			assertTrue(field + " not in " + row, row.contains(field));
		// ImageNameAfter holds the photo name the form sent. It must match EmpImage in the row and
		// an upload, which may arrive after the row.
		String image = form.ImageNameAfter;
		assertTrue(row, row.contains("\"EmpImage\":\"" + image + "\""));
		assertTrue("photo not uploaded", AppHost.waitUntil(() -> AppHost.storeHas("upload", "\"FileName\":\"" + image + "\""), 20000));
		assertTrue(form.isFinishing());
		// Registering also stores Health as the employee's department in the preferences.
		assertEquals(SharedPreference.DEPT_HEALTH, SharedPreference.getSharedPrefer(AppHost.app(), SharedPreference.EMPLOYEE_DEPARTMENT));

		// The after screen's request for a change shows what was registered.
		Activity after = AppHost.launch(next);
		// The after screen's edit button opens the change request screen, which shows the
		// registered details.
		after.findViewById(R.id.btnEditRegistration).performClick();
		EditEmployeeDetailRequestActivity edit = AppHost.follow(AppHost.nextStarted(5000), EditEmployeeDetailRequestActivity.class);
		String shown = AppHost.screenText(edit);
		for (String text : new String[] { "Kamla Yadav", "Ward 3, Ashta", "Sehore", "Ashta", "Health", "Primary Health Centre Ashta", "Staff Nurse" })
			assertTrue(text + " not in " + shown, shown.contains(text));
		// and is sent under the server's id of the new employee.
		type(edit, R.id.edtEditDetailRecord, "Mobile: 9826000100");
		edit.findViewById(R.id.btnEdit).performClick();
		assertTrue(AppHost.waitUntil(edit::isFinishing, 20000));
		// The change request is sent under the EmpId the server gave the new employee.
		assertTrue(AppHost.storeHas("change_request", "\"EmpId\":\"" + new JSONObject(row).get("EmpId") + "\""));
	}

	@Test
	public void healthFormWithoutASectorAfterANewBlockAsksForIt() throws Exception {
		CommonRegistartionActivity form = form();
		fillHealthForm(form);
		choosePhoto(form);
		// Picking the block again, even the same one, leaves no sector chosen. The department and
		// designation are picked again, and registering then asks for the sector.
		pick(form, R.id.btnSelectBlock, "Ashta");
		pick(form, R.id.btnSelectDepartment, "Primary Health Centre Ashta");
		pick(form, R.id.btnSelectDesignation, "Staff Nurse");
		form.findViewById(R.id.btnRegister).performClick();
		assertEquals("Please Select Sector", AppHost.alertMessage());
	}

	@Test
	public void educationInstitutionsComeByBlockAndTypeWithoutASector() throws Exception {
		CommonRegistartionActivity form = form();
		pick(form, R.id.btnSelectDeptType, "Education");
		// Choosing Education hides the sector row, and the institutions then come from the block
		// and the type.
		assertEquals(android.view.View.GONE, form.findViewById(R.id.sectorLayout).getVisibility());
		pick(form, R.id.btnSelectDivision, "Bhopal");
		pick(form, R.id.btnSelectDistrict, "Bhopal");
		pick(form, R.id.btnSelectBlock, "Berasia");
		pick(form, R.id.btnSelectDepartment, "Government Middle School Berasia");
		pick(form, R.id.btnSelectDesignation, "Principal");
		type(form, R.id.edtFirstName, "Ravi");
		type(form, R.id.edtLastName, "Kumar");
		type(form, R.id.edtFatherName, "Mohan Kumar");
		type(form, R.id.edtMobileNumber, "9826000299");
		choosePhoto(form);
		form.findViewById(R.id.btnRegister).performClick();
		assertEquals(AfterRegistrationActivity.class.getName(), AppHost.nextStarted(20000).getComponent().getClassName());
		String employees = AppHost.server("GET", "/__store/employee");
		// The Education registration reaches the server with the picked institution (DepartmentId
		// 34) and designation (DesignationId 48).
		assertTrue(employees, employees.contains("\"DepartmentId\":34") && employees.contains("\"DesignationId\":48"));
	}

	@Test
	public void theFormRefusesWhatItChecks() throws Exception {
		CommonRegistartionActivity form = form();
		// Opening the division picker before a type is chosen gives a toast.
		form.findViewById(R.id.btnSelectDivision).performClick();
		assertEquals("Please Select Department  First", ShadowToast.getTextOfLatestToast());
		fillHealthForm(form);
		form.findViewById(R.id.btnRegister).performClick();
		// The fields are checked one at a time in this order: photo, contact number (a five-digit
		// number fails), then email (a value without "@" fails). Nothing is stored while any check
		// fails.
		assertEquals("Please Upload Passport Image", AppHost.alertMessage());
		choosePhoto(form);
		type(form, R.id.edtMobileNumber, "98260");
		form.findViewById(R.id.btnRegister).performClick();
		assertEquals("Invalid Contact Number", AppHost.alertMessage());
		type(form, R.id.edtMobileNumber, "9826000199");
		type(form, R.id.edtEMail, "kamla.example");
		form.findViewById(R.id.btnRegister).performClick();
		assertEquals("Invalid Email ID", AppHost.alertMessage());
		assertTrue(AppHost.server("GET", "/__store/employee").indexOf(NEW_DEVICE) < 0);
	}
}
