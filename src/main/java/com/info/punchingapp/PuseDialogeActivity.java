/*
 * Shows a pushed message. The title, text and image name arrive as intent extras, and the two
 * texts are shown at once. The image is fetched by a background task, under a progress dialog, and
 * handed back through the shared field bitmappp rather than as the task's return value. Leaving by
 * the Back button or the Back key sets RESULT_OK only when the "where" extra is "News"; the
 * toolbar home arrow finishes without setting a result.
 */
package com.info.punchingapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PuseDialogeActivity extends DashBoard {

	TextView txtMsg, txtTitle;
	Bitmap bitmappp;
	ImageView imgNotice;
	Dialog progDailog;
	Button btnBack,btnMenu;
	Dialog dialog;
	
	String msg="",tit="",img="",fromwhere="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_dialog_page);

		Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar_news_Detail);
		toolBar.setTitle(getResources().getString(R.string.news));
		
		  setSupportActionBar(toolBar); 
		  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		  getSupportActionBar().setDisplayShowHomeEnabled(true);
		 
		Initilize();
		
		getTimerView();
		
		
		 try {
			 // msg defaults to "" so the trim below cannot fail, but tit and img may be null. If
			 // there are no extras, getExtras() returns null, the exception is caught, and all
			 // three keep their "" starting values.
			 msg = getIntent().getExtras().getString("msg", "");
	   		 tit = getIntent().getExtras().getString("tit");
	   		 img = getIntent().getExtras().getString("img");
	   	} catch (Exception e) {
	   		e.printStackTrace();
	   	}

		 try {
			 // A missing "where" key gives null, and calling equalsIgnoreCase on the literal
			 // returns false for null, so the later News checks need no null test.
			 fromwhere = getIntent().getExtras().getString("where");
			
				 if("News".equalsIgnoreCase(fromwhere)){
				 }
				
		 }catch (Exception e) {
			}
			
		
		txtMsg.setText(msg.trim());
		txtTitle.setText(tit);
		
	      try {

			 // The task appends the name to CommonUtilities.IMAGEURL. A null name still yields a
			 // URL string, because Java concatenation writes null as text.
			 new DownloadImage().execute(img);
		}catch (Exception e) {
		}

	}

	public void btnSettings(View v) {

		startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
		finish();
	}

	private void Initilize() {
		txtMsg = (TextView) findViewById(R.id.txtMsg);
		txtTitle = (TextView) findViewById(R.id.txtTitle);

		imgNotice = (ImageView) findViewById(R.id.imgNotice);
		btnBack = (Button) findViewById(R.id.btnBack);
		
	}
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) 
	        {
	            // Unlike btnBackClick and onKeyDown, the home arrow never sets a result.
	            case android.R.id.home:
	                finish();
	               return super.onOptionsItemSelected(item);

	            default:
	                return super.onOptionsItemSelected(item);
	        }
	    }
	public void btnBackClick(View v){
		// The caller gets RESULT_OK with an empty intent only when the screen was opened from
		// News; otherwise no result is set.
		if("News".equalsIgnoreCase(fromwhere)){
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
	/**
	 * Back is consumed here. Other keys are passed on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if("News".equalsIgnoreCase(fromwhere)){
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 /**
	  * Returns null on any failure. A malformed URL leaves url null, so openConnection throws, and
	  * that exception is caught by the same catch.
	  */
	 Bitmap downloadFile( String imgurl) {

			Bitmap bitmap = null;
			URL url = null;
			try {
				url = new URL(imgurl);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}

			HttpURLConnection connection = null;
			InputStream inputStream = null;

			try {
				connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike, so the stream and the connection are released
				// either way.
				CommonFunction.closeQuietly(inputStream);
				if (connection != null) {
					connection.disconnect();
				}
			}

			return bitmap;

		}
	 
	class DownloadImage extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			String txtLoading = PuseDialogeActivity.this.getResources()
					.getString(R.string.loading);
			String txtWait = PuseDialogeActivity.this.getResources().getString(
					R.string.please_wait);
			progDailog = ProgressDialog.show(PuseDialogeActivity.this,txtLoading, txtWait,true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// Runs on the worker thread. The bitmap goes into bitmappp, which onPostExecute
				// reads after this method has returned.
				bitmappp=downloadFile(CommonUtilities.IMAGEURL + params[0]);
				
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				progDailog.dismiss();
				// If the download failed, bitmappp is null and the ImageView is left with no
				// image.
				imgNotice.setImageBitmap(bitmappp);
				// The message is set again untrimmed, replacing the trimmed text set in onCreate.
				txtMsg.setText(msg);
				txtTitle.setText(tit);
			} catch (Exception e) {
			}

			super.onPostExecute(result);
		}
	}

}
