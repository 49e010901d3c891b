/*
 * Checks what the OPD form refuses to send, on a form launched directly by class name after the
 * splash has run for the stored employee. A form with no gender gets a toast, and an 11-digit
 * Aadhaar number gets an error on its field. In both cases no activity starts, the screen stays
 * open, and the server's opd store has no row with the patient's name. A third test submits with
 * the HTTP proxy port set to 1, waits for the form's response log, and expects the form kept with
 * a retry toast.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The OPD form's rules: what it refuses to send, and a reply that is not the server's. */
@RunWith(RobolectricTestRunner.class)
public class OpdDetailsFormRulesTest {

	/**
	 * Launched afresh by startApp before each test.
	 */
	private OpdDetailsFormActivity screen;

	/** Fills every field of the form with the given Aadhaar number, and picks "male" if asked. */
	static void fill(OpdDetailsFormActivity screen, String aadhaar, boolean male) {
		((EditText) screen.findViewById(R.id.edt_patient_name)).setText("Ramesh Kumar");
		// Gender is left unchecked when male is false, so the gender rule can be hit while every
		// other field holds a value.
		if (male) {
			((RadioGroup) screen.findViewById(R.id.radioGenderType)).check(R.id.radio_male);
		}
		((EditText) screen.findViewById(R.id.edt_age)).setText("42");
		((EditText) screen.findViewById(R.id.edt_patient_address)).setText("Kolar Road, Bhopal");
		((EditText) screen.findViewById(R.id.edt_aadhar_card_number)).setText(aadhaar);
		((EditText) screen.findViewById(R.id.edt_enter_symptoms)).setText("Fever and cough");
		((EditText) screen.findViewById(R.id.edt_enter_prescription)).setText("Paracetamol 500 mg");
		((EditText) screen.findViewById(R.id.edt_others_instruction)).setText("Rest for three days");
		((EditText) screen.findViewById(R.id.edt_refer_any_hospital)).setText("JP Hospital");
	}

	@Before
	public void startApp() throws Exception {
		AppHost.server("POST", "/__reset");
		// The splash has to run for the employee before the form is launched.
		HomeFlow.splash(HomeFlow.SUNITA);
		screen = AppHost.launch(new Intent().setClassName(AppHost.app(), OpdDetailsFormActivity.class.getName()));
	}

	private void submitAndSeeNothingSent() throws Exception {
		// Each check below proves in its own way that nothing left the screen.
		screen.findViewById(R.id.btn_submit).performClick();
		// No started activity within 3 seconds, a screen that is not finishing, and no "Ramesh
		// Kumar" in the opd store together show that the submit went nowhere.
		assertNull(AppHost.nextStarted(3000));
		assertFalse(screen.isFinishing());
		assertFalse(AppHost.server("GET", "/__store/opd").contains("Ramesh Kumar"));
	}

	@Test
	public void missingGenderIsToldAndNothingIsSent() throws Exception {
		fill(screen, "123456789012", false);
		submitAndSeeNothingSent();
		assertEquals("Gender Required!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortAadhaarNumberIsMarkedAndNothingIsSent() throws Exception {
		// Eleven digits, one fewer than the 12-digit number the passing cases use.
		fill(screen, "12345678901", true);
		submitAndSeeNothingSent();
		assertEquals("Invalid Aadhar Card Number!", ((EditText) screen.findViewById(R.id.edt_aadhar_card_number)).getError().toString());
	}

	@Test
	public void unreachableServerKeepsTheForm() throws Exception {
		fill(screen, "123456789012", true);
		// The saved proxy port is put back in the finally, so later tests can reach the server
		// again.
		String port = System.getProperty("http.proxyPort");
		// With the proxy port at 1 the form's request cannot reach the server.
		System.setProperty("http.proxyPort", "1");
		try {
			screen.findViewById(R.id.btn_submit).performClick();
			// The wait ends as soon as one entry appears under the form's response log tag, so the
			// proxy is restored only after the request has come back.
			assertTrue(AppHost.waitUntil(() -> !ShadowLog.getLogsForTag("add otd response resp from server").isEmpty(), 20000));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// One more second with no started screen shows the failed reply did not lead anywhere.
		assertNull(AppHost.nextStarted(1000));
		assertFalse(screen.isFinishing());
		assertEquals("Your information could not be sent. Please try again.", ShadowToast.getTextOfLatestToast());
	}
}
