/*
 * Writes two small files into the app's file folder and starts the registration upload service
 * with their names, comma separated, in the "imagename" extra. It then waits until both files
 * appear in the server's upload store. A second test starts the service with a null intent, as the
 * system does when it restarts a sticky service, and expects no upload at all.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.info.common.CommonFunction;
import com.info.service.UploadImageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The registration photo upload service, started with the names of the photos in the app folder. */
@RunWith(RobolectricTestRunner.class)
public class OlderUploadServiceTest {

	@Before
	public void reset() throws Exception {
		// Clears the server's stores so that the row count checked later starts at zero.
		AppHost.server("POST", "/__reset");
	}

	@Test
	public void registrationPhotosAreUploaded() throws Exception {
		AppHost.prepareDevice("860000000000107", 23.1765, 77.4126);
		// Each file holds five bytes, which is why the upload row is expected to show Size 5.
		for (String name : new String[] { "IMG_reg_1.jpg", "IMG_reg_2.jpg" })
			Files.write(new File(CommonFunction.getFileLocation(AppHost.app(), name).getPath()).toPath(), new byte[] { 1, 2, 3, 4, 5 });
		Intent start = new Intent(AppHost.app(), UploadImageService.class).putExtra("imagename", "IMG_reg_1.jpg,IMG_reg_2.jpg");
		// Builds and creates the service, then delivers the start command with flags 0 and start
		// id 1.
		Robolectric.buildService(UploadImageService.class, start).create().startCommand(0, 1);
		assertTrue("the photos did not reach the server", AppHost.waitUntil(() -> AppHost.storeHas("upload",
				"\"Handler\":\"UploadEmployeeImageHandler.ashx\",\"Field\":\"uploaded_file\",\"FileName\":\"IMG_reg_1.jpg\",\"Size\":5")
				&& AppHost.storeHas("upload", "\"FileName\":\"IMG_reg_2.jpg\""), 15000));
	}

	@Test
	public void restartWithoutAnIntentUploadsNothing() throws Exception {
		// the system restarts a killed sticky service with a null intent
		Robolectric.buildService(UploadImageService.class, null).create().get().onStartCommand(null, 0, 1);
		// A condition that never holds makes this a fixed half-second wait, giving any background
		// upload time to reach the server before rows are counted.
		AppHost.waitUntil(() -> false, 500);
		assertEquals(0, AppHost.storeRows("upload"));
	}
}
