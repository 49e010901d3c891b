/*
 * Base activity that rotates advertisement banners across the screens that extend it. DownloadAdd
 * fetches the ad list into the static StartScreen.addList through DownLoad, then starts one
 * DownloadImage per entry to fill in its bitmap. A shared static Timer runs updateAds every five
 * seconds, and updateAds posts a delayed message to handler. On the main thread, handler shows the
 * current bitmap in imgAdd, makes a click open that ad's URL, and advances randomNo. Subclasses
 * must call getTimerView after setContentView, because handler looks up imgAdd in the current
 * layout.
 */
package com.info.punchingapp;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.dto.AddDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DashBoard extends AppCompatActivity {

	/**
	 * Static, so every screen built on this class shares one timer thread; each instance schedules
	 * its own updateAds task on it.
	 */
	public static Timer timer;
	/* declared variable */
	final Handler myHandler = new Handler();
	private int currentDrawableNumber = 0;
	protected NodeList nodes;
	protected Document doc;

	ImageView imageView;
	/**
	 * Index of the next ad to show, not a random value; handler steps it round-robin and
	 * TimerMethod/getTimerView reset it to 0 when the timer already exists.
	 */
	public int randomNo = 0;

	/* timer Method */
	public void TimerMethod() {
		Log.e("timer methoid", "timer method ========");
		if (timer != null) {
			randomNo = 0;
			Log.e("timer", "not null");
		} else {
			Log.e("timer", " null");
			timer = new Timer("PoliceWebService");
		}
		try {
			timer.purge();
			Log.e("Timer when Null ", "MARK HERE ");

			// The first tick comes after 1 s and later ones every 5 s; each tick adds another 1 s
			// delay through the handler.
			timer.schedule(updateAds, 1000, 5000);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai" + e);
		}
	}

	/* apply ads method */
	private TimerTask updateAds = new TimerTask() {
		@Override
		public void run() {
			// The TimerTask runs on the timer thread, so view work is handed to the main-thread
			// handler via message 0, which onDestroy removes.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
			public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The index is captured before randomNo advances below, so a click opens the ad that
			// is on screen now, not the next one.
			final int urlid = randomNo;
			ImageView img = (ImageView) findViewById(R.id.imgAdd);
			 // The bitmap is shown only when the list is non-empty, the index is in range and that
			 // entry's image has finished downloading; otherwise the previous image stays.
			 if(StartScreen.addList.size() > 0 && randomNo < StartScreen.addList.size() && StartScreen.addList.get(randomNo).getBitmap() != null){
				 try{
	                	img.setImageBitmap(StartScreen.addList.get(randomNo).getBitmap());
	                }catch(Exception e){
	                	e.printStackTrace();
	                }
			 }

			// The listener is replaced on every tick, so it always refers to the most recent
			// urlid.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StartScreen.addList.size() > 0) {
						String url = StartScreen.addList.get(urlid).getUrl()
								.toString();
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url.trim()));
						startActivity(i);
					}
				}
			});
			// The index wraps to 0 after the last ad; with 3 ads it runs 0, 1, 2, 0.
			if ((randomNo + 1) < StartScreen.addList.size()) {
				randomNo++;
			} else {
				randomNo = 0;
			}
		}
	};

	/* get random number method */
	public int getRandomNumber() {
		Random rand = new Random();
		int max = 1, min = 0;
		// With max 1 and min 0 this is nextInt(2), so the result is 0 or 1.
		return rand.nextInt((max - min) + 1) + min;
	}

	/* check internet Connection */
	public static boolean haveInternet(Context ctx) {
		// Returns true only when there is an active network that is connected and not roaming; no
		// active network also gives false.
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// test for connection
		if (info != null) {
			if (info.isConnected()) {
				if (info.isRoaming()) {
					// no internet while roaming
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/* get device id method */
	@SuppressLint("MissingPermission")
	public String getIMEINo() {
		@SuppressWarnings("static-access")
		String myAndroidDeviceId = ((TelephonyManager) getSystemService(
				getApplicationContext().TELEPHONY_SERVICE)).getDeviceId();
		if (myAndroidDeviceId == null) {
			// When the telephony device id is null, the hardware serial is used as the identifier
			// instead.
			myAndroidDeviceId = Build.SERIAL;
			Log.e("Build.serial", myAndroidDeviceId);

		}
		return myAndroidDeviceId;
	}

	/* get is service is running or not */
	public boolean isMyServiceRunning(String serviceName) {

		ActivityManager manager = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {

			// Matches against the service's fully qualified class name, so callers must pass that
			// form.
			if (serviceName.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	// Timer code at the time of oncreate
	/* timer Method */
	public void getTimerView() {
		if (timer != null) {
			randomNo = 0;
		} else {
			timer = new Timer("PoliceWebService");
		}
		try {
			timer.purge();
			timer.schedule(updateAds, 1000, 5000);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai" + e);
		}
	}

	@Override
	protected void onDestroy() {
		// The task is cancelled and pending message 0 is dropped so no more banner updates reach
		// this destroyed activity; purge then clears cancelled tasks from the shared timer's
		// queue.
		updateAds.cancel();
		handler.removeMessages(0);
		if (timer != null) {
			timer.purge();
		}
		super.onDestroy();
	}

	// DownLoad Image of Add Banner
	Bitmap downloadFile(String fileUrl, int pos) {
		Bitmap bitmap = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			try {
				// The bitmap is stored on the list entry at pos; the empty catch covers the list
				// having been cleared or shrunk by a new DownLoad meanwhile. On an IOException the
				// method returns null and the entry keeps no bitmap.
				StartScreen.addList.get(pos).setBitmap(bitmap);
			} catch (Exception e) {
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonFunction.closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	class DownloadImage extends AsyncTask<String, String, String> {
		int idPos = 0;

		public DownloadImage(int pos) {
			idPos = pos;
		}

		@Override
		protected String doInBackground(String... arg0) {

			Log.e("Image File",
					CommonUtilities.ATTENDANCE_DOWNLOAD_BANNER_URL + arg0[0]);
			
			if (StartScreen.addList.size() > 0) 
			{
				downloadFile(CommonUtilities.ATTENDANCE_DOWNLOAD_BANNER_URL + arg0[0], idPos);
			} else {
				Log.e("Add List Size in download image", "0");
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	// to download the Adds;
	private void DownLoad() {
		Log.e("in download add", "in download add********");
		// Replaces the shared static parameter list; it asks for "getadd" with department type 1.
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key","getadd"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId", "" + 1));
		// The list is emptied before the request, so if the request or parsing fails, no ads are
		// shown.
		StartScreen.addList.clear();
		try {
			String result = "";
			Log.e("Image File", CommonUtilities.ATTANDANCD_APP_ALL_URL);
			// The endpoint is the department handler base URL saved in shared preferences plus the
			// handler file name.
			String temp_url = SharedPreference.getSharedPrefer(DashBoard.this,SharedPreference.Angadwadi_DEPARTMENT_HANDLER)+ "AttendanceHandler.ashx";

			Log.e("url after Add data", temp_url + "?");

			try {
				result = CustomHttpClient.executeHttpPost(temp_url,CommonUtilities.postParameters);
				Log.e("Add url response", result);
			} catch (Exception e) {

			}
			Log.e("Add Xml", result);
			doc = XMLfunctions.XMLfromString(result);
			nodes = doc.getElementsByTagName("Table1");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				AddDto dto = new AddDto();
				// The id is the row position in the response, matching the index DownloadImage
				// later uses.
				dto.setId(i);
				dto.setUrl(XMLfunctions.getValue(e, "url"));
				dto.setTitel(XMLfunctions.getValue(e, "title"));
				String imageUrl = XMLfunctions.getValue(e, "image");
				// Removes the "~/" prefix so the path can be appended to the banner base URL.
				imageUrl = imageUrl.replace("~/", "");
				dto.setImagUrl(imageUrl);
				Log.e("Image Url", dto.getImagUrl());
				StartScreen.addList.add(dto);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// to dowload the adds
	public class DownloadAdd extends AsyncTask<String, String, String> {

		public DownloadAdd() {

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the main thread after DownLoad filled the list; each entry with an image
			// path gets its own task, tagged with its index.
			for (int i = 0; i < StartScreen.addList.size(); i++) {
				DownloadImage d = new DownloadImage(i);
				if(StartScreen.addList.size() > 0 && StartScreen.addList.get(i).getImagUrl() != null){
					d.execute(StartScreen.addList.get(i).getImagUrl());
				}
				
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			DownLoad();
			return null;
		}
	}


	public void getTimerView1()
	{
		
	}
}
