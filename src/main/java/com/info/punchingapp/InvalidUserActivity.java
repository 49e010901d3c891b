/*
 * Shows a screen with two choices: one opens EditEmployeeDetailRequestActivity, the other closes
 * this activity.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class InvalidUserActivity extends DashBoard {

  Button btnEditRegistration;
  Button btnFinish;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate but still before setContentView, as Android requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.invalid_emp_activity);

    // getTimerView is inherited from DashBoard and is called once the layout is set.
    getTimerView();

    btnEditRegistration = (Button) findViewById(R.id.btnEditRegistration);
    btnEditRegistration.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent i = new Intent(getApplicationContext(), EditEmployeeDetailRequestActivity.class);
        // This activity is not finished here, so pressing back from the edit screen returns to it.
        startActivity(i);
      }
    });

    btnFinish = (Button) findViewById(R.id.btnFinish);
    btnFinish.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
