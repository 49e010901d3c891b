package com.info.punchingapp;

import android.util.Log;

import com.info.common.CommonUtilities;
import com.info.service.CustomHttpClient;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file to an image handler as a multipart/form-data POST, in the part
 * "uploaded_file" (the part the other uploaders of the app use).
 */
public class UploadFileFunction {

	private static final String LINE_END = "\r\n";
	private static final String TWO_HYPHENS = "--";

	/**
	 * Uploads the file at filePath to url and returns the reply body. On any failure the text
	 * "fail" is returned, never null.
	 */
	public static String upload(String url, String filePath) {
		String boundary = "*****" + System.currentTimeMillis() + "*****";
		HttpURLConnection connection = null;
		try {
			File file = new File(filePath);
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(60 * 1000);
			connection.setChunkedStreamingMode(8192);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.writeBytes(TWO_HYPHENS + boundary + LINE_END);
			out.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\"; filename=\"" + file.getName() + "\"" + LINE_END);
			out.writeBytes("Content-Type: application/octet-stream" + LINE_END);
			out.writeBytes(LINE_END);
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			out.writeBytes(LINE_END);
			out.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
			out.flush();
			out.close();

			Log.e("Upload file status", connection.getResponseCode() + " " + filePath);
			return CustomHttpClient.readReply(connection);
		} catch (Exception e) {
			Log.e("Problem in upload file", "" + e);
			return "fail";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Uploads an employee photo to CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL.
	 */
	public static String uploadLargeFile(String filePath) {
		return upload(CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL, filePath);
	}
}
