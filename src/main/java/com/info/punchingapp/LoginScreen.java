/*
 * A login screen with username and password fields and Login and Cancel buttons, both wired to one
 * OnButtonClick listener. Only Cancel is handled, and it closes the screen; a Login click matches
 * no case and does nothing.
 */
package com.info.punchingapp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class LoginScreen extends DashBoard{
	
	Button btnCancel,btnLogin;
	EditText edtUserName, edtPassword;
	CheckBox check_Save;
	String strUsername, strPassword;
	
	String userName;
	String password;
	String res="";
	
	TextView txtLoginMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);         // to remove the title bar of the screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.login_layout);
		
		initialize();
		
	}
	
	public void initialize()
	{
		btnCancel= (Button) findViewById(R.id.btnCancel);
		btnLogin= (Button) findViewById(R.id.btnLogin);
		
		edtUserName= (EditText) findViewById(R.id.edtUserName);
		edtPassword= (EditText) findViewById(R.id.edtPassword);
	
		
		btnLogin.setOnClickListener(new OnButtonClick());
		
		btnCancel.setOnClickListener(new OnButtonClick());
		
	}
	
	/**
	 * One listener instance per button, and each dispatches on the clicked view's id.
	 */
	public class OnButtonClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
		
			switch (v.getId()) {
				
			case R.id.btnCancel:
				finish();
				break;
				
			}
			
		}
	}
	
}
