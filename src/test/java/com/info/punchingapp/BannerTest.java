/*
 * Checks the ad banner: after the launcher runs, the start screen fills the static ad list with
 * two ads and their images, and a later screen shows each bitmap in imgAdd in turn and opens the
 * ad's link on a tap.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.info.dto.AddDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rotating ad banner that DashBoard gives its screens: the ads (key=getadd) fetched by the
 * start screen from the handler the launcher stored, their images, shown in turn in imgAdd.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void adsFetchedAtStartRotateInTheBannerAndOpenTheirLink() throws Exception {
		AppHost.prepareDevice("860000000000103", 23.1765, 77.4126);
		AppHost.launch(AppHost.launcherIntent());
		// The launcher must lead on to some screen within 30 s.
		assertNotNull(AppHost.nextStarted(30000));

		// addList is static, so it is emptied first; otherwise the size check below could pass on
		// ads left from earlier.
		StartScreen.addList.clear();
		AppHost.launch(new Intent(AppHost.app(), StartScreen.class));
		assertTrue("no ads", AppHost.waitUntil(() -> StartScreen.addList.size() == 2
				&& StartScreen.addList.get(0).getBitmap() != null && StartScreen.addList.get(1).getBitmap() != null, 20000));
		assertEquals("Images/banner_poshan.png", StartScreen.addList.get(0).getImagUrl());

		AfterRegistrationActivity screen = AppHost.launch(new Intent(AppHost.app(), AfterRegistrationActivity.class));
		ImageView banner = screen.findViewById(R.id.imgAdd);
		for (AddDto ad : StartScreen.addList) {
			// The check is by identity, so the banner must show the very Bitmap object the start
			// screen decoded, not an equal copy.
			assertTrue("banner not shown", AppHost.waitUntil(() -> banner.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) banner.getDrawable()).getBitmap() == ad.getBitmap(), 15000));
			banner.performClick();
			assertEquals(ad.getUrl(), shadowOf(screen).getNextStartedActivity().getDataString());
		}
	}
}
