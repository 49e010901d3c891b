/*
 * Shows the contacts of the employee's department, either from a local database or downloaded from
 * a server. onCreate finds a device ID, using the telephony ID or else the build serial, and
 * initialize uses it to look up the employee and their department ID. If the stored download flag
 * is "true", the cached contacts are loaded. If there is no network, a dialog is shown. Otherwise
 * an AsyncTask posts to the server, parses the XML reply into the database and fills the list,
 * setting the flag. Tapping a row opens a dialog to dial or text that contact.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.adapter.ContactAdapter;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Contact_TopContactAccessFunctions;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;
import com.info.dto.TopContactDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LocalDepartmentContactActivity extends DashBoard{
	
	TextView txtContactTitle;
	TextView txtLine;
	
	Document doc;
	NodeList nodes;
	ListView listViewContact;
	public static String IMEI_Number;
	Contact_TopContactAccessFunctions dbAccessFunction;
	Employee_PuhchAccessFunction employee_PuhchAccessFunction;
	EmployeeDto empDto;
	Context context;
	private int EMP_DEPT_ID;
	/**
	 * Static, so it is shared by every instance of this activity. The item click handler indexes
	 * it by position, so it must always be the same list the adapter was given.
	 */
	static ArrayList<TopContactDto> listContactPersons=new ArrayList<TopContactDto>();
	ProgressDialog pg;
	ContactAdapter adapter;
	
	Dialog intentdialog;
	/**
	 * Holds the number of the last tapped contact, which the dialog's call and message buttons
	 * read when clicked.
	 */
	String number;
	
	Button btnSettings;
	String empDept="";
	TextView txtDeptLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);         // to remove the title bar of the screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		
		dbAccessFunction  = new Contact_TopContactAccessFunctions(LocalDepartmentContactActivity.this);
		
		getTimerView();
		
		txtDeptLabel=(TextView) findViewById(R.id.txtDeptLabel);
	
		// getDeviceId can return null, so the build serial is used as a fallback.
		IMEI_Number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if(IMEI_Number == null)
		{
			IMEI_Number=  Build.SERIAL;
			Log.e("Build.serial",IMEI_Number);
		} // end if
		
		// initialize looks the employee up by IMEI_Number, so it must run after the ID is resolved
		// above.
		initialize();
	}
	
	
	/**
	 * Reads empDept, which only SettingAppEnvornment fills, so that method must run first. If no
	 * department constant matches, the label keeps its layout text.
	 */
	public void setEmpDepartment()
	{
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU))
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		
	}
	
	/**
	 * Loads the stored department and passes it to setUrlByDepartmentTypeName. The before and
	 * after logs show it sets CommonUtilities.ATTANDANCD_APP_ALL_URL, the address
	 * downloadDeptContact posts to.
	 */
	public void SettingAppEnvornment()
	{
		Log.e("Employee Department at Punch",SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept=SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(this, empDept);
		Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}
	
	
	public void initialize()
	{
		txtContactTitle= (TextView)findViewById(R.id.txtContactTitle);
		txtLine=  (TextView)findViewById(R.id.txtLine);
		
		txtContactTitle.setVisibility(View.VISIBLE);
		txtLine.setVisibility(View.VISIBLE);
		   
		btnSettings=(Button)findViewById(R.id.btnSearch);
		btnSettings.setVisibility(View.INVISIBLE);
		
		Log.e("initialize", "initialize");
		employee_PuhchAccessFunction=new Employee_PuhchAccessFunction(LocalDepartmentContactActivity.this);
		// The returned employee is used without a check, so a row for this device ID must already
		// exist.
		empDto=employee_PuhchAccessFunction.getEmployeeByIMEINo(IMEI_Number);
		EMP_DEPT_ID=empDto.getEmpDeptId();
		listViewContact=(ListView)findViewById(R.id.lstContact);
		
		
		String   ispref=getDeptContactPreference();
		Log.e("pref status for topcontacts", ispref);
		if(ispref.equalsIgnoreCase("true"))
		{
			Log.e("pref check k if me", "pref check k if me");
			listContactPersons = dbAccessFunction.getAllDeptContacts();
			adapter = new ContactAdapter(LocalDepartmentContactActivity.this, listContactPersons);
			listViewContact.setAdapter(adapter);
		}
		else if(!(haveInternet(getApplicationContext()))){
			CommanDialog.AboutBox1("Internet Connection Required!",LocalDepartmentContactActivity.this);
		}else{
			Log.e("pref check k else me", "pref check k e lse me");
		Log.e("download k else", "download k else");
		// Empties the list before the download, so a tap can't hit stale rows until onPostExecute
		// replaces it.
		listContactPersons.clear();
		new DownloadDeptContactsAsynctask().execute(EMP_DEPT_ID);
		}
		// Both loading paths assign listContactPersons the same list handed to the adapter, so a
		// clicked position maps to the right contact.
		listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	ShowMyDailog(listContactPersons.get(position).getContactNumber());
	            	}
	
	
			}); 
		
	}
	
	
	public void ShowMyDailog(String number)
	{
		try{
			this.number=number;
			intentdialog=new Dialog(LocalDepartmentContactActivity.this);
			intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			intentdialog.setContentView(R.layout.intentdialog);
			intentdialog.show();
			
			ImageButton btn_call=(ImageButton)intentdialog.findViewById(R.id.btncall);
			ImageButton btn_sendmessage=(ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
			
			btn_call.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent dial_intent = new Intent(Intent.ACTION_DIAL);
					// ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it
					// does not place the call.
					String dailnumber = "tel:"+LocalDepartmentContactActivity.this.number;
					dial_intent.setData(Uri.parse(dailnumber));
					startActivity(dial_intent);
				}
			}); // end btn_call

			btn_sendmessage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_VIEW);
					// An smsto: URI opens a messaging app addressed to the stored number.
					String dailnumber = "smsto:"+LocalDepartmentContactActivity.this.number;
					sendIntent.setData(Uri.parse(dailnumber));
					startActivityForResult(sendIntent, 0x6e);

				}
			}); // end btn sendmessage
		
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Runs on the background thread. It replaces the shared CommonUtilities.postParameters on
	 * every call and builds a query string only for logging. For deptId 5 this logs
	 * "Key=GetAllEmployee&DepartmentId=5". It returns the stored contact count, or 0 if the post
	 * or parsing throws.
	 */
	public int downloadDeptContact(int deptId)
	{
		
		CommonUtilities.postParameters=new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllEmployee"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId", deptId+""));
		
		int result=0;
		String strparams="";
		for (int i=0;i<CommonUtilities.postParameters.size();i++)
		{
			strparams+=CommonUtilities.postParameters.get(i).getName()+"="+CommonUtilities.postParameters.get(i).getValue()+"&";
		}
		// Removes the trailing "&" left by the loop.
		if(strparams.length()>0)
		strparams=strparams.substring(0, strparams.length()-1);
		
		Log.e("url after top contact data",CommonUtilities.ATTANDANCD_APP_ALL_URL+"?"+strparams);
		try{
			String res=CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,CommonUtilities.postParameters);
			Log.e("deptcontact url response", res);
			result=parseDeptContact(res);
			
		}catch(Exception e)
		{
			Log.e("download contact resp", e+"");
		}
	
		return result;
	}
	
	/**
	 * Despite its name, url receives the XML response body. Each "Table" element becomes one
	 * contact, with first and last name joined by a space. A non-numeric EmpId makes parseInt
	 * throw, and the caller turns that into 0.
	 */
	public int parseDeptContact(String url)
	{
		Log.e("inparse Dept Contact", "inparse Dept Contact");
		ArrayList<TopContactDto> conlist=new ArrayList<TopContactDto>();
		doc=XMLfunctions.XMLfromString(url.toString());
		nodes=doc.getElementsByTagName("Table");
		Log.e("nodes.length", nodes.getLength()+"");
		for (int i=0;i<nodes.getLength();i++)
		{
			Element e=(Element)nodes.item(i);
			TopContactDto inst=new TopContactDto();
			inst.setContactName(XMLfunctions.getValue(e, "EmpFirstName")+" "+XMLfunctions.getValue(e, "EmpLastName"));
			inst.setContactId(Integer.parseInt(XMLfunctions.getValue(e, "EmpId")));
			inst.setContactDesignation(XMLfunctions.getValue(e, "Designation"));
			inst.setContactNumber(XMLfunctions.getValue(e, "MobileNo"));
			
			conlist.add(inst);
		}
		Log.e("DeptConlist.length", conlist.size()+"");
	// Cached rows are replaced only when at least one contact was parsed, so an empty reply keeps
	// the old cache. The returned count can then still be above 0.
	if(conlist.size()>0)
	{
		Log.e("if me", "if me");
		dbAccessFunction.deleteAllDeptContact();
		for (int i = 0; i < conlist.size(); i++) 
		{
			dbAccessFunction.addDeptContact(conlist.get(i));
		}
	}
	
	return dbAccessFunction.getDeptContactCount();
	
	}
	
	public String getDeptContactPreference()
	{
		// The flag is stored as the string "true" or "false" and defaults to "false", so the first
		// launch always downloads.
		SharedPreferences preferences = getSharedPreferences("checkDeptContactStatus", Context.MODE_APPEND);
		String status = preferences.getString(CommonUtilities.IS_DEPT_CONTACT_DOWNLOAD, "false");

		return status;
	}
		

	public void setDeptContactPreference(String ispref) {

		SharedPreferences settings = getSharedPreferences("checkDeptContactStatus", Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(CommonUtilities.IS_DEPT_CONTACT_DOWNLOAD, ispref);
		editor.commit();
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread around the network work in
	 * doInBackground. The progress dialog can't be cancelled, so the user waits for the result.
	 */
	public class DownloadDeptContactsAsynctask extends AsyncTask<Integer, String, Integer>
	{
		@Override
		protected void onPreExecute() {
		
			 pg= new ProgressDialog(LocalDepartmentContactActivity.this);
			 pg.show();
			 pg.setCancelable(false);
			 pg.setMessage("Please Wait...");
			super.onPreExecute();
		}
		
		@Override
		protected Integer doInBackground(Integer... deptId) {
			
			return downloadDeptContact(deptId[0]);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			try {
				// Errors from dismissing the dialog are ignored, so the result below is still
				// handled.
				pg.dismiss();
			} 
			catch (Exception e) {
			}
		
			
			// A positive count sets the flag, so later launches read the cache instead of
			// downloading. Otherwise the handler shows a toast.
			if (result>0)
			{
				setDeptContactPreference("true");
				listContactPersons = dbAccessFunction.getAllDeptContacts();
				Log.e("contactlist size", listContactPersons.size()+"");
				if(listContactPersons.size()>0)
				{
					adapter = new ContactAdapter(LocalDepartmentContactActivity.this, listContactPersons);
					listViewContact.setAdapter(adapter);
				}
			}
			else
			{
				h.sendEmptyMessage(1);
			}
			super.onPostExecute(result);
		}
	}
	

	public void btnBackClick(View v) {
		finish();
	}
	
	/**
	 * Shows the same toast for any message it receives; message 1 carries no special meaning here.
	 */
	Handler h = new Handler() {
		public void handleMessage(Message msg) {
			Toast y = Toast.makeText(LocalDepartmentContactActivity.this,
	                    "Unable To Find Contacts \n Please try Later!",1000);
		    y.show();
		};
	};
}
