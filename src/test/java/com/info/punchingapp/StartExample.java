package com.info.punchingapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host's part for one device (-Ddevice=<id>, default a registered one), then the
 * launcher and each activity it leads to, printing what every screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		AppHost.prepareDevice(System.getProperty("device", "860000000000101"), 23.1765, 77.4126);
		Intent intent = AppHost.launcherIntent();
		for (int screens = 0; intent != null && screens < 6; screens++) {
			Activity activity = AppHost.launch(intent);
			AppHost.waitUntil(() -> false, 1500);
			System.out.println("== " + activity.getClass().getName());
			System.out.println(AppHost.screenText(activity));
			intent = AppHost.nextStarted(15000);
		}
	}
}
