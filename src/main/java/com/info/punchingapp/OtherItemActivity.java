/*
 * Shows an info menu screen whose buttons open other screens. onSettingsButtonClick picks the
 * target from the clicked view's id. It passes a "which" extra that selects the AboutAppActivity
 * page: 1 for developer info, 0 for about, 2 for disclaimer. The rate button opens the store
 * listing with ACTION_VIEW, and unknown ids do nothing.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class OtherItemActivity extends DashBoard {

	Button btnMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.other_menu);

		btnMore = (Button) findViewById(R.id.btnSettings);
		// INVISIBLE rather than GONE, so the button still takes up its layout space.
		btnMore.setVisibility(View.INVISIBLE);
		getTimerView();

	}

	// below button back
	public void btnBackClick(View view) {

		finish();
	}

	public void onSettingsButtonClick(View pView) {

		switch (pView.getId()) {
		case R.id.btndeveloperinfo:
			Intent intent1 = new Intent(getApplicationContext(), AboutAppActivity.class);

			intent1.putExtra("which", 1);
			Log.e("item 0", "item0");

			startActivity(intent1);
			break;
		case R.id.btnhelp:

			Intent intent2 = new Intent(getApplicationContext(), Help_Slides_Activity.class);

			// Help_Slides_Activity receives which=0 as well.
			intent2.putExtra("which", 0);
			Log.e("item 0", "item0");

			startActivity(intent2);
			break;

		case R.id.btnaboutapp:
			Intent intent3 = new Intent(getApplicationContext(), AboutAppActivity.class);

			intent3.putExtra("which", 0);
			Log.e("item 0", "item0");

			startActivity(intent3);
			break;
		case R.id.btncraditsapp:
			startActivity(new Intent(getApplicationContext(), CreditsActivity.class));
			break;
		case R.id.btnratethisapp:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.info.punchingapp"));
			startActivity(browserIntent);
			break;
		case R.id.btndisclaimer:

			Intent intent = new Intent(getApplicationContext(), AboutAppActivity.class);

			intent.putExtra("which", 2);
			Log.e("item 0", "item0");

			startActivity(intent);
			break;
		default:

			break;
		}
	}

}
