/*
 * Opens the older news list, waits until its rows arrive from the server, and checks the shown
 * texts. It then opens one row's detail screen and waits for its image. A second test shows that
 * with no connection the list screen only shows an alert and stays open.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older news screen and its detail. */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsTest {

	@Test
	public void newsListedAndOpenedInFull() throws Exception {
		AppHost.prepareDevice("860000000000106", 23.1765, 77.4126);
		NewsActivity news = OlderStart.start(NewsActivity.class);
		ListView list = news.findViewById(R.id.listViewNews);
		OlderStart.filled(list);
		// The server gives four news items, and each one is a row.
		assertEquals(4, list.getAdapter().getCount());
		String text = AppHost.screenText(news);
		// Messages are cut to 30 characters.
		assertTrue(text, text.contains("Poshan Maah") && text.contains("Nutrition month starts on 1 Se....") && text.contains("28/08/2018"));

		// Position 2 is the Pulse Polio item. The intent the list starts is followed to launch the
		// detail screen.
		list.performItemClick(null, 2, 0);
		PuseDialogeActivity detail = AppHost.follow(shadowOf(news).getNextStartedActivity(), PuseDialogeActivity.class);
		assertNotNull(detail);
		text = AppHost.screenText(detail);
		assertTrue(text, text.contains("Pulse Polio") && text.contains("Pulse Polio round on Sunday; all staff on duty."));
		ImageView image = detail.findViewById(R.id.imgNotice);
		// The notice image loads in the background, so the test waits up to 10 seconds for a
		// drawable.
		assertTrue("the news image did not load", AppHost.waitUntil(() -> image.getDrawable() != null, 10000));
	}

	@Test
	public void newsOfflineAsksForAConnection() throws Exception {
		// The connection is cut before the screen starts, so the check happens as it is created.
		AppHost.offline();
		NewsActivity news = OlderStart.start(NewsActivity.class);
		assertEquals("Internet Connection Required!", AppHost.alertMessage());
		assertTrue(!news.isFinishing());
	}
}
