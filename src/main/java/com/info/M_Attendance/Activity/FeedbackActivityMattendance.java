/*
 * Lets a user compose and send a feedback report, with up to two photos attached from the camera
 * or gallery. Feedback categories are downloaded in the background and stored in a local table,
 * and the category dialog reads them back from that table. tempStoreImageName holds the attached
 * file names; capture, gallery pick, long-click removal and send all read or change it, and
 * RefreshImage rebuilds the thumbnail strip from it after each change. On send, the report is
 * saved to a local database and the same fields go to FeedBackServiceMattendance through an
 * intent, then the screen closes. Employee lookup and view wiring only run once READ_PHONE_STATE
 * is granted.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.FeedbackDepartmentTypeDto;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.service.FeedBackServiceMattendance;
import com.info.adapter.FeedbackImageAdapter;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.database.M_Attendance.FeedBackDataBaseFunctionMattendance;
import com.info.database.M_Attendance.FeedbackDeptAccessFunction;
import com.info.dto.ImageDto;
import com.info.dto.ImgDto;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;
import com.info.ui.HorizontalListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;

/**
 * Reuses the toolbar, permission helpers and the doc and nodes XML fields it inherits from
 * DashBoard; parseFbDepartmentType writes into those inherited fields.
 */
public class FeedbackActivityMattendance extends DashBoard {
	Button btnSettings,btnSend;
	MattendanceEmployeeDto empDto;
	Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionRevenue;
	HorizontalListView imageListView;
	/**
	 * Request codes tell onActivityResult which branch to run: 149 for a gallery pick and 147 for
	 * a camera capture.
	 */
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	public static final int REQUEST_GetPhotoAddChalan_ACTIVITY_CODE = 147;
	public static final int REQUEST_AUDIO_RECORD = 150;
	Button btnRecord, btnFeedbackDeptType;
	LinearLayout btnGallery, btnCapture, fotterLayout;
	EditText edtDescription, edtContactNo, edtFullName;
	TextView txtDeptLabel;
	String ImageName, AudioFileName;
	Bitmap bitmapFromG;
	/**
	 * Attached image file names in attach order. Index i here is the same image as index i in
	 * listImg whenever at least one image is attached, which the long-click removal depends on.
	 */
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	/**
	 * Filled only at send time as comma-joined names, for example "a.jpg,b.jpg," with a trailing
	 * comma.
	 */
	String ImageNameString = "";
	FeedbackImageAdapter adapter;
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	/**
	 * Names already passed through CompressImage, so RefreshImage compresses a file only the first
	 * time it sees it.
	 */
	ArrayList<String> tempImagList = new ArrayList<String>();
	ProgressDialog pg;
	String time, date;
	String AudioString;
	Button btnVedio;
	public static final int REQUEST_GetVedioAddChalan_ACTIVITY_CODE = 148;
	public static final String DATABASE_NAME = "ArihantDB";
	Uri vedioUri, imageUri;
	String VedioPATH;
	String deptType;
	String categoryID;
	Dialog spinnerDialog;
	boolean isselected = false;
	/**
	 * Parallel lists rebuilt each time the category dialog opens: the name at a dialog position
	 * and the id at the same index belong to one category.
	 */
	ArrayList<String> feedbackDepartmentName = new ArrayList<String>();
	ArrayList<Integer> feedbackDepartmentId = new ArrayList<Integer>();
	ArrayList<FeedbackDepartmentTypeDto> deptTypelist = new ArrayList<FeedbackDepartmentTypeDto>();
	ArrayList<FeedbackDepartmentTypeDto> deptTypelistDB = new ArrayList<FeedbackDepartmentTypeDto>();
	/**
	 * feedbackDeptId_value is set only when a category is picked in the dialog; deptTypeId comes
	 * from the employee record and is sent with every report.
	 */
	String IMEI_Number = "", feedbackDeptId_value, deptTypeId = "";
	FeedbackDeptAccessFunction feedbackDeptAccessFunction = new FeedbackDeptAccessFunction(
			FeedbackActivityMattendance.this);
	FileChannel source = null;
	FileChannel destination = null;
	File currentDB = null;
	File backupDB = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.feedback);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_feedback);
		toolbar.setTitle(getResources().getString(R.string.feedback));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		/** Download Feedback Department Type Data **/
		new DownloadFeedbackDepartmentTypeAsync().execute("");
		
		employee_puhchAccessFunctionRevenue = new Employee_PuhchAccessFunctionMattendance(this);
		// This lookup only needs READ_PHONE_STATE after the check below passes; getIMEINo is
		// called only past that point.
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE, onCreate asks for it and stops here; the employee lookup,
		// department label, button listeners and image list are set up once it is granted (see
		// onRequestPermissionsResult). The category download started above still runs.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
			return;
		}
		IMEI_Number = getIMEINo();
		// Finds the employee by the device identifier. Department type id and the label text both
		// come from this record.
		empDto =employee_puhchAccessFunctionRevenue.getEmployeeByIMEINoAnganwadi(IMEI_Number);
		deptTypeId =empDto.getDepartmentTypeId();
		// Label text is department plus district, so department "X" in district "Y" shows "X (जिला
		// - Y)".
		deptType=empDto.getDepartmentType()+" (जिला - "+empDto.getDistrictName()+")";
		SettingAppEnvornment();
		// txtDeptLabel has to be looked up before setEmpDepartment writes to it.
		txtDeptLabel=(TextView)findViewById(R.id.txtDeptLabel);
		
	setEmpDepartment();

		getTimerView();
		// Initilize must run before RefreshImage. RefreshImage sets the adapter on imageListView,
		// which Initilize looks up; before that the call fails inside RefreshImage's catch and no
		// placeholder image is shown.
		hideFooter();
		Initilize();
		RefreshImage();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CommonFunction.onPhoneStatePermissionResult(this, grantResults);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// The toolbar's up arrow closes this screen.
		if (item.getItemId() == android.R.id.home) {
		finish();
		}
		return super.onOptionsItemSelected(item);	
	}
	/**
	 * Shows a blocking progress dialog, fetches and stores the categories off the UI thread, then
	 * dismisses the dialog based on the status string.
	 */
	public class DownloadFeedbackDepartmentTypeAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(FeedbackActivityMattendance.this);
			pg.show();
			// cancelDownloading right after this turns cancelling back on. Cancelling the dialog
			// cancels the task and closes the whole screen.
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			cancelDownloading();
		}

		public void cancelDownloading() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					DownloadFeedbackDepartmentTypeAsync.this.cancel(true);
					finish();
				}
			});
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadFbDepartmentTypeData();

		}

		@Override
		protected void onPostExecute(String file_url) {
			// downloadFbDepartmentTypeData returns "0" when no categories were parsed and "ok"
			// when at least one was. Both dismiss the dialog; "fail" leaves it showing.
			if (file_url.equalsIgnoreCase("0")) {
				pg.dismiss();
			}
			if (file_url.equals("ok")) {
				try {
					pg.dismiss();
				} catch (Exception e) {

				}
				super.onPostExecute(file_url);
			}
		}
	}

	/**
	 * Posts Key=GetFeedbackCategory to the department handler and turns the parsed row count into
	 * a status string. It replaces the shared static CommonUtilities.postParameters list, so other
	 * users of that list see these parameters until they reset it.
	 */
	public String downloadFbDepartmentTypeData() {
		String fileName = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"GetFeedbackCategory"));
			// The base address is read from shared preferences under Angadwadi_DEPARTMENT_HANDLER,
			// and the handler path is appended to it.
			String url_select = SharedPreference.getSharedPrefer(this,SharedPreference.Angadwadi_DEPARTMENT_HANDLER)+ "AttendanceHandler.ashx";
			Log.e("url for get news", url_select+ "?");
			String results = CustomHttpClient.executeHttpPost(url_select,CommonUtilities.postParameters);
			Log.e("deptType Response", results);
			// Any exception in the request or in parsing, such as a non-numeric FeedbackCategoryId
			// making parseInt throw, skips both branches and returns "fail".
			int val = parseFbDepartmentType(results);
			if (val == 0) {
				fileName = "0";
			}

			if (val > 0) {
				fileName = "ok";
			}

		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e);
		}
		return fileName;
	}

	@SuppressLint("LongLogTag")
	public int parseFbDepartmentType(String results) {
		deptTypelist.clear();
		Log.e("parse Department Type resp.....", results);
		int count = 0;
		doc = XMLfunctions.XMLfromString(results.toString());
		nodes = doc.getElementsByTagName("Table1");
		Log.e("nodes.length in parse deptType", "" + nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			FeedbackDepartmentTypeDto deptDto = new FeedbackDepartmentTypeDto();
			deptDto.setFeedbackCategoryId(Integer.parseInt(XMLfunctions.getValue(e,"FeedbackCategoryId")));
			deptDto.setFeedbackCategory(XMLfunctions.getValue(e,"FeedbackCategory"));
			Log.e("FeedbackCategory Name>>>", XMLfunctions.getValue(e,"FeedbackCategory"));
			deptTypelist.add(deptDto);
		}
		Log.e("deptTypelist", "" + deptTypelist.size());

		/**** Data Insert Into Local Database from Here ***/
		if (deptTypelist.size() > 0) {
			// delete all table
			feedbackDeptAccessFunction
					.deleteAllTableData("table_feedback_department_type");
			// Rows are inserted in response order, which becomes the order the category dialog
			// shows them.
			for (int k = 0; k < deptTypelist.size(); k++) {
				feedbackDeptAccessFunction.addDepartmentType(deptTypelist.get(k));
			}
		}
		count = deptTypelist.size();
		Log.e("Count for DeptType.....", "" +count);
		return count;
	}
	public void setEmpDepartment() 
	{	
		// deptType is built in onCreate from the employee record; called before that, it would
		// show null.
		txtDeptLabel.setText(deptType);
		
	}
	public void Initilize() {
		btnSettings = (Button) findViewById(R.id.btnSettings);
		// The settings button stays in the layout but is hidden on this screen.
		btnSettings.setVisibility(View.INVISIBLE);

		// refering the imagegallery List which show Selected Image from xml file 
		imageListView = (HorizontalListView) findViewById(R.id.listImg);

		// A long press on a thumbnail removes that attachment (see OnGalleryClick).
		imageListView.setOnItemLongClickListener(new OnGalleryClick());

		// refering the btn Capture which will capture the Image from xml file 
		btnCapture = (LinearLayout) findViewById(R.id.btnCapture);

		// refering the btn Gallery which will select the Image from gallery from xml file 
		btnGallery = (LinearLayout) findViewById(R.id.btnGallery);

		// refering the btn Send which will send the Complaint Data to Server from xml file 
		btnSend = (Button) findViewById(R.id.btnsend);

		// refering the Description field which used to type the description of the Complaint from xml file 
		edtDescription = (EditText) findViewById(R.id.edtDescription);

		// refering the Contact No field which used to input the Contact No of the Complaint from xml file 
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		
		// refering the FullName field which used to input the FullName of the Complaint from xml file 
		edtFullName = (EditText) findViewById(R.id.edtFullName);

		// refering the btn FeedBack Dept Type which used to Select Category type for feedback from xml file.
		btnFeedbackDeptType=(Button)findViewById(R.id.btnSelectFbDeptType);
		
		//set click listeners to capture, gallery, send and feedback type buttons
		btnCapture.setOnClickListener(new BtnClick());
		// A single BtnClick class serves all four buttons and dispatches on the view id.
		btnGallery.setOnClickListener(new BtnClick());
		btnSend.setOnClickListener(new BtnClick());
		btnFeedbackDeptType.setOnClickListener(new BtnClick());

	}


	/**
	 * Handles capture, gallery, send and category selection by switching on the clicked view's id.
	 */
	class BtnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnCapture:
				// Two attachments is the limit. Capture and gallery both check the same list size,
				// so a third image is refused whichever way it is added.
				if (tempStoreImageName.size() == 2) {
					Toast.makeText(FeedbackActivityMattendance.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_LONG).show();
				}else {
					// Both image sources need external storage, because the files are written
					// through CommonFunction.getFileLocation.
					if (CommonFunction.isSdPresent()) {
						TacPicture();

					} else {
						Toast.makeText(FeedbackActivityMattendance.this,
								"SdCard Not Present", Toast.LENGTH_LONG).show();
					}
				}
				break;

			case R.id.btnGallery:
				if (tempStoreImageName.size() == 2) {
					Toast.makeText(FeedbackActivityMattendance.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_LONG).show();
				}else {

					if (CommonFunction.isSdPresent()) {
						pickImage();

					} else {
						Toast.makeText(FeedbackActivityMattendance.this,
								"SdCard Not Present", Toast.LENGTH_LONG).show();
					}
				}
				break;
				
			
			

			case R.id.btnsend:


				// The button still shows the placeholder, in English or Hindi, until a category is
				// chosen. Any other text counts as a selection.
				if ("----Feedback Type----".equalsIgnoreCase((btnFeedbackDeptType.getText().toString())) || "----प्रतिक्रिया प्रकार----".equalsIgnoreCase((btnFeedbackDeptType.getText().toString())))
				{
					Toast.makeText(
							getApplicationContext(),
							"Please Select Feedback Type.",
							Toast.LENGTH_LONG).show();
				}else{
					// Only the description is required; name and contact number may be empty.
					if (!"".equalsIgnoreCase(edtDescription.getText().toString())) 
					{
						Date today = new Date();

						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"MM/dd/yyyy", Locale.ENGLISH);
						// HH gives 24-hour time, and the pattern also appends an AM/PM marker.
						SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(
								"HH:mm:ss a", Locale.ENGLISH);

						date = simpleDateFormat.format(today);
						time = simpleTimeFormat.format(today);
						// Names are joined with a trailing comma: ["a.jpg","b.jpg"] becomes
						// "a.jpg,b.jpg,". split then drops the empty last part, so two names are
						// logged.
						for (int i = 0; i < tempStoreImageName.size(); i++) {

							ImageNameString = ImageNameString
									+ tempStoreImageName.get(i).trim() + ",";
						}
						String[] temp = ImageNameString.split(",");
						for (int i = 0; i < temp.length; i++) {
							Log.e("image names for feedback", temp[i]);
						}
						/** Data passed to the sending service **/
						Intent intent = new Intent(FeedbackActivityMattendance.this, FeedBackServiceMattendance.class);
						intent.putExtra("ACTION", "senddata");
						intent.putExtra("date", date);
						intent.putExtra("time", time);
						intent.putExtra("name", edtFullName.getText().toString());
						intent.putExtra("phone", edtContactNo.getText().toString());
						intent.putExtra("comment", edtDescription.getText()
								.toString());
						intent.putExtra("feedbackimagename String",
								ImageNameString);
						/** Add DepartmentTypeId with Data */
						intent.putExtra("DepartmentTypeId", deptTypeId);
						intent.putExtra("FeedsbackCategoryId",feedbackDeptId_value);
						Log.e("feedbackDeptId_value>>>>>>", feedbackDeptId_value);
						// store the feedback in the local database
						FeedBackDataBaseFunctionMattendance mydb = new FeedBackDataBaseFunctionMattendance(
								FeedbackActivityMattendance.this);
						// The same report is also kept locally as an ImageDto, with latitude and
						// longitude fixed at "0" and video, audio and category left empty.
						ImageDto complainObject = new ImageDto();
						complainObject.setDescription(edtDescription.getText()
								.toString());
						complainObject.setCorpDate(date);
						complainObject.setCorpTime(time);
						complainObject.setImageName(ImageNameString);
						complainObject.setLat("0");
						complainObject.setLongi("0");
						complainObject.setVedioName("");
						complainObject.setAudioPath("");
						complainObject.setCategory("");
						complainObject.setContactInfo(edtContactNo.getText().toString());
						complainObject.setName(edtFullName.getText().toString());
						complainObject.setDepartmentTypeId(deptTypeId);
						complainObject.setFeedsbackCategoryId(feedbackDeptId_value);	
						Log.e("feedbackDeptId_value......", feedbackDeptId_value);
						// The local row is written before the service starts, and the screen
						// finishes right after. The service therefore works from the intent
						// extras, not from this activity's fields.
						mydb.Add(complainObject);
						Log.e("before call to service",
								"before call to service");
						startService(intent);
						Toast.makeText(FeedbackActivityMattendance.this,"Information Sending... ",Toast.LENGTH_LONG).show();
						finish();

					} else {
						Toast.makeText(getApplicationContext(),
								"Description Required!", Toast.LENGTH_LONG)
								.show();
					}
				}		
				break;
			case R.id.btnSelectFbDeptType:
				// Both lists are cleared before rebuilding so the dialog positions line up with
				// the ids from the current table contents.
				feedbackDepartmentId.clear();
				feedbackDepartmentName.clear();
				/** Get Department Type List from Local Database **/
				try {
					// Reads the categories stored by parseFbDepartmentType. If this throws,
					// deptTypelistDB keeps whatever it held before, possibly the empty initial
					// list, and the dialog opens with no items.
					deptTypelistDB = feedbackDeptAccessFunction.getFeedbackDeptData();
					Log.e("deptTypelistDB through Database>>>>>>", deptTypelistDB.size() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				for (int i = 0; i < deptTypelistDB.size(); i++) {
					feedbackDepartmentId.add(deptTypelistDB.get(i).getFeedbackCategoryId());
					feedbackDepartmentName.add(deptTypelistDB.get(i).getFeedbackCategory());
				}
				String[] stateTypeList = feedbackDepartmentName.toArray(new String[feedbackDepartmentName.size()]);
				// Passes the names in table order; the dialog turns a tapped position back into an
				// id through feedbackDepartmentId.
				showDepartmentTypeDialog("Select                                                                                                                                                           ",stateTypeList);
			break;
			}
		}

	}
	/**
	 * Shows a custom list dialog of category names. Tapping row n shows name n on the button,
	 * stores id n in feedbackDeptId_value and closes the dialog.
	 */
	public void showDepartmentTypeDialog(String header,String[] stateTypeList) {
		Log.v("", "inside dialog");
		spinnerDialog = new Dialog(FeedbackActivityMattendance.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();

		// FIND LIST VIEW DECLARED IN SPINNERCUSTOM.XML
		ListView typelist = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);

		// FIND TITLE View DECLARED IN SPINNERCUSTOM.XML
		TextView txttitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);

		txttitle.setText("Select");

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, stateTypeList);
		typelist.setAdapter(spinnerArrayAdapter);
		typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				btnFeedbackDeptType.setText(stateTypeList[position]);
				// The id is stored as a String because it goes into the intent and the ImageDto as
				// text.
				feedbackDeptId_value=String.valueOf(feedbackDepartmentId.get(position));
				Log.e("=====", "======FeedbackDeptId======"+feedbackDeptId_value);
				Log.e("=====", "======FeedbackDeptNAme======"+stateTypeList[position]);
				isselected = true;
				spinnerDialog.dismiss();
			}
		});

	}

	public void btnBackClick(View view) {
		finish();
	}
	public void btnSettings(View view) {
		
	}

	
	
	private void exportDB() {
		Log.e("in export db","in export db");
		File sd = Environment.getDataDirectory();

		currentDB = new File(sd, "/data/com.info./databases/" + DATABASE_NAME);
		backupDB = CommonFunction.getFileLocation(getApplicationContext(),DATABASE_NAME);
		if (!backupDB.exists()) {

			try {
				Log.e("in export db try","in export db try");
				Toast.makeText(this, "DB Exported! to " + backupDB.getPath(),Toast.LENGTH_LONG).show();
				source = new FileInputStream(currentDB).getChannel();
				destination = new FileOutputStream(backupDB).getChannel();
				destination.transferFrom(source, 0, source.size());
				source.close();
				destination.close();
				Log.e("database path",backupDB.getPath()+"");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Opens any app that can return an image; the result arrives in onActivityResult under
	 * REQUEST_Gallery_ACTIVITY_CODE.
	 */
	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
	}


	/**
	 * Asks a camera app to write the photo into a newly named file. The name is kept in the
	 * ImageName field because the camera result intent does not carry it back.
	 */
	public void TacPicture() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		ImageName = CommonFunction.CreateImageName();
		Uri photo;

		// From Android M onwards the target is shared as a content URI through FileProvider. The
		// authority string has to match the provider this app declares, or getUriForFile throws.
		// Older versions get a plain file URI.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			photo= FileProvider.getUriForFile(FeedbackActivityMattendance.this, "com.info.punchingapp.provider", CommonFunction.getFileLocation(FeedbackActivityMattendance.this,ImageName));
		}else{
			photo =Uri.fromFile(CommonFunction.getFileLocation(FeedbackActivityMattendance.this,ImageName));
		}


		intent.putExtra(MediaStore.EXTRA_OUTPUT, photo);
		// The limit is 1 * 1024 * 1024 = 1048576 bytes, passed as a string.
		intent.putExtra (MediaStore.EXTRA_SIZE_LIMIT,Integer.toString(1 * 1024 * 1024));
		startActivityForResult(intent,REQUEST_GetPhotoAddChalan_ACTIVITY_CODE);
	}


	/**
	 * Camera results use the file named in ImageName, since the photo went straight to
	 * EXTRA_OUTPUT. Gallery results copy the picked content into a new file. In both cases the
	 * name is added to tempStoreImageName, and a cancel only refreshes the strip.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_GetPhotoAddChalan_ACTIVITY_CODE) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(),"Picture is  taken", Toast.LENGTH_SHORT).show();
				tempStoreImageName.add(ImageName);

			
				// RefreshImage runs first, so CompressImage rewrites the new photo. getfile then
				// decodes it again and overwrites it with an 800x800 copy.
				RefreshImage();
				getfile(ImageName);
				

			} else if (resultCode == RESULT_CANCELED) {
				RefreshImage();
			}
		}
		if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(this, "Picture is  taken from gallery",Toast.LENGTH_SHORT).show();
				// The picked image is decoded and saved under a fresh name, so later steps only
				// deal with app-owned files, never the content URI.
				imageUri = intent.getData();
			
				try {
					InputStream galleryStream = getContentResolver().openInputStream(imageUri);
					bitmapFromG = BitmapFactory.decodeStream(galleryStream);
					CommonFunction.closeQuietly(galleryStream);
					
					String Img=CommonFunction.CreateImageName();
					 CommonFunction.saveBitmap(bitmapFromG,getApplicationContext() ,Img);
					tempStoreImageName.add(Img);
					
					getfile(Img);
					 
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			
				RefreshImage();
			} else if (resultCode == RESULT_CANCELED) {
				RefreshImage();
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * Replaces the named file with an 800x800 version. The size is forced, so a 1600x1200 photo is
	 * stretched to a square. A missing file is skipped; decode or save errors are only logged.
	 */
	public void getfile(String fullImageName) {
		try {
			Log.e("Get File Called", fullImageName);
			// get the file from the folder image directory
			File file = CommonFunction.getFileLocation(getApplicationContext(),fullImageName);
			Bitmap bitmap = null;
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				Log.e("Input Bitmap width and heigth  ", bitmap.getWidth()+ " " + bitmap.getWidth());

				bitmap = Bitmap.createScaledBitmap(bitmap, 800, 800, true);
				Log.e("Out Put Bitmap width and heigth  ", bitmap.getWidth()+ " " + bitmap.getWidth());
				// delete the previous file for saving the memory capacity
				file.delete();
				CommonFunction.saveBitmap(bitmap, getApplicationContext(),fullImageName);
			}
		} catch (Exception e) {
			Log.e("Problem Get File to crop in getFile Method", e.toString());
		}
	}

	/**
	 * Rebuilds the thumbnail list from tempStoreImageName on each call, using a fresh adapter. An
	 * empty list gets a single noimage placeholder so the strip is never blank.
	 */
	private void RefreshImage() {
		try {
			listImg.clear();
			for (int i = 0; i < tempStoreImageName.size(); i++) {

                 Bitmap bMap=null;
				ImgDto objImg = new ImgDto();

				try {
					Log.e("Image Name in refresh", tempStoreImageName.get(i));
					bMap = decodeUriSmall(Uri.fromFile(CommonFunction.getFileLocation(this,tempStoreImageName.get(i))));

				}

				catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				// Each thumbnail is stretched to exactly 100x100; if decoding failed, scaleBitmap
				// returns null and the entry has no image.
				objImg.setImageBitMap(scaleBitmap(bMap, 100, 100));

			     // A file is compressed once, the first time its name appears here, and never when
			     // its small decode failed.
			     if (!(tempImagList.contains(tempStoreImageName.get(i))) && bMap != null) {
			    	 CompressImage(BitmapFactory.decodeFile(CommonFunction.getFileLocation(this, tempStoreImageName.get(i)).getAbsolutePath()), tempStoreImageName.get(i));
			     }

				// The name is appended on every refresh, so it can repeat; contains only needs it
				// to be present.
				tempImagList.add(tempStoreImageName.get(i));
				listImg.add(objImg);

			}
			if (listImg.size() == 0) {
				ImgDto obj2 = new ImgDto();
				obj2.setImagedrawable(R.drawable.noimage);
				listImg.add(obj2);
			}

			adapter = new FeedbackImageAdapter(getApplicationContext(),listImg);

			imageListView.setAdapter(adapter);

		} catch (Exception e) {

			Log.e("Exception in Refresh Image", "" + e);

		}

	}

	/**
	 * Decodes twice: first only the bounds, then with a power-of-two sample size. The size is
	 * halved while both halves stay at least 90. For 1000x800 that gives 500x400, 250x200, then
	 * 125x100, stopping with scale 8. Any error returns null.
	 */
	private Bitmap decodeUriSmall(Uri selectedImage) throws FileNotFoundException {

		try {

		    // Decode image size
		    BitmapFactory.Options o = new BitmapFactory.Options();
		    o.inJustDecodeBounds = true;
		    InputStream boundsStream = this.getContentResolver()
					.openInputStream(selectedImage);
		    BitmapFactory.decodeStream(boundsStream, null, o);
		    CommonFunction.closeQuietly(boundsStream);

		    // The new size we want to scale to
		    final int REQUIRED_SIZE = 90;

		    // Find the correct scale value. It should be the power of 2.
		    int width_tmp = o.outWidth, height_tmp = o.outHeight;
		    int scale = 1;
		    while (true) {
		        if (width_tmp / 2 < REQUIRED_SIZE
		            || height_tmp / 2 < REQUIRED_SIZE)
		            break;
		        width_tmp /= 2;
		        height_tmp /= 2;
		        scale *= 2;
		    }

		    // Decode with inSampleSize
		    BitmapFactory.Options o2 = new BitmapFactory.Options();
		    o2.inSampleSize = scale;
		    InputStream imageStream = this.getContentResolver()
					.openInputStream(selectedImage);
		    Bitmap result = BitmapFactory.decodeStream(imageStream, null, o2);
		    CommonFunction.closeQuietly(imageStream);
		    return result;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: 400x300 to 100x100 uses
	 * factors 0.25 and 0.333. A null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth,float newHeight) {
		if (bitmap == null) {
			return null;
		}

		// Reads in the current width and height of the image
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Create a matrix for the scaling and add the scaling data
		// to the matrix
		Matrix mat = new Matrix();
		mat.postScale(newWidth / width, newHeight / height);

		// Create a new bitmap and convert it to a format understood
		// by the ImageView
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), mat, true);

		return scaledBitmap;
	}

	/**
	 * Landscape images are scaled to a width of 1024, and all others to a width of 595. For
	 * example, 1600x1200 scales by 0.64 to 1024x768, and 1200x1600 scales by about 0.496 to
	 * 595x793. The JPEG is written at quality 75 to the file of the given name.
	 */
	private void CompressImage(Bitmap MapBitmap, String imageName) {

		double scale = 0;

		// The scaled JPEG goes back to the same path it was read from, replacing the file in
		// place.
		String imagepath = CommonFunction.getFileLocation(this, imageName)
				.toString();
		File f = new File(imagepath);
		try {
			double Width = Double.valueOf(MapBitmap.getWidth());
			double Height = Double.valueOf(MapBitmap.getHeight());

			if (Width > Height) {
				scale = 1024 / Width;
			} else {
				scale = 595 / Width;
			}

			Bitmap newBitMap = Bitmap.createScaledBitmap(MapBitmap,
					(int) (Width * scale), (int) (Height * scale), true);
			f.createNewFile();
			// write the bytes in file
			FileOutputStream fos = new FileOutputStream(f);
			newBitMap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// this will remove the image from the gallery when user long click on the
	// selected image
	class OnGalleryClick implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (listImg.size() > 0) {
				listImg.remove(position);
				if (tempImagList.size() > 0) {
					tempImagList.remove(position);
				}
				if (tempStoreImageName.size() > 0) {
					tempStoreImageName.remove(position);
				}

				RefreshImage();
			}
			return false;
		}
	}

	/**
	 * Hides the footer while the soft keyboard is open. The keyboard counts as open when the root
	 * view is more than 100 px taller than the visible window frame, for example 1920 against
	 * 1100.
	 */
	public void hideFooter() {
		fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
		final View activityRootView = findViewById(R.id.headLinearLayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = activityRootView.getRootView().getHeight()- (r.bottom - r.top);
						if (heightDiff > 100) { 
							fotterLayout.setVisibility(View.GONE);
						} else {
							fotterLayout.setVisibility(View.VISIBLE);

						}
					}
				});
	}
	
	//Set Employee Department from Sherd Preference
	String empDept="";
	/**
	 * Reads the employee department from shared preferences and passes it to
	 * setUrlByDepartmentTypeName. The active URL is logged before and after the call.
	 */
	public void SettingAppEnvornment() 
	{		
		Log.e("Employee Department at Punch",SharedPreference.getSharedPrefer(this,SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept=SharedPreference.getSharedPrefer(this,SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(this,empDept);
		Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}

}
