/*
 * Shows a list of top contacts for the employee's division and keeps a local database copy in step
 * with a version number held on the server. onCreate first gets the device id and sets the
 * department URL and label. It then looks up the employee by that id and calls initialize_new,
 * which shows the stored list when offline or starts DownloadVersion when online. DownloadVersion
 * compares the server's version with the saved one: on a change DownloadTopContactsAsynctask
 * fetches and stores the contacts, otherwise the stored rows are shown. Tapping a row opens a
 * dialog to dial or text that contact, and the search button opens a search screen chosen by
 * department.
 */
package com.info.punchingapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.info.dto.ContactDto;
import com.info.dto.EmployeeDto;
import com.info.dto.TopContactDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContactActivity extends DashBoard
{
	/**
	 * Progress dialog shared by both async tasks, so each task replaces the one the other left
	 * here.
	 */
	ProgressDialog pg;
	int divId;
	Context context;
	String empDept;
	Button btnSearch;
	TextView txtDeptLabel;
	ContactAdapter adapter;
	ListView listViewContact;
	NodeList nodes;
	Document doc;
	String number;
	static ContactDto dto=new ContactDto();
	Dialog intentdialog;
	EmployeeDto empDto;
	Contact_TopContactAccessFunctions dbAccessFunction;
	Employee_PuhchAccessFunction employee_PuhchAccessFunction;
	/**
	 * Static, so every instance shares it; the item click handler indexes into it, so it must be
	 * the same list that was handed to the current adapter.
	 */
	static ArrayList<TopContactDto> listContactPersons=new ArrayList<TopContactDto>();
	/**
	 * Version of the stored contacts: read from preferences in initialize_new, replaced by the
	 * server value when that differs, and saved only after a download stores at least one row.
	 */
	int versionForData=0;
	String IMEI_Number = "";

	/**
	 * Appends eight fixed entries to the static list each time an instance is built; in the shown
	 * paths, loading replaces or clears the list before any adapter is made from it.
	 */
	public ContactActivity() {
		TopContactDto dtoNew = new TopContactDto();
		dtoNew.setContactName("Arun Mehra ");
		dtoNew.setContactDesignation("Commissioner Indore Division");
		dtoNew.setContactNumber("9000000000");
		listContactPersons.add(dtoNew);

		TopContactDto dto1 = new TopContactDto();
		dto1.setContactName("Vikas Bhandari");
		dto1.setContactDesignation("IG Indore");
		dto1.setContactNumber("9000000000");
		listContactPersons.add(dto1);

		TopContactDto dto2 = new TopContactDto();
		dto2.setContactName("Nitin Kapoor");
		dto2.setContactDesignation("Collector Indore");
		dto2.setContactNumber("9000000000");
		listContactPersons.add(dto2);

		TopContactDto dto3 = new TopContactDto();
		dto3.setContactName("Suresh Malhotra");
		dto3.setContactDesignation("DIG Indore");
		dto3.setContactNumber("9000000000");
		listContactPersons.add(dto3);

		TopContactDto dto4 = new TopContactDto();
		dto4.setContactName("Deepak Rao");
		dto4.setContactDesignation("SP West, Indore");
		dto4.setContactNumber("9000000000");
		listContactPersons.add(dto4);

		TopContactDto dto5 = new TopContactDto();
		dto5.setContactName("Imran Qureshi");
		dto5.setContactDesignation("SP West Indore");
		dto5.setContactNumber("9000000000");
		listContactPersons.add(dto5);

		TopContactDto dto6 = new TopContactDto();
		dto6.setContactName("Manoj Bansal");
		dto6.setContactDesignation("SP, HQ, Indore");
		dto6.setContactNumber("9000000000");
		listContactPersons.add(dto6);

		TopContactDto dto7 = new TopContactDto();
		dto7.setContactName("Kavita Joshi");
		dto7.setContactDesignation("ASP, Traffic Indore");
		dto7.setContactNumber("9000000000");
		listContactPersons.add(dto7);

	}
	@SuppressLint("MissingPermission")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.contacts);
		dbAccessFunction=new Contact_TopContactAccessFunctions(this);
		employee_PuhchAccessFunction = new Employee_PuhchAccessFunction(this);
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(getApplicationContext().TELEPHONY_SERVICE);
		IMEI_Number = telephonyManager.getDeviceId();
		// empDept stays null until this assigns it, and setEmpDepartment calls equalsIgnoreCase on
		// it, so this call must come first.
		SettingAppEnvornment();
		txtDeptLabel=findViewById(R.id.txtDeptLabel);
		setEmpDepartment();

		// The employee lookup below needs a key, so a device that reports no id uses the build
		// serial instead.
		if (IMEI_Number == null) {
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);
		}

		// empDto must be set before initialize_new, because both downloads read its division id on
		// the worker thread.
		empDto = employee_PuhchAccessFunction.getEmployeeByIMEINo(IMEI_Number);
		 initialize_new();
		 getTimerView();
		 // Registered after initialize_new, because that is where listViewContact is assigned.
		 listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) 
			{
				ShowMyDailog(listContactPersons.get(pos).getContactNumber());
			}
		});
	}
	/**
	 * Re-reads the department from shared preferences on each click: the health department goes to
	 * LocalDepartmentContactActivity, and any other value goes to SearchContactActivityNew.
	 */
	public  class OnButtonClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			String empDept = SharedPreference.getSharedPrefer(ContactActivity.this,SharedPreference.EMPLOYEE_DEPARTMENT);
			Log.e("empDept",empDept);
			Toast.makeText(ContactActivity.this,"emp Dept"+empDept,Toast.LENGTH_SHORT).show();
			if(empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH)) {
				Intent intent = new Intent(getApplicationContext(), LocalDepartmentContactActivity.class);
				startActivity(intent);
			}
			else
			{
				Intent intent = new Intent(getApplicationContext(), SearchContactActivityNew.class);
				startActivity(intent);


			}
		}
	}

	/**
	 * Sets the heading for the health or education department; any other value leaves the label
	 * with its layout text.
	 */
	public void setEmpDepartment()
	{

		if(empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
		{
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		}

		if(empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU))
		{
			txtDeptLabel.setText(getResources().getString(R.string.string_education));
		}
	}


	/**
	 * Alternate setup that skips the version check. When online it clears the list and always
	 * downloads the contacts; when offline it shows a dialog that leaves the activity open.
	 */
	public void initialize(){
		Log.e("initialize","initialize");
		btnSearch=(Button)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new ContactActivity.OnButtonClick());  
		listViewContact=(ListView)findViewById(R.id.lstContact);
			Log.e("pref status for topcontacts",getTopContactPreference());
			if(!haveInternet(getApplicationContext()))
			{
				CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!",ContactActivity.this);
			}
			else
			{
				Log.e("pref check k else me","pref check k e lse me");
				Log.e("download k else","download k else");
					listContactPersons.clear();
					new DownloadTopContactsAsynctask().execute("");

			}

	}

	/**
	 * Online, it starts the version check, whose result decides whether to download. Offline, it
	 * shows the stored contacts or, when there are none, an alert whose OK button finishes the
	 * activity.
	 */
	public void initialize_new(){
		Log.e("initialize","initialize");
		btnSearch=(Button)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new ContactActivity.OnButtonClick());
		listViewContact=(ListView)findViewById(R.id.lstContact);
		// Read before the version check so DownloadVersion has a saved value to compare with; when
		// nothing is saved this is the field's current value, 0 on first use.
		versionForData = getTopContactVersionPreference();
		if(haveInternet(ContactActivity.this))
		{
			downLoadVersionNumber();
		}
		else
		{
			Log.e("have internet k else me","have internet k else me");
			listContactPersons=dbAccessFunction.getAllTopContact();
			if(listContactPersons.size()!=0) {
				Log.e("contactlist size", "" + listContactPersons.size());
				adapter=new ContactAdapter(ContactActivity.this, listContactPersons);
				listViewContact.setAdapter(adapter);
			}

			else
			{
				AboutBox1("Internet Connection Required!", ContactActivity.this);
			}
		}
	}
	/**
	 * Passes the department from shared preferences to setUrlByDepartmentTypeName. The logs show
	 * CommonUtilities.ATTANDANCD_APP_ALL_URL before and after that call, and both downloads post
	 * to that URL.
	 */
	public void SettingAppEnvornment()
	{
		Log.e("Employee Department at home",SharedPreference.getSharedPrefer(ContactActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept=SharedPreference.getSharedPrefer(ContactActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(ContactActivity.this,empDept);
		Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}
	 public void btnBackClick(View v) {
			finish();
		}
	
    /**
     * Returns the saved contact version from the checkTopContactVersionStatus preferences, falling
     * back to versionForData when none is stored.
     */
    public int getTopContactVersionPreference()
	 {
	    SharedPreferences preferes=getSharedPreferences("checkTopContactVersionStatus", MODE_APPEND);
	    int contactStatus = preferes.getInt(CommonUtilities.TOP_CONTACT_VERSION, versionForData);
		 return contactStatus;
	 }

	/**
	 * commit writes synchronously, so the version is on disk before the caller reloads the list.
	 */
	public void setTopContactVersionPreference(int result)
	 {
		 SharedPreferences mprefes=getSharedPreferences("checkTopContactVersionStatus", MODE_APPEND);
	     SharedPreferences.Editor loc_pref=mprefes.edit();
	     loc_pref.putInt(CommonUtilities.TOP_CONTACT_VERSION, result);
	     loc_pref.commit();
	 }
	 
	 /**
	  * _context must be an Activity, because the OK handler casts it in order to finish it.
	  */
	 public static void  AboutBox1(String str,final Context _context) 
	 {
		  new AlertDialog.Builder(_context)
	         .setTitle(_context.getResources().getString(R.string.alert))
	        .setMessage(str)
	        .setPositiveButton(_context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
	        {
	             public void onClick(DialogInterface dialog, int which)
	             {
	            	 ((Activity)_context).finish();
	            }
	         })
	         .show();	            
	        
	 }
	 
	 /**
	  * Stores the number in a field that both button listeners read when clicked, so opening the
	  * dialog for another contact changes what both buttons act on. Call opens the dialer with the
	  * number filled in; message opens an SMS view with request code 110. Exceptions while
	  * building the dialog are printed and dropped.
	  */
	 public void ShowMyDailog(String contactNumber)
	 {

		 try
		 {
			 number=contactNumber;
			 intentdialog=new Dialog(ContactActivity.this);
			 intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 intentdialog.setContentView(R.layout.intentdialog);
			 intentdialog.show();
			 
			 
			  ImageButton call=(ImageButton)intentdialog.findViewById(R.id.btncall);
			  ImageButton sendMessage=(ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
			 
			  call.setOnClickListener(new View.OnClickListener()
			  {
				
				@Override
				public void onClick(View v)
				{
					Intent inte=new Intent(Intent.ACTION_DIAL);
					inte.setData(Uri.parse("tel:"+number));
					startActivity(inte);
				}
			});
			  
		  sendMessage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) 
				{
					Intent is=new Intent();
					is.setAction(Intent.ACTION_VIEW);
					is.setData(Uri.parse("smsto:"+number));
					startActivityForResult(is, 110);
				}
			});
			  
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
			
		 }

		 
	 }
	 
		 
	
	
	/**
	 * Posts Key=GetAllTopContact with the employee's division id and returns the raw response, or
	 * "0" if the post throws. It replaces the shared CommonUtilities.postParameters list, so it
	 * must not run alongside another request that uses that list.
	 */
	public String downloadTopContact()
	{
		String responseLogin="0";
		CommonUtilities.postParameters=new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllTopContact"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId",""+empDto.getEmpDivId()));
		String urlParameters="";
		// The query string is built only for the log line; the post sends postParameters itself.
		// For division 12 the log shows ?Key=GetAllTopContact&DivisionId=12 once the trailing & is
		// cut.
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {


			urlParameters += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (urlParameters.length() > 0) {
			urlParameters = urlParameters.substring(0,
					urlParameters.length() - 1);

		}
		Log.e("url after top contact data",CommonUtilities.ATTANDANCD_APP_ALL_URL+"?"+urlParameters);
		try
		{
			responseLogin=CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("topcontact url response",responseLogin);
		}

		catch (Exception exception)
		{
			Log.e("Login url response", exception + "");
		}
		return responseLogin;
	}
		/**
		 * Turns each Table element into a TopContactDto and, if any were read, replaces every
		 * stored contact with them, then returns the stored count. It returns 0 when there are no
		 * Table elements or when anything throws.
		 */
		public int parseTopContact(String response)
		{
			try 			{
				ArrayList<TopContactDto> topContactList = new ArrayList<TopContactDto>();
				Element element;
				doc = XMLfunctions.XMLfromString(response.toString());
				nodes = doc.getElementsByTagName("Table");

				if (nodes.getLength() != 0) {
					for (int start = 0; start < nodes.getLength(); start++) {
						element = (Element) nodes.item(start);

						TopContactDto dtoObj=new TopContactDto();
						dtoObj.setContactDesignation(XMLfunctions.getValue(
								element, "Designation"));
						
						// A TopContactId that is not an integer throws here, before the delete
						// below, so the stored rows stay as they were.
						dtoObj.setContactServerId(Integer.parseInt(XMLfunctions.getValue(
								element, "TopContactId")));
						
						dtoObj.setContactName(XMLfunctions.getValue(
								element, "Nameof_Contact"));
						
						dtoObj.setContactNumber(XMLfunctions.getValue(
								element, "ContactNo"));
						topContactList.add(dtoObj);
					}

					if (topContactList.size() > 0)
					{
						dbAccessFunction.deleteAllTopContact();
						for (int insert = 0; insert < topContactList.size(); insert++) {
							dbAccessFunction
									.addTopContact(topContactList.get(insert));
						}
					}
					return dbAccessFunction
							.getTopContactCount();

				}
			} catch (Exception e) {
				Log.e("print stack trace", e.toString());
			}
			return 0;
		}
		/**
		 * Returns the saved download flag, or "false" when the flag was never saved.
		 */
		public String getTopContactPreference()
		{
			SharedPreferences pref = getSharedPreferences(
					"checkTopContactStatus", MODE_APPEND);
			String downloadStatus = pref.getString(
					CommonUtilities.IS_TOP_CONTACT_DOWNLOAD, "false");
			return downloadStatus;
		}

		// Saves whether the top contacts have been downloaded
		public void setTopContactPreference(String status)
		{
			SharedPreferences mpref = getSharedPreferences(
					"checkTopContactStatus", MODE_APPEND);
			SharedPreferences.Editor editor = mpref.edit();
			editor.putString(CommonUtilities.IS_TOP_CONTACT_DOWNLOAD, status);
			editor.commit();
		}

	 /**
	  * Fetches the contacts on a worker thread, then parses and stores them on the UI thread in
	  * onPostExecute.
	  */
	 public class DownloadTopContactsAsynctask extends
		AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			 pg = new ProgressDialog(ContactActivity.this);
			 pg.show();
			 pg.setCancelable(false);
			 pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String responseTopContact = downloadTopContact();
			return responseTopContact;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (pg != null) {
				try {
					pg.dismiss();
				} catch (Exception e) {
				}
			}
			// On a positive count the version in versionForData is saved along with the downloaded
			// flag. Both branches rebuild the list and adapter from the database, so a failed
			// download still shows the contacts stored earlier. For example, with 3 saved and 5
			// from the server, storing 8 rows saves 5; storing 0 rows leaves 3 saved, so the next
			// check downloads again.
			if (parseTopContact(result) > 0 )
			{
				setTopContactVersionPreference(versionForData);
				setTopContactPreference("true");
				listContactPersons=dbAccessFunction.getAllTopContact();
				adapter=new ContactAdapter(ContactActivity.this, listContactPersons);
				listViewContact.setAdapter(adapter);
			}
			else
			{
				listContactPersons=dbAccessFunction.getAllTopContact();
				adapter=new ContactAdapter(ContactActivity.this, listContactPersons);
				listViewContact.setAdapter(adapter);
			}

		}
	}

	/**
	 * Starts the version check; everything after it happens in DownloadVersion.onPostExecute.
	 */
	public void downLoadVersionNumber(){
		new DownloadVersion().execute("");
	}
	/**
	 * Posts Key=getMaxCount with the division id and returns the trimmed version text. A failed
	 * post leaves the response empty, and parsing that fails yields "0".
	 */
	public String downloadVersion() {
		String response="";
		CommonUtilities.postParameters=new ArrayList<>();
		try {
			Log.e("div id in download version",""+empDto.getEmpDivId());
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","getMaxCount"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId",""+empDto.getEmpDivId()));
			response=CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("version Response",response);
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING",""+e);
		}
		response=parseVersionResponce(response);
		response=response.trim();
		Log.e("version resp after parse","version resp after parse"+response);

		return response;

	}

	/**
	 * Returns the Maxversion value read from the first Table element, or "0" when there are no
	 * Table elements or parsing throws.
	 */
	public String parseVersionResponce(String resp)
	{
		String versionNumber="0";
		try
		{
			Log.e("parse version me","parse version me");
			Element elene;
			doc=XMLfunctions.XMLfromString(resp.toString());
			nodes=doc.getElementsByTagName("Table");
			if(nodes.getLength()!=0){
				versionNumber = "0";

				for (int ii = 0; ii < nodes.getLength(); ii++) {
					elene = (Element) nodes.item(0);

					versionNumber = XMLfunctions.getValue(elene, "Maxversion");
				}
			}
		}
		catch(Exception e){

		}
		return versionNumber;
	}

	public void downloadTopContacts()
	{
		// Cleared before downloading. onPostExecute fills it again from the database, whether or
		// not the download stored rows.
		listContactPersons.clear();
		new DownloadTopContactsAsynctask().execute("");
	}
	/**
	 * Decides on the UI thread whether the stored contacts must be downloaded again.
	 */
	class DownloadVersion extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			String loading=getResources().getString(R.string.loading);
			String message=getResources().getString(R.string.please_wait);
			pg = ProgressDialog.show(ContactActivity.this, loading, message, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String Version = downloadVersion();
			return Version;
		}

		@Override
		protected void onPostExecute(String result) {
			try
			{
				// Dismissed first, because downloadTopContacts below opens a new dialog in the
				// same pg field.
				pg.dismiss();
				Log.e("dv k post me","dv k post me");
				int downloadedVersion=0;
				// A result that is not a number throws into the catch below, which only logs, so
				// no adapter is set.
				downloadedVersion=Integer.parseInt(result);
				Log.e("downloaded version From srever","downloaded version From srever"+" :"+downloadedVersion);
				// Any difference triggers a download, not only a higher number: with 0 saved and 4
				// from the server, the contacts are downloaded.
				if(downloadedVersion != versionForData)
				{
					Log.e("version compair if","version compair if" );
					versionForData=downloadedVersion;
					downloadTopContacts();
				}
				else{
					Log.e("else me version match","else");
					listContactPersons=dbAccessFunction.getAllTopContact();
					Log.e("contactlist size", "" + listContactPersons.size());
					adapter=new ContactAdapter(ContactActivity.this, listContactPersons);
					listViewContact.setAdapter(adapter);
				}

			}
			catch(Exception e)
			{
				Log.e("exception",e.toString());
			}

			super.onPostExecute(result);
		}
	}

	
}
