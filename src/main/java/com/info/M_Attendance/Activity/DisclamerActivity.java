/*
 * Shows the disclaimer web page in a WebView below a toolbar whose back arrow closes the screen. A
 * red-tinted progress bar tracks the page load when the device is online; when it is offline, an
 * alert is shown instead of loading the page.
 */
package com.info.M_Attendance.Activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.info.common.CommonFunction;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;

public class DisclamerActivity extends DashBoard{
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_disclamer);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_disclaimer);
	        toolbar.setTitle(getResources().getString(R.string.disclaimer));
	        setSupportActionBar(toolbar);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setDisplayShowHomeEnabled(true);
	    	
		getTimerView();
		
		WebView mWebView = (WebView) findViewById(R.id.webview);
		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
        
        // Progress tint lists are only available from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
        	
        }

		// When offline, nothing is loaded and the WebView stays blank behind the alert.
		if (CommonFunction.haveInternet(this)) {
			  mWebView.getSettings().setJavaScriptEnabled(true);
			  mWebView.setWebChromeClient(new WebChromeClient() {
		            @Override
		            public void onProgressChanged(WebView view, int progress) {
		             
		                progressBar.setProgress(progress);
		                // The bar is hidden only once loading reports 100.
		                if (progress == 100) {
		                	progressBar.setVisibility(View.GONE);
		                   
		                }
		            }
		        });
			  mWebView.loadUrl("https://portal.example/disclaimer.aspx");
		} else {
			CommonFunction.AboutBox("No Internet Connection", DisclamerActivity.this) ;
		}
			  
	}
	
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	   int id = item.getItemId();

	   if (item.getItemId() == android.R.id.home) {
	       finish();
	   }
	   
	   
	   return super.onOptionsItemSelected(item);
	   
	   }
	   
	   public void btnBackClick(View view){
			finish();
		}
}
