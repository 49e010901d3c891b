/*
 * Checks two requests made from the employee the older start screen stored. Unapproved device 108
 * reaches the detail-change screen through the invalid-user screen's button, and its text is
 * posted to the change_request store. Approved device 107 chooses a new photo, which is uploaded
 * under the employee's stored name. The server's stores are cleared before each test.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Requests to change one's details (EditEmployeeDetailRequestActivity, Key=ChangeRequestDetail) and
 * one's photo (RequestChangeImageActivity, upload), on the employee the older start screen stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRequestTest {

	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/** The unapproved employee's way to the request screen: start, invalid-user screen, its button. */
	static EditEmployeeDetailRequestActivity requestScreen() throws Exception {
		// The start intent is followed to the invalid-user screen. Its edit button then starts the
		// request screen within 5 seconds, and that intent is followed to launch it.
		AppHost.prepareDevice("860000000000108", 23.1765, 77.4126);
		InvalidUserActivity invalid = AppHost.follow(new Intent(AppHost.app(), StartScreenEducationActivity.class), InvalidUserActivity.class);
		invalid.findViewById(R.id.btnEditRegistration).performClick();
		return AppHost.follow(AppHost.nextStarted(5000), EditEmployeeDetailRequestActivity.class);
	}

	@Test
	public void changeOfDetailsReachesTheServer() throws Exception {
		EditEmployeeDetailRequestActivity screen = requestScreen();
		String shown = AppHost.screenText(screen);
		// The request screen shows the stored employee's name, institution and mobile number.
		assertTrue(shown, shown.contains("Mohan Das") && shown.contains("Community Health Centre Bairagarh") && shown.contains("9826000108"));
		((EditText) screen.findViewById(R.id.edtEditDetailRecord)).setText("Address: Kolar Road, Bhopal");
		screen.findViewById(R.id.btnEdit).performClick();
		// Success shows as the screen finishing, followed by the toast.
		assertTrue(AppHost.waitUntil(screen::isFinishing, 20000));
		assertEquals("Your Request Sent Sucessfully", ShadowToast.getTextOfLatestToast());
		String rows = AppHost.server("GET", "/__store/change_request");
		// The row is stored under EmpId 108 and carries the typed text.
		assertTrue(rows, rows.contains("\"EmpId\":\"108\"") && rows.contains("Address: Kolar Road, Bhopal"));
	}

	@Test
	public void emptyOrOfflineRequestIsNotSent() throws Exception {
		EditEmployeeDetailRequestActivity screen = requestScreen();
		// With the text field empty, the request is refused with an alert. Once text is entered,
		// going offline gives the connection alert, and that number never reaches the server.
		screen.findViewById(R.id.btnEdit).performClick();
		assertEquals("Enter Information For Edit In Above Field", AppHost.alertMessage());
		((EditText) screen.findViewById(R.id.edtEditDetailRecord)).setText("Mobile: 9826000000");
		AppHost.offline();
		screen.findViewById(R.id.btnEdit).performClick();
		assertEquals("Internet Connection Required!", AppHost.alertMessage());
		assertTrue(!AppHost.storeHas("change_request", "9826000000"));
	}

	@Test
	public void newPhotoIsUploadedUnderTheStoredName() throws Exception {
		// Employee 107 is stored first, because the upload's name comes from the stored employee.
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		RequestChangeImageActivity screen = AppHost.launch(new Intent(AppHost.app(), RequestChangeImageActivity.class));
		// Uploading before any photo is chosen only gives a toast.
		screen.findViewById(R.id.btnUpload).performClick();
		assertEquals("Choose Image Before Upload", ShadowToast.getTextOfLatestToast());

		// The photo is chosen through the same btnSelectImage dialog the registration form uses.
		RegistrationTest.choosePhoto(screen);
		screen.findViewById(R.id.btnUpload).performClick();
		assertTrue(AppHost.waitUntil(screen::isFinishing, 20000));
		assertEquals("Image Uploaded Successfully!", ShadowToast.getTextOfLatestToast());
		// The upload is named emp107.jpg after the stored employee, whose server id is 107, and
		// not after the photo taken.
		assertTrue(AppHost.storeHas("upload", "\"FileName\":\"emp107.jpg\""));
	}
}
