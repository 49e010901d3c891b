/*
 * Shows the message layout with a single Finish button, whose click closes the activity.
 */
package com.info.punchingapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class MessageActivity extends Activity{
	
	Button btnFinish;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);         // to remove the title bar of the screen.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setContentView(R.layout.message_layout);
			
			btnFinish= (Button) findViewById(R.id.btnFinish);
			
			btnFinish.setOnClickListener(new OnButtonClick());
		
		}
	
		/**
		 * Dispatches on the clicked view's id; only btnFinish is handled, and any other id is
		 * ignored.
		 */
		class OnButtonClick implements View.OnClickListener
		{
			@Override
			public void onClick(View v) {
				switch(v.getId())
				{
				case R.id.btnFinish:
					finish();
					break;
					
				}
			}

		}

}
