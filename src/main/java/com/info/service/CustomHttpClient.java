package com.info.service;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Form POSTs to the server handlers.
 */
public class CustomHttpClient {

	/** Connect and read time-out, in milliseconds. */
	private static final int HTTP_TIMEOUT = 30 * 1000;

	/**
	 * Posts the parameters as an application/x-www-form-urlencoded body (UTF-8) and returns the
	 * reply body, whatever the HTTP status (a 503 page, for instance, comes back as its text).
	 * Connection failures are thrown to the caller.
	 */
	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : postParameters) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(HTTP_TIMEOUT);
			connection.setReadTimeout(HTTP_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			return readReply(connection);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The reply body of a sent request as UTF-8 text, whatever the HTTP status; "" when there is
	 * none.
	 */
	public static String readReply(HttpURLConnection connection) throws IOException {
		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			reply.write(buffer, 0, count);
		}
		in.close();
		return reply.toString("UTF-8");
	}
}
