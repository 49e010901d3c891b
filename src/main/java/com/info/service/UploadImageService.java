package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.punchingapp.UploadFileFunction;

import java.io.File;
import java.util.StringTokenizer;

public class UploadImageService extends Service {

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The extra holds comma-separated file names, relative to the directory from
		// CommonFunction.getFileLocation. A restart by the system brings no intent and uploads
		// nothing.
		final String img = intent == null ? "" : intent.getExtras().getString("imagename");

		// onStartCommand runs on the main thread, where network calls are refused, so the upload
		// runs on a thread of its own.
		new Thread(new Runnable() {
			public void run() {
				uploadImage(CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL, img);
			}
		}).start();

		return super.onStartCommand(intent, flags, startId);
	}

	public void uploadImage(String url, String img) {
		Log.e("UPLOAD IMAGE ME", "UPLOAD IMAGE ME");
		String responce;
		if (!"".equalsIgnoreCase(img)) {
			File extDirectory = CommonFunction.getFileLocation(getApplicationContext(), "");
			// Empty pieces between commas are skipped, so "a,,b" uploads a and b.
			StringTokenizer st = new StringTokenizer(img, ",");
			while (st.hasMoreTokens()) {
				String imgName = st.nextToken();
				Log.e("Image File HERE ", extDirectory.toString());
				Log.e("Image Name 1 HERE ", imgName);
				responce = UploadFileFunction.upload(url, extDirectory.toString() + "/" + imgName);
				Log.e("Response from server for image", responce);
				if (responce.toLowerCase().contains("ok")) {
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
