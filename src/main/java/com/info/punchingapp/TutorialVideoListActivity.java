package com.info.punchingapp;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.info.adapter.TutorialVideoListAdapter;
import com.info.common.CommonFunction;
import com.info.database.TutorialAccessFunction;
import com.info.dto.TutorialVideoDto;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the stored tutorial videos of the class, subject and chapter that VideoActivity passes in
 * the CLASSID, SUBJECTID and CHAPTERID extras. A video found in the videos folder gets the play
 * icon and opens in PlayVideoActivity; the others get the download icon.
 */
public class TutorialVideoListActivity extends DashBoard {
	ListView lstVideo;
	Button btnMore;
	TutorialVideoListAdapter adapter;
	TutorialAccessFunction tutorialAccessFunction;
	ArrayList<TutorialVideoDto> listVideos = new ArrayList<TutorialVideoDto>();
	int classId, subjectId, chapterId;
	File root = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_tutorial_list_layout);
		getTimerView();

		classId = getIntent().getIntExtra("CLASSID", 0);
		subjectId = getIntent().getIntExtra("SUBJECTID", 0);
		chapterId = getIntent().getIntExtra("CHAPTERID", 0);
		Log.e("class,subject,chapter", classId + "," + subjectId + "," + chapterId);

		lstVideo = (ListView) findViewById(R.id.listViewTutorial);
		btnMore = (Button) findViewById(R.id.btnSettings);
		btnMore.setVisibility(View.GONE);

		root = CommonFunction.getFileLocationOfVideos(TutorialVideoListActivity.this);
		tutorialAccessFunction = new TutorialAccessFunction(TutorialVideoListActivity.this);
		listVideos = tutorialAccessFunction.getAlldata(classId, subjectId, chapterId);
		Log.e("tutorial list size", "" + listVideos.size());

		// The adapter unboxes IsPresentLocaly, so every row must have it set before binding.
		for (int i = 0; i < listVideos.size(); i++) {
			TutorialVideoDto dto = listVideos.get(i);
			boolean present = isVideoPresentInDevice(dto.getVideoPath());
			dto.setIsPresentLocaly(present);
			if (present) {
				dto.setVideo_image_bitmap(ThumbnailUtils.createVideoThumbnail(root.getPath() + "/"
						+ dto.getVideoPath(), Video.Thumbnails.MICRO_KIND));
			}
		}

		if (listVideos.size() > 0) {
			adapter = new TutorialVideoListAdapter(TutorialVideoListActivity.this, listVideos);
			lstVideo.setAdapter(adapter);
		} else {
			Toast.makeText(TutorialVideoListActivity.this, "No Record Found !",
					Toast.LENGTH_SHORT).show();
		}

		lstVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listVideos.get(position).getIsPresentLocaly()) {
					// The player takes the bare file name and builds the folder path itself.
					Intent i = new Intent(TutorialVideoListActivity.this, PlayVideoActivity.class);
					i.putExtra("videoFile", listVideos.get(position).getVideoPath());
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(), "Video Not Present In Device !",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * True when a plain file with this name lies directly in the videos folder.
	 */
	private boolean isVideoPresentInDevice(String videoName) {
		if (root == null || videoName == null) {
			return false;
		}
		File video = new File(root, videoName);
		return video.isFile();
	}

	public void btnBackClick(View v) {
		finish();
	}
}
