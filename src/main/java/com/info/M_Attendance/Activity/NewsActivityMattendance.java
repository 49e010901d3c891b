/*
 * Shows news for the employee's department type in a ListView, and opens a dialog-style screen
 * with a news item's message, title and document path when the item is tapped. onCreate sets the
 * department URL environment, needs READ_PHONE_STATE, finds the employee by device identifier and
 * labels the department and district. DownloadNews then runs DownloadNewsToServer in the
 * background; it posts the department type id and parses Table1 rows into downloadedNews. Its
 * onPostExecute copies those rows into the adapter's listNews. DownloadImage and downloadFile
 * fetch one bitmap into an existing listNews entry and refresh the list.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.adapter.NewsAdapter;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.ImageDto;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.PuseDialogeActivity;
import com.info.punchingapp.R;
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

public class NewsActivityMattendance extends DashBoard
{
	Dialog progDailog,helpDialog;
	Button btnSettings;
	ListView listViewNews;
	NewsAdapter adapter;
	/**
	 * listNews is the adapter's own list, so it is changed only on the UI thread. downloadedNews
	 * is filled on the background thread and copied over in DownloadNews.onPostExecute.
	 */
	ArrayList<ImageDto> listNews=new ArrayList<ImageDto>();
	ArrayList<ImageDto> downloadedNews=new ArrayList<ImageDto>();
	/**
	 * Written by DownloadNewsToServer on the background thread and read in
	 * DownloadNews.onPostExecute to decide whether to show the error dialog.
	 */
	boolean newsDownloadFailed;
	 String IMEI_Number ="", string_departmentTypeID ;
	 MattendanceEmployeeDto empDto;
	 Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
	 Document doc;
	 NodeList nodes;
	 TextView txtDeptLabel;
	 String deptType, empDept = "";
	@SuppressLint("MissingPermission") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("news Activity", "news Activity");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_anganwadi_layout);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_news);
		toolbar.setTitle(getResources().getString(R.string.news));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Runs before any request, so the URL setting in CommonUtilities already matches the
		// stored department name.
		SettingAppEnvornment();
		txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
		employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(NewsActivityMattendance.this);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Without the permission, onCreate asks for it and returns before the list view and adapter
		// exist; they are set up once it is granted (see onRequestPermissionsResult).
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
			return;
		}
		IMEI_Number = getIMEINo();
		getTimerView();
		//to initilize the list view
		Initilize();
		// The adapter wraps listNews itself. Downloaded rows are appended in onPostExecute and
		// appear after notifyDataSetChanged.
		adapter=new NewsAdapter(NewsActivityMattendance.this,listNews);
		listViewNews.setAdapter(adapter);

		empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
		// For department type "A" in district "B", the label reads "A (जिला - B)".
		deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";
		// This id is sent as DepartmentTypeId, so the server returns news for this department type
		// only.
		string_departmentTypeID = empDto.getDepartmentTypeId();
		setEmpDepartment();
		if (haveInternet(getApplicationContext())) {
			new DownloadNews().execute("");
		} else  {
			// Offline, no download starts and the list stays empty, with only a warning dialog.
			CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", NewsActivityMattendance.this);
		}

		//to move to another page on listfooting
		listViewNews.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id ) {

				// Passes the tapped entry's message, title and document path, with "where" set to
				// "News", to the dialog-style screen.
				Intent in = new Intent(NewsActivityMattendance.this,PuseDialogeActivity.class);
				in.putExtra("where","News");
				in.putExtra("msg",listNews.get(position).getMsg());
				in.putExtra("tit", listNews.get(position).getTitle());
				in.putExtra("img", listNews.get(position).getDocPath());
				startActivityForResult(in, 345);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CommonFunction.onPhoneStatePermissionResult(this, grantResults);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem hamburger_item){
		int id = hamburger_item.getItemId();
		if(hamburger_item.getItemId()==android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(hamburger_item);
	}
	/**
	 * Reads the stored employee department and sets the active URL from it, logging the URL before
	 * and after.
	 */
	public void SettingAppEnvornment() {

		Log.e("Employee Department at home", SharedPreference.getSharedPrefer(NewsActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(NewsActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(NewsActivityMattendance.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}
	public void setEmpDepartment() {
		txtDeptLabel.setText(deptType);
	}
	//to initilize the list view
	private void Initilize() {
		listViewNews=(ListView) findViewById(R.id.listViewNews);

	}
	public void btnBackClick(View v)
	{
		finish();
	}
	//download the selected type of images from database news table
	private void DownloadNewsToServer() {

		Log.e("download News To Server", "download News To Server");
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();

			CommonUtilities.postParameters.add(new BasicNameValuePair("key",
					"news"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DepartmentTypeId", string_departmentTypeID));

			// The handler base URL comes from shared preferences, the same base MyTask uses for
			// AttendanceHandler.ashx.
			String keyTocall = SharedPreference.getSharedPrefer(NewsActivityMattendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER);
			String resourceUrl = "AttendanceHandler.ashx";

			String genratedUrl = keyTocall + resourceUrl;
			Log.e("url for get news", genratedUrl + "?");
			String responce = CustomHttpClient.executeHttpPost(genratedUrl,
					CommonUtilities.postParameters);
			ImageDto imgDto;

			doc = XMLfunctions.XMLfromString(responce.toString());
			// A reply that is not XML parses to a document without root element.
			newsDownloadFailed = doc.getDocumentElement() == null;
			nodes = doc.getElementsByTagName("Table1");
			// One ImageDto per Table1 element. For example, two elements append two entries. A
			// non-XML reply gives no elements and sets the failure flag.
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);

				imgDto=new ImageDto();
				imgDto.setTitle(XMLfunctions.getValue(e, "Title"));
				imgDto.setMsg(XMLfunctions.getValue(e, "Message"));
				imgDto.setMsgDate(XMLfunctions.getValue(e, "Date"));
				imgDto.setDocPath(XMLfunctions.getValue(e, "DocumentPath"));
				downloadedNews.add(imgDto);
			}
			Log.e("Responce News", "" + responce);
		} catch (Exception e) {

			Log.e("Problem in news donwloading", "" + e);
			// Network errors and parse errors both set the flag. Entries added before the
			// exception stay in downloadedNews and are still shown.
			newsDownloadFailed = true;
		}

	}

	//call the downloadFile method on AsycTask Call
	class DownloadImage extends AsyncTask<String, String, String>{

		int idPos=0;
		public DownloadImage(int idPos)
		{
			this.idPos=idPos;
		}

		@Override
		protected String doInBackground(String... strUrl) {
			Log.e("Image File",""+strUrl[0] );
			downloadFile(CommonUtilities.IMAGEURL +strUrl[0],idPos);
			return null;
		}

		@SuppressLint("ResourceAsColor") protected void onPostExecute(String result) {
			// Runs on the UI thread after the bitmap is stored, so the list redraws with the new
			// image.
			adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}

	@SuppressLint("ResourceAsColor") class DownloadNews extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... strUrl) {
			DownloadNewsToServer();
			return null;
		}

		@SuppressLint("ResourceAsColor") protected void onPostExecute(String result) {
			// Copied here on the UI thread before notifyDataSetChanged, so the adapter sees the
			// new rows only at this point.
			listNews.addAll(downloadedNews);
			adapter.notifyDataSetChanged();
			// The progress dialog is closed before the possible error dialog, so the error dialog
			// is not shown under it.
			progDailog.dismiss();
			if (newsDownloadFailed) {
				CommanDialog.AboutBoxWithoutActivityFinish("Unable to download news!", NewsActivityMattendance.this);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
				// The four-argument ProgressDialog.show creates and displays an indeterminate
				// dialog with the loading and please-wait strings.
				progDailog = android.app.ProgressDialog.show(NewsActivityMattendance.this,getResources().getString(R.string.loading),
						getResources().getString(R.string.please_wait), true);
				progDailog.show();
			
			super.onPreExecute();
		}
	}

	//download the image from sercer and save it to corresponding ImageDto
	Bitmap downloadFile(String fileUrl, int position) {
		URL myFileUrl = null;
		Bitmap bmImg = null;
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmImg = BitmapFactory.decodeStream(is);

			// If the position is outside listNews, the exception is swallowed and the bitmap is
			// still returned, just not stored.
			try{
				listNews.get(position).setImgBitMap(bmImg);

			}catch(Exception e)
			{

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmImg;
	}

	/**
	 * The body is empty, so this handler has no effect.
	 */
	public void btnSettings(View v)
	{

	}
}
