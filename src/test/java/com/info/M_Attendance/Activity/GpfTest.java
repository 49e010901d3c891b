/*
 * Tests the GPF application screen opened from the More menu. One test first gets the balance
 * check's refusal, then submits a valid form. It checks the "epf" row and that the server got
 * exactly four uploads, one for each image name in that row. Another test sets the radio group on
 * one instance of the screen, then checks that a fresh instance sends the type it shows. The last
 * test walks the form's refusal messages in the order the checks run.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Apply for GPF from the More menu: the form goes to the server, then the four proforma photos. */
@RunWith(RobolectricTestRunner.class)
public class GpfTest {

	@Before
	public void resetServer() throws Exception {
		// Empties the server's stores, so the "epf" and "upload" rows read in a test come from
		// that test only.
		AppHost.server("POST", "/__reset");
	}

	/**
	 * Each call opens a new instance of the screen: launcher, home, More, then the GPF button.
	 */
	private static ApplyGPFActivityMattendance openGpf() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		return HomeFlow.open(more, R.id.btnApplyGPF, ApplyGPFActivityMattendance.class);
	}

	/**
	 * Types the three form fields; an empty string leaves that field blank, which the refusal test
	 * uses to leave one field out at a time.
	 */
	private static void fill(Activity screen, String account, String balance, String amount) {
		AppHost.type(screen, R.id.edt_acct_no, account);
		AppHost.type(screen, R.id.edt_acct_bal, balance);
		AppHost.type(screen, R.id.edt_apply_amt, amount);
	}

	@Test
	public void gpfRequestAndItsFourProformaPhotosReachTheServer() throws Exception {
		ApplyGPFActivityMattendance gpf = openGpf();
		// Each of the four proforma buttons is pressed, then given its own photo, so all four
		// slots are filled.
		for (int button : new int[] { R.id.btn_proform_A, R.id.btn_proform_B, R.id.btn_proform_C, R.id.btn_proform_D }) {
			gpf.findViewById(button).performClick();
			AppHost.takePhoto(gpf, 640, 480);
		}
		// An amount of 90000 against a balance of 80000 must be refused; retyping 30000 below lets
		// the same form through.
		fill(gpf, "MP/ICDS/4521", "80000", "90000");
		AppHost.type(gpf, R.id.edt_reason, "Daughter's wedding");
		// Clicking the radio group makes the request go out as "Part Final" rather than "Advance".
		gpf.findViewById(R.id.radioGroupPartFinal).performClick();
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Apply Amount is greater then Account Balance", AppHost.alertMessage());

		AppHost.type(gpf, R.id.edt_apply_amt, "30000");
		gpf.findViewById(R.id.btn_submit).performClick();
		// The reply arrives asynchronously, so the success toast is polled for up to 30 s.
		assertTrue("no reply", AppHost.waitUntil(() -> "Your Request Send Successfully !".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertTrue(gpf.isFinishing());

		JSONObject epf = AppHost.store("epf").getJSONObject(0);
		// EmpId "103" is the employee stored for the device that the test starts from.
		assertEquals("103", epf.getString("EmpId"));
		assertEquals("MP/ICDS/4521", epf.getString("PFAcno"));
		assertEquals("30000", epf.getString("ApplyAmt"));
		assertEquals("Part Final", epf.getString("ApplyType"));
		// The raw store text is kept, so a failed contains check prints every upload in its
		// message.
		String uploads = AppHost.server("GET", "/__store/upload");
		for (String image : new String[] { "ImageName1", "ImageName2", "ImageName3", "ImageName4" }) {
			// Each ImageName1 to ImageName4 value must be the FileName of some upload; the order
			// of the uploads is not checked.
			assertTrue(uploads, uploads.contains("\"FileName\":\"" + epf.getString(image) + "\""));
		}
		assertEquals(4, new JSONArray(uploads).length());
	}

	@Test
	public void reopenedFormSendsTheApplyTypeItShows() throws Exception {
		// Only the first instance gets the radio click; the second, untouched one must send
		// "Advance".
		openGpf().findViewById(R.id.radioGroupPartFinal).performClick();
		ApplyGPFActivityMattendance gpf = openGpf();
		for (int button : new int[] { R.id.btn_proform_A, R.id.btn_proform_B, R.id.btn_proform_C, R.id.btn_proform_D }) {
			gpf.findViewById(button).performClick();
			AppHost.takePhoto(gpf, 640, 480);
		}
		fill(gpf, "MP/ICDS/4521", "80000", "30000");
		gpf.findViewById(R.id.btn_submit).performClick();
		// Polls the row count rather than a toast, since only the stored ApplyType matters here.
		assertTrue("not sent", AppHost.waitUntil(() -> AppHost.storeRows("epf") == 1, 30000));
		assertEquals("Advance", AppHost.store("epf").getJSONObject(0).getString("ApplyType"));
	}

	@Test
	public void incompleteFormsAreRefusedWithTheirMessages() throws Exception {
		ApplyGPFActivityMattendance gpf = openGpf();
		// Each submit reports only the first missing item: account, then balance, then amount,
		// then the proforma photos.
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Account Number", AppHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "", "");
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Account Balance", AppHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "80000", "");
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Apply Amount", AppHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "80000", "30000");
		// Retaking photo A four times still leaves slots B to D empty, so every pass is refused.
		for (int retake = 0; retake < 4; retake++) {
			gpf.findViewById(R.id.btn_proform_A).performClick();
			AppHost.takePhoto(gpf, 640, 480);
			gpf.findViewById(R.id.btn_submit).performClick();
			// the photo retaken for one slot does not stand in for the other three
			assertEquals("Please Select the Proforma Image", AppHost.alertMessage());
		}
		// "[]" shows that no refused submit reached the server.
		assertEquals("[]", AppHost.server("GET", "/__store/epf"));
	}
}
