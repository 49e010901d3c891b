/*
 * Drives the older GPF application screen against the test server, whose stores are cleared before
 * each test. Each test first stores the employee through the older start screen, then fills the
 * account fields and takes proforma photos with AppHost.takePhoto. After submitting, it reads the
 * server's epf and upload stores back as JSON text and checks the fields by substring. The tests
 * show that a request goes out only when all four proformas have photos, and that every photo name
 * in the request also arrives as an upload.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older GPF application: the form post, then the four proforma photos. */
@RunWith(RobolectricTestRunner.class)
public class OlderGpfTest {

	/**
	 * Clears the server's stores so that the checks on /__store see only this test's rows.
	 */
	@Before
	public void reset() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	/**
	 * The older start screen must run before the GPF screen is started from an intent, so that the
	 * employee for the device is already in the local table. The balance and the amount are typed
	 * as text and arrive on the server as quoted strings.
	 */
	private static ApplyGPFActivity form(String balance, String amount) throws Exception {
		OlderStart.employee(StartScreenEducationActivity.class, "860000000000107");
		ApplyGPFActivity screen = OlderStart.start(ApplyGPFActivity.class);
		((EditText) screen.findViewById(R.id.edt_acct_no)).setText("MP/EDU/4471");
		((EditText) screen.findViewById(R.id.edt_acct_bal)).setText(balance);
		((EditText) screen.findViewById(R.id.edt_apply_amt)).setText(amount);
		((EditText) screen.findViewById(R.id.edt_reason)).setText("Daughter's wedding");
		return screen;
	}

	@Test
	public void gpfRequestAndItsFourProformasReachTheServer() throws Exception {
		ApplyGPFActivity screen = form("250000", "120000");
		((RadioGroup) screen.findViewById(R.id.radioGroup_applyType)).check(R.id.radioGroupPartFinal);
		// Each proforma button is tapped just before its photo is taken, so each photo result
		// lands on that button's proforma.
		for (int button : new int[] { R.id.btn_proform_A, R.id.btn_proform_B, R.id.btn_proform_C, R.id.btn_proform_D }) {
			screen.findViewById(button).performClick();
			AppHost.takePhoto(screen, 1200, 1600);
		}
		// Submitting posts in the background, so success shows as the activity finishing within 30
		// seconds, followed by the toast.
		screen.findViewById(R.id.btn_submit).performClick();
		assertTrue("the request did not finish", AppHost.waitUntil(screen::isFinishing, 30000));
		assertEquals("Your Request Send Successfully !", ShadowToast.getTextOfLatestToast());

		String epf = AppHost.server("GET", "/__store/epf");
		assertTrue(epf, epf.contains("\"EmpId\":\"107\"") && epf.contains("\"PFAcno\":\"MP/EDU/4471\"") && epf.contains("\"PFAcbal\":\"250000\"")
				&& epf.contains("\"ApplyAmt\":\"120000\"") && epf.contains("\"ApplyType\":\"Part Final\""));
		String uploads = AppHost.server("GET", "/__store/upload");
		// Every name the screen holds in proform_A_img through proform_D_img must appear in the
		// request row and as an upload to GpfDochandler.ashx in field uploaded_file.
		for (String photo : new String[] { screen.proform_A_img, screen.proform_B_img, screen.proform_C_img, screen.proform_D_img }) {
			assertTrue(epf, epf.contains("\"" + photo + "\""));
			assertTrue(uploads, uploads.contains("\"Handler\":\"GpfDochandler.ashx\",\"Field\":\"uploaded_file\",\"FileName\":\"" + photo + "\""));
		}
	}

	@Test
	public void newFormWithARetakenProformaIsSentAsShown() throws Exception {
		((RadioGroup) form("250000", "120000").findViewById(R.id.radioGroup_applyType)).check(R.id.radioGroupPartFinal);
		ApplyGPFActivity screen = form("250000", "120000");
		// Proforma A is photographed twice, so the name the screen holds for A after the retake is
		// the one the request must carry.
		for (int button : new int[] { R.id.btn_proform_A, R.id.btn_proform_A, R.id.btn_proform_B, R.id.btn_proform_C, R.id.btn_proform_D }) {
			screen.findViewById(button).performClick();
			AppHost.takePhoto(screen, 1200, 1600);
		}
		screen.findViewById(R.id.btn_submit).performClick();
		assertTrue("not sent", AppHost.waitUntil(() -> AppHost.storeHas("epf", "\"ImageName1\":\"" + screen.proform_A_img + "\""), 20000));
		// The submitted form had no radio button checked, and it sends Advance, not the Part Final
		// chosen on the earlier form.
		assertTrue(AppHost.storeHas("epf", "\"ApplyType\":\"Advance\""));
	}

	@Test
	public void gpfRequestWithoutTheProformasIsNotSent() throws Exception {
		ApplyGPFActivity screen = form("250000", "120000");
		// Only proforma A gets a photo before submitting.
		screen.findViewById(R.id.btn_proform_A).performClick();
		AppHost.takePhoto(screen, 1200, 1600);
		screen.findViewById(R.id.btn_submit).performClick();
		// The missing proformas are refused with an alert before anything is sent: the epf store
		// stays an empty array and the screen stays open.
		assertEquals("Please Select the Proforma Image", AppHost.alertMessage());
		assertEquals("[]", AppHost.server("GET", "/__store/epf"));
		assertTrue(!screen.isFinishing());
	}
}
