/*
 * Screen with two buttons that share one OnButtonClick listener dispatching on view id. One button
 * simply finishes the screen. The other opens the app's store listing through an ACTION_VIEW
 * intent and then finishes.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class BlockUserAppActivity extends DashBoard {
	Button btnClose;
	Button btnUpdateApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_user_layout);
		btnClose = (Button) findViewById(R.id.btnFinish);
		btnUpdateApp = (Button) findViewById(R.id.btnUpdateApp);
		OnButtonClick btnOnclick = new OnButtonClick();
		btnClose.setOnClickListener(btnOnclick);
		btnUpdateApp.setOnClickListener(btnOnclick);
	}

	public void accessURl() {
		String url = "https://play.google.com/store/apps/details?id=com.info.punchingapp";
		// ACTION_VIEW hands the link to whichever installed app handles it; startActivity throws
		// ActivityNotFoundException if none can.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnFinish:
				finish();
				return;
			case R.id.btnUpdateApp:
				accessURl();
				// Finishing after launching the viewer removes this screen, so returning from the
				// store listing does not show it again.
				finish();
				break;
			}
		}
	}

}
