/*
 * Post-registration screen with two actions. The edit button starts
 * EditEmployeeDetailRequestActivity on top of this screen, and the finish button closes this
 * screen.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AfterRegistrationActivity extends DashBoard {
	
	Button btnClose;
    Button btnEditRegistration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Keeps the soft keyboard hidden when the screen first appears.
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.after_registration);
		getTimerView();
		Button btnFinish=(Button)findViewById(R.id.btnFinish);
		btnEditRegistration=(Button)findViewById(R.id.btnEditRegistration);
		btnEditRegistration.setOnClickListener(new View.OnClickListener() {

                         @Override
                         public void onClick(View v) {
                             // This screen is not finished here, so it stays on the back stack and
                             // leaving the edit screen returns to it.
                             Intent intent = new Intent(getApplicationContext(), EditEmployeeDetailRequestActivity.class);
                             startActivity(intent);
                        }
             });
	   btnFinish.setOnClickListener(new View.OnClickListener() {

                         @Override
                         public void onClick(View v) {
                             finish();
                        }
             });
      	}
}
