/*
 * Shows the news list for the employee's department. onCreate reads the department from shared
 * preferences, sets the department label and attaches an adapter to listNews. When a connection is
 * available it starts DownloadNews. That task posts key=news on a worker thread and parses each
 * returned Table element into listDownloaded. Back on the UI thread it appends those items to
 * listNews and refreshes the list. Tapping a row opens PuseDialogeActivity with that item's
 * message, title and document path, and DownloadImage can fill a row's bitmap by its position.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.adapter.NewsAdapter;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.dto.ImageDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsActivity extends DashBoard {

	ArrayList<ImageDto> listNews = new ArrayList<ImageDto>();
	/**
	 * Filled only on the worker thread and copied into listNews in onPostExecute, so the adapter's
	 * list is never changed off the UI thread.
	 */
	ArrayList<ImageDto> listDownloaded = new ArrayList<ImageDto>();
	NewsAdapter adapter;
	/**
	 * Created and shown in DownloadNews.onPreExecute and dismissed in its onPostExecute.
	 */
	Dialog progDailog;
	Dialog helpDialog;
	ListView listViewNews;
	Button btnSettings;

	/**
	 * Stays empty until SettingAppEnvornment reads the stored department key.
	 */
	String empDept = "";
	/*
	 * Global Obj for receiving data
	 */
	NodeList nodes;
	Document doc;

	TextView txtDeptLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.e("news Activity", "news Activity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_page);

		/*
		 * Setting Env.
		 */
		SettingAppEnvornment();
		/*
		 * Now setting Layout.
		 */
		txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
		// Must come after SettingAppEnvornment and the label lookup, because it reads empDept and
		// writes txtDeptLabel.
		setEmpDepartment();

		getTimerView();
		// Must run before the adapter is attached, or listViewNews is still null at setAdapter.
		Initilize();

		// The adapter holds this same listNews instance, which the download task appends to on the
		// UI thread. Replacing the list would leave the adapter showing the old one.
		adapter = new NewsAdapter(NewsActivity.this, listNews);
		listViewNews.setAdapter(adapter);

		if (haveInternet(getApplicationContext())) {

			new DownloadNews().execute("");

		} else {
			CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", NewsActivity.this);
		}

		listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {

				Intent intent = new Intent(NewsActivity.this, PuseDialogeActivity.class);
				intent.putExtra("where", "News");
				// pos indexes listNews directly, which works because the adapter shows that same
				// list; 345 is the request code for the result.
				intent.putExtra("msg", listNews.get(pos).getMsg());
				intent.putExtra("tit", listNews.get(pos).getTitle());
				intent.putExtra("img", listNews.get(pos).getDocPath());
				startActivityForResult(intent, 345);
			}
		});

	}

	/**
	 * Set Some Environment Variable to Change Within Application According to
	 * requirement.
	 */
	public void SettingAppEnvornment() {

		Log.e("Employee Department at home", SharedPreference.getSharedPrefer(NewsActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(NewsActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		// The surrounding logs record CommonUtilities.ATTANDANCD_APP_ALL_URL before and after this
		// call, and DownloadNewsToServer later posts to that URL.
		SharedPreference.setUrlByDepartmentTypeName(NewsActivity.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);

	}

	/**
	 * Set Title Logo According to Employee Department.
	 */
	public void setEmpDepartment() {
		// The two checks are independent, so a department matching neither constant leaves the
		// label with its layout text.
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH)) {
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		}
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU)) {
			txtDeptLabel.setText(getResources().getString(R.string.string_education));
		}
	}

	/* Initialize all UI component */
	private void Initilize() {

		listViewNews = (ListView) findViewById(R.id.listViewNews);
	}

	public void btnSettings(View view) {
		Intent intent = new Intent(getApplicationContext(), MoreActivityMattendance.class);
		startActivity(intent);
	}

	public void btnBackClick(View view) {
		finish();
	}

	/*
	 * This function use to call web services for downloading data from cloud
	 * news
	 */
	private void DownloadNewsToServer() {
		Log.e("download News To Server", "download News To Server");
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			// Parameters Given To WS
			CommonUtilities.postParameters.add(new BasicNameValuePair("key", "news"));
			// Runs on the DownloadNews worker thread with a single post parameter, key=news.
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			doc = XMLfunctions.XMLfromString(response.toString());

			// Each Table element becomes one ImageDto, in document order, built from its Title,
			// Message, Date and DocumentPath children.
			nodes = doc.getElementsByTagName("Table");

			for (int x = 0; x < nodes.getLength(); x++) {

				Element e = (Element) nodes.item(x);
				ImageDto imageob = new ImageDto();

				imageob.setTitle(XMLfunctions.getValue(e, "Title"));
				imageob.setMsg(XMLfunctions.getValue(e, "Message"));
				imageob.setMsgDate(XMLfunctions.getValue(e, "Date"));
				imageob.setDocPath(XMLfunctions.getValue(e, "DocumentPath"));
				listDownloaded.add(imageob);

			}

			Log.e("Responce News", "" + response);
		} catch (Exception e) {
			// Network, null-response and parse failures all end here and are only logged.
			// listDownloaded keeps the entries added before the failure, so three of five tables
			// may still be shown.
			Log.e("Problem in news donwloading", "" + e);

		}
	}

	/**
	 * Down Load a File From Internet and Set Bitmap to listItem
	 */
	@Override
	Bitmap downloadFile(String urlpas, int i) {

		// Stays null when the connection fails or the stream does not decode, and that null is
		// what gets returned.
		Bitmap bm = null;
		URL url = null;
		try {
			url = new URL(urlpas);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {

			HttpURLConnection conection = (HttpURLConnection) url.openConnection();
			try {
				conection.setDoInput(true);
				conection.connect();
				InputStream in = conection.getInputStream();
				try {
					bm = BitmapFactory.decodeStream(in);
				} finally {
					// The nested finally blocks close the stream before disconnecting, even if
					// decoding throws.
					in.close();
				}
			} finally {
				conection.disconnect();
			}
			// If position i is not in listNews, the empty catch ignores the error and the bitmap
			// is still returned.
			try {
				/*
				 * Set Bitmap TO Item
				 */

				listNews.get(i).setImgBitMap(bm);

			} catch (Exception e) {
			}

		} catch (IOException e1) {

			e1.printStackTrace();
		}
		return bm;
	}

	class DownloadImage extends AsyncTask<String, String, String> {

		/**
		 * Position in listNews whose item receives the downloaded bitmap.
		 */
		int idPos = 0;

		public DownloadImage(int id) {

			this.idPos = id;
		}

		@Override
		protected String doInBackground(String... imageNames) {
			Log.e("Image File", "" + imageNames[0]);
			// The URL is CommonUtilities.IMAGEURL followed by the first argument, e.g. IMAGEURL +
			// "a.jpg". Any further arguments are ignored.
			downloadFile(CommonUtilities.IMAGEURL + imageNames[0], idPos);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// The bitmap was set on the worker thread, so this UI-thread refresh is what redraws
			// the row.
			adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}

	class DownloadNews extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			DownloadNewsToServer();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread, where the adapter's list is safe to change.
			listNews.addAll(listDownloaded);
			adapter.notifyDataSetChanged();
			// Reached even when the download failed, because DownloadNewsToServer swallows its
			// errors.
			progDailog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			String Loading = getResources().getString(R.string.loading);
			String pleaseWait = getResources().getString(R.string.please_wait);
			progDailog = ProgressDialog.show(NewsActivity.this, Loading, pleaseWait, true);

			progDailog.show();
			super.onPreExecute();
		}

	}

}
