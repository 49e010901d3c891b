/*
 * Runs a form where an employee enters GPF account details and an amount, picks an apply type and
 * photographs four proforma pages, then submits them to a server. Submit reads and validates the
 * fields, copies them into gpfDTO and starts UploadGPFRequest, which posts the form fields on a
 * background thread. If the reply contains "Save", FileUploadTask uploads the four photo files one
 * at a time, and handler1 shows the outcome and closes the screen. The states field ties each
 * camera result to the slot whose button launched it, and ImageNameList together with the
 * proform_*_img fields hold the captured file names per slot.
 */
package com.info.punchingapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;
import com.info.dto.GPF_From_DTO;
import com.info.service.CustomHttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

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

public class ApplyGPFActivity extends DashBoard {

	Button btnSettings, btnMore;
	EditText edt_acct_no, edt_acct_bal, edt_apply_amt, edt_reason;
	Button btn_proform_A, btn_proform_B, btn_proform_C, btn_proform_D;
	Button btn_submit, btn_cancel;
	ImageView img_proform_A, img_proform_B, img_proform_C, img_proform_D;
	ImageView img_cancel_A, img_cancel_B, img_cancel_C, img_cancel_D;
	/**
	 * Request code passed to the camera intent and matched in onActivityResult to recognise its
	 * result.
	 */
	public final static int REQUEST_Camera_ACTIVITY_CODE = 147;
	Dialog helpDialog;
	ProgressDialog dialog;
	/**
	 * Name generated by TacPicture for the pending capture; onActivityResult and getfile read it
	 * back to locate the file the camera wrote.
	 */
	String profileImageName = "";
	/**
	 * Slot marker: "A" to "D" after a proforma button, lowercase letters after a cancel icon;
	 * onActivityResult compares it to decide which slot receives the photo.
	 */
	String states = "";
	public static String IMEI_Number;
	String accountNumber;
	long accountBalance, applyAmount;
	String reason, accountBalance1, applyAmount1 ;
	Uri imageUri;
	Bitmap bitmapFromG;
	/**
	 * This is static, so Initialize sets it from the radio choice shown on each new instance of
	 * this screen. The radio listener keeps it in step after that.
	 */
	public static String applyType = "Advance";
	/**
	 * Stays 0 when no local employee matches the device IMEI, and that value is then sent as
	 * EmpId.
	 */
	int empId = 0;
	Employee_PuhchAccessFunction empAccessFunction;
	EmployeeDto empDto;
	RadioGroup radiogroup_apply_type;

	/**
	 * One entry per captured slot; checkValidation requires exactly four, and recapture replaces a
	 * slot's old name rather than adding a second.
	 */
	List<String> ImageNameList;
	String imagenamesforsp = "", ImageNameBefore = "", ImageNameAfter = "";
	/**
	 * File name per slot, empty until that slot is photographed; FileUploadTask skips empty names.
	 */
	String proform_A_img = "", proform_B_img = "", proform_C_img = "", proform_D_img = "";

	/**
	 * Message 1 reports success and message 2 failure; both show a toast and close the screen.
	 */
	Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				Log.e("handler 1 me", "handler 1 me");
				Toast.makeText(ApplyGPFActivity.this, "Your Request Send Successfully !", Toast.LENGTH_SHORT).show();
				finish();
			}
			if (msg.what == 2) {
				Log.e("handler 1 me", "handler 1 me");
				Toast.makeText(ApplyGPFActivity.this, "Problem in Sending Request try Later!", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

	};

	/**
	 * Set by checkValidation to the first failed rule and shown in a dialog by the submit handler.
	 */
	String message = "";

	/**
	 * Receives image names as photos are taken and is fully refilled by fillDto just before the
	 * upload.
	 */
	GPF_From_DTO gpfDTO = new GPF_From_DTO();


	TextView txtDeptLabel, txtAttachmentMessage;
	String empDept ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.apply_gpf_layout);

		btnMore=(Button) findViewById(R.id.btnSettings);
		btnMore.setBackgroundResource(R.drawable.settingline);
		btnMore.setVisibility(View.VISIBLE);
		btnMore.setOnClickListener(new ButtonClick());
		txtDeptLabel=(TextView) findViewById(R.id.txtDeptLabel);
		// Reads the department and sets the active server URL before any submit can run.
		SettingAppEnvornment();
		Initialize();

		IMEI_Number = getIMEINo();

		// Same view id as btnMore, so this leaves that button hidden.
		btnSettings = (Button) findViewById(R.id.btnSettings);
		btnSettings.setVisibility(View.GONE);
		
		empAccessFunction = new Employee_PuhchAccessFunction(getApplicationContext());
		// Looks up the employee by IMEI in the local database; a null result keeps empId at 0.
		empDto = empAccessFunction.getEmployeeByIMEINo(IMEI_Number);
		if (empDto != null) {
			Log.e("emp id", empDto.getEmp_Server_Id() + "");
			empId = empDto.getEmp_Server_Id();
		}

	}
	/**
	 * Sets the department label from empDept; a value matching neither department constant leaves
	 * the label as laid out.
	 */
	public void setEmpDepartment()
	{

		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH))
		{
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		}
		if (empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU))
		{
			txtDeptLabel.setText(getResources().getString(R.string.string_health));
		}
	}


	/**
	 * Binds the form views, hides the four cancel icons until their slot holds a photo, starts an
	 * empty name list and routes every click through a ButtonClick instance.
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

		ImageNameList = new ArrayList<String>();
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

		radiogroup_apply_type = (RadioGroup) findViewById(R.id.radioGroup_applyType);
		radiogroup_apply_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.radioGroupAdvace) {
					applyType = "Advance";
				} else if (checkedId == R.id.radioGroupPartFinal) {
					applyType = "Part Final";
				}
			}
		});
		// The change listener fires only on later changes, so applyType is synced here with
		// whichever button the layout starts checked.
		if (radiogroup_apply_type.getCheckedRadioButtonId() == R.id.radioGroupPartFinal) {
			applyType = "Part Final";
		} else {
			applyType = "Advance";
		}

	}

	/**
	 * Blank or non-numeric amount text becomes 0 through stringToLong, which checkValidation then
	 * treats as not entered.
	 */
	public void getFormData() {

		accountNumber = edt_acct_no.getText().toString().trim();
		accountBalance = stringToLong(edt_acct_bal.getText().toString().trim(), 0);
		applyAmount= stringToLong(edt_apply_amt.getText().toString().trim(), 0);
		reason = edt_reason.getText().toString().trim();

	}

	/**
	 * Returns the parsed value or the default, e.g. "1500" gives 1500 while "15.5" or "" gives
	 * pDefaultVal.
	 */
	public static long stringToLong(String pText, long pDefaultVal) {
		try {
			return Long.parseLong(pText);
		} catch (NumberFormatException e) {
			return pDefaultVal;
		}
	}

	public void btnBackClick(View v) {
		finish();
	}

	/**
	 * Single listener that dispatches on the clicked view's id.
	 */
	public class ButtonClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The camera result arrives later through onActivityResult, by which time states names
			// the slot that should receive it.
			case R.id.btn_proform_A:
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
			// Validation reads the fields captured by getFormData, so that call must come first.
			case R.id.btn_submit:
				getFormData();
				Log.e("List Size: ", "" + ImageNameList.size());
				if (checkValidation()) {
					fillDto();
					new UploadGPFRequest().execute();
				} else {
					Log.e("account number: ", accountNumber);
					CommonFunction.AboutBox(message, ApplyGPFActivity.this);
				}
				break;
			case R.id.btn_cancel:
				finish();
				break;
			// Clears slot A's thumbnail and drops its name so validation fails until the page is
			// photographed again.
			case R.id.img_cancel_A:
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
			default:
				break;
			}
		}
	}

	/**
	 * Passes a file URI as EXTRA_OUTPUT so the camera writes the full image to a named file, and
	 * keeps that name for onActivityResult.
	 */
	public void TacPicture() {

		Intent picintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		profileImageName = CommonFunction.CreateImageName();
		picintent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile((CommonFunction.getFileLocation(ApplyGPFActivity.this, profileImageName))));
		startActivityForResult(picintent, REQUEST_Camera_ACTIVITY_CODE);

	}

	/**
	 * Decodes in two passes, first reading only the dimensions and then decoding with a
	 * power-of-two sample size; returns null if the stream cannot be read.
	 */
	private Bitmap decodeUriSmall(Uri selectedImage) throws FileNotFoundException {

		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(selectedImage);
			try {
				BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;

			// Halves until either side would fall below 800; e.g. 4000x3000 halves once to
			// 2000x1500 and then stops, since 750 < 800, giving scale 2.
			while (true) {
				if (width_tmp / 2 < 800 || height_tmp / 2 < 800)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			InputStream in2 = getContentResolver().openInputStream(selectedImage);
			try {
				return BitmapFactory.decodeStream(in2, null, o2);
			} finally {
				in2.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Stretches to exactly the requested size with independent x and y factors, e.g. 2000x1500 to
	 * 100x100 uses 0.05 and about 0.067, so aspect ratio is not kept.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
		if (bitmapToScale == null)
			return null;
		// get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bitmap
		matrix.postScale(newWidth / width, newHeight / height);
		// create the scaled Bitmap
		return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);
	}

	/**
	 * Acts only on an OK camera result, so a cancelled capture leaves the slot as it was; it sets
	 * a 100x100 thumbnail and then rewrites the stored file at 300x300.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == Activity.RESULT_OK) {

			try {

				Toast.makeText(ApplyGPFActivity.this, "Picture is  taken", Toast.LENGTH_SHORT).show();
				Log.e("image name after taken", profileImageName);

				File fileFromG = CommonFunction.getFileLocation(ApplyGPFActivity.this, profileImageName);
				Uri mImageUrifromG = Uri.fromFile(fileFromG);
				Bitmap bitmapFromG = decodeUriSmall(mImageUrifromG);
				Bitmap new_BitmapFromG = scaleBitmap(bitmapFromG, 100, 100);

				// Removing the slot's previous name before adding the new one keeps at most one
				// list entry per slot across retakes.
				if (states == "A")
				{

					img_proform_A.setImageBitmap(new_BitmapFromG);
					ImageNameList.remove(proform_A_img);
					proform_A_img = profileImageName;
					ImageNameList.add(proform_A_img); // Add Image Name In List
					img_cancel_A.setVisibility(View.VISIBLE);

					Log.e("List Size: A ", "" + ImageNameList.size());
					Log.e("Image Name A:........................  ", proform_A_img);

					gpfDTO.setImageName1(proform_A_img);
				}

				if (states == "B") {
					img_proform_B.setImageBitmap(new_BitmapFromG);
					ImageNameList.remove(proform_B_img);
					proform_B_img = profileImageName;
					ImageNameList.add(proform_B_img); // Add Image Name In List
					img_cancel_B.setVisibility(View.VISIBLE);

					Log.e("List Size: ", "" + ImageNameList.size());
					Log.e("Image Name B:  ", proform_B_img);

					gpfDTO.setImageName2(proform_B_img);
				}
				if (states == "C") {
					img_proform_C.setImageBitmap(new_BitmapFromG);
					ImageNameList.remove(proform_C_img);
					proform_C_img = profileImageName;
					ImageNameList.add(proform_C_img); // Add Image Name In List
					img_cancel_C.setVisibility(View.VISIBLE);

					Log.e("List Size: ", "" + ImageNameList.size());
					Log.e("Image Name C:  ", proform_C_img);

					gpfDTO.setImageName3(proform_C_img);
				}
				if (states == "D") {
					img_proform_D.setImageBitmap(new_BitmapFromG);
					ImageNameList.remove(proform_D_img);
					proform_D_img = profileImageName;
					ImageNameList.add(proform_D_img); // Add Image Name In List
					img_cancel_D.setVisibility(View.VISIBLE);

					Log.e("List Size: ", "" + ImageNameList.size());
					Log.e("Image Name D:  ", proform_D_img);

					gpfDTO.setImageName4(proform_D_img);
				}
			} catch (Exception e) {

			}
			// Runs in its own try so a failure while rescaling the file cannot undo the slot
			// update above; the uploaded file is the result of this rescale.
			try {
				getfile(profileImageName);
			} catch (Exception e) {
				Log.e("Exception: ", "" + e);
			}
		}
	}

	// Rescale the stored picture to 300x300 and save it back under the same name
	public void getfile(String FileName) {

		try {
			File f = CommonFunction.getFileLocation(ApplyGPFActivity.this.getApplicationContext(), FileName);

			// A missing file is skipped, and any exception leaves the file as it was.
			if (f.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
				bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
				f.delete();
				CommonFunction.saveBitmap(bitmap, ApplyGPFActivity.this.getApplicationContext(), FileName);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the background thread of UploadGPFRequest; returns the server reply, or "0" when the
	 * post throws.
	 */
	public String UploadGPF() {

		Log.e("profile Image name: ....", profileImageName);

		String GpfUrlResult = "0";

		System.setProperty("http.keepAlive", "false");
		
		Log.e("Gpf Request Data: Acc NO.,empId", gpfDTO.getPFAcno() + ",Applied Amount " + gpfDTO.getApplyAmt()
				+ ",Acc bal" + gpfDTO.getPFAcbal() + "," + "Image1" + gpfDTO.getImageName1() + "\n" + ",Image2"
				+ gpfDTO.getImageName4() + "," + "Image3 " + gpfDTO.getImageName3() + "emp id" + empId);

		// A fresh list replaces the shared CommonUtilities parameter list on each submit.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();

		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertEpf"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", "" + empId));
		CommonUtilities.postParameters.add(new BasicNameValuePair("PFAcno", gpfDTO.getPFAcno()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("PFAcbal", gpfDTO.getPFAcbal()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ApplyAmt", gpfDTO.getApplyAmt()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("Reason", gpfDTO.getReason()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName1", gpfDTO.getImageName1()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName2", gpfDTO.getImageName2()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName3", gpfDTO.getImageName3()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName4", gpfDTO.getImageName4()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ApplyType", gpfDTO.getApplyType()));

		String parms = "";
		// Builds a query string for the log only, e.g. "key=InsertEpf&EmpId=12&..." with the
		// trailing '&' trimmed.
		for (int line = 0; line < CommonUtilities.postParameters.size(); line++)
			parms += CommonUtilities.postParameters.get(line).getName() + "="
					+ CommonUtilities.postParameters.get(line).getValue() + "&";
		if (parms.length() > 0)
			parms = parms.substring(0, parms.length() - 1);
		Log.e("url after Gpf url", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + parms);
		try {
			GpfUrlResult = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("GPF url response", GpfUrlResult);
		} catch (Exception e) {
			Log.e("exception in leavetype", "" + e);
		}
		return GpfUrlResult;
	}

	/**
	 * Uploads the images named in the given list one by one and reduces the replies to "ok" or
	 * "fail".
	 */
	class FileUploadTask extends AsyncTask<ArrayList<String>, Integer, String> {

		private ProgressDialog dialog;
		long totalSize;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ApplyGPFActivity.this);
			dialog.setMessage("Uploading...");
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setProgress(0);
			dialog.show();

		}

		@Override
		protected String doInBackground(ArrayList<String>... path) {

			// An empty name leaves its entry null, which fails the "ok" check, so success requires
			// all four uploads to reply "ok" ignoring case.
			String[] result = new String[4];
			String msg = "fail";
			Log.e("fileUploadtask Doinbg", "fileUploadtask Doinbg");
			ArrayList<String> listImg = path[0];
			Log.e("listImg.size", "listImg.size" + listImg.size());
			for (int i = 0; i < listImg.size(); i++) {

				if (!listImg.get(i).equalsIgnoreCase("")) {
					result[i] = uploadImage(listImg.get(i));// upload image
				}
			}
			if ("ok".equalsIgnoreCase(result[0]) && "ok".equalsIgnoreCase(result[1])
					&& "ok".equalsIgnoreCase(result[2]) && "ok".equalsIgnoreCase(result[3])) {
				msg = "ok";
			} else {
				msg = "fail";
			}
			return msg;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			dialog.setProgress(progress[0]);
		}

		/**
		 * doInBackground returns only "ok" or "fail", so message 1 is sent only after all four
		 * uploads succeeded.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {
				dialog.dismiss();
				if (!result.equals("fail")) {
					handler1.sendEmptyMessage(1);
					finish();
				} else {
					handler1.sendEmptyMessage(2);
				}

			} catch (Exception e) {
			}
		}

		/**
		 * Sends the file as a multipart part named "uploaded_file" and returns the server body as
		 * is, or "fail" on any exception.
		 */
		public String uploadImage(String path) {

			String msg = "fail";
			Log.e("in upload image", "in upload image");
			HttpClient httpMethod = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
			Log.e("GPF Image Handler.......>>>", CommonUtilities.ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER);
			try {

				CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
							}
						});

				multipartContent.addPart("uploaded_file",
						new FileBody(CommonFunction.getFileLocation(ApplyGPFActivity.this.getApplicationContext(), path)));
				totalSize = multipartContent.getContentLength();
				httpPost.setEntity(multipartContent);
				HttpResponse response = httpMethod.execute(httpPost, httpContext);

				String responseJson = EntityUtils.toString(response.getEntity());
				Log.e("image response from server.....", responseJson);

				msg = responseJson;

			} catch (Exception e) {
				msg = "fail";
				Log.e("Exception", e.toString());
			}
			return msg;
		}
	}

	/**
	 * Rules are checked in order and the first failure sets message; zero amounts count as
	 * missing, e.g. balance 5000 with amount 6000 fails only the last rule, while an amount equal
	 * to the balance passes.
	 */
	public boolean checkValidation()
	{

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
		}
		else if(applyAmount > accountBalance)
		{
			message="Apply Amount is greater then Account Balance";
			return false;
		}
		return true;
	}

	/**
	 * Posts the form through UploadGPF and, on a reply containing "Save", starts the image upload;
	 * any other reply just closes the progress dialog and leaves the screen open.
	 */
	public class UploadGPFRequest extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ApplyGPFActivity.this);
			dialog.setCancelable(false);
			dialog.setMessage("Please Wait...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("upload gpf data", "upload gpf data");
			return UploadGPF();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("GPF Response: ", result);
			if (dialog != null) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					Log.e("exception", e.toString());
				}

				// A failed post returns "0", which does not contain "Save", so no images are sent.
				if (result.contains("Save")) {
					Log.e("result k if me", "result k if me");

					// Names are added in slot order A to D, matching ImageName1 to ImageName4 in
					// the posted form.
					ArrayList<String> tempUriList = new ArrayList<String>();
					tempUriList.add(proform_A_img);
					tempUriList.add(proform_B_img);
					tempUriList.add(proform_C_img);
					tempUriList.add(proform_D_img);

					new FileUploadTask().execute(tempUriList);
				}

			}

		}

	}

	/**
	 * Copies the validated fields and slot names into gpfDTO, turning the amounts into decimal
	 * strings for the post.
	 */
	public void fillDto()

	{
		Log.e("fill dto", "fill dto");
		gpfDTO.setPFAcno(accountNumber);
		gpfDTO.setPFAcbal("" + accountBalance);
		gpfDTO.setApplyAmt("" + applyAmount);
		gpfDTO.setReason(reason);
		gpfDTO.setImageName1(proform_A_img);
		gpfDTO.setImageName2(proform_B_img);
		gpfDTO.setImageName3(proform_C_img);
		gpfDTO.setImageName4(proform_D_img);
		gpfDTO.setApplyType(applyType);

	}

	/**
	 * Reads the employee department from shared preferences and passes it on to select the server
	 * URL that UploadGPF posts to.
	 */
	public void SettingAppEnvornment()
	{
		Log.e("Employee Department at Punch", SharedPreference
				.getSharedPrefer(ApplyGPFActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(ApplyGPFActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT);

		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(ApplyGPFActivity.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);

	}

}
