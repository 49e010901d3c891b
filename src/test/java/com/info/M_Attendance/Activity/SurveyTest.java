/*
 * Tests the survey that arrives in the launcher intent's extras: "message" holds the audit id and
 * PushType is EmployeeSurvey. The More menu's survey button opens it, and its questions arrive as
 * the pages of a ViewFlipper. A complete save writes one answer per question to the server's
 * audit_answer store, marks the audit Done, and sets the stored assigned audit id back to "0".
 * Answers are entered by searching each page with the recursive find helper.
 */
package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.info.common.SharedPreference;
import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The assigned survey: it arrives with the launch, is taken from the More menu and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	@Before
	public void resetServer() throws Exception {
		AppHost.server("POST", "/__reset");
	}

	private static SurveyActivity openSurvey(String auditId) throws Exception {
		// The extras go on the launcher intent, so the survey has to be assigned during the app's
		// start and not later.
		Intent push = AppHost.launcherIntent().putExtra("message", auditId).putExtra("PushType", "EmployeeSurvey");
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, push));
		SurveyActivity survey = HomeFlow.open(more, R.id.btnMysurvey, SurveyActivity.class);
		ViewFlipper pages = (ViewFlipper) survey.findViewById(R.id.flipper);
		// The pages are built once the questions arrive, so an empty flipper after 20 seconds
		// fails with "the questions did not come".
		assertTrue("the questions did not come", AppHost.waitUntil(() -> pages.getChildCount() > 0, 20000));
		return survey;
	}

	@Test
	public void assignedSurveyIsAnsweredAndSaved() throws Exception {
		SurveyActivity survey = openSurvey("501");
		ViewFlipper pages = (ViewFlipper) survey.findViewById(R.id.flipper);
		// One page per question, six in all.
		assertEquals(6, pages.getChildCount());

		survey.findViewById(R.id.btnsave).performClick();
		// Saving with nothing answered names question number 1.
		assertEquals("Please select/enter answer for question number 1", AppHost.alertMessage());

		// Page index i holds question id i+1; the answer helper below looks answers up by these
		// ids.
		find(pages.getChildAt(0), EditText.class, null).setText("24");
		find(pages.getChildAt(1), RadioButton.class, "Yes").setChecked(true);
		find(pages.getChildAt(2), CheckBox.class, "Nutrition").setChecked(true);
		// Selection 2 is the third spinner item, which is saved as "Poor".
		find(pages.getChildAt(3), Spinner.class, null).setSelection(2);
		// "No" on page 5 is saved with r equal to "1", as checked below.
		find(pages.getChildAt(4), RadioButton.class, "No").setChecked(true);
		find(pages.getChildAt(5), EditText.class, null).setText("Toilet needs repair");
		// A condition that never holds makes this a 400 ms pause, so the changes settle before
		// saving.
		AppHost.waitUntil(() -> false, 400);
		// without the proxy that catches fixed http:// hosts: the answers go to the handler the setting names
		String proxy = System.clearProperty("http.proxyHost");
		try {
			survey.findViewById(R.id.btnsave).performClick();
			// The save is taken as done once the latest dialog is a SaveSurveyDialog, checked for
			// up to 20 seconds.
			assertTrue("no save dialog", AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SaveSurveyDialog, 20000));
		} finally {
			System.setProperty("http.proxyHost", proxy);
		}
		// The assigned audit id goes back to "0" after the save.
		assertEquals("0", SharedPreference.getSharedPrefer(survey, SharedPreference.ASSIGNED_SURVEY_AUDIT_ID));
		JSONArray answers = AppHost.store("audit_answer");
		assertEquals("24", answer(answers, "501", "1").getString("value"));
		assertEquals("Yes", answer(answers, "501", "2").getString("value"));
		// "contains" is used because a checkbox answer may hold more than the one ticked option.
		assertTrue(answer(answers, "501", "3").getString("value").contains("Nutrition"));
		assertEquals("Poor", answer(answers, "501", "4").getString("value"));
		assertEquals("1", answer(answers, "501", "5").getString("r"));
		assertEquals("Toilet needs repair", answer(answers, "501", "6").getString("value"));
		// An exact substring, so the key order and the absence of spaces in the stored JSON both
		// matter.
		assertTrue(AppHost.server("GET", "/__store/audit").contains("\"AuditId\":\"501\",\"status\":\"Done\""));

		// The dialog's OK button closes the survey screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSurveyOk).performClick();
		assertTrue(survey.isFinishing());
	}

	@Test
	public void surveyInProgressShowsTheEarlierAnswers() throws Exception {
		SurveyActivity survey = openSurvey("502");
		ViewFlipper pages = (ViewFlipper) survey.findViewById(R.id.flipper);
		// Audit 502 already has an answer on the server, and the first page shows "45" before
		// anything is typed.
		assertEquals("45", find(pages.getChildAt(0), EditText.class, null).getText().toString());
	}

	@Test
	public void withoutAnAssignedSurveyTheMenuSaysSo() throws Exception {
		MoreActivityMattendance more = HomeFlow.more(HomeFlow.home(HomeFlow.SUNITA, AppHost.launcherIntent()));
		more.findViewById(R.id.btnMysurvey).performClick();
		assertEquals("Sorry Survey is not Available !", AppHost.alertMessage());
		// Only an alert is shown; no screen starts within half a second.
		assertNull(AppHost.nextStarted(500));
	}

	private static JSONObject answer(JSONArray answers, String auditId, String questionId) throws Exception {
		// A linear scan that returns the first answer whose Aid and id both match, comparing them
		// as strings.
		for (int i = 0; i < answers.length(); i++) {
			JSONObject a = answers.getJSONObject(i);
			if (a.getString("Aid").equals(auditId) && a.getString("id").equals(questionId)) {
				return a;
			}
		}
		// The failure message includes every stored answer, to show what was saved instead.
		throw new AssertionError("no answer to question " + questionId + " in " + answers);
	}

	/** The first view of the type under the page (with that text, when given). */
	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// Checks the view itself before its children, so the result is the first match in
		// depth-first order. When text is given the view is cast to TextView, so text suits only
		// TextView types such as EditText, RadioButton or CheckBox, and Spinner calls pass null.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		// Returns null when nothing under the view matches; callers then fail with a
		// NullPointerException on their next call.
		return null;
	}
}
