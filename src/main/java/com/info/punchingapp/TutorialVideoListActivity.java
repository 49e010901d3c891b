package com.info.punchingapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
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
import com.info.common.CommonUtilities;
import com.info.database.TutorialAccessFunction;
import com.info.dto.TutorialVideoDto;
import com.info.service.CustomHttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the tutorial videos of the class, subject and chapter that VideoActivity passes in the
 * CLASSID, SUBJECTID and CHAPTERID extras. Online, the chapter's videos are fetched from the
 * server (Key=GetVideo, as GetClass/GetSubject/GetChapter), stored in Video_Tutorial and read
 * back; offline, only what an earlier visit stored is shown. A video found in the videos folder
 * gets the play icon and opens in PlayVideoActivity; the others get the download icon.
 */
public class TutorialVideoListActivity extends DashBoard {
	ListView lstVideo;
	Button btnMore;
	TutorialVideoListAdapter adapter;
	TutorialAccessFunction tutorialAccessFunction;
	ArrayList<TutorialVideoDto> listVideos = new ArrayList<TutorialVideoDto>();
	int classId, subjectId, chapterId;
	File root = null;
	ProgressDialog pg = null;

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

		if (haveInternet(TutorialVideoListActivity.this)) {
			new DownloadVideoAsync().execute(classId, subjectId, chapterId);
		} else {
			showVideos();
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
	 * Reads the chapter's videos from Video_Tutorial and shows them.
	 */
	private void showVideos() {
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

	/**
	 * Runs on the worker thread: asks the server for the chapter's videos and stores them.
	 * Returns "ok" when at least one video was stored.
	 */
	private String downloadVideoData(int classServerId, int subjectServerId, int chapterServerId) {
		String result = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetVideo"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ClassId", String.valueOf(classServerId)));
			CommonUtilities.postParameters.add(new BasicNameValuePair("SubjectId", String.valueOf(subjectServerId)));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ChapterId", String.valueOf(chapterServerId)));

			String json = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("video Response", json);
			if (parseVideo(json) > 0) {
				result = "ok";
			}
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e);
		}
		return result;
	}

	/**
	 * Replaces the chapter's stored videos with the server's, as VideoActivity does for chapters:
	 * the old rows are deleted only when the reply holds at least one video. The reply's keys are
	 * TutorialVideoDto's field names (read with JSONObject, since the DTO also holds a Bitmap that
	 * Gson cannot build). Returns the number stored.
	 */
	private int parseVideo(String result) {
		int count = 0;
		try {
			JSONArray jArray = new JSONArray(result);
			if (jArray.length() > 0) {
				tutorialAccessFunction.deletedata(classId, subjectId, chapterId);
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject video = jArray.getJSONObject(i);
					tutorialAccessFunction.insertVedioData(video.getInt("VideoId"), video.getString("VideoTitle"),
							video.getString("VideoPath"), video.getString("VideoImage"), video.getString("VideoType"),
							video.getString("CreatedDate"), video.getInt("ClassId"), video.getInt("SubjectId"),
							video.getInt("ChapterId"));
					count = count + 1;
				}
			}
		} catch (JSONException e) {
			Log.e("exception in parse video", e.toString());
		}
		return count;
	}

	/**
	 * Fetches the chapter's videos behind a progress dialog, then shows what is stored.
	 */
	public class DownloadVideoAsync extends AsyncTask<Integer, String, String> {

		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(TutorialVideoListActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			return downloadVideoData(params[0], params[1], params[2]);
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("video post me result", result);
			pg.dismiss();
			showVideos();
			super.onPostExecute(result);
		}
	}

	public void btnBackClick(View v) {
		finish();
	}
}
