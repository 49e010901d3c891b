/*
 * Plays a tutorial video from local storage with on-screen media controls. The folder is
 * AttandanceApp/TutorialVideo under external storage when an SD card is present, otherwise under
 * the app's files directory. The file name comes from the starting intent.
 */
package com.info.punchingapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.info.common.CommonFunction;

public class PlayVideoActivity extends DashBoard {

	Button btnMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.videoviewlayout);

		getTimerView();
		String extPath = "";

		// With a card, extra "intro.mp4" resolves to <external
		// dir>/AttandanceApp/TutorialVideo/intro.mp4.
		if (CommonFunction.isSdPresent()) {
			extPath = Environment.getExternalStorageDirectory() + "/AttandanceApp/TutorialVideo/";
		} else {
			extPath = getApplicationContext().getFilesDir() + "/AttandanceApp/TutorialVideo/";
		}

		// The starting intent must carry a "videoFile" extra; without it getStringExtra gives null
		// and toString throws.
		String videoFile = getIntent().getStringExtra("videoFile").toString();

		Log.e("==============", "=========video name======" + videoFile);

		String videoPath = extPath + videoFile;

		btnMore = (Button) findViewById(R.id.btnSettings);
		btnMore.setVisibility(View.GONE);

		Uri uri = Uri.parse(videoPath);

		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setVideoURI(uri);
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		// Playback starts as soon as the screen is created, with no separate play step.
		videoView.start();
	}

	// below button back
	public void btnBackClick(View view) {

		finish();
	}
}
