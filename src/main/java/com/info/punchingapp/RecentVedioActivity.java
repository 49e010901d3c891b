/*
 * Lists the .mp4 files of the device video folder and plays one on tap. loadDeviceVideos refills
 * the static listVideos from the folder given by CommonFunction.getFileLocationOfVideos. Only a
 * non-empty list gets an adapter; an empty one shows a toast instead. A SwipeDetector sees each
 * touch first, so a tap that was a horizontal swipe shows a direction toast instead of starting
 * PlayVideoActivity.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.info.adapter.RecentVideoAdapter;
import com.info.common.CommonFunction;
import com.info.common.SwipeDetector;
import com.info.dto.TutorialVideoDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class RecentVedioActivity extends DashBoard {
	ListView lstVideo;
	Button btnSettings;
	RecentVideoAdapter adapter;
	File imageStoreFilePath = null;
	/**
	 * Static, so the list outlives this activity. loadDeviceVideos clears it before it
	 * lists the files again.
	 */
	static ArrayList<TutorialVideoDto> listVideos = new ArrayList<TutorialVideoDto>();
	Button btnMore;
	File root = null;

	ArrayList<TutorialVideoDto> videoDetailList = new ArrayList<TutorialVideoDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_tutorial_list_layout);
		getTimerView();

		lstVideo = (ListView) findViewById(R.id.listViewTutorial);
		final SwipeDetector swipeDetector = new SwipeDetector();

		lstVideo.setOnTouchListener(swipeDetector);

		btnMore = (Button) findViewById(R.id.btnSettings);
		btnMore.setVisibility(View.GONE);

		File attan = CommonFunction.getFileLocation(getApplicationContext(),
				"AttandanceApp");
		String path = attan.getAbsolutePath();
		if (path.contains("AttandanceApp")) {

		}
		imageStoreFilePath = CommonFunction.getFileLocationTutorial(
				getApplicationContext(), "TutorialVideo");

		// root must be set before loadDeviceVideos runs, because that method lists this folder. A
		// null root leaves the list empty.
		root = CommonFunction.getFileLocationOfVideos(RecentVedioActivity.this);

		loadDeviceVideos();
		// With no files, the ListView gets no adapter at all and stays blank.
		if (listVideos.size() > 0) {
			adapter = new RecentVideoAdapter(RecentVedioActivity.this,
					listVideos);
			lstVideo.setAdapter(adapter);
		} else {
			Toast.makeText(RecentVedioActivity.this, "No Record Found !",
					Toast.LENGTH_SHORT).show();
		}
		lstVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The detector is the list's touch listener, so by the time the click arrives it
				// already knows whether the gesture was a swipe.
				if (swipeDetector.swipeDetected()) {
					if (swipeDetector.getAction() == SwipeDetector.Action.LR) {

						// swipe Left to Right
						Toast.makeText(getApplicationContext(),
								"Left to right", Toast.LENGTH_SHORT).show();

					}
					if (swipeDetector.getAction() == SwipeDetector.Action.RL) {

						// swipe Right to Left
						Toast.makeText(getApplicationContext(),
								"Right to left", Toast.LENGTH_SHORT).show();

					}
				} else {

					Log.e("==========", "====getIsPresentLocaly()===="
							+ listVideos.get(position).getIsPresentLocaly());

					Log.e("==========", "====getIsPresentLocaly()===="
							+ listVideos.get(position).getIsPresentLocaly());

					Intent i = new Intent(RecentVedioActivity.this,
							PlayVideoActivity.class);

					// Only the file name is passed, since loadDeviceVideos stores getName() and
					// not the full path.
					i.putExtra("videoFile", listVideos.get(position)
							.getVideoPath());

					startActivity(i);
				}
			}
		});

	}

	// Adds every .mp4 file found in the videos folder to the list
	private void loadDeviceVideos() {
		listVideos.clear();

		if (root != null) {

			File[] listofFiles = root.listFiles();
			// listFiles returns null when root is not a directory or cannot be read.
			if (listofFiles == null) {
				return;
			}
			// i only counts matches for the log line.
			int i = 0;

			for (File file : listofFiles) {

				// Folders are skipped, not searched. Files arrive in whatever order listFiles
				// gives, which is unspecified.
				if (file.isFile()) {
					Log.e("=========", "=========" + file.getName());

					// Case-insensitive match on the name's ending. "a.mp4.txt" is not
					// accepted and "a.Mp4" is.
					if (file.getName().toLowerCase(Locale.US).endsWith(".mp4")) {

						TutorialVideoDto dto = new TutorialVideoDto();

						dto.setVideoPath(file.getName());

						listVideos.add(dto);

						Log.e("=========", "===filename====i=" + i + "=="
								+ "name" + file.getName());

						++i;
					}
				}
			}

		}

	}

	public void btnBackClick(View v) {
		finish();
	}

}
