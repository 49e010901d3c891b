/*
 * Runs a cascading picker for finding staff contacts, in this order: division, district, block,
 * department type, then institution. Each level is chosen in a list dialog, and its entries are
 * fetched from the server on a background task before that dialog is useful. Every fetch posts a
 * key to one shared endpoint, parses the XML "Table" rows into DTOs and replaces the matching
 * local table. Back on the UI thread, it reloads a DTO list and a parallel list of display names.
 * Button captions act as selection state. Search maps the chosen captions back to server ids,
 * posts them, stores the returned employees, and on success opens the result list.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.database.BlockAccessFunction;
import com.info.database.Contact_TopContactAccessFunctions;
import com.info.database.DepartmentAccessFunction;
import com.info.database.DesignationDto;
import com.info.database.DistrictAccessFunction;
import com.info.database.DivisionAccessFunction;
import com.info.dto.BlockDto;
import com.info.dto.ContactDto;
import com.info.dto.DepartmentDto;
import com.info.dto.DepartmentTypeDto;
import com.info.dto.DistrictDto;
import com.info.dto.DivisionDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Most fields are written on the UI thread by dialog clicks and task callbacks. Several are then
 * read by download methods running on worker threads, such as the selected*ServerId ids used by
 * downloadContactData.
 */
public class SearchContactActivityNew extends DashBoard {
	/**
	 * A level counts as unselected while its button still shows its placeholder caption, such as
	 * "----Division----". Changing a placeholder means changing every comparison in OnButtonClick,
	 * the dialog resets and the handler that restores it.
	 */
	Button btnDivision, btnDistrict, btnBlock, btnDepartment;
	/**
	 * Captions copied from the buttons when Search is pressed, then looked up in the name lists to
	 * recover positions.
	 */
	String strSelectedDiv, strSelectedDis, strSelectedBlock,
			strSelectedDesignation,strSelectedDept,strSelectedDeptType;
	/**
	 * The selected*Index values come from dialog clicks. The *ListIndex values are recomputed at
	 * Search time from the current captions. Both are positions in a name list, and the same
	 * position picks the matching DTO.
	 */
	int selectedDivId, selectedDisId, selectedDesignationIndex, selectedDivIndex,
			selectedDisIndex, selectedDeptTypeIndex,selectedBlockIndex,selectedDeptIndex,selectedDepartmentServerId,divListIndex,disListIndex,blockListIndex,deptListIndex,deptTypeListIndex;
	/**
	 * These DTO lists hold what the local store returned for the current parent selection. When a
	 * download finishes they are replaced by a new list rather than refilled.
	 */
	ArrayList<DivisionDto> divisionList = new ArrayList<DivisionDto>();
	ArrayList<DistrictDto> districtList = new ArrayList<DistrictDto>();
	ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
	ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();
	ArrayList<DesignationDto> designationList = new ArrayList<DesignationDto>();
	ArrayList<DepartmentTypeDto> departmentTypeList = new ArrayList<DepartmentTypeDto>();
	/**
	 * Display names built from the DTO lists above in the same order, so entry i here names
	 * element i there. Dialogs show these lists, and indexOf maps a chosen name back to its DTO.
	 */
	ArrayList<String> division = new ArrayList<String>();
	ArrayList<String> district = new ArrayList<String>();
	ArrayList<String> block = new ArrayList<String>();
	ArrayList<String> department = new ArrayList<String>();
	ArrayList<String> designation = new ArrayList<String>();
	ArrayList<String> departmenttype=new ArrayList<String>();
	ArrayAdapter<String> adapterBlock;
	ArrayAdapter<String> adapterDepartment;
	ArrayAdapter<String> adapterDistrict;
	ArrayAdapter<String> adapterDivision;
	 
	Button btnSearch,btnSettings,btnDeptType;
	/**
	 * Static, so it outlives this activity. The contact task clears it before each search and
	 * parseContact appends the returned employees to it.
	 */
	public static ArrayList<ContactDto> conlist = new ArrayList<ContactDto>();
	DivisionAccessFunction divisionAccessFunction = new DivisionAccessFunction(
			this);
	DistrictAccessFunction districtAccessFunction = new DistrictAccessFunction(
			this);
	/**
	 * parseBlockRes writes blocks through this instance.
	 */
	BlockAccessFunction blockAccessFunction = new BlockAccessFunction(this);
	/**
	 * parseDeptRes writes departments through this instance.
	 */
	DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(
			this);
	/**
	 * One progress dialog shared by every task. Each onPreExecute replaces it, and each
	 * onPostExecute dismisses whatever pg refers to at that moment.
	 */
	ProgressDialog pg;
	/**
	 * Holds whichever picker dialog was opened last. The item click listeners dismiss it through
	 * this field.
	 */
	Dialog spinnerDialog;
	String IMEI_Number = "";
	/**
	 * The last parsed response and its Table rows. Every parse method overwrites both.
	 */
	Document doc;
	NodeList nodes;
	String message;
	/**
	 * divServerId, disServerId, blockServerId, deptTypeServerId and deptServerId are set by picks
	 * and feed the next download. The selected*ServerId group is filled only when Search passes
	 * validation.
	 */
	int divServerId, disServerId, blockServerId,deptServerId,deptTypeServerId,
			selectedDesignationServerId, selectedDivServerId,
			selectedDistrictServerId,selectedBlockId,selectedDeptId,selectedBlockServerId,selectedDepartmentTypeServerId,designationListIndex;
	/**
	 * Used only by DownloadContactAsyncTask when a search does not return "ok". Any message shows
	 * the same toast.
	 */
	Handler h = new Handler() {
		public void handleMessage(Message msg) {
			Toast.makeText(SearchContactActivityNew.this,
					"Unable To Find Contacts \n Please try Later!",
					Toast.LENGTH_LONG).show();
		}
	};
	/**
	 * Holds the employees of the latest non-empty search; parseContact deletes all stored contacts
	 * before adding the new ones.
	 */
	Contact_TopContactAccessFunctions contact_TopContactAccessFunctions = new Contact_TopContactAccessFunctions(
			this);
	/**
	 * Lets the parse methods, which run on worker threads, act on views. What 0 shows a toast and
	 * 1 shows a dialog. Codes 2 through 6 put one picker button back to its placeholder caption
	 * and make it focusable again.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"Unable to Load Directory! Please Try Later", 1000)
						.show();
			}
			if (msg.what == 1) {
				CommanDialog.AboutBox1(
						"Please Try again Problem in Loading..",
						SearchContactActivityNew.this);
			}
			if (msg.what == 2) {
				btnDivision.setText("----Division----");
				btnDivision.setFocusable(true);
			}

			if (msg.what == 3) {
				btnDistrict.setText("----District----");
				btnDistrict.setFocusable(true);
			}
			if (msg.what == 4) {
				btnBlock.setText("----Block-----");
				btnBlock.setFocusable(true);
			}
			if (msg.what == 5) {
				btnDeptType.setText("----Department-----");
				btnDeptType.setFocusable(true);
			}
			if (msg.what == 6) {
				btnDepartment.setText("----Institution-----");
				btnDepartment.setFocusable(true);
			}
		};
	};

	/**
	 * Divisions are fetched at start because every later picker depends on one. Without a usable
	 * connection, only a dialog is shown and the division list stays empty, so the division picker
	 * opens with no entries.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if the content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.search_contact_new);
		getTimerView();
		initialize();
		if(haveInternet(SearchContactActivityNew.this))
		{
			DownloadDivisionAsync downloadDivision = new DownloadDivisionAsync();
			downloadDivision.execute("");
		}
		else
		{
			CommanDialog.AboutBoxWithoutActivityFinish("Internet Required for Search Contacts", SearchContactActivityNew.this);
		}
	}

	/**
	 * Must run after setContentView so findViewById can find the buttons. All seven buttons send
	 * their clicks to OnButtonClick, which chooses an action by view id.
	 */
	public void initialize() {
		btnSettings=(Button)findViewById(R.id.btnSettings);
		btnSettings.setBackgroundResource(R.drawable.dept_contact);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnDivision = (Button) findViewById(R.id.btnSelectDivision);
		btnDistrict = (Button) findViewById(R.id.btnSelectDistrict);
		btnBlock = (Button) findViewById(R.id.btnSelectBlock);
		btnDepartment = (Button) findViewById(R.id.btnSelectDepartment);
		btnDeptType=(Button)findViewById(R.id.btnSelectDeptType);
		btnDivision.setOnClickListener(new OnButtonClick());
		btnDistrict.setOnClickListener(new OnButtonClick());
		btnBlock.setOnClickListener(new OnButtonClick());
		btnDepartment.setOnClickListener(new OnButtonClick());
		btnDeptType.setOnClickListener(new OnButtonClick());
		btnSearch.setOnClickListener(new OnButtonClick());
		btnSettings.setOnClickListener(new OnButtonClick());
	}

	/**
	 * The picker cases check the earlier captions first. A picker dialog opens only when the
	 * levels above it show real names instead of placeholders.
	 */
	public class OnButtonClick implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {

			// Levels are checked from top to bottom, and only the first one still at its
			// placeholder is reported. These checks ignore case, while the picker checks further
			// down compare exactly.
			case R.id.btnSearch:
				if (btnDivision.getText().toString()
						.equalsIgnoreCase("----Division----")) {
					Toast.makeText(getApplicationContext(),
							"Please Select Division", 1000).show();
					CommonFunction.AboutBox("Please Select Division",
							SearchContactActivityNew.this);
				} else if (btnDistrict.getText().toString()
						.equalsIgnoreCase("----District----")) {
					CommonFunction.AboutBox("Please Select District",
							SearchContactActivityNew.this);
				} else if (btnBlock.getText().toString()
						.equalsIgnoreCase("----Block-----")) {
					CommonFunction.AboutBox("Please Select block",
							SearchContactActivityNew.this);

				}
				else if (btnDeptType.getText().toString()
						.equalsIgnoreCase("----Department-----")) {
					CommonFunction.AboutBox("Please Select Department",
							SearchContactActivityNew.this);

				}
				else if (btnDepartment.getText().toString()
						.equalsIgnoreCase("----Institution-----")) {
					CommonFunction.AboutBox("Please Select Institution",
							SearchContactActivityNew.this);

				} else {
					// The ids are recovered from the captions shown now, not from the ids stored
					// when each pick was made.
					strSelectedDiv = btnDivision.getText().toString();
					strSelectedDis = btnDistrict.getText().toString();
					strSelectedBlock = btnBlock.getText().toString();
					strSelectedDept=btnDepartment.getText().toString();
					strSelectedDeptType=btnDeptType.getText().toString();
					
					// indexOf returns the first match, so if two entries share a name, the first
					// one's server id is used. Example: with division names [X, Y] and
					// divisionList server ids [7, 9] in the same order, caption Y gives index 1
					// and server id 9.
					divListIndex= division.indexOf(strSelectedDiv);
					
					disListIndex=district.indexOf(strSelectedDis);
					blockListIndex=block.indexOf(strSelectedBlock);
					deptListIndex=department.indexOf(strSelectedDept);
					deptTypeListIndex=departmenttype.indexOf(strSelectedDeptType);
					
					// These five ids are exactly the ones downloadContactData posts.
					selectedDivServerId=divisionList.get(divListIndex).getDivServerId();
					
					selectedDistrictServerId=districtList.get(disListIndex).getDisServerId();
					selectedDepartmentTypeServerId=departmentTypeList.get(deptTypeListIndex).getDepartmentTypeIdServerId();
					selectedBlockServerId=blockList.get(blockListIndex).getBlockServerId();
					selectedDepartmentServerId=departmentList.get(deptListIndex).getDepartmentServerId();
					
					Log.e("OnSubmit Par divid", selectedDivServerId+"");
					Log.e("OnSubmit Par disid", selectedDistrictServerId + "");
					Log.e("OnSubmit Par blockid", selectedBlockServerId + "");
					Log.e("OnSubmit Par deptid", selectedDepartmentTypeServerId + "");
					Log.e("OnSubmit Par deptid", selectedDepartmentServerId + "");
					
					// The connection is checked again here because it may have changed since
					// onCreate.
					if (haveInternet(SearchContactActivityNew.this)) 
					{
						DownloadContactAsyncTask downloadContactAsyncTask = new DownloadContactAsyncTask();
						downloadContactAsyncTask.execute("");
					} 
					else 
					{
						CommanDialog.AboutBox1("No Internet Connection",SearchContactActivityNew.this);
					}
					
				}
				break;

			// Needs the division, district and block captions to be set. The institution list it
			// shows is the one loaded by the last department-type pick.
			case R.id.btnSelectDepartment:
				if(btnDivision.getText().toString().equals("----Division----")||
						btnDistrict.getText().equals("----District----")||
						btnBlock.getText().equals("----Block-----")
						)
				{
					Toast.makeText(getApplicationContext(), "Please Select Division ,District,Block First", Toast.LENGTH_LONG).show();
				}
				else
				{
					showDepartmentDialog("Select Institution");
				}
				break;
		
			// Needs division and district. The block names shown are whatever the last district
			// pick downloaded.
			case R.id.btnSelectBlock:
				if(btnDivision.getText().toString().equals("----Division----")||
						btnDistrict.getText().equals("----District----"))
				{
					Toast.makeText(getApplicationContext(), "Please Select Division and District First", Toast.LENGTH_LONG).show();
				}
				else
				{
					showBlockDialog("Select Block");
				}
				break;

			case R.id.btnSelectDistrict:
				if(btnDivision.getText().toString().equals("----Division----"))
				{
					Toast.makeText(getApplicationContext(), "Please Select Division  First", Toast.LENGTH_LONG).show();
				}
				else
				{
					showDistrictDialog(" Select District");
				}
				break;

			// Always allowed, because division is the top level.
			case R.id.btnSelectDivision:				
				showDivisionDialog("Select Division");
				
				break;
			
			// Needs the same three captions as the institution picker. Opening it resets the
			// institution caption.
			case R.id.btnSelectDeptType:
				if(btnDivision.getText().toString().equals("----Division----")||
						btnDistrict.getText().equals("----District----")||
						btnBlock.getText().equals("----Block-----")
						)
				{
					Toast.makeText(getApplicationContext(), "Please Select Division,District or Block First", Toast.LENGTH_LONG).show();
				}
				else
				{
					showDepartmentTypeDialog("Select Department");
				}
				break;
			// Starts LocalDepartmentContactActivity without finishing this screen.
			case R.id.btnSettings:
				Intent intent= new Intent(SearchContactActivityNew.this,LocalDepartmentContactActivity.class);
				startActivity(intent);
			}
		}

	}

	public void btnBackClick(View v) {
		finish();
	}

	/**
	 * Performs the search in three steps. onPreExecute runs on the UI thread, doInBackground calls
	 * downloadContactData on a worker thread, and onPostExecute returns to the UI thread to
	 * navigate or report failure.
	 */
	public class DownloadContactAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared before the worker starts so parseContact counts only this search's rows.
			conlist.clear();

			pg = ProgressDialog.show(SearchContactActivityNew.this,
					"Loading Contact..", "Please wait", true);
			// Unlike the picker downloads, this progress dialog can be cancelled, and cancelling
			// it stops the task and closes the whole screen.
			cancelDownloading();
		}

		public void cancelDownloading() {
			Log.e("in cancle downloading", "in cancle downloading");
			pg.setCancelable(true);

			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// cancel(true) may interrupt the worker, and AsyncTask then skips
					// onPostExecute in favour of onCancelled.
					cancel(true);
					SearchContactActivityNew.this.finish();
				}
			});
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadContactData();
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				// A failure to dismiss is logged and ignored, so the result handling below still
				// runs.
				pg.dismiss();
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
			// Only "ok" opens the result list. This screen then finishes, so Back from the results
			// does not return here.
			if (result.equals("ok")) {
				Intent i = new Intent(SearchContactActivityNew.this,
						ContactListAfterSearch.class);
				startActivity(i);
				finish();
			} else {
				// Any other result, including the "fail" produced by an exception, shows the retry
				// toast through h.
				h.sendEmptyMessage(1);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Runs on the worker thread. It posts the five selected server ids and stores the returned
	 * employees. It returns "ok" only when this search returned at least one employee,
	 * otherwise "fail".
	 */
	public String downloadContactData() {
		// Stays "fail" if posting or parsing throws, for example on a non-numeric EmpId.
		String strMessage = "fail";
		try {
			// A new list replaces the shared static one so keys from an earlier request are not
			// sent again.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllEmployee"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DivisionId", selectedDivServerId + ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DistrictId", selectedDistrictServerId + ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"BlockId", selectedBlockServerId + ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DepartmentTypeId", selectedDepartmentTypeServerId + ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DepartmentId", selectedDepartmentServerId + ""));
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("con Response", response);
			int count = parseContact(response);
			if (count > 0) {
				strMessage = "ok";
			}
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return strMessage;
	}

	/**
	 * Appends one ContactDto per Table row to conlist, then replaces the stored contacts, but only
	 * when conlist has rows. If Integer.parseInt meets a non-numeric EmpId or DepartmentId, it
	 * throws and ends the loop before anything is stored. The exception reaches the catch in
	 * downloadContactData.
	 */
	public int parseContact(String response) {
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			ContactDto condto = new ContactDto();
			condto.setConServerId(Integer.parseInt(XMLfunctions.getValue(e,
					"EmpId")));
			condto.setConContact(XMLfunctions.getValue(e, "MobileNo"));
			// First and last name are joined directly, with no separator between them.
			condto.setConName(XMLfunctions.getValue(e, "EmpFirstName")+XMLfunctions.getValue(e, "EmpLastName"));
			condto.setConDesignation(XMLfunctions.getValue(e, "Designation"));
			condto.setConDeptId(Integer.parseInt(XMLfunctions.getValue(e,
					"DepartmentId")));
		
			conlist.add(condto);
		}
		// deleteAllContact runs only when rows arrived, so this method never leaves the contact
		// store empty.
		if (conlist.size() > 0) {
			contact_TopContactAccessFunctions.deleteAllContact();
			for (int i = 0; i < conlist.size(); i++) {
				contact_TopContactAccessFunctions.addContact(conlist.get(i));
			}
		}
		// The count comes from the rows parsed for this search, so an empty response yields
		// "fail" upstream even when contacts from an earlier search remain stored.
		return conlist.size();
	}

	/**
	 * Builds a fresh dialog from the spinercustom layout every time and lists the current division
	 * names. Opening it resets the district, block and institution captions and empties the
	 * district lists before any pick is made. Lower levels must therefore be chosen again even if
	 * the dialog is closed without a choice.
	 */
	public void showDivisionDialog(String Message) {
		spinnerDialog = new Dialog(SearchContactActivityNew.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listSpn = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView titleMsg = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		titleMsg.setText(Message);

		Log.e("div size in showDivDialog", division.size() + "");
		listSpn.setAdapter(new ArrayAdapter(SearchContactActivityNew.this
				.getApplicationContext(), R.layout.spinner_style, division));
		spinnerDialog.show();

		btnDistrict.setText("----District----");

		btnBlock.setText("----Block-----");
		btnDepartment.setText("----Institution-----");
		districtList.clear();
		district.clear();
		listSpn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// position indexes division, the same list the adapter was built on.
				btnDivision.setText(division.get(position));
				spinnerDialog.dismiss();
				strSelectedDiv = division.get(position);
				// indexOf on the chosen name gives back position itself, unless an earlier entry
				// has the same name.
				selectedDivIndex = division.indexOf(strSelectedDiv);
				if (selectedDivIndex != -1) {
					Log.e("div index in list", selectedDivIndex + "");
					divServerId = divisionList.get(selectedDivIndex)
							.getDivServerId();
					Log.e("divserverid in ShowDivDialog", divServerId + "");
					// District names arrive only when this task finishes. Opening the district
					// picker sooner shows the list emptied above.
					DownloadDistrictAsync downloadDistrictAsync = new DownloadDistrictAsync();
					downloadDistrictAsync.execute(divServerId);
					Log.e("inSpnSelected divServerId", divServerId + "");
				}
			}
		});

	}

	/**
	 * On open, resets the block and institution captions and empties the block lists. The district
	 * lists it shows were filled by DownloadDistrictAsync for the chosen division.
	 */
	public void showDistrictDialog(String Message) {
		spinnerDialog = new Dialog(SearchContactActivityNew.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listSpn = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView titleMsg = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		titleMsg.setText(Message);
		Log.e("districts", district.toString());
		Log.e("dis size in showDisDialog", district.size() + "");
		listSpn.setAdapter(new ArrayAdapter(SearchContactActivityNew.this
				.getApplicationContext(), R.layout.spinner_style, district));
		btnBlock.setText("----Block-----");
		btnDepartment.setText("----Institution-----");

		spinnerDialog.show();
		blockList.clear();
		block.clear();

		listSpn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				btnDistrict.setText(district.get(position));
				spinnerDialog.dismiss();
				strSelectedDis = district.get(position);
				selectedDisIndex = district.indexOf(strSelectedDis);
				if (selectedDisIndex != -1) {
					Log.e("dis index in list", selectedDisIndex + "");

					disServerId = districtList.get(selectedDisIndex)
							.getDisServerId();
					// Fetches blocks for this district. The block picker can show them once the
					// task's onPostExecute has run.
					DownloadBlockAsync downloadBlockAsync = new DownloadBlockAsync();
					downloadBlockAsync.execute(disServerId);
				}
			}
		});

	}

	/**
	 * On open, resets the department-type and institution captions so a new block forces those
	 * levels to be chosen again.
	 */
	public void showBlockDialog(String Message) {
		spinnerDialog = new Dialog(SearchContactActivityNew.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listSpn = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView titleMsg = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		titleMsg.setText(Message);
		
		btnDeptType.setText("----Department-----");
		btnDepartment.setText("----Institution-----");
		Log.e("block", block.toString());
		listSpn.setAdapter(new ArrayAdapter(SearchContactActivityNew.this
				.getApplicationContext(), R.layout.spinner_style, block));
		spinnerDialog.show();

		listSpn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Unlike the other pickers, this dialog is dismissed only after the index check
				// passes and the type download has started.
				btnBlock.setText(block.get(position));
				strSelectedBlock = block.get(position);
				selectedBlockIndex = block.indexOf(strSelectedBlock);
				if (selectedBlockIndex != -1) {
					Log.e("block index in list", selectedBlockIndex + "");
					blockServerId = blockList.get(selectedBlockIndex)
							.getBlockServerId();
					Log.e("inSpnSelected blockServerId", blockServerId + "");
					// Department types are requested without any parent id. The block matters only
					// later, when institutions are fetched.
					DownloadDepartmentTypeAsync downloadDepartmentTypeAsync=new DownloadDepartmentTypeAsync();
					downloadDepartmentTypeAsync.execute("");
					spinnerDialog.dismiss();
				}
			}
		});

	}

	/**
	 * On open, resets the institution caption. A pick downloads the institutions for the current
	 * block and the chosen type.
	 */
	public void showDepartmentTypeDialog(String Message) {
		spinnerDialog = new Dialog(SearchContactActivityNew.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listSpn = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView titleMsg = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		titleMsg.setText(Message);
		btnDepartment.setText("----Institution-----");
		Log.e("dept type", departmenttype.toString());
		listSpn.setAdapter(new ArrayAdapter(SearchContactActivityNew.this
				.getApplicationContext(), R.layout.spinner_style, departmenttype));
		spinnerDialog.show();
		listSpn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			btnDeptType.setText(departmenttype.get(position));
				spinnerDialog.dismiss();

				strSelectedDeptType= departmenttype.get(position);
				selectedDeptTypeIndex = departmenttype.indexOf(strSelectedDeptType);
				if (selectedDeptTypeIndex != -1) {
					
					deptTypeServerId = departmentTypeList
							.get(selectedDeptTypeIndex).getDepartmentTypeIdServerId();
					
					// The block id is read again from blockList at the index saved by the block
					// pick, so both ids passed below belong to the current selections.
					blockServerId = blockList.get(selectedBlockIndex)
							.getBlockServerId();
					
					// Passed as block id first and type id second, the order
					// DownloadDepartmentAsync reads them as params[0] and params[1].
					DownloadDepartmentAsync downloadDepartment=new DownloadDepartmentAsync();
					downloadDepartment.execute(blockServerId, deptTypeServerId);
					for(int i=0;i<departmentList.size();i++)
					{
						Log.e("dept names from deptList at ShowDeptTypeDialog", departmentList.get(i).getDepartmentName());
					}
				}
			}
		});
	}

	/**
	 * The last picker. Choosing an institution only records deptServerId and starts no download.
	 */
	public void showDepartmentDialog(String Message) {
		spinnerDialog = new Dialog(SearchContactActivityNew.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listSpn = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView titleMsg = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		titleMsg.setText(Message);

		Log.e("department", department.toString());
		listSpn.setAdapter(new ArrayAdapter(SearchContactActivityNew.this
				.getApplicationContext(), R.layout.spinner_style, department));
		spinnerDialog.show();
		listSpn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			
				btnDepartment.setText(department.get(position));
				spinnerDialog.dismiss();

				strSelectedDept= department.get(position);
				selectedDeptIndex = department.indexOf(strSelectedDept);
				// The server id comes from departmentList at the same position as the chosen name.
				deptServerId=	departmentList.get(selectedDeptIndex).getDepartmentServerId();
			
				Log.e("inSpnSelected deptServerId", deptServerId+"");

			}
		});

	}

	/**
	 * Static, and depends only on the given context, so any screen can call it.
	 * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
	 */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network (null) and a network that is not connected both count as offline.
		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			// no internet use while roaming
			return false;
		}
		return true;
	}

	/**
	 * Fetches all divisions, then reloads divisionList and division from the local store. On
	 * failure it empties both lists and shows a dialog.
	 */
	public class DownloadDivisionAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// The dialog is shown and then made non-cancelable, so Back cannot dismiss it while
			// the download runs.
			pg = new ProgressDialog(SearchContactActivityNew.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("download Division Do in Bg", "download Division Do in Bg");
			return downloadDivisionData();
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("div post me result", result);

			// Closed on failure too, so the waiting dialog never stays up.
			pg.dismiss();
			if (result.equals("ok")) {
				try {
					Log.e("try me", "try me");
					divisionList.clear();
					// Read back from the local store rather than from the parsed rows, so it
					// reflects what parseDiv left in the table.
					divisionList = getAllDivisions();
					Log.e("div list in divPostexecute",
							divisionList.size() + "");
					// Built from divisionList in the same order, which keeps the two lists aligned
					// by position.
					division = getDivisionNames(divisionList);
					
					adapterDivision = new ArrayAdapter<String>(SearchContactActivityNew.this,
							android.R.layout.simple_list_item_1, division);
					
					pg.dismiss();
				} catch (Exception e) {
				}
				super.onPostExecute(result);
			} else {
				// Both lists are emptied so the division picker cannot offer stale names after a
				// failed load.
				divisionList.clear();
				division.clear();
				CommanDialog.AboutBox1(
						"Problem In Loading Data..Internet Connection is Very Slow..",
						SearchContactActivityNew.this);
			}
		}
	}

	/**
	 * Takes the division server id as its single argument. After a successful download,
	 * onPostExecute reads the stored districts back filtered by divServerId, the field set by the
	 * division pick.
	 */
	public class DownloadDistrictAsync extends AsyncTask<Integer, String, String> {
		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(SearchContactActivityNew.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... divId) {
			Log.e("download District Do in Bg", "download Division Do in Bg");
			// Only the first argument is read.
			return downloadDistrictData(divId[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("dis post me result", result);

			// Closed on failure too, so the waiting dialog never stays up.
			pg.dismiss();
			if (result.equals("ok")) {
				try {
					Log.e("try me", "try me");

					// Filtering by division here matters because parseDistrictRes replaced the
					// whole district table with whatever the server returned.
					districtList = getAllDistrictByDivision(divServerId);
					district = getDistrictNames(districtList);
					
					pg.dismiss();
				} catch (Exception e) {

				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Takes the district server id, downloads its blocks, and reloads blockList and block from the
	 * store for disServerId.
	 */
	public class DownloadBlockAsync extends AsyncTask<Integer, String, String> {
		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(SearchContactActivityNew.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... disId) {
			return downloadBlockData(disId[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Closed on failure too, so the waiting dialog never stays up.
			pg.dismiss();
			if (result.equals("ok")) {
				try {
					Log.e("inSpnSelected disServerId", disServerId + "");
					// disServerId is the district most recently picked, which is also the id this
					// task was started with.
					blockList = getAllBlockByDistrict(disServerId);
					block = getBlockNames(blockList);
					
					pg.dismiss();
				} catch (Exception e) {
					
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Loads the department types for the type picker. It is started by a block pick and takes no
	 * parent id.
	 */
	public class DownloadDepartmentTypeAsync extends AsyncTask<String, String, String> {
		@Override
		
		protected void onPreExecute() {
			pg = new ProgressDialog(SearchContactActivityNew.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... s) {
			return downloadDepartmentTypeData();
		}

		@Override
		protected void onPostExecute(String result) {
			// Closed on failure too, so the waiting dialog never stays up.
			pg.dismiss();
			if (result.equals("ok")) {
				try {
					// Types are read back from the local store as a whole, not per block.
					departmentTypeList = getAllDepartmentType();
					departmenttype = getDepartmentTypeNames(departmentTypeList);
					pg.dismiss();
				} catch (Exception e) {
				}
				super.onPostExecute(result);

			}
		}
	}

	/**
	 * Expects two Integer arguments, block id then department type id. Passing fewer makes
	 * doInBackground throw ArrayIndexOutOfBoundsException.
	 */
	public class DownloadDepartmentAsync extends AsyncTask<Integer, String, String> {
		@Override
		
		protected void onPreExecute() {
			pg = new ProgressDialog(SearchContactActivityNew.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected 	String doInBackground(Integer... params) {
			Log.e("download department", "download department");
		// params[0] is the block and params[1] is the type, matching the order used in
		// showDepartmentTypeDialog.
		int blockId = params[0];
		
		int departmentTypeId = params[1];
		return downloadDepartmentData(blockId, departmentTypeId);
		}

		@Override
		protected void onPostExecute(String result) {
			// Closed on failure too, so the waiting dialog never stays up.
			pg.dismiss();
			if (result.equals("ok")) {
				try {
					// Uses the fields blockServerId and deptTypeServerId, set just before execute,
					// rather than the task arguments. They hold the same values unless another
					// pick changes them while the task runs.
					departmentList = getAllDeptByBlockAndDeptType(
							blockServerId,deptTypeServerId);
					department = getDepartmentNames(departmentList);
					pg.dismiss();
				} catch (Exception e) {
				}
				super.onPostExecute(result);

			}
		}
	}

	/**
	 * Returns "ok" when the local division table is non-empty after parsing. That can be true even
	 * when this reply had no rows.
	 */
	public String downloadDivisionData() {
		String strMessage = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllDivision"));
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			int count = parseDiv(response);
			if (count > 0) {
				strMessage = "ok";
			}
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return strMessage;
	}

	/**
	 * divid is posted as DivisionId. Because of parseDistrictRes, the reply replaces the whole
	 * district table whenever it has rows.
	 */
	public String downloadDistrictData(int divid) {
		String strMessage = "fail";
		Log.e("downloadDistrictData me divid", divid + "");
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllDistrict"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DivisionId", divid + ""));
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			int count = parseDistrictRes(response);
			if (count > 0) {
				strMessage = "ok";
			}
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return strMessage;
	}

	/**
	 * disId is posted as DistrictId. The result follows the stored block count, as with divisions.
	 */
	public String downloadBlockData(int disId) {
		String strMessage = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetAllBlock"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DistrictId", disId + ""));
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			int count = parseBlockRes(response);
			if (count > 0) {
				strMessage = "ok";
			}
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return strMessage;
	}

	/**
	 * Posts only the key, so the reply covers every department type.
	 */
	public String downloadDepartmentTypeData() {
		String strMessage = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetDepartmentType"));
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			int count = parseDepartmentType(response);
			if (count > 0)
				strMessage = "ok";
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return strMessage;
	}

	/**
	 * Unlike the other picker downloads, success depends on rows in this reply, because
	 * parseDeptRes counts parsed rows rather than stored ones.
	 */
	public String downloadDepartmentData(int blockId,int DepartType) {
		String strMessage = "fail";
		 try {
		 CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		 CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
		 "GetAllDepartment"));
		 CommonUtilities.postParameters.add(new BasicNameValuePair( "BlockId", blockId+""));
		 CommonUtilities.postParameters.add(new BasicNameValuePair( "DepartmentTypeId", DepartType+""));
		 String response = CustomHttpClient.executeHttpPost(
		 CommonUtilities.ATTANDANCD_APP_ALL_URL,
		 CommonUtilities.postParameters);
		 int count = parseDeptRes(response);
		 if (count > 0)
		 strMessage = "ok";
		 } catch (Exception e) {
		 Log.e("Problem IN DOWNLOADING", e+"");
		 }
		
		 return strMessage;
	}

	/**
	 * Creates its own access object; the empty list made first is replaced by what the store
	 * returns.
	 */
	public ArrayList<DivisionDto> getAllDivisions() {
		DivisionAccessFunction divAccessFunction = new DivisionAccessFunction(
				this);
		ArrayList<DivisionDto> list_div_name = new ArrayList<DivisionDto>();
		list_div_name = divAccessFunction.getAllDivision();
		Log.e("div size in getAllDiv", list_div_name.size() + "");
		return list_div_name;
	}

	/**
	 * Keeps input order, so name i matches element i of the given list. An empty input gives an
	 * empty list.
	 */
	public ArrayList<String> getDivisionNames(
			ArrayList<DivisionDto> divisionList) {
		ArrayList<String> divName = new ArrayList<String>();
		for (int i = 0; i < divisionList.size(); i++) {
			DivisionDto divisionDto = divisionList.get(i);
			divName.add(divisionDto.getDivName());
		}
		Log.e("divName.size", divName.size() + "");
		return divName;
	}

	/**
	 * Returns the stored districts whose division matches divId. The store may hold more districts
	 * than that.
	 */
	public ArrayList<DistrictDto> getAllDistrictByDivision(int divId) {
		DistrictAccessFunction districtAccessFunction = new DistrictAccessFunction(
				this);
		ArrayList<DistrictDto> list_dist_name = new ArrayList<DistrictDto>();
		list_dist_name = districtAccessFunction.getAllDistrictByDivision(divId);
		Log.e("Dist List size in activity method", list_dist_name.size()
				+ "dfdfd");
		return list_dist_name;
	}

	/**
	 * Same order as the input, which keeps district and districtList aligned.
	 */
	public ArrayList<String> getDistrictNames(ArrayList<DistrictDto> districtList) {
		ArrayList<String> districtName = new ArrayList<String>();
		for (int i = 0; i < districtList.size(); i++) {
			DistrictDto districtDto = districtList.get(i);
			districtName.add(districtDto.getDisName());
		}
		return districtName;

	}

	/**
	 * The local blockList shadows the field of the same name, so this method returns a new list
	 * and leaves the field unchanged.
	 */
	public ArrayList<BlockDto> getAllBlockByDistrict(int disId) {
		BlockAccessFunction blockAccessFunction = new BlockAccessFunction(this);
		ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
		blockList = blockAccessFunction.getAllBlockByDistrict(disId);
		Log.e("disList size", blockList.size() + "");
		return blockList;
	}

	public ArrayList<String> getBlockNames(ArrayList<BlockDto> blkList) {
		ArrayList<String> blockName = new ArrayList<String>();
		for (int i = 0; i < blkList.size(); i++) {
			BlockDto blockDto = blkList.get(i);
			blockName.add(blockDto.getBlockName());
		}
		Log.e("blockName.size", blockName.size() + "");
		return blockName;
	}

	/**
	 * Filters departments by block alone, without taking the department type into account.
	 */
	public ArrayList<DepartmentDto> getAllDepartmentByBlock(int blockId) {
		DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(
				this);
		ArrayList<DepartmentDto> dept = new ArrayList<DepartmentDto>();
		dept = departmentAccessFunction.getAllDepartmentByBlock(blockId);
		Log.e("departmentList size", dept.size() + "");
		return dept;
	}

	/**
	 * Returns names in input order. The second loop only logs each name by position.
	 */
	public ArrayList<String> getDepartmentNames(
			ArrayList<DepartmentDto> departmentList) {
		ArrayList<String> departmentName = new ArrayList<String>();

		for (int i = 0; i < departmentList.size(); i++) {
			DepartmentDto departmentDto = departmentList.get(i);
			departmentName.add(departmentDto.getDepartmentName());
		}
		Log.e("departmentName.size", departmentName.size() + "");
		for (int i = 0; i < departmentList.size(); i++) {
			String deptNames = departmentName.get(i);
			Log.e("dept name" + i, departmentName.get(i));
		}
		Log.e("departmentName.size", departmentName.size() + "");
		return departmentName;
	}

	/**
	 * Lists the departments of the given block and department type.
	 */
	public ArrayList<DepartmentDto> getAllDeptByBlockAndDeptType(int blockId,
			int departmentTypeId) {
		DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(
				this);
		ArrayList<DepartmentDto> dept = new ArrayList<DepartmentDto>();
		// The access call receives the type id first and the block id second.
		dept=	departmentAccessFunction.getDeptByBlockAndDeptId(departmentTypeId, blockId);
		Log.e("departmentList size in getalldeptbyblockandDeptType", dept.size() + "");
		return dept;
	}

	/**
	 * Takes DepartmentTypeDto items and returns their type names in order, the same output
	 * getDepartmentTypeNames produces.
	 */
	public ArrayList<String> getDepartmentNamesByBlockAndDeptType(
			ArrayList<DepartmentTypeDto> departmentList) {
		ArrayList<String> departmentName = new ArrayList<String>();

		for (int i = 0; i < departmentList.size(); i++) {
			DepartmentTypeDto departmentDto = departmentList.get(i);
			departmentName.add(departmentDto.getDepartmentTypeName());
		}
		Log.e("departmentName.size", departmentName.size() + "");
		return departmentName;
	}

	/**
	 * Returns every stored department type, with no filter.
	 */
	public ArrayList<DepartmentTypeDto> getAllDepartmentType() {
		DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(
				this);
		ArrayList<DepartmentTypeDto> list = new ArrayList<DepartmentTypeDto>();
		list = departmentAccessFunction.getAllDepartmentType();
		Log.e("departmentList size", list.size() + "");
		return list;
	}

	/**
	 * Same order as the input, which keeps departmenttype and departmentTypeList aligned.
	 */
	public ArrayList<String> getDepartmentTypeNames(
			ArrayList<DepartmentTypeDto> departmentList) {
		ArrayList<String> departmentTypeName = new ArrayList<String>();
		for (int i = 0; i < departmentList.size(); i++) {
			DepartmentTypeDto departmentDto = departmentList.get(i);
			departmentTypeName.add(departmentDto.getDepartmentTypeName());
		}
		Log.e("departmentTypeName.size", departmentTypeName.size() + "");
		return departmentTypeName;
	}

	/**
	 * parseDiv, parseDistrictRes and parseDepartmentType write through these three instances.
	 * parseBlockRes and parseDeptRes use the ones declared near the top.
	 */
	DivisionAccessFunction divAccessFunction = new DivisionAccessFunction(this);
	DistrictAccessFunction disAccessFunction = new DistrictAccessFunction(this);
	DepartmentAccessFunction deptTypeAccessFunction = new DepartmentAccessFunction(
			this);

	/**
	 * Turns each Table row into a DivisionDto built from DivisionId, DivisionName and StateId. The
	 * division table is replaced only when at least one row parsed, and the count returned is read
	 * from the table afterwards. Example: with 4 stored rows and a reply of 0 rows it returns 4,
	 * so the caller reports "ok"; with a reply of 3 rows the table holds 3 and it returns 3.
	 */
	public int parseDiv(String response) {
		ArrayList<DivisionDto> divList = new ArrayList<DivisionDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			DivisionDto divDto = new DivisionDto();
			// parseInt throws NumberFormatException for a non-numeric id. That ends the whole
			// parse before any row is stored.
			divDto.setDivServerId(Integer.parseInt(XMLfunctions.getValue(e,
					"DivisionId")));
			divDto.setDivName(XMLfunctions.getValue(e, "DivisionName"));
			divDto.setDivStateId(Integer.parseInt(XMLfunctions.getValue(e,
					"StateId")));
			divList.add(divDto);
		}
		// Deleting and re-adding inside this check means an empty reply never wipes the stored
		// divisions.
		if (divList.size() > 0) {
			divAccessFunction.deleteAllDivision();
			for (int i = 0; i < divList.size(); i++) {
				divAccessFunction.addDivision(divList.get(i));
			}
			Log.e("div count in db", divAccessFunction.getDivisionCount() + "");
		}
		// Counted from the table, not from divList, and reported through handler when zero,
		// because this method runs on a worker thread and cannot touch views.
		int count = divAccessFunction.getDivisionCount();
		if (count == 0) {
			handler.sendEmptyMessage(1);
		}
		return count;
	}

	/**
	 * Uses the same scheme as parseDiv for districts. It replaces the table only when rows arrived
	 * and returns the stored count. The table then holds the districts of whatever the last reply
	 * covered, which is why the reader filters by division.
	 */
	public int parseDistrictRes(String response) {
		// This local list shadows the districtList field, so parsing never changes the list the
		// picker reads.
		ArrayList<DistrictDto> districtList = new ArrayList<DistrictDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("dist nodes ke size", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			DistrictDto districtDto = new DistrictDto();
			districtDto.setDisServerId(Integer.parseInt(XMLfunctions.getValue(e,
					"DistrictId")));
			districtDto.setDisDivisionId(Integer.parseInt(XMLfunctions
					.getValue(e, "DivisionId")));
			districtDto.setDisName(XMLfunctions.getValue(e, "DistrictName"));
			districtList.add(districtDto);
		}
		if (districtList.size() > 0) {
			disAccessFunction.deleteAllDistrict();
			for (int i = 0; i < districtList.size(); i++) {
				Log.e("add district vala if", "add district vala if");
				disAccessFunction.addDistrict(districtList.get(i));
			}
		}
		int count = disAccessFunction.getDistrictCount();
		if (count == 0) {
			handler.sendEmptyMessage(2);
		}
		return count;
	}

	/**
	 * Uses the same scheme for blocks, reading DistrictId, BlockName and BlockId per row. It
	 * replaces the block table only on non-empty input and returns the stored count.
	 */
	public int parseBlockRes(String response) {
		ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("block Doc ko toString me", doc.toString());
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			BlockDto blockDto = new BlockDto();
			blockDto.setBlockDistrictId(Integer.parseInt(XMLfunctions.getValue(
					e, "DistrictId")));
			blockDto.setBlockName(XMLfunctions.getValue(e, "BlockName"));
			blockDto.setBlockServerId(Integer.parseInt(XMLfunctions.getValue(e,
					"BlockId")));
			blockList.add(blockDto);
		}
		// An empty reply leaves the old blocks stored, so the caller's count can still be above
		// zero.
		if (blockList.size() > 0) {
			blockAccessFunction.deleteAllBlock();
			for (int i = 0; i < blockList.size(); i++) {
				Log.e("add block vala if", "add block vala if" + i);
				blockAccessFunction.addBlock(blockList.get(i));
			}
		}
		int count = blockAccessFunction.getBlockCount();
		if (count == 0) {
			handler.sendEmptyMessage(3);
		}
		return count;
	}

	/**
	 * Reads six fields per row into a DepartmentDto. It replaces the department table only when
	 * rows arrived, but returns the number of rows in this reply. An empty reply therefore means
	 * "fail" even when older departments stay stored.
	 */
	public int parseDeptRes(String response) {
		Log.e("in parse dept", "in parse dept");
		Log.e("dept resp in parseDept", response);
		ArrayList<DepartmentDto> deptList = new ArrayList<DepartmentDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("Nodes ki length in parsedept me", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			DepartmentDto departmentDto = new DepartmentDto();
			departmentDto.setDepartmentBlockId(Integer.parseInt(XMLfunctions
					.getValue(e, "BlockId")));
			departmentDto.setDepartmentTypeId(Integer.parseInt(XMLfunctions
					.getValue(e, "DepartmentTypeId")));
			// Latitude and longitude are kept as the raw strings from the reply, with no numeric
			// parsing.
			departmentDto.setDepartmentLat(XMLfunctions
					.getValue(e, "DepartmentLat"));
			departmentDto.setDepartmentLng(XMLfunctions
					.getValue(e, "DepartmentLong"));
			departmentDto.setDepartmentName(XMLfunctions.getValue(e,
					"DepartmentName"));
			departmentDto.setDepartmentServerId(Integer.parseInt(XMLfunctions
					.getValue(e, "DepartmentId")));
			deptList.add(departmentDto);

		}
		Log.e("dept list.size()", deptList.size() + "");
		if (deptList.size() > 0) {
			departmentAccessFunction.deleteAllDepartment();
			for (int i = 0; i < deptList.size(); i++) {
				Log.e("add dept vala if", "add dept vala if" + i);
				departmentAccessFunction.addDepartment(deptList.get(i));
			}
		}
		// Counted from the parsed rows, unlike the other picker parsers, which read the stored
		// count.
		int count = deptList.size();
		if (count == 0) {
			handler.sendEmptyMessage(5);
		}
		return count;
	}

	/**
	 * Reads DepartmentTypeId and the DepartmentType name from each row. It follows parseDiv's rule
	 * of replacing the table only on non-empty input.
	 */
	public int parseDepartmentType(String response) {
		ArrayList<DepartmentTypeDto> deptTypeList = new ArrayList<DepartmentTypeDto>();
		Log.e("parse Department Type", "parse Department Type");
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("nodes.length in parse deptType", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			DepartmentTypeDto deptTypeDto = new DepartmentTypeDto();
			deptTypeDto.setDepartmentTypeIdServerId(Integer
					.parseInt(XMLfunctions.getValue(e, "DepartmentTypeId")));
			deptTypeDto.setDepartmentTypeName(XMLfunctions
					.getValue(e, "DepartmentType"));
			deptTypeList.add(deptTypeDto);
		}
		if (deptTypeList.size() > 0) {
			deptTypeAccessFunction.deleteAllDepartmentType();
			for (int i = 0; i < deptTypeList.size(); i++) {

				deptTypeAccessFunction.addDepartmentType(deptTypeList.get(i));
			}
		}
		// The stored count is returned, so an empty reply after an earlier successful load still
		// yields "ok".
		int count = deptTypeAccessFunction.getDepartmentTypeCount();
		if (count == 0) {
			handler.sendEmptyMessage(4);
		}
		return count;
	}
}
