/*
 * Lets an employee file a GPF withdrawal request: account number, balance, amount, reason, an
 * Advance or Part Final choice, and camera photos of four proforma pages A to D. The states field
 * records which slot's button opened the camera, so that onActivityResult can put the photo in the
 * right slot. Each photo's file name is kept in a per-slot field and in ImageNameList. On submit,
 * the form is parsed and validated, copied into gpfDTO, and the text fields are posted first. Only
 * if that reply contains "Ok" does FileUploadTask upload the four image files, and handler1 then
 * reports the result and closes the screen.
 */
package com.info.M_Attendance.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.GPF_From_DTO;
import com.info.punchingapp.CustomMultiPartEntity;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Purpose of this class is to apply for GPF
 */
public class ApplyGPFActivityMattendance extends DashBoard{
	// Button
	Button btn_proform_A, btn_proform_B, btn_proform_C, btn_proform_D,
			btn_submit, btn_cancel, btnMore, btnSettings;
	// image where preview is shown
	ImageView img_proform_A, img_proform_B, img_proform_C, img_proform_D,
			img_cancel_A, img_cancel_B, img_cancel_C, img_cancel_D;

	// Edittext
	EditText edt_acct_no, edt_acct_bal, edt_apply_amt, edt_reason;

	// apply type selection
	RadioGroup radiogroup_apply_type;

	// Strings to store information
	String accountNumber, reason;
	String accountBalance1,applyAmount1;
	/**
	 * Parsed numeric fields; stringToLong leaves them at 0 when a field is blank or not a plain
	 * integer, and checkValidation treats 0 as not entered.
	 */
	long accountBalance, applyAmount;

	// dialog
	ProgressDialog dialog;
	/**
	 * This is static, so Initialize sets it from the radio choice shown on each new instance of
	 * this screen. The radio listener keeps it in step after that.
	 */
	public static String applyType = "Advance";
	// image file
	Uri imageUri;

	// camera activity code
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;

	// file name to store images on sd card
	String profileImageName = "";

	Bitmap bitmapFromG;
	// which proforma slot the camera was opened for
	String states = "";

	// to store employee id
	int empId = 0;
	/**
	 * Static; onCreate fills it from getIMEINo and then uses it to look up this device's employee
	 * record.
	 */
	public static String IMEI_Number;
	// Employee DB
	Employee_PuhchAccessFunctionMattendance empAccessFunction;
	/**
	 * Employee record found by IMEI in onCreate; only its department type, district name and
	 * employee id are read here.
	 */
	MattendanceEmployeeDto empDto;
	TextView txtAttachmentMessage, txtDeptLabel;
	/**
	 * Label text built in onCreate: the department type, then the district name in parentheses.
	 */
	String deptType;

	/**
	 * Arraylist to send image by list
	 */
	List<String> ImageNameList;
	// Strings to store images name to send to server
	String imagenamesforsp = "";
	String ImageNameBefore = "";
	String ImageNameAfter = "";
	/**
	 * File name of the photo in each slot, empty until a photo is taken. The same value is the
	 * entry removed from ImageNameList when that slot is retaken or cancelled.
	 */
	String proform_A_img = "";
	String proform_B_img = "";
	String proform_C_img = "";
	String proform_D_img = "";

	// Handler to show the result of the upload
	Handler handler1 = new Handler() {

		
		// Message 1 means every image upload succeeded and message 2 means at least one failed;
		// both show a toast and close the screen.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Log.e("handler 1 me", "handler 1 me");
				Toast.makeText(ApplyGPFActivityMattendance.this, "Your Request Send Successfully !", Toast.LENGTH_LONG).show();
				
				finish();
			}
			if (msg.what == 2) {
				Log.e("handler 1 me", "handler 1 me");
				Toast.makeText(ApplyGPFActivityMattendance.this, "Problem in Sending Request try Later!", Toast.LENGTH_LONG).show();
				finish();
			}
		};
	};

	/**
	 * Set by checkValidation to the first failing rule and shown in a dialog by the submit branch.
	 */
	String message = "";
	// dto
	GPF_From_DTO gpfDTO = new GPF_From_DTO();
	Dialog helpDialog;
	String empDept = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.apply_gpf_layout);
		 Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar_gpf);
		 toolbar.setTitle(getResources().getString(R.string.apply_for_gpf));
	      setSupportActionBar(toolbar);
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      getSupportActionBar().setDisplayShowHomeEnabled(true);
	       // btnMore and btnSettings are looked up by the same id, so the button made visible here
	       // is hidden again further down in onCreate.
	       btnMore = (Button) findViewById(R.id.btnSettings);
			btnMore.setBackgroundResource(R.drawable.settingline);
			btnMore.setVisibility(View.VISIBLE);
			btnMore.setOnClickListener(new ButtonClick());	
				

		txtDeptLabel=(TextView)findViewById(R.id.txtDeptLabel);
		// Runs before the form is wired so the department-based URL setup is applied first.
		SettingAppEnvornment();
		Initialize();
		txtDeptLabel=(TextView)findViewById(R.id.txtDeptLabel);
		// The IMEI must be read before the employee lookup below, which is keyed on it.
		IMEI_Number = getIMEINo();
		btnSettings=(Button) findViewById(R.id.btnSettings);
		btnSettings.setVisibility(View.GONE);
		empAccessFunction=new Employee_PuhchAccessFunctionMattendance(getApplicationContext());
		empDto=empAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
		deptType=empDto.getDepartmentType() + " (जिला - " + ""	+ empDto.getDistrictName() + ")";
		empId=empDto.getEmpId();
		setEmpDepartment();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
        item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

	public void setEmpDepartment() {
		txtDeptLabel.setText(deptType);   
	}

	/**
	 * function to Initialize objects
	 */
	public void Initialize() {
		edt_acct_no = (EditText) findViewById(R.id.edt_acct_no);
		edt_acct_bal = (EditText) findViewById(R.id.edt_acct_bal);
		edt_apply_amt = (EditText) findViewById(R.id.edt_apply_amt);
		edt_reason = (EditText) findViewById(R.id.edt_reason);

		btn_proform_A = (Button) findViewById(R.id.btn_proform_A);
		btn_proform_B = (Button) findViewById(R.id.btn_proform_B);
		btn_proform_C = (Button) findViewById(R.id.btn_proform_C);
		btn_proform_D = (Button) findViewById(R.id.btn_proform_D);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);

		img_proform_A = (ImageView) findViewById(R.id.img_proform_A);
		img_proform_B = (ImageView) findViewById(R.id.img_proform_B);
		img_proform_C = (ImageView) findViewById(R.id.img_proform_C);
		img_proform_D = (ImageView) findViewById(R.id.img_proform_D);

		img_cancel_A = (ImageView) findViewById(R.id.img_cancel_A);
		img_cancel_B = (ImageView) findViewById(R.id.img_cancel_B);
		img_cancel_C = (ImageView) findViewById(R.id.img_cancel_C);
		img_cancel_D = (ImageView) findViewById(R.id.img_cancel_D);

		img_cancel_A.setVisibility(View.INVISIBLE);
		img_cancel_B.setVisibility(View.INVISIBLE);
		img_cancel_C.setVisibility(View.INVISIBLE);
		img_cancel_D.setVisibility(View.INVISIBLE);

		// array List initialize
		ImageNameList = new ArrayList<String>();
		/**
		 * set setOnClickListener
		 */
		btn_proform_A.setOnClickListener(new ButtonClick());
		btn_proform_B.setOnClickListener(new ButtonClick());
		btn_proform_C.setOnClickListener(new ButtonClick());
		btn_proform_D.setOnClickListener(new ButtonClick());
		btn_submit.setOnClickListener(new ButtonClick());
		btn_cancel.setOnClickListener(new ButtonClick());
		img_cancel_A.setOnClickListener(new ButtonClick());
		img_cancel_B.setOnClickListener(new ButtonClick());
		img_cancel_C.setOnClickListener(new ButtonClick());
		img_cancel_D.setOnClickListener(new ButtonClick());

		// apply type
		radiogroup_apply_type = (RadioGroup) findViewById(R.id.radioGroup_applyType);
		radiogroup_apply_type
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radioGroupAdvace) {
							applyType = "Advance";
							
						} else if (checkedId == R.id.radioGroupPartFinal) {
							applyType = "Part Final";
						}
						
					}
				});
		// Any checked id other than Part Final maps to Advance, including -1 when no button is
		// checked.
		applyType = radiogroup_apply_type.getCheckedRadioButtonId() == R.id.radioGroupPartFinal ? "Part Final" : "Advance";

	}

	/**
	 * on back button click
	 * 
	 * @param view
	 */
	public void btnBackClick(View view) {
		finish();
	}
	/**
	 * Must run before checkValidation, which reads these fields. Text such as "12,000" or "abc"
	 * fails to parse and becomes 0.
	 */
	public void getFormData()
	{
		accountNumber=edt_acct_no.getText().toString().trim();
		accountBalance=stringToLong(edt_acct_bal.getText().toString().trim(),0);
		applyAmount=stringToLong(edt_apply_amt.getText().toString().trim(),0);
		reason=edt_reason.getText().toString().trim();
	}
	
	/**
	 * Returns defaultVal whenever Long.parseLong throws NumberFormatException. An empty string, a
	 * decimal like "10.5" or a value beyond the long range all give the default.
	 */
	public static long stringToLong( String s,long defaultVal ) {
	   try {
	      return Long.parseLong( s );
	   } catch( NumberFormatException e ) {
	      return defaultVal;
	   }
	}
	/**
	 * Button click class to set listener of buttons and call functionality
	 * 
	 */
	public class ButtonClick implements View.OnClickListener {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_cancel:
				finish();
				break;

			case R.id.btn_proform_A:
				// The camera result comes back later through onActivityResult, so states is
				// already set by the time that callback reads it.
				TacPicture();
				states = "A";
				break;

			case R.id.btn_proform_B:
				TacPicture();
				states = "B";
				break;
			case R.id.btn_proform_C:
				TacPicture();
				states = "C";
				break;
			case R.id.btn_proform_D:
				TacPicture();
				states = "D";
				break;

			case R.id.btn_submit:
				
				// Parsing, validation, copying into the DTO and starting the upload must happen in
				// this order; fillDto copies whatever getFormData last read.
				getFormData();
				Log.e("List Size: ", "" + ImageNameList.size());
				if (checkValidation()) {
					fillDto();
					
					// run asynctask to send data
					new UploadGPFRequest().execute();
				}
				else
				{
					Log.e("account number: ",accountNumber);
					CommonFunction.AboutBox(message,ApplyGPFActivityMattendance.this);
				}

				break;

			case R.id.img_cancel_A:
				// Cancelling removes the slot's name from ImageNameList by value, so the list
				// drops below four and validation fails until the slot is filled again.
				// proform_A_img itself keeps its value until the next capture for this slot
				// replaces it.
				states = "a1";
				img_proform_A.setImageResource(R.drawable.noimage);
				if (states == "a1") {
					ImageNameList.remove(proform_A_img);
					Log.e("List Size: ", "" + ImageNameList.size()); 
				}
				img_cancel_A.setVisibility(View.INVISIBLE);
				break;
			case R.id.img_cancel_B:
				states = "b1";
				img_proform_B.setImageResource(R.drawable.noimage);
				if (states == "b1") {
					ImageNameList.remove(proform_B_img);
					Log.e("List Size: ", "" + ImageNameList.size()); 
				}
				img_cancel_B.setVisibility(View.INVISIBLE);
				break;
			case R.id.img_cancel_C:
				states = "c1";
				img_proform_C.setImageResource(R.drawable.noimage);
				if (states == "c1") {
					ImageNameList.remove(proform_C_img);
					Log.e("List Size: ", "" + ImageNameList.size()); 
				}
				img_cancel_C.setVisibility(View.INVISIBLE);
				break;
			case R.id.img_cancel_D:
				states = "d1";
				img_proform_D.setImageResource(R.drawable.noimage);
				if (states == "d1") {
					ImageNameList.remove(proform_D_img);
					Log.e("List Size: ", "" + ImageNameList.size()); 
				}
				img_cancel_D.setVisibility(View.INVISIBLE);
				break;

			}

		}
	}// ButtonClick

	/**
	 * Aysnc class that runs in background to uplaod gpf request
	 */
	public class UploadGPFRequest extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// The non-cancelable dialog is stored in the activity's dialog field and blocks input
			// while the text fields are posted.
			dialog = new ProgressDialog(ApplyGPFActivityMattendance.this);
			dialog.setCancelable(false);
			dialog.setMessage("Please Wait...");
			dialog.show();
			super.onPreExecute();
			
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("upload gpf data", "upload gpf data");
			// Runs the blocking HTTP post off the main thread; UploadGPF returns an empty string
			// if the post throws.
			String result = UploadGPF();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("GPF Response: ",result);
			if (dialog != null) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					Log.e("exception",e.toString());
				}
				// The check is case-sensitive and matches anywhere in the reply. On any other
				// reply, including an empty one, the dialog closes and the screen stays open with
				// no message.
				if (result.contains("Ok")) {
					Log.e("result k if me",	"result k if me");
					ArrayList<String> listImg = new ArrayList<String>();
					// Fixed order A, B, C, D, so index i in FileUploadTask corresponds to slot i.
					listImg.add(proform_A_img);
					listImg.add(proform_B_img);
					listImg.add(proform_C_img);
					listImg.add(proform_D_img);
					new FileUploadTask().execute(listImg);
				}
			}

		}

	}

	/**
	 * Function to take pictures
	 */
	public void TacPicture() {

		// A fresh name is generated on every call, so retaking a slot writes a new file instead of
		// overwriting the previous one.
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		profileImageName = CommonFunction.CreateImageName();
		Uri mImageUri;
		// From API 23 on, the camera app receives a FileProvider content URI for the target file;
		// older versions get a plain file URI to the same location.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mImageUri = FileProvider
					.getUriForFile(this,
							"com.info.punchingapp.provider",
							CommonFunction.getFileLocation(
									this, profileImageName));

		} else {
			mImageUri = Uri.fromFile(CommonFunction.getFileLocation(
					this, profileImageName));

		}

		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		// Passes a size limit of 1 * 1024 * 1024 = 1048576 bytes as a string extra.
		takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));
		startActivityForResult(takePictureIntent, REQUEST_Camera_ACTIVITY_CODE);

	}

	/**
	 * decoding bitmap image
	 * 
	 * @param selectedImage
	 * @return
	 * @throws FileNotFoundException
	 */
	private Bitmap decodeUriSmall(Uri selectedImage)
			throws FileNotFoundException {
		// Decodes in two passes: first only the dimensions, then the pixels at a power-of-two
		// sample size. Any exception leaves b null.
		Bitmap b = null;
		try {

			int IMAGE_MAX_SIZE = 800;

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
			// allocating pixels.
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(selectedImage);
			try {
				BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}

			// The scale doubles while both halved dimensions stay at or above 800. For a 4000x3000
			// photo: at scale 1 the halves are 2000 and 1500, so scale becomes 2; at scale 2 they
			// are 1000 and 750, so the loop stops and the photo decodes at about 2000x1500.
			int scale = 1;
			While: while (true) {
				if (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE
						&& o.outHeight / scale / 2 >= IMAGE_MAX_SIZE) {
					scale *= 2;
				} else {
					break While;
				}
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			InputStream in2 = getContentResolver().openInputStream(selectedImage);
			try {
				b = BitmapFactory.decodeStream(in2, null, o2);
			} finally {
				in2.close();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return b;
	}

	/**
	 * Stretches to exactly newWidth by newHeight without keeping the aspect ratio. For example,
	 * 2000x1500 to 100x100 uses factors 0.05 and about 0.067. A null bitmap returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		if (bitmapToScale == null)
			return null;
		// get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bitmap
		matrix.postScale(newWidth / width, newHeight / height);
		// recreate the new Bitmap and set it back
		return Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);
	}
	/**
	 * Replaces the photo on disk with a 300x300 copy, so the file later uploaded is this reduced
	 * version. If decoding fails, createScaledBitmap throws before the delete and the original
	 * file stays; all exceptions are silently dropped.
	 */
	public void getfile(String file) {
		try {
			File f = CommonFunction.getFileLocation(
					getApplicationContext(), file);
			if (f.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
				Bitmap out = Bitmap.createScaledBitmap(bitmap, 300,
						300, true);
				f.delete();
				CommonFunction.saveBitmap(out,
						getApplicationContext(), file);

			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// camera activity
		if (requestCode == REQUEST_Camera_ACTIVITY_CODE
				&& resultCode == RESULT_OK) {
			try {

				Toast.makeText(this, "Picture is  taken", Toast.LENGTH_SHORT)
						.show();

				Log.e("image name after taken", profileImageName);

				Bitmap bMapScaled = null;

				// profileImageName is the name TacPicture chose for the capture that just
				// finished.
				Uri selectedImageUri = Uri
						.fromFile(CommonFunction.getFileLocation(this,
								profileImageName));

				bMapScaled = decodeUriSmall(selectedImageUri);
				bMapScaled = scaleBitmap(bMapScaled, 100, 100);

				// Removing the slot's old name before adding the new one keeps one entry per slot.
				// Taking A twice leaves the list size at 1, not 2.
				if (states == "A") {
					img_proform_A.setImageBitmap(bMapScaled);
					ImageNameList.remove(proform_A_img);
					proform_A_img = profileImageName;

					ImageNameList.add(proform_A_img);
					img_cancel_A.setVisibility(View.VISIBLE);
					Log.e("List Size: A ", "" + ImageNameList.size()); 
					Log.e("Image Name A:........................  ", proform_A_img); 
					// fillDto sets the same names again at submit time, so these DTO writes are
					// overwritten there.
					gpfDTO.setImageName1(proform_A_img);
				}
				if (states == "B") {
					img_proform_B.setImageBitmap(bMapScaled);
					ImageNameList.remove(proform_B_img);
					proform_B_img = profileImageName;
					ImageNameList.add(proform_B_img);
					img_cancel_B.setVisibility(View.VISIBLE);
					Log.e("List Size: ", "" + ImageNameList.size()); 
					Log.e("Image Name B:  ", proform_B_img); 
					gpfDTO.setImageName2(proform_B_img);
				}
				if (states == "C") {
					img_proform_C.setImageBitmap(bMapScaled);
					ImageNameList.remove(proform_C_img);
					proform_C_img = profileImageName;
					ImageNameList.add(proform_C_img);
					img_cancel_C.setVisibility(View.VISIBLE);
					Log.e("List Size: ", "" + ImageNameList.size()); 
					Log.e("Image Name C:  ", proform_C_img); 
					gpfDTO.setImageName3(proform_C_img);
				}
				if (states == "D") {
					img_proform_D.setImageBitmap(bMapScaled);
					ImageNameList.remove(proform_D_img);
					proform_D_img = profileImageName;
					ImageNameList.add(proform_D_img);
					img_cancel_D.setVisibility(View.VISIBLE);
					Log.e("List Size: ", "" + ImageNameList.size()); 
					Log.e("Image Name D:  ", proform_D_img); 
					gpfDTO.setImageName4(proform_D_img);
				}

			} catch (Exception e) {
			}
			// Runs after the preview is built from the full-size file, and even if the preview
			// block threw.
			try {
				getfile(profileImageName);
			} catch (Exception e) {
				Log.e("Exception: ", "" + e); 
			}

		}

	}

	// Fuction to upload Gpf data
	public String UploadGPF() {
		// Builds the request in the shared static CommonUtilities.postParameters, replacing any
		// earlier list. It posts to the department handler base URL from shared preferences plus
		// "AttendanceHandler.ashx" and returns the reply, or an empty string on any exception.
		Log.e("profile Image name: ....", profileImageName);
			String responseString = "";

		// Disables HTTP keep-alive for the whole process, not just this request.
		System.setProperty("http.keepAlive", "false");
		Log.e("Gpf Request Data: Acc NO.,empId", gpfDTO.getPFAcno()+ ",Applied Amount " + gpfDTO.getApplyAmt() + ",Acc bal"
				+ gpfDTO.getPFAcbal() +",Image1"
				+ gpfDTO.getImageName1() + "\n"
				+ ",Image2" + gpfDTO.getImageName4() + ",Image3 "
				+ gpfDTO.getImageName3() +"emp id"+empId); 
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"InsertEpf"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", ""
				+ empId));
		CommonUtilities.postParameters.add(new BasicNameValuePair("PFAcno",
				gpfDTO.getPFAcno()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("PFAcbal",
				gpfDTO.getPFAcbal()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ApplyAmt",
				gpfDTO.getApplyAmt()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("Reason",
				gpfDTO.getReason()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName1",
				gpfDTO.getImageName1()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName2",
				gpfDTO.getImageName2()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName3",
				gpfDTO.getImageName3()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName4",
				gpfDTO.getImageName4()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ApplyType",
				gpfDTO.getApplyType()));
		
		
		// With no saved base URL, the request goes to a path built only from whatever the
		// preference call returns.
		String url = SharedPreference.getSharedPrefer(ApplyGPFActivityMattendance.this,SharedPreference.Angadwadi_DEPARTMENT_HANDLER)+ "AttendanceHandler.ashx";
		 Log.e("url for post Leave application", url + "?");
		 try {
				responseString = CustomHttpClient.executeHttpPost(url,CommonUtilities.postParameters);
				Log.e("ResPonce from server For data",
						"" + responseString);
			} catch (Exception e) {
				Log.e("Exception in sending Leave Application", e.toString());
			}

		 return responseString;
	}

	/**
	 * Aysnc class to upload multiple images in background
	 */
	class FileUploadTask extends AsyncTask<ArrayList<String>, Integer, String> {

		/**
		 * Shadows the activity's dialog field, so this progress bar is separate from the one
		 * UploadGPFRequest showed.
		 */
		private ProgressDialog dialog;
		ProgressDialog pd;
		long totalSize;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ApplyGPFActivityMattendance.this);
			dialog.setMessage("Uploading...");
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setProgress(0);
			dialog.show();
		};

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			// Each entry starts as "", and a slot with an empty name is skipped and stays "". The
			// result is "ok" only if all four replies equal "ok" ignoring case. Three "ok" replies
			// and one skipped slot give "fail".
			String fail = "fail";
			String[] respFile = { "", "", "", "" };
			Log.e("fileUploadtask Doinbg", "fileUploadtask Doinbg");
			ArrayList<String> listImg = new ArrayList<String>();
			listImg = params[0];
			Log.e("listImg.size","listImg.size" + listImg.size());

			// Indexes respFile up to 3, which matches the four-name list UploadGPFRequest builds.
			for (int i = 0; i < listImg.size(); i++) {
				if (!listImg.get(i).equalsIgnoreCase("")) {
					respFile[i] = uploadImage(listImg.get(i));
				}
			}
			if (!(respFile[0].equalsIgnoreCase("ok")
					&& respFile[1].equalsIgnoreCase("ok")
					&& respFile[2].equalsIgnoreCase("ok") && respFile[3]
						.equalsIgnoreCase("ok")))
				fail = "fail";
			else
				fail = "ok";

			return fail;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Display Progress bar
			dialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				dialog.dismiss();
				// On success this sends message 1 and also calls finish directly; the handler's
				// own finish runs afterwards when the message is processed.
				if (!result.equals("fail")) {
					handler1.sendEmptyMessage(1);
					finish();

				} else {
					handler1.sendEmptyMessage(2);
				}
			} catch (Exception e) {
			}

		}

		// uploads a single image file and returns the server response
		public String uploadImage(String file) {
			String responses = "fail";
			Log.e("in upload image", "in upload image");

			HttpClient httpclient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			HttpPost httppost = new HttpPost(
					CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
			Log.e("GPF Image Handler.......>>>",CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
			try {
				CustomMultiPartEntity entity = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
							}

						});

				entity.addPart("uploaded_file", new FileBody(
						CommonFunction.getFileLocation(
								getApplicationContext(), file)));

				// Records the multipart length before sending.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost,
						localContext);
				HttpEntity r_entity = response.getEntity();
				responses = EntityUtils.toString(r_entity);
				Log.e("image response from server.....", responses);

				return responses;
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				return responses;
			}

		}
	}

	// validation on gpf form
	public boolean checkValidation() {
		// Checks run in order and the first failure sets message. With a balance of 5000, an
		// amount of 6000 and four photos, the result is the "greater" message. An amount equal to
		// the balance passes.
		if (accountNumber.toString().equalsIgnoreCase("")) {
			message = "Please Enter Account Number";
			return false;
		} else if (String.valueOf(accountBalance).equalsIgnoreCase("0")) {
			message = "Please Enter Account Balance";
			return false;
		} else if (String.valueOf(applyAmount).equalsIgnoreCase("0")) {
			message = "Please Enter Apply Amount";
			return false;
		} else if (ImageNameList.size() != 4) {
			message = "Please Select the Proforma Image";
			return false;
		} else if (applyAmount > accountBalance) {
			message = "Apply Amount is greater then Account Balance";
			return false;
		} else {
			return true;
		}

	}

	/**
	 * function to fill dto
	 */
	public void fillDto() {
		// The numbers are turned back into strings, so an entered "007" is sent as "7".
		Log.e("fill dto", "fill dto"); 
		gpfDTO.setPFAcno(accountNumber);
		gpfDTO.setPFAcbal(""+accountBalance);
		gpfDTO.setApplyAmt(""+applyAmount);
		gpfDTO.setReason(reason);
		gpfDTO.setImageName1(proform_A_img);
		gpfDTO.setImageName2(proform_B_img);
		gpfDTO.setImageName3(proform_C_img);
		gpfDTO.setImageName4(proform_D_img);
		gpfDTO.setApplyType(applyType);

	}

	/**
	 * Reads the stored employee department and passes it to
	 * SharedPreference.setUrlByDepartmentTypeName. The logs show
	 * CommonUtilities.ATTANDANCD_APP_ALL_URL before and after that call.
	 */
	public void SettingAppEnvornment() {

		Log.e("Employee Department at Punch", SharedPreference.getSharedPrefer(ApplyGPFActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT));

		empDept = SharedPreference.getSharedPrefer(ApplyGPFActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT);

		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(ApplyGPFActivityMattendance.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);

	}

	
}
