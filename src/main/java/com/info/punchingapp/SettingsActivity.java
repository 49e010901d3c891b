/*
 * Shows a settings menu whose buttons open a map route to the employee's institution, the credits,
 * the store page, the about and help screens, and a language picker. onCreate resolves the device
 * id, falling back to the hardware serial. It loads the stored employee with that id and keeps its
 * institution coordinates in instLat and instLng for the map button. Picking a language stores its
 * list index in preferences, switches the resource locale and restarts this activity so its views
 * reload in the new language.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;
import com.info.dto.MsgDto;

import java.util.Locale;

public class SettingsActivity extends DashBoard{
	Button btnSetting;
	/**
	 * Public and static, so the id resolved here stays readable from other classes after this
	 * activity finishes; it is a separate field from StartScreen's field of the same name.
	 */
	public static String IMEI_Number;	
	Dialog myDialog,changeLanguateDialog;
	EmployeeDto empDto;
	/**
	 * Both default to "0" so the map link is still a well-formed URL when no employee is found.
	 */
	String instLat="0",instLng="0";	
	Employee_PuhchAccessFunction empAccessFunction;	
	SharedPreferences preferences;
	int which;
	String currentlanguage;		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Window features must be requested before setContentView below, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		empAccessFunction=new Employee_PuhchAccessFunction(SettingsActivity.this);		
		try{
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			// If getDeviceId returns null, the hardware serial is used instead. An exception also
			// falls back to the hardware serial.
			IMEI_Number=tm.getDeviceId();		
			if(IMEI_Number==null)
			{
				IMEI_Number=Build.SERIAL;
				Log.e("Build.serial",IMEI_Number);
			}			
		}catch(Exception e){
			Log.e("getDeviceId", e.toString());
			IMEI_Number=Build.SERIAL;
		}		
		// Looked up before the layout is set; the result may be null when no stored employee has
		// this id, which the check below handles.
		empDto=empAccessFunction.getEmployeeByIMEINo(IMEI_Number);
		setContentView(R.layout.settings);
		getTimerView();
		// The institution coordinates come from the locally stored employee matched by device id.
		// They feed the map link below.
		// The news detail opens this menu in the current app too, where no older employee is stored;
		// the map link then keeps "0,0".
		if(empDto!=null){
		instLat=empDto.getEmpInstutionOrDeptLat();
		instLng=empDto.getEmpInstutionOrDeptLng();
		}
		btnSetting=(Button) findViewById(R.id.btnSettings);
		// This is the settings screen itself, so its own settings button is hidden; INVISIBLE
		// still keeps its space in the layout.
		btnSetting.setVisibility(View.INVISIBLE);
		
	}
	public void btnBackClick(View view){
		finish();
	}	
	
//Onclick of Buttons	
	public void onSettingsButtonClick(View v) 
	{	
		// Dispatches on the clicked view's id; any id not listed here does nothing.
		switch (v.getId()) 
		{
		
			case R.id.btnInstituteLocation:
				// Builds a maps directions link from the stored coordinates, e.g. lat "12.5" and
				// lng "77.6" give daddr=12.5,77.6.
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?&daddr="+instLat+","+instLng)));
				break;
			case R.id.btncraditsapp:
					Intent creditActIntent = new Intent(getApplicationContext(),CreditsActivity.class);
					startActivity(creditActIntent);				
				break;
			case R.id.btnratethisapp:
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.info.punchingapp")));
				break;
				
			case R.id.btnchangeLanguage:
				changeLanguage();				
				break;
				
			case R.id.btnaboutapp:
				Intent intent = new Intent(getApplicationContext(), AboutAppActivity.class);
				// AboutAppActivity reads "which": this button sends 0, the developer-info button 1
				// and the disclaimer button 2.
				intent.putExtra("which", 0);
				Log.e("item 0", "item0");
				startActivity(intent);
				break;
			case R.id.btndeveloperinfo:
				Intent settingsIntent = new Intent(getApplicationContext(), AboutAppActivity.class);
				settingsIntent.putExtra("which", 1);
				Log.e("item 0", "item0");
				startActivity(settingsIntent);
				break;
				
				
			case R.id.btndisclaimer:
				Intent aboutintent=new Intent(getApplicationContext(),AboutAppActivity.class);
				aboutintent.putExtra("which", 2);
				Log.e("item 0", "item0");
				startActivity(aboutintent);				
				break;
			case R.id.btnhelp:
				Intent help = new Intent(getApplicationContext(),Help_Slides_Activity.class);
				help.putExtra("which", 0);
				Log.e("item 0", "item0");
				startActivity(help);
				break;

				
		}	
	}
	public void changeLanguage() {
		
		ShowLanguageDailog(getResources().getString(R.string.change_language));
		

	}
	
	public void ShowLanguageDailog(String strTitle) 
	{
		final String[] items;	
		// The clicked list position is passed to setLanguage, so this array's order must match its
		// switch: index 0 English, index 1 French.
		items = getResources().getStringArray(R.array.languages);
		changeLanguateDialog = new Dialog(SettingsActivity.this);
		changeLanguateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		changeLanguateDialog.setContentView(R.layout.spinercustom);
		// Shown before the lookups below; setContentView has already inflated the layout, so its
		// views can be found.
		changeLanguateDialog.show();
		ListView list = (ListView) changeLanguateDialog.findViewById(R.id.spinneritemlist);
		TextView title = (TextView) changeLanguateDialog.findViewById(R.id.txtdialogtitle);
		title.setText(strTitle);
		list.setAdapter(new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_style,items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissed before setLanguage finishes this activity and starts a new one.
				changeLanguateDialog.dismiss();
				setLanguage(position);
				
				
			}
		});
	}
	
public void setLanguage(int which) {
		
		preferences = getSharedPreferences("last_language", MODE_PRIVATE);
        
        Configuration config = new Configuration();
        
        // Any index other than 0 or 1 falls back to English; e.g. position 1 picks Locale.FRANCE
        // and stores 1.
        switch(which) {
        case 0: 
            config.locale = Locale.ENGLISH;
            break; 
        case 1:
            config.locale = Locale.FRANCE;
            break; 
        default:
            config.locale = Locale.ENGLISH;
        } 

        
        // commit writes synchronously, so the chosen index is saved before this activity is
        // finished below.
        preferences.edit().putInt("last_language", which).commit();        

        // This changes the locale used by the app's resources, but views already shown keep their
        // text, hence the restart that follows.
        getResources().updateConfiguration(config,null);
        Intent refresh = new Intent(getApplicationContext(), SettingsActivity.class);        
        // CLEAR_TOP together with finish() replaces this screen with a fresh instance inflated
        // under the new locale.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
        finish();        
        preferences.getInt("last_language", 2);
	}
/**
 * Shows the credits layout in a titleless dialog held in myDialog.
 */
public void ShowProfileDialog() {
	myDialog = new Dialog(SettingsActivity.this);
	myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	myDialog.setContentView(R.layout.credits);					
	myDialog.show();
}

/**
 * Fills the company name, message and logo views of the activity's current layout from the
 * arguments. A {url} placeholder in the message is replaced with the dto's url, e.g. "see {url}"
 * with url "u" shows "see u"; with no url the message is shown as is.
 */
private void ShowMyDailog(String strTitle, String title,int logo,MsgDto dto) {
	
	TextView txtCompany =(TextView) findViewById(R.id.txtCompany);
	TextView txtCompanyMsg=(TextView) findViewById(R.id.txtCompanyMsg);
	ImageView imgClogo = (ImageView) findViewById(R.id.imgClogo);
	txtCompany.setText(title);
	txtCompanyMsg.setLinksClickable(true);
	txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
	txtCompanyMsg.setAutoLinkMask(Linkify.WEB_URLS);
	txtCompanyMsg.setGravity(Gravity.LEFT);
	String url=dto.getUrl();
	if(url!=null)
	{		
			txtCompanyMsg.setText(dto.getMasg().replace("{url}", url));	
	}
	else
		txtCompanyMsg.setText(dto.getMasg());
		
		
	imgClogo.setImageResource(logo);
			
	
}
}
