package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
		AppHost.server("POST", "/__reset");
	}

	private static ApplyGPFActivityMattendance openGpf() throws Exception {
		return MoreMenuHost.open(MoreMenuHost.more(), R.id.btnApplyGPF, ApplyGPFActivityMattendance.class);
	}

	private static void fill(Activity screen, String account, String balance, String amount) {
		((EditText) screen.findViewById(R.id.edt_acct_no)).setText(account);
		((EditText) screen.findViewById(R.id.edt_acct_bal)).setText(balance);
		((EditText) screen.findViewById(R.id.edt_apply_amt)).setText(amount);
	}

	@Test
	public void gpfRequestAndItsFourProformaPhotosReachTheServer() throws Exception {
		ApplyGPFActivityMattendance gpf = openGpf();
		MoreMenuHost.takePhoto(gpf, R.id.btn_proform_A);
		MoreMenuHost.takePhoto(gpf, R.id.btn_proform_B);
		MoreMenuHost.takePhoto(gpf, R.id.btn_proform_C);
		MoreMenuHost.takePhoto(gpf, R.id.btn_proform_D);
		fill(gpf, "MP/ICDS/4521", "80000", "90000");
		((EditText) gpf.findViewById(R.id.edt_reason)).setText("Daughter's wedding");
		gpf.findViewById(R.id.radioGroupPartFinal).performClick();
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Apply Amount is greater then Account Balance", MoreMenuHost.alertMessage());

		((EditText) gpf.findViewById(R.id.edt_apply_amt)).setText("30000");
		gpf.findViewById(R.id.btn_submit).performClick();
		assertTrue("no reply", AppHost.waitUntil(() -> "Your Request Send Successfully !".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertTrue(gpf.isFinishing());

		JSONObject epf = new JSONArray(AppHost.server("GET", "/__store/epf")).getJSONObject(0);
		assertEquals("103", epf.getString("EmpId"));
		assertEquals("MP/ICDS/4521", epf.getString("PFAcno"));
		assertEquals("30000", epf.getString("ApplyAmt"));
		assertEquals("Part Final", epf.getString("ApplyType"));
		String uploads = AppHost.server("GET", "/__store/upload");
		for (String image : new String[] { "ImageName1", "ImageName2", "ImageName3", "ImageName4" }) {
			assertTrue(uploads, uploads.contains("\"FileName\":\"" + epf.getString(image) + "\""));
		}
		assertEquals(4, new JSONArray(uploads).length());
	}

	@Test
	public void incompleteFormsAreRefusedWithTheirMessages() throws Exception {
		ApplyGPFActivityMattendance gpf = openGpf();
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Account Number", MoreMenuHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "", "");
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Account Balance", MoreMenuHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "80000", "");
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Enter Apply Amount", MoreMenuHost.alertMessage());
		fill(gpf, "MP/ICDS/4521", "80000", "30000");
		MoreMenuHost.takePhoto(gpf, R.id.btn_proform_A);
		gpf.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Select the Proforma Image", MoreMenuHost.alertMessage());
		assertEquals("[]", AppHost.server("GET", "/__store/epf"));
	}
}
