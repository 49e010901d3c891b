/*
 * Lets the user narrow an employee contact search through four cascading spinners: division,
 * district, block and department. The choices come from local database tables that are filled from
 * an HTTP service returning XML. On start it loads divisions from the local table or downloads the
 * whole directory, depending on a stored flag, and it also starts a task that refreshes divisions
 * alone. Picking an item stores that level's server id, zeroes the ids below it and reloads the
 * next spinner from the tables. Search posts the four ids, parses the returned rows into the
 * static conlist, and on success opens ContactListAfterSearch. The parse methods share the doc and
 * nodes fields and the static CommonUtilities.postParameters list, which is rebuilt before every
 * request.
 */
package com.info.punchingapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Spinner;
import android.widget.Toast;

import com.info.common.CommonUtilities;
import com.info.database.BlockAccessFunction;
import com.info.database.Contact_TopContactAccessFunctions;
import com.info.database.DepartmentAccessFunction;
import com.info.database.DistrictAccessFunction;
import com.info.database.DivisionAccessFunction;
import com.info.dto.BlockDto;
import com.info.dto.ContactDto;
import com.info.dto.DepartmentDto;
import com.info.dto.DistrictDto;
import com.info.dto.DivisionDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends DashBoard, whose haveInternet and getTimerView are called here.
 */
public class SearchContactActivity extends DashBoard
{
	Button btnSearch,btnSettings;
	Spinner spnDivision,spnDistrict,spnBlock,spnDepartment;
	ArrayList<String>Cities=new ArrayList<String>();
	ArrayAdapter<String> adapterDivision,adapterDistrict,adapterBlock,adapterDepartment;
	ProgressDialog pg;
	Dialog progDailog;
	String city="";
	/**
	 * Each DTO list is index-aligned with the name list of the same level below. A spinner
	 * position is looked up in the name list and then used as an index into the DTO list, so each
	 * pair must be rebuilt together.
	 */
	ArrayList<DivisionDto> divisionList =new ArrayList<DivisionDto>();
	ArrayList<DistrictDto> districtList =new ArrayList<DistrictDto>();
	ArrayList<BlockDto> blockList =new ArrayList<BlockDto>();
	ArrayList<DepartmentDto> departmentList =new ArrayList<DepartmentDto>();
	/**
	 * Each list backs one spinner's adapter. When the level above changes, the list is replaced
	 * with a new object rather than modified.
	 */
	ArrayList<String> division=new ArrayList<String>();
	ArrayList<String> district=new ArrayList<String>();
	ArrayList<String> block=new ArrayList<String>();
	ArrayList<String> department=new ArrayList<String>();
	
	
	/**
	 * Scratch parse state. Every parse method reassigns both fields before use, so they only ever
	 * hold the last parsed response.
	 */
	Document doc;
	NodeList nodes;
	
	/**
	 * selectedDivId through selectedDeptId hold the server ids of the current choices and are what
	 * downloadContactData posts. A level that was never chosen, or was reset after a change above
	 * it, is posted as 0.
	 */
	int selectedDivIndex,divListIndex,disListIndex,blockListIndex,deptListIndex,selectedDivId,selectedDisId,selectedBlockId,selectedDeptId;
	String strSelectedDiv,strSelectedDis,strSelectedBlock,strSelectedDept;
	int selectedDisIndex,selectedBlockIndex,selectedDeptIndex;
	
	/**
	 * Built at field initialization with this activity as context, before onCreate runs.
	 */
	DivisionAccessFunction divisionAccessFunction=new DivisionAccessFunction(this);
	DistrictAccessFunction districtAccessFunction=new DistrictAccessFunction(this);
	BlockAccessFunction blockAccessFunction=new  BlockAccessFunction(this);
	DepartmentAccessFunction departmentAccessFunction=new DepartmentAccessFunction(this);
	/**
	 * Static, so it outlives the activity and is shared by every instance. It is cleared in
	 * DownloadContactAsyncTask.onPreExecute and filled by parseContact.
	 */
	public static ArrayList<ContactDto> conlist = new ArrayList<ContactDto>();
	
	/**
	 * Starts at 0. DownloadVersion sets it to 2, and DownloadDirectoryDataAsyncTask saves it in
	 * the checkVersion preference after a successful download.
	 */
	int versionForData=0;
	
	/**
	 * Shows the directory-load failure toast on the main thread. DownloadDirectoryDataAsyncTask
	 * posts here on failure, and the message contents are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(getApplicationContext(), "Unable to Load Directory! Please Try Later",1000).show();
		}
	};
	
	 DivisionAccessFunction divAccessFunction = new DivisionAccessFunction(this);
	 DistrictAccessFunction disAccessFunction = new DistrictAccessFunction(this);
	 DepartmentAccessFunction deptAccessFunction = new DepartmentAccessFunction(this);
	
	/**
	 * requestWindowFeature has to come before setContentView, and setContentView before
	 * initialize, because initialize looks up views. With internet, DownloadDivisionAsync
	 * refreshes the division table and spinner. Without it, an alert finishes the activity when OK
	 * is pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.search_contact);
		
		initialize();
		
		getTimerView();
		if(haveInternet(getApplicationContext())){
		new DownloadDivisionAsync().execute("");
		}else{
			AboutBox1("Check your Internet Connection", SearchContactActivity.this);
		}
	}
	
	/**
	 * Handles a failed contact search: shows a toast, then finishes this activity.
	 */
	Handler h =new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(SearchContactActivity.this, "Unable To Find Contacts \n Please try Later!", 1000).show();
			finish();
		};
		
	};
	
	Contact_TopContactAccessFunctions contact_TopContactAccessFunctions = new Contact_TopContactAccessFunctions(this);
	
	/**
	 * Runs the same query as getAllDivision but also logs the row count. DownloadDivisionAsync
	 * uses this one.
	 */
	public ArrayList<DivisionDto> getAllDivisions()
	{
		DivisionAccessFunction divAcessFun = new DivisionAccessFunction(this);
		ArrayList<DivisionDto> divList = divAcessFun.getAllDivision();
		Log.e("div size in getAllDiv",""+divList.size());

		return divList;
	}
	/**
	 * Wires all four spinners to OnSpnClick1, which tells them apart by the parent's view id. If
	 * the download flag reads "true", the division spinner is filled from the local table.
	 * Otherwise downloadAllData starts a full download that fills the spinner when it finishes.
	 */
	public void initialize()
	{
		
		  spnDivision=(Spinner)findViewById(R.id.spnDivision);
		  spnDistrict=(Spinner)findViewById(R.id.spnDistrict);
		  spnBlock=(Spinner)findViewById(R.id.spnBlock);
		  spnDepartment=(Spinner)findViewById(R.id.spnDepartment);
		
		btnSearch=(Button)findViewById(R.id.btnSearch);
		 btnSettings=(Button)findViewById(R.id.btnSettings);
		 btnSettings.setVisibility(View.INVISIBLE);
		 
		 // OnSpnClick1 has no state of its own, so one instance per spinner behaves the same as a
		 // shared one.
		 spnDivision.setOnItemSelectedListener(new    OnSpnClick1());
		 spnDistrict.setOnItemSelectedListener(new    OnSpnClick1());
		 spnBlock.setOnItemSelectedListener(new       OnSpnClick1());
		 spnDepartment.setOnItemSelectedListener(new  OnSpnClick1());
		 
		 
		 
		String status_db = getPreference();
		Log.e("status in initialize from pref",status_db);
		
		if(!(haveInternet(getApplicationContext()))){
			
			AboutBox1("Internet Connection Required", this);
		}
		
		// equalsIgnoreCase also accepts "TRUE". Any other value, including the default "false",
		// triggers a full download.
		if(status_db.equalsIgnoreCase("true"))
		{
			// The table is queried twice. Both results come from the same rows, so divisionList
			// and division stay aligned as long as the table does not change between the two
			// calls.
			divisionList=getAllDivision();
			
			division=getDivisionNames(getAllDivision());
			
			adapterDivision=new ArrayAdapter<String>(SearchContactActivity.this,android.R.layout.simple_list_item_1,division);
			spnDivision.setAdapter(adapterDivision);
		}else{
			downloadAllData();
		}
		
		btnSearch.setOnClickListener(new OnButtonClick());
		
	}
	
 

	/**
	 * Returns the stored directory version, or 0 when none has been saved. It reads the same
	 * preference that setVersionToPreference writes.
	 */
	public int getVersionFromPreference()
	{
		SharedPreferences pref=getSharedPreferences("checkVersion", MODE_APPEND);
		 return pref.getInt("version_value", 0);
	}
	
	// Fills the local tables with fixed sample records
	public void addDivision()
	{
		// Two fixed divisions with server ids 1 and 2 are built. With two rows, the size check
		// always passes, so the table is always cleared before they are inserted.
		Log.e("in adddiv", "in adddiv");
		ArrayList<DivisionDto> divList = new ArrayList<DivisionDto>();
		DivisionDto divDto = new DivisionDto();
		divDto.setDivServerId(1);
		divDto.setDivName("first div");
		divList.add(divDto);
		DivisionDto divDto1 = new DivisionDto();
		divDto1.setDivServerId(2);
		divDto1.setDivName("Second div");
		divList.add(divDto1);
		if (divList.size() > 0) {
			divAccessFunction.deleteAllDivision();
			for (int i = 0; i < divList.size(); i++) {
				divAccessFunction.addDivision(divList.get(i));
			}
			Log.e("no of div records", "" + divAccessFunction.getDivisionCount());
		}
	}
	
	/**
	 * Replaces the district table with two fixed rows, ids 1 and 2, both linked to division 1.
	 */
	public void addDistrict()
	{
		Log.e("in adddis", "in adddis");
		ArrayList<DistrictDto> disList = new ArrayList<DistrictDto>();
		DistrictDto disDto = new DistrictDto();
		disDto.setDisServerId(1);
		disDto.setDisName("first dis");
		disDto.setDisDivisionId(1);
		disList.add(disDto);
		DistrictDto disDto1 = new DistrictDto();
		disDto1.setDisServerId(2);
		disDto1.setDisName("Second dis");
		disDto1.setDisDivisionId(1);
		disList.add(disDto1);
		if (disList.size() > 0) {
			disAccessFunction.deleteAllDistrict();
			for (int i = 0; i < disList.size(); i++) {
				disAccessFunction.addDistrict(disList.get(i));
			}
			Log.e("no of div records", "" + divAccessFunction.getDivisionCount());
		}
	}
	
	/**
	 * Replaces the block table with two fixed rows, ids 1 and 2, both under district 1 and
	 * division 1.
	 */
	public void addBlock()
	{
		Log.e("in addblock", "in addblock");
		ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
		BlockDto blockDto = new BlockDto();
		blockDto.setBlockServerId(1);
		blockDto.setBlockName("first div");
		blockDto.setBlockDistrictId(1);
		blockDto.setBlockDivisionId(1);
		blockList.add(blockDto);
		BlockDto blockDto1 = new BlockDto();
		blockDto1.setBlockServerId(2);
		blockDto1.setBlockName("first div");
		blockDto1.setBlockDistrictId(1);
		blockDto1.setBlockDivisionId(1);
		blockList.add(blockDto1);
		if (blockList.size() > 0) {
			blockAccessFunction.deleteAllBlock();
			for (int i = 0; i < blockList.size(); i++) {
				blockAccessFunction.addBlock(blockList.get(i));
			}
			Log.e("no of block records", "" + blockAccessFunction.getBlockCount());
		}
	}
	
	/**
	 * Writes one department, id 1, under block 1, district 1 and division 1. Together with the
	 * other sample methods, this makes the chain division 1, district 1, block 1, department 1
	 * reachable through the spinners.
	 */
	public void addDepartment()
	{
		Log.e("in adddepartment", "in adddept");
		ArrayList<DepartmentDto> deptList = new ArrayList<DepartmentDto>();
		DepartmentDto deptDto = new DepartmentDto();
		deptDto.setDepartmentBlockId(1);
		deptDto.setDepartmentDistrictId(1);
		deptDto.setDepartmentDivisionId(1);
		deptDto.setDepartmentLat("22.534635653");
		deptDto.setDepartmentLng("22.564646565");
		deptDto.setDepartmentName("dept 1");
		deptDto.setDepartmentServerId(1);
		deptDto.setDepartmentType("Govt. School");
		deptList.add(deptDto);
		if (deptList.size() > 0) {
			deptAccessFunction.deleteAllDepartment();
			for (int i = 0; i < deptList.size(); i++) {
				deptAccessFunction.addDepartment(deptList.get(i));
			}
			Log.e("no of dept records", "" + deptAccessFunction.getDepartmentCount());
		}
	}
	
	/**
	 * Handles only btnSearch. The starting contact search depends on the ids the spinner listener
	 * has stored.
	 */
	public class OnButtonClick implements View.OnClickListener
	{

		public void onClick(View v)
		{
			if(v.getId()==R.id.btnSearch)
			{
				
				
				
				// indexOf returns -1 when a stored name is still null, that is, when nothing has
				// been picked at that level yet.
				divListIndex =  division.indexOf(strSelectedDiv);
				disListIndex =  district.indexOf(strSelectedDis);
				blockListIndex=block.indexOf(strSelectedBlock);
				deptListIndex=department.indexOf(strSelectedDept);
				Log.e("OnSubmit Par divid",""+selectedDivId);
				Log.e("OnSubmit Par disid",""+selectedDisId);
				Log.e("OnSubmit Par blockid",""+selectedBlockId);
				Log.e("OnSubmit Par deptid",""+selectedDeptId);
				
				// Whatever ids are set at this moment are sent. For example, a division picked
				// with nothing below it goes out as DistrictId, BlockId and deptId of 0.
				if(haveInternet(SearchContactActivity.this)){
					new DownloadContactAsyncTask().execute("");
				}else{
					AboutBox1("No Internet Connection", SearchContactActivity.this);
				}
				
			}
			
		}
		
	}
	
	/**
	 * Drives the cascade. Each branch maps the clicked position to a name, then the name back to
	 * an index. That index selects the DTO whose server id is stored and whose children fill the
	 * next spinner.
	 */
	public class OnSpnClick1 implements AdapterView.OnItemSelectedListener
	{

		public void onItemSelected(AdapterView<?> parent, View v,int position, long id)
		{
			  Log.e("initially onitemSelected of Spn Run","initially onitemSelected of Spn Run");	
			    Log.e("parent.id","parent.id"+parent.getId());
			    Log.e("view.id","view.id"+v);
		
			
				if(parent.getId()==R.id.spnDivision)
				{ 
					Log.e("Division Select k Spn me","Division Select k Spn me");
					// selectedDivIndex starts at 0 as an int field and is set from indexOf below.
					// Because that index always comes from a name taken out of division itself,
					// this guard passes.
					if(selectedDivIndex!=-1)
					{
						
	
				   
					// position indexes the names the adapter shows. This works because division is
					// the list the current adapter was built with.
					strSelectedDiv=division.get(position);
							
					 // indexOf returns the first match. With duplicate names such as
					 // ["North","South","North"], picking position 2 yields index 0 and the first
					 // North's server id.
					 selectedDivIndex=division.indexOf(strSelectedDiv);
					
					Log.e("div index in list",""+selectedDivIndex);
					
					int divServerId =divisionList.get(selectedDivIndex).getDivServerId();
					selectedDivId=divServerId;
					// Lower ids are zeroed so that a search right after changing the division is
					// not filtered by the district, block or department of the previous division.
					selectedDisId=0;
					selectedBlockId=0;
					selectedDeptId=0;
					Log.e("inSpnSelected divServerId",""+divServerId);
					
					// The district DTOs and their names are replaced together, and a new adapter
					// makes the district spinner show only this division's districts.
					districtList = getAllDistrictByDivision(divServerId);
					
					district=getDistrictNames(districtList);
					
					adapterDistrict=new ArrayAdapter<String>(SearchContactActivity.this, R.layout.spn_item_single_line, district);
					spnDistrict.setAdapter(adapterDistrict);
					
					}
				}
				
				// Same pattern one level down: store the district id, zero block and department,
				// and reload blocks for this district.
				if(parent.getId()==R.id.spnDistrict)
				{
					strSelectedDis=district.get(position);
					selectedDisIndex=district.indexOf(strSelectedDis);
					if(selectedDisIndex!=-1)
					{
						Log.e("dis index in list",""+selectedDisIndex);
					
						// Relies on districtList being index-aligned with district, which holds
						// because both were rebuilt together in the division branch.
						int disServerId =districtList.get(selectedDisIndex).getDisServerId();
						selectedDisId=disServerId;
						selectedBlockId=0;
						selectedDeptId=0;
					  
						Log.e("inSpnSelected disServerId",""+disServerId);
						
						blockList=getAllBlockByDistrict(disServerId);
						
						block =getBlockNames(blockList);
						
						adapterBlock=new ArrayAdapter<String>(SearchContactActivity.this,R.layout.spn_item_single_line,block);
						spnBlock.setAdapter(adapterBlock);
						
						
					
					}
					
				}
				
				// Stores the block id, zeroes the department id, and reloads departments for this
				// block.
				if(parent.getId()==R.id.spnBlock)
				{
					strSelectedBlock=block.get(position);
					selectedBlockIndex=block.indexOf(strSelectedBlock);
					if(selectedBlockIndex!=-1)
					{
						Log.e("block index in list",""+selectedBlockIndex);
						
						int blockServerId =blockList.get(selectedBlockIndex).getBlockServerId();
						selectedBlockId=blockServerId;
						selectedDeptId=0;
					  
						Log.e("inSpnSelected blockServerId",""+blockServerId);
						
						departmentList=getAllDepartmentByBlock(blockServerId);
						
						department =getDepartmentNames(departmentList);
						
						adapterDepartment=new ArrayAdapter<String>(SearchContactActivity.this,R.layout.spn_item_single_line,department);
						spnDepartment.setAdapter(adapterDepartment);
						
						
					
					}
				}
				
				// The last level only records the department id. There is no -1 guard, but indexOf
				// always finds the name because it came from department itself.
				if(parent.getId()==R.id.spnDepartment)
				{
					strSelectedDept=department.get(position);
					selectedDeptIndex=department.indexOf(strSelectedDept);
					selectedDeptId=departmentList.get(selectedDeptIndex).getDepartmentServerId();
					Log.e("departmentLIst.size",""+departmentList.size());
				}

    }

		/**
		 * Leaves the stored choices untouched when a spinner loses its selection.
		 */
		public void onNothingSelected(AdapterView<?> arg0)
		{
			 Log.e("initially onNothingSelected of Spn Run","initially onNothingSelected of Spn Run");
			 
		}
	}
	
	
	
	
	
	
	
	/**
	 * Creates a fresh access function on each call and returns every row of the division table.
	 */
	public ArrayList<DivisionDto>  getAllDivision()
	{
		DivisionAccessFunction divAcessFun = new DivisionAccessFunction(this);
		
		ArrayList<DivisionDto> divList = divAcessFun.getAllDivision();
		
		return divList; 
	}
	
	
	
	
	/**
	 * Maps each DTO to its name in the same order, so index i of the result matches index i of
	 * divList. An empty input gives an empty list.
	 */
	public ArrayList<String> getDivisionNames(ArrayList<DivisionDto> divList)
{
		ArrayList <String> divName = new ArrayList<String>();
		
		for(int i=0; i<divList.size(); i++)
		{
			
		divName.add(divList.get(i).getDivName());
		
		}
		
	   Log.e("divName.size",""+divName.size());
		return divName;
	
}
	
	
	/**
	 * Returns the districts whose division id matches divServerId. For an id of 0 or an unknown
	 * id, the result depends on the access function.
	 */
	public ArrayList<DistrictDto> getAllDistrictByDivision(int divServerId)
	{
		DistrictAccessFunction disAccessFun = new DistrictAccessFunction(this);
		
		ArrayList<DistrictDto> disList = disAccessFun.getAllDistrictByDivision(divServerId);
		
		return disList; 
	}
	
	
	/**
	 * Keeps district order, so a name's index is also its DTO's index in disList.
	 */
	public ArrayList<String> getDistrictNames(ArrayList<DistrictDto> disList)
	{
			ArrayList<String> disName = new ArrayList<String>();
			
			for(int i=0;i<disList.size();i++)
			{
				
				
			disName.add(disList.get(i).getDisName());
			}
			
			
			return disName;
	}
	
	/**
	 * Returns the blocks of one district from the local table.
	 */
	public ArrayList<BlockDto> getAllBlockByDistrict(int disServerId)
	{
		BlockAccessFunction blockAccessFun = new BlockAccessFunction(this);
		ArrayList<BlockDto> blockList = blockAccessFun.getAllBlockByDistrict(disServerId);
		Log.e("disList size",""+blockList.size());
		return blockList;
	}
	
	
	
	
	/**
	 * Keeps block order, so that block names and blockList stay aligned for the spinner listener.
	 */
	public ArrayList<String> getBlockNames(ArrayList<BlockDto> blockList)
{
		ArrayList <String> blockName = new ArrayList<String>();
		
		for(int i=0; i<blockList.size(); i++)
		{
			
		blockName.add(blockList.get(i).getBlockName());
		
		}
		
	   Log.e("blockName.size",""+blockName.size());
		return blockName;
	
}
	
	
	/**
	 * Returns the departments of one block from the local table.
	 */
	public ArrayList<DepartmentDto> getAllDepartmentByBlock(int blockSrverId)
	{
		DepartmentAccessFunction departmentAccessFun = new DepartmentAccessFunction(this);
		
		ArrayList<DepartmentDto> deptList = departmentAccessFun.getAllDepartmentByBlock(blockSrverId);
		Log.e("departmentList size",""+deptList.size());
		
		return deptList; 
	}
	
	
	
	
	/**
	 * Keeps department order, so that a department name's index is its DTO's index in
	 * departmentList.
	 */
	public ArrayList<String> getDepartmentNames(ArrayList<DepartmentDto> departmentList)
{
		ArrayList <String> departmentName = new ArrayList<String>();
		
		for(int i=0; i<departmentList.size(); i++)
		{
			
		departmentName.add(departmentList.get(i).getDepartmentName());
		
		}
		
	   Log.e("departmentName.size",""+departmentName.size());
		return departmentName;
	
}
	
	/**
	 * Appends fixed names to the four name lists only. The DTO lists are left as they are.
	 */
	public void addLists()
	{
		division.add("Indore");	
		division.add("Ujjain");	
		division.add("Dhar");	
		
		district.add("Indore");	
		district.add("Ujjain");	
		district.add("Dhar");	
		district.add("Ratlam");
		block.add("Hatod");	
		block.add("Sanwer");	
		block.add("Mhow");	
		block.add("Depalpur");	
		
		department.add("Govt. H.S. School");	
		department.add("Govt. Hospital. School");	
	}
	
	/**
	 * Starts the full four-table download on a background thread and returns at once.
	 */
	public void downloadAllData()
	{
		new DownloadDirectoryDataAsyncTask().execute("");
	}
	
	
	/**
	 * Returns the stored download flag as a string, or "false" when the key is absent. initialize
	 * compares the result with "true".
	 */
	public String getPreference()
	{
		SharedPreferences pref = getSharedPreferences("checkDirectoryStatus", MODE_APPEND);
		return pref.getString(CommonUtilities.IS_DIRECTORY_DOWNLOAD, "false");
	}
	
	 /**
	  * Runs downloadDirectoryData behind a non-cancelable dialog. On "ok" it saves versionForData
	  * and refills the division spinner from the freshly written table. Otherwise it posts the
	  * failure toast through handler.
	  */
	 public class DownloadDirectoryDataAsyncTask extends	AsyncTask<String, String, String> {

			// This task's own dialog, so another task that replaces the activity's pg cannot leave it showing.
			ProgressDialog pg;

			@Override
			protected void onPreExecute() {
				pg=new ProgressDialog(SearchContactActivity.this);
				pg.show();
				pg.setCancelable(false);
				pg.setMessage("Please Wait...");
				super.onPreExecute();

			}

			@Override
			protected String doInBackground(String... arg0) {
		       return downloadDirectoryData();
			}

			@Override
			protected void onPostExecute(String result) {
				pg.dismiss();
				// result is never null, because downloadDirectoryData returns either "ok" or
				// "fail".
				if (result.equals("ok")) {
					setVersionToPreference(versionForData);
					divisionList=getAllDivision();
			    	division=getDivisionNames(getAllDivision());	
					adapterDivision=new ArrayAdapter<String>(SearchContactActivity.this, android.R.layout.simple_list_item_1, division);
					spnDivision.setAdapter(adapterDivision);
					
				} else {
					handler.sendEmptyMessage(1);
				}
				super.onPostExecute(result);

			}
			

		}
	 
	 
	 /**
	  * Static so that any code holding a Context can call it. con must be an Activity, because OK
	  * casts it and finishes it. The dialog stays cancelable by default, so pressing back
	  * dismisses it without finishing the activity.
	  */
	 public static void AboutBox1(String message,final Context con) {
			new AlertDialog.Builder(con).setTitle(con.getResources().getString(R.string.alert))
					.setMessage(message).setPositiveButton(con.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						
							public void onClick(DialogInterface dialog, int which) {
								((Activity)con).finish();
								
							}
						}).show();
		}
	 
	 
	 
	 /**
	  * Sends four requests in sequence to the same URL, each with a different key, and only then
	  * parses the responses. A network error therefore writes nothing. Any exception, from the
	  * network or from parsing, is logged and yields "fail". Tables parsed before a failing one
	  * stay replaced.
	  */
	 public String downloadDirectoryData() {
			String key = "fail";
		 try {
				// postParameters is a shared static list. It is replaced with a new list before
				// each request, so earlier parameters do not carry over.
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllDivision"));
				
				String responseDiv = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				
				Log.e("div Response",responseDiv);
				
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllDistrict"));
				
				String responseDistrict = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				
				Log.e("District Response",responseDistrict);
				
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllBlock"));
				String responseBlock = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				
				Log.e("Block Response",responseBlock);
				
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("key", "GetAllDepartment"));
				
				String responseDepartment = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				
				Log.e("dept Response",responseDepartment);
				int parsedDivRes=parseDiv(responseDiv);
				int parsedDistrictRes=parseDistrictRes(responseDistrict);
				int parsedBlockRes=parseBlockRes(responseBlock);
				int parsedDepartmentRes=parseDeptRes(responseDepartment);
			
                
				// Each count is the table's size after parsing, so data from an earlier download
				// also counts. For example, counts of 5, 30, 0 and 120 give "fail" because the
				// block table is empty.
				if (parsedDivRes>0 && parsedDistrictRes>0 && parsedBlockRes>0 && parsedDepartmentRes>0) {
					key="ok";
				} else {
					key="fail";
				}

				

			} catch (Exception e) {
				
				Log.e("Problem IN DOWNLOADING",""+e);
			}
			return key;
		}
	 
	   /**
	    * Public with a single View parameter, which is the signature Android requires for a
	    * handler named in a layout's android:onClick.
	    */
	   public void btnBackClick(View v){
		   finish(); 
	   }
	   
	   /**
	    * Reads DivisionId, DivisionName and StateId from each Table element. A non-numeric id
	    * makes Integer.parseInt throw before the delete, so the old table survives. Zero rows also
	    * leave the table as it was. The return value is the table's count after the write, not the
	    * number of rows parsed.
	    */
	   public int parseDiv(String result) {
			ArrayList<DivisionDto> divList=new ArrayList<DivisionDto>();
			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table");
			for (int j = 0; j < nodes.getLength(); j++) {
				Element e = (Element) nodes.item(j);
				DivisionDto divDto=new DivisionDto();
				divDto.setDivServerId(Integer.parseInt(XMLfunctions.getValue(e, "DivisionId")));
				divDto.setDivName(XMLfunctions.getValue(e, "DivisionName"));
				divDto.setDivStateId(Integer.parseInt(XMLfunctions.getValue(e, "StateId")));
				divList.add(divDto);
			}
			if (divList.size()>0) {
				divAccessFunction.deleteAllDivision();
						  
						  
				for (int i = 0; i < divList.size(); i++) {
					divAccessFunction.addDivision(divList.get(i));
					
				}
			}
			return divAccessFunction.getDivisionCount();
}
	   
	   /**
	    * Reads DistrictId, DivisionId and DistrictName from each row. The table is replaced only
	    * when at least one row parsed, and the return value is the district table's resulting
	    * count.
	    */
	   public int parseDistrictRes(String result) {
			ArrayList<DistrictDto> disList=new ArrayList<DistrictDto>();
			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table");
			Log.e("dist nodes ke size",""+nodes.getLength());
			for (int j = 0; j < nodes.getLength(); j++) {
				Element e = (Element) nodes.item(j);
				DistrictDto disDto=new DistrictDto();
				
				disDto.setDisServerId(Integer.parseInt(XMLfunctions.getValue(e, "DistrictId")));
				disDto.setDisDivisionId(Integer.parseInt(XMLfunctions.getValue(e, "DivisionId")));
				disDto.setDisName(XMLfunctions.getValue(e, "DistrictName"));

				disList.add(disDto);
			}
			if (disList.size()>0) {
				
				disAccessFunction.deleteAllDistrict();
				for (int i = 0; i < disList.size(); i++) {
					Log.e("add district vala if","add district vala if");
					disAccessFunction.addDistrict(disList.get(i));
					
				}
			}
			return disAccessFunction.getDistrictCount();
}
	   
	   /**
	    * Reads DistrictId, BlockName and BlockId from each row. The block table is replaced only
	    * when rows arrived, and the return value is its count afterwards.
	    */
	   public int parseBlockRes(String result) {
			ArrayList<BlockDto> blockList=new ArrayList<BlockDto>();
			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table");
			for (int j = 0; j < nodes.getLength(); j++) {
				Element e = (Element) nodes.item(j);
				BlockDto blockDto=new BlockDto();
				
				blockDto.setBlockDistrictId(Integer.parseInt(XMLfunctions.getValue(e, "DistrictId")));
				blockDto.setBlockName(XMLfunctions.getValue(e, "BlockName"));
				blockDto.setBlockServerId(Integer.parseInt(XMLfunctions.getValue(e, "BlockId")));

				blockList.add(blockDto);
			}
			if (blockList.size()>0) {
				
				blockAccessFunction.deleteAllBlock();
				for (int i = 0; i < blockList.size(); i++) {
					Log.e("add block vala if","add block vala if"+i);
					blockAccessFunction.addBlock(blockList.get(i));
					
				}
			}
			return blockAccessFunction.getBlockCount();
}
	   
	   
	   /**
	    * Reads BlockId, DepartmentLat, DepartmentLong, DepartmentName and DepartmentId from each
	    * row. The latitude and longitude are kept as strings. The table is replaced only when rows
	    * arrived.
	    */
	   public int parseDeptRes(String result) {
			ArrayList<DepartmentDto> deptList=new ArrayList<DepartmentDto>();
			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table");
			for (int j = 0; j < nodes.getLength(); j++) {
				Element e = (Element) nodes.item(j);
				DepartmentDto deptDto=new DepartmentDto();
				
				deptDto.setDepartmentBlockId(Integer.parseInt(XMLfunctions.getValue(e, "BlockId")));
				deptDto.setDepartmentLat(XMLfunctions.getValue(e, "DepartmentLat"));
				deptDto.setDepartmentLng(XMLfunctions.getValue(e, "DepartmentLong"));
				deptDto.setDepartmentName(XMLfunctions.getValue(e, "DepartmentName"));
				deptDto.setDepartmentServerId(Integer.parseInt(XMLfunctions.getValue(e, "DepartmentId")));
				

				deptList.add(deptDto);
			}
			if (deptList.size()>0) {
				
				deptAccessFunction.deleteAllDepartment();
				
				for (int i = 0; i < deptList.size(); i++) {
					Log.e("add dept vala if","add dept vala if"+i);
					deptAccessFunction.addDepartment(deptList.get(i));
					
				}
			}
			return deptAccessFunction.getDepartmentCount();
}

	   
	   /**
	    * Clears the static conlist before the request, so that parseContact collects only this
	    * search's rows.
	    */
	   public class DownloadContactAsyncTask extends AsyncTask<String, String, String>
		{

			@Override
			protected void onPreExecute()
			{
				conlist.clear();
				pg=new ProgressDialog(SearchContactActivity.this);
				pg.show();
				pg.setCancelable(false);
				pg.setMessage("Please Wait...");
				super.onPreExecute();
				
			}

			@Override
			protected String doInBackground(String... arg0)
			{
				
				return downloadContactData();
			}

			@Override
			protected void onPostExecute(String result)
			{
				// On success, the list is handed to SearchContactActivityNew's static field before
				// ContactListAfterSearch starts. This activity then finishes. On failure, h shows
				// a toast and finishes instead.
				pg.dismiss();
				if (result.equals("ok"))

				{
					
					SearchContactActivityNew.conlist=conlist;
					Intent it=new Intent(SearchContactActivity.this, ContactListAfterSearch.class);
					startActivity(it);
					finish();
				}
				
				else
				{
					h.sendEmptyMessage(1);
				}
				
				super.onPostExecute(result);

			}

		}
	   
	   /**
	    * Sends the four selected ids as decimal strings. For example, division 3 with nothing
	    * below it is sent as DivisionId=3, DistrictId=0, BlockId=0 and deptId=0. Returns "ok" only
	    * when at least one contact row was parsed. An exception from the request or the parse
	    * gives "fail".
	    */
	   public String downloadContactData()
		{
			String key = "fail";
			try
			{
				CommonUtilities.postParameters=new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllEmployee"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId", selectedDivId+""));
				CommonUtilities.postParameters.add(new BasicNameValuePair("DistrictId", selectedDisId+""));
				CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId", selectedBlockId+""));
				CommonUtilities.postParameters.add(new BasicNameValuePair("deptId", selectedDeptId+""));
				
				
				String responseCon=CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				Log.e("con Response",responseCon);
				
				
				int conStatus=parseContact(responseCon);
				if(conStatus>0)
				{
					key="ok";
				}
				else
				{
					key="fail";
				}
			}
			catch (Exception e)
			{
				
				Log.e("Problem IN DOWNLOADING",""+e);
			}
			return key;
		}
		

	   
	   /**
	    * Appends to conlist and relies on the clear in onPreExecute. The name is EmpFirstName and
	    * EmpLastName joined with no separator, so X and Y give XY. A non-numeric EmpId or
	    * DepartmentId throws before the contact table is touched, but rows appended before it stay
	    * in conlist.
	    */
	   public int parseContact(String ab)
		{
			doc = XMLfunctions.XMLfromString(ab.toString());
			nodes = doc.getElementsByTagName("Table");
			
			for (int j = 0; j < nodes.getLength(); j++)
			{
				Element e = (Element) nodes.item(j);
				ContactDto conDto = new ContactDto();
				conDto.setConServerId(Integer.parseInt(XMLfunctions.getValue(e, "EmpId")));
				conDto.setConContact(XMLfunctions.getValue(e, "MobileNo"));
				conDto.setConName(XMLfunctions.getValue(e, "EmpFirstName")+XMLfunctions.getValue(e, "EmpLastName") );
				conDto.setConDesignation(XMLfunctions.getValue(e, "Designation"));
				conDto.setConDeptId(Integer.parseInt(XMLfunctions.getValue(e, "DepartmentId")));
				
				conlist.add(conDto);
				
			}
			// The contact table is replaced only when rows arrived. The count returned is of the
			// rows of this search, so an empty response reads as failure.
			if (conlist.size() > 0)
			{
				contact_TopContactAccessFunctions.deleteAllContact();
				for (int i = 0; i < conlist.size(); i++)
				{
					
					contact_TopContactAccessFunctions.addContact(conlist.get(i));
				}
			}

			return conlist.size();
		}
	   
	   
	 /**
	  * Starts DownloadVersion, which may in turn start a full directory download.
	  */
	 public void downLoadVersionNumber()
	 {
		 new DownloadVersion().execute("");
	 }
	 
	 /**
	  * commit writes synchronously and reports success. It is called from onPostExecute on the
	  * main thread.
	  */
	 public void setVersionToPreference(int versionCode)
		{
			SharedPreferences settings = getSharedPreferences("checkVersion", MODE_APPEND);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("version_value", versionCode);
			editor.commit();
		}
	 
	   /**
	    * Shows an indeterminate dialog while the version is requested. Any exception during the
	    * follow-up work in onPostExecute is logged and swallowed.
	    */
	   class DownloadVersion extends AsyncTask<String, String, String> {
		   
		   @Override
		protected void onPreExecute()
		{
			String loading = getResources().getString(R.string.loading);
			String wait = getResources().getString(R.string.please_wait);
			progDailog = ProgressDialog.show(SearchContactActivity.this,loading, wait, true);
			super.onPreExecute();
			
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			return downloadVersion();
		}

		@Override
		protected void onPostExecute(String result)
		{
			try {
				Log.e("dv k post me","dv k post me");
				Log.e("downloaded version From srever","downloaded version From srever :"+2);
				// The decision uses the constant 2. With versionForData at 0, the first run sets
				// it to 2 and starts downloadAllData. A later run on the same instance finds 2 and
				// only reloads the division spinner from the table.
				if(2 != versionForData){
					Log.e("version compair if","version compair if");
					versionForData = 2;
				    downloadAllData(); 
					}
				else{
					divisionList=getAllDivision();
					
					
					division=getDivisionNames(getAllDivision());
					
					adapterDivision=new ArrayAdapter<String>(SearchContactActivity.this,android.R.layout.simple_list_item_1,division);
					spnDivision.setAdapter(adapterDivision);
				}
				progDailog.dismiss();
			} catch (Exception e) {
				Log.e("exception",e.toString());
			}
		
			super.onPostExecute(result);
		}
	   }
	   /**
	    * Returns the trimmed response body, or "" when the request throws, because versionResponse
	    * starts empty.
	    */
	   public String downloadVersion()
			{
				CommonUtilities.postParameters = new ArrayList<>();
				String versionResponse="";
				try
				{
					CommonUtilities.postParameters.add(new BasicNameValuePair("key", "GetVersion"));
					
					
					versionResponse = CustomHttpClient.executeHttpPost(
							CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
					
					
				
					Log.e("version Response",versionResponse);
				
					
				}
				catch (Exception e)
				{
					
					Log.e("Problem IN DOWNLOADING",""+e);
				}
				
				return versionResponse.toString().trim();
			}
	   
	   /**
	    * Refreshes only the division table. The dialog is made non-cancelable and then immediately
	    * made cancelable by cancelDownloading. Cancelling it cancels the task and finishes the
	    * activity.
	    */
	   public class DownloadDivisionAsync extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pg=new ProgressDialog(SearchContactActivity.this);
				pg.show();
				pg.setCancelable(false);
				pg.setMessage("Please Wait...");
				Log.e("downloadDivisionpre", "downloadDivisonPre");
				 
				cancelDownloading();
			}
			
			public void cancelDownloading() {
				Log.e("in cancle downloading", "in cancle downloading");
				pg.setCancelable(true);
				pg.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {
						// cancel(true) interrupts the background thread. After cancellation
						// AsyncTask calls onCancelled instead of onPostExecute, so the spinner is
						// not updated.
						cancel(true);
						finish();

					}
				});
			}
			
		
			
			@Override
			protected String doInBackground(String... params) {
                 Log.e("download Division Do in Bg", "download Division Do in Bg");
				
				 return downloadDivisionData();
				 
			}
			
			
			
			@Override
			protected void onPostExecute(String result) {
				Log.e("div post me result",result);
				// result is never null, because downloadDivisionData returns either "ok" or
				// "fail".
				if (result.equals("ok")) {
					try {
						Log.e("try me","try me");
						divisionList.clear();
						divisionList=getAllDivisions();
						Log.e("div list in divPostexecute",""+divisionList.size());
					   	division=getDivisionNames(divisionList);
						
						adapterDivision=new ArrayAdapter<String>(SearchContactActivity.this, android.R.layout.simple_list_item_1, division);
						spnDivision.setAdapter(adapterDivision);
						// pg is dismissed here on success, and before the alert on failure.
						pg.dismiss();
				} catch (Exception e) {
				}
					
					super.onPostExecute(result);
					
				} else {
					// Both division lists are emptied together so they stay aligned. The alert
					// then finishes the activity when OK is pressed.
					divisionList.clear();
					division.clear();
					pg.dismiss();
					AboutBox1("Problem In Loading Data..Internet Connection is Very Slow..",SearchContactActivity.this);
				}
			}

			

		}
	   
	

	   /**
	    * Sends a single division request. The result is "ok" when the division table has rows
	    * after parseDiv, which also holds if the response was empty but rows from an earlier
	    * download remain.
	    */
	   public String downloadDivisionData() 
		{
			String key = "fail";
			try {
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
				"GetAllDivision"));
				
				String responseDiv = CustomHttpClient.executeHttpPost(
						CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);

				int divisionCount = parseDiv(responseDiv);
				
				if (divisionCount > 0) {
					key = "ok";
				} else {
					key = "fail";
				}

			} catch (Exception e) {

				Log.e("Problem IN DOWNLOADING", "" + e);
			}

			return key;
		}
	   
	  
}
