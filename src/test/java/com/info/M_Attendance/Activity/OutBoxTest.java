package com.info.M_Attendance.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.punchingapp.AppHost;
import com.info.punchingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The punch out-box from the More menu: the punches the attendance screen keeps until they are sent. */
@RunWith(RobolectricTestRunner.class)
public class OutBoxTest {

	@Test
	public void aPunchMadeOfflineIsListedInTheOutBox() throws Exception {
		MainNavigateActivity home = MoreMenuHost.home();
		MoreMenuHost.offline();
		home.findViewById(R.id.btnAttandance).performClick();
		PunchingActivityMattendance punching = AppHost.follow(AppHost.nextStarted(10000), PunchingActivityMattendance.class);
		punching.findViewById(R.id.btnPunch).performClick();

		OutBoxActivityMattendance outBox = MoreMenuHost.open(MoreMenuHost.more(home), R.id.btnPunchOutBox, OutBoxActivityMattendance.class);
		ListView punches = (ListView) outBox.findViewById(R.id.listViewPunch);
		assertEquals(1, punches.getAdapter().getCount());
		View row = punches.getAdapter().getView(0, null, punches);
		assertEquals("Punch In", ((TextView) row.findViewById(R.id.txtPunchStatus)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.txtDateTime)).getText().length() > 0);
		ImageView icon = (ImageView) row.findViewById(R.id.imgpunchListIcon);
		assertEquals(R.drawable.enter, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
