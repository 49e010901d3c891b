/*
 * Covers the older tutorial video screens. The search screen fills its class, subject and chapter
 * lists from the server and opens the chosen chapter's video list. Each video row shows a play
 * icon or a download icon, depending on whether its file is in the videos folder. The
 * recent-videos screen lists the .mp4 files of that folder, and the player receives the chosen
 * file's path. The downloaded helper creates the file in that folder, and picks go through
 * OlderStart.pick on the latest picker dialog.
 */
package com.info.punchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/** The older tutorial videos: class, subject and chapter search, the chapter's videos, the downloaded videos and the player. */
@RunWith(RobolectricTestRunner.class)
public class OlderVideoTest {

	/** A video as if it had been downloaded into the app's videos folder. */
	private static void downloaded(String name) throws Exception {
		// The tests check only file names and presence, so four bytes are written.
		Files.write(new File(CommonFunction.getFileLocationOfVideos(AppHost.app()), name).toPath(), new byte[] { 0, 0, 0, 24 });
	}

	/**
	 * Checks that the player's VideoView was given a URI ending in the TutorialVideo folder plus
	 * the name, and that start was called on it (state START).
	 */
	private static void playsFile(PlayVideoActivity player, String name) {
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView1));
		assertTrue(video.getVideoURIString(), video.getVideoURIString().endsWith("/AttandanceApp/TutorialVideo/" + name));
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void chapterVideosAreFoundListedAndPlayed() throws Exception {
		AppHost.prepareDevice("860000000000107", 23.1765, 77.4126);
		downloaded("varnamala1.mp4");
		VideoActivity search = OlderStart.start(VideoActivity.class);
		// Classes load in the background into the screen's e_class list. The picker shows only
		// what has loaded, so the test waits for "Class 1" before opening it.
		assertTrue("no classes", AppHost.waitUntil(() -> search.e_class.contains("Class 1"), 20000));
		search.findViewById(R.id.btnSelectClass).performClick();
		OlderStart.pick("Class 1");
		// Picking Class 1 loads two subjects, and picking Hindi then loads a single chapter. Each
		// list is awaited before its picker is opened.
		assertTrue(AppHost.waitUntil(() -> search.subject.size() == 2, 20000));
		search.findViewById(R.id.btnSelectSubject).performClick();
		OlderStart.pick("Hindi");
		assertTrue(AppHost.waitUntil(() -> search.chapter.size() == 1, 20000));
		search.findViewById(R.id.btnSelectChapter).performClick();
		OlderStart.pick("Varnamala");
		search.findViewById(R.id.btnSearch).performClick();

		// Search starts the chapter's video list, and that intent is followed to launch it.
		TutorialVideoListActivity videos = AppHost.follow(shadowOf(search).getNextStartedActivity(), TutorialVideoListActivity.class);
		ListView list = videos.findViewById(R.id.listViewTutorial);
		OlderStart.filled(list);
		// The chapter has two videos, but only part 1's file was written to the folder.
		assertEquals(2, list.getAdapter().getCount());
		String text = AppHost.screenText(videos);
		assertTrue(text, text.contains("Varnamala part 1") && text.contains("Varnamala part 2") && text.contains("09/07/2018"));
		// The downloaded one can be played, the other one is still to be downloaded.
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.imgPlay).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.imgDownload).getVisibility());

		// Tapping row 1, whose file is missing, only gives a toast. Tapping row 0 opens the player
		// on the downloaded file.
		list.performItemClick(null, 1, 0);
		assertEquals("Video Not Present In Device !", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 0, 0);
		PlayVideoActivity player = AppHost.follow(shadowOf(videos).getNextStartedActivity(), PlayVideoActivity.class);
		assertNotNull(player);
		playsFile(player, "varnamala1.mp4");
	}

	@Test
	public void chapterVideosStayListedOffline() throws Exception {
		// Opens the video list for class 1, subject 2 and chapter 2 directly, with the ids passed
		// as int extras.
		Intent chapter = new Intent(AppHost.app(), TutorialVideoListActivity.class)
				.putExtra("CLASSID", 1).putExtra("SUBJECTID", 2).putExtra("CHAPTERID", 2);
		// The first launch fills the list while online. The offline launch that follows must still
		// show that chapter's single row, so the row is kept on the device between launches.
		OlderStart.filled((ListView) AppHost.launch(chapter).findViewById(R.id.listViewTutorial));
		AppHost.offline();
		TutorialVideoListActivity again = AppHost.launch(chapter);
		assertEquals(1, ((ListView) again.findViewById(R.id.listViewTutorial)).getAdapter().getCount());
		assertTrue(AppHost.screenText(again).contains("Counting with beads"));
	}

	@Test
	public void searchWithoutAClassAsksForIt() throws Exception {
		// Searching after the class list has loaded but with no class picked gives an alert and
		// starts nothing.
		VideoActivity search = OlderStart.start(VideoActivity.class);
		assertTrue(AppHost.waitUntil(() -> search.e_class.contains("Class 1"), 20000));
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals("Please Select Class", AppHost.alertMessage());
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void failedClassDownloadDoesNotLeaveTheSearchWaiting() throws Exception {
		String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
		// The shared static address is pointed at port 1 on the loopback address, where no server
		// listens, so the class download fails. It is restored in finally so that later tests in
		// the same process use the real address.
		CommonUtilities.ATTANDANCD_APP_ALL_URL = "http://127.0.0.1:1/AttendanceHandler.ashx";
		try {
			VideoActivity search = OlderStart.start(VideoActivity.class);
			// After the failure, the progress dialog pg must be dismissed within 10 seconds and
			// the slow-connection alert shown.
			assertTrue("the progress dialog stayed up", AppHost.waitUntil(() -> !search.pg.isShowing(), 10000));
			assertEquals("Problem In Loading Data..Internet Connection is Very Slow..", AppHost.alertMessage());
		} finally {
			CommonUtilities.ATTANDANCD_APP_ALL_URL = url;
		}
	}

	@Test
	public void downloadedVideosAreTheFilesEndingInMp4() throws Exception {
		AppHost.prepareDevice("860000000000107", 23.1765, 77.4126);
		// "family1.Mp4" is listed despite its capital M, while "family1.mp4.txt" is not, because
		// only the ending of the name counts.
		downloaded("family1.Mp4");
		downloaded("family1.mp4.txt");
		OlderStart.start(RecentVedioActivity.class);
		// listVideos is a static list on the screen, read here after the screen has started.
		assertEquals(1, RecentVedioActivity.listVideos.size());
		assertEquals("family1.Mp4", RecentVedioActivity.listVideos.get(0).getVideoPath());
	}

	@Test
	public void downloadedVideosAreListedAndPlayed() throws Exception {
		AppHost.prepareDevice("860000000000107", 23.1765, 77.4126);
		downloaded("counting1.mp4");
		downloaded("family1.mp4");
		downloaded("notes.txt");
		RecentVedioActivity recent = OlderStart.start(RecentVedioActivity.class);
		ListView list = recent.findViewById(R.id.listViewTutorial);
		assertEquals(2, list.getAdapter().getCount());
		// The rows show the thumbnail and the play icon only.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.imgPlay).getVisibility());

		// The test does not rely on the order of listVideos; it finds which row holds family1.mp4
		// and taps that row.
		int family = RecentVedioActivity.listVideos.get(0).getVideoPath().equals("family1.mp4") ? 0 : 1;
		list.performItemClick(null, family, 0);
		playsFile(AppHost.follow(shadowOf(recent).getNextStartedActivity(), PlayVideoActivity.class), "family1.mp4");
	}
}
