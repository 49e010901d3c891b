/*
 * Lets the employee replace the passport photo. A dialog offers camera or gallery. The chosen
 * picture is stored as a file named profileImageName, resized to 300x300 on disk, and shown as a
 * 100x100 preview. The Upload button sends that file in a background task. When the server's reply
 * contains ok, the name is recorded in the employee row that onCreate loaded by IMEI. The capture,
 * result and upload steps all share profileImageName and dto. The preview's drawable is what shows
 * whether a photo has been chosen.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.EmployeeDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class RequestChangeImageActivity extends DashBoard
{
	// Declare varribles
	EmployeeDto dto;
	String imeiNo;
	Employee_PuhchAccessFunction dbAccessFunction;
	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery result.
	 */
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	Button btnSelectImage, btnUpload, btnChooseImage;
	ImageView imgProfile;
	Dialog helpDialog;
	TextView txtName, txtDesignation, txtInstitute, txtAttachmentMessage,txtDeptLabel;
	Bitmap bitmapFromG;
	Uri imageUri;
	ProgressDialog pg;

	NodeList nodes;
	Document doc;

    String	empDept = "";
	String imagenamesforsp = "", profileImageName;
	String ImageNameBefore = "", ImageNameAfter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(	WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.request_change_image_layout);
		getTimerView();
		// Initilize varrible with xml field id
		txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
		imgProfile = (ImageView) findViewById(R.id.imgView);
		btnSelectImage = (Button) findViewById(R.id.btnSelectImage);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnSelectImage.setOnClickListener(new OnButtonClick());
		btnUpload.setOnClickListener(new OnButtonClick());
		dbAccessFunction = new Employee_PuhchAccessFunction(getApplicationContext());
		// Must run before setEmpDepartment, which reads the empDept filled here. It also passes
		// the department to SharedPreference.setUrlByDepartmentTypeName.
		SettingAppEnvornment();
		setEmpDepartment();
		
		imeiNo = getIMEINo();
		dto = dbAccessFunction.getEmployeeByIMEINo(imeiNo);
		// An empty name means no photo is stored yet. TacPicture and the gallery branch then make
		// one with CommonFunction.CreateImageName.
		profileImageName = dto.getEmppassportImageName();
		Log.e("profile image name", profileImageName);
		
	
	}
	
	
public void SettingAppEnvornment(){
	Log.e("Employee Department at home", SharedPreference.getSharedPrefer(RequestChangeImageActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT));
	 empDept = SharedPreference.getSharedPrefer(RequestChangeImageActivity.this, SharedPreference.EMPLOYEE_DEPARTMENT);
	 
	 Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	 SharedPreference.setUrlByDepartmentTypeName(RequestChangeImageActivity.this, empDept);
	 Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
}


public void setEmpDepartment(){
	
	// The two checks are independent. A department matching neither leaves the label unchanged.
	if (empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH)) {
		txtDeptLabel.setText(getResources().getString(R.string.string_health));
	}

if (empDept.equalsIgnoreCase(SharedPreference.DEPT_EDU)) {
	txtDeptLabel.setText(getResources().getString(R.string.string_education));
	}

}
	
	
	public boolean checkDrawable()
	{
		Drawable d = imgProfile.getDrawable();
		Drawable.ConstantState s1 = d.getConstantState();
		Drawable.ConstantState s2 = getResources().getDrawable(	R.drawable.no_avat).getConstantState();
		// Compares constant states by identity. Drawables loaded from the same resource share one,
		// so true means the no_avat placeholder is still shown.
		return s1 == s2;
	}

	private void ShowHelpDailog(String title)
	{
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.custom_dialog);
		helpDialog.show();
		Button btnYes = (Button) helpDialog.findViewById(R.id.btnYes);
		Button btnNo = (Button) helpDialog.findViewById(R.id.btnNo);
		TextView txtTitle = (TextView) helpDialog.findViewById(R.id.txtTitle);
		TextView txtDialogMsq = (TextView) helpDialog.findViewById(R.id.txtDialogMsg);
		txtTitle.setText(title);
		txtDialogMsq.setText("Choose Any One:");
		btnYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Yes takes a camera photo and No opens the gallery. Each runs only when
				// CommonFunction.isSdPresent() is true, otherwise it shows a toast. The dialog
				// closes either way.
				if(CommonFunction.isSdPresent()){
					TacPicture();
				}
				else{
					Toast.makeText(RequestChangeImageActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
				}
				helpDialog.dismiss();
				
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonFunction.isSdPresent()){
					pickImage();
				}
				else{
					Toast.makeText(RequestChangeImageActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
				}
				helpDialog.dismiss();

			}
		});
	}

// Take Picture From Camera And Store In SDCard
	public void TacPicture()
	{ 
		Log.e("in tac pic","in tac pic");
		Intent intent  = new Intent("android.media.action.IMAGE_CAPTURE");
		// Reusing the stored name makes the new photo overwrite the old file. A new name is made
		// only when none is stored.
		profileImageName = dto.getEmppassportImageName();
		if(profileImageName.equalsIgnoreCase("")){
			profileImageName=CommonFunction.CreateImageName();
		}
		
		File imgFile = CommonFunction.getFileLocation(this,profileImageName);
		if(imgFile !=null)
		{
		    // EXTRA_OUTPUT makes the camera write the image to this file instead of returning it
		    // in the result. That is why the camera branch of onActivityResult reads the file back
		    // by name.
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
		    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		    // The limit is 1024*1024 = 1048576 bytes, passed as a long.
		    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) (1024*1024));
		    startActivityForResult(intent,REQUEST_Camera_ACTIVITY_CODE);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Please select your profile photo from gallery rather than Camera", Toast.LENGTH_LONG).show();
		}
	}

	// Select Image From Gallary
	public void pickImage()
	{
	Intent intent = new Intent();
	intent.setType("image/*");
	intent.setAction(Intent.ACTION_GET_CONTENT);
	// CATEGORY_OPENABLE asks only for content that can be opened as a stream, which
	// decodeStreamClosed needs.
	intent.addCategory(Intent.CATEGORY_OPENABLE);
	startActivityForResult(intent,REQUEST_Gallery_ACTIVITY_CODE);
	}

	private Bitmap decodeUriSmall(Uri selectedImage) throws FileNotFoundException
	{
	try
	{
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills o.outWidth and o.outHeight and
		// allocates no pixels.
		decodeStreamClosed(selectedImage, o);
		// The new size we want to scale to
		final int REQUIRED_SIZE = 90;
		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth;
		int height_tmp = o.outHeight;
		int scale = 1;
		// Keeps halving while both halved sides stay at least REQUIRED_SIZE. For 1600x1200:
		// 800x600, 400x300 and 200x150 pass, then 75 is below 90. So scale is 8 and the decode
		// comes out near 200x150.
		while (true)
		{
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
			{
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return decodeStreamClosed(selectedImage, o2);
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	return null;
	}
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException
	{
	try
	{
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decodeStreamClosed(selectedImage, o);
		// The new size we want to scale to
		final int REQUIRED_SIZE = 300;
		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth;
		int height_tmp = o.outHeight;
		int scale = 1;
		// Same rule with 300. A 1600x1200 image passes at 800x600 and 400x300, then 150 is below
		// 300. So scale is 4, giving about 400x300.
		while (true)
		{
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
			{
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return decodeStreamClosed(selectedImage, o2);
	}
	catch (Exception e)
	{
	e.printStackTrace();
	}
	return null;
	}

	private Bitmap decodeStreamClosed(Uri uri, BitmapFactory.Options opts) throws IOException
	{
		// Each call opens a fresh stream because the bounds pass uses up the first. The finally
		// closes it even when decoding throws.
		InputStream in = getContentResolver().openInputStream(uri);
		try
		{
			return BitmapFactory.decodeStream(in, null, opts);
		}
		finally
		{
			in.close();
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight)
	{
	if (bitmapToScale == null)
	return null;
	int width = bitmapToScale.getWidth();
	int height = bitmapToScale.getHeight();
	// x and y are scaled separately to reach exactly newWidth by newHeight, so the aspect ratio
	// can change. For example, 200x150 to 100x100 uses factors 0.5 and about 0.667.
	Matrix matrix = new Matrix();
	// resize the bit map
	matrix.postScale(newWidth / width, newHeight / height);
	// recreate the new Bitmap and set it back
	return Bitmap.createBitmap(bitmapToScale, 0, 0,	bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
	{
	super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		try
		{
			// A cancelled or failed result of either request does nothing.
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE)
			{
				if (resultCode == RESULT_OK)
				{
					Toast.makeText(RequestChangeImageActivity.this,	"Picture is  taken", Toast.LENGTH_SHORT).show();
					try
					{
						Log.e("image name after taken", profileImageName);
						File imgFile = CommonFunction.getFileLocation(this,	profileImageName);
						Uri tUri = Uri.fromFile(imgFile);
						Bitmap d = decodeUriSmall(tUri);
						Bitmap des = scaleBitmap(d, 100, 100);
							imgProfile.setImageBitmap(des);
						imgProfile.setVisibility(View.VISIBLE);
						txtAttachmentMessage.setText("Picture Taken");
						txtAttachmentMessage.setVisibility(View.GONE);
					}
					catch (Exception e)
					{
						
					}
					// A separate try, so a failed preview still lets getfile shrink the stored
					// file.
					try
					{
						getfile(profileImageName);
					}
					catch (Exception e){}
				}
			}
			else if (requestCode == REQUEST_Gallery_ACTIVITY_CODE)
			{
				if (resultCode == RESULT_OK)
				{
					Toast.makeText(RequestChangeImageActivity.this,	"Picture is  taken from gallery", Toast.LENGTH_SHORT).show();
					try
					{
						imageUri = imageReturnedIntent.getData();
						bitmapFromG = decodeUri(imageUri);
						// An image that cannot be decoded is not saved; the catch below tells the user.
						if (bitmapFromG == null)
							throw new IllegalStateException("Image not decoded: " + imageUri);
						
						Log.e("image name after taken in gallery", profileImageName);

						// The gallery copy reuses the stored name when there is one, so a later
						// upload sends this same file.
						if(profileImageName.equalsIgnoreCase("")){
							profileImageName=CommonFunction.CreateImageName();	
						}
						 
						// The preview below is decoded from this saved copy, not from the gallery
						// URI.
						CommonFunction.saveBitmap(bitmapFromG,	getApplicationContext(), profileImageName);
						

						File imgFile = CommonFunction.getFileLocation(this, profileImageName);
						Uri tUri = Uri.fromFile(imgFile);
						Bitmap d = decodeUriSmall(tUri);

						Bitmap des = scaleBitmap(d, 100, 100);

							imgProfile.setImageBitmap(des);
						imgProfile.setVisibility(View.VISIBLE);

					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					// Also runs after a FileNotFoundException. Other exceptions skip it and go to
					// the outer catch.
					getfile(profileImageName);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(RequestChangeImageActivity.this, "Unable to load the selected image", Toast.LENGTH_LONG).show();
		}

	}
	public void getfile(String images)
	{
		try
		{
			File del = CommonFunction.getFileLocation
			(	getApplicationContext(),images);
			// Scales before deleting. If decoding fails, the exception is swallowed and the
			// original file stays.
			if (del.exists())
			{
				Bitmap	bitmapToCompress=BitmapFactory.decodeFile(del.getAbsolutePath());
				// Stretched to exactly 300x300 without keeping the aspect ratio.
				Bitmap	des=Bitmap.createScaledBitmap(bitmapToCompress,	300, 300, true);
				del.delete();
				CommonFunction.saveBitmap(des, getApplicationContext(), images);
			}
		}
		catch (Exception e)
		{
			
		}
	}

	public void btnSettings(View v)
	{
		
		startActivity(new Intent(getApplicationContext(),MoreActivityMattendance.class));
		
		finish();
	}
	
	public void btnBackClick(View v)
	{
			finish();
	}
	
	// Uploads the image file and, when the server answers ok,
		// stores the image name in the local employee record
		public String uploadImage(String LINK, String pro_pic) // LINK=server
																// link
		{
			Log.e("UPLOAD IMAGE ME", "UPLOAD IMAGE ME");

			if (!"".equalsIgnoreCase(pro_pic)) {
				File ff = CommonFunction.getFileLocation(getApplicationContext(),
						pro_pic);

				// Only the first comma-separated token is used. A name made only of commas gives
				// no token, and "" is returned.
				StringTokenizer tokenizer = new StringTokenizer(pro_pic, ",");
				String resppp = "";

				if (tokenizer.hasMoreTokens()) {
					String val = tokenizer.nextToken();

					String serverResp = UploadFileFunction.uploadLargeFile(ff
							.toString());

					Log.e("server resp for image", serverResp);

					// A reply that contains ok in any case updates the local record.
					// onPostExecute, though, reacts only to a reply equal to ok.
					if (serverResp.toLowerCase().contains("ok")) {
						dto.setEmppassportImageName(pro_pic);

						dbAccessFunction.updateStudentDetail(dto);
						String deletedFilename = ff.toString() + "/" + val;
						File fdelete = new File(deletedFilename);
						fdelete.deleteOnExit();
						Log.e("image added", "image added");
					}

					resppp = serverResp;
				}
				return resppp;
			} else {
				return "";
			}
		}

	
	/**
	 * Background Async Task to upload the profile image
	 * */
	class UploadImageASY extends AsyncTask<String, String, String> {		

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			pg = new ProgressDialog(RequestChangeImageActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
		
			// Uploads whatever profileImageName holds when the task runs.
			String str=uploadImage(CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL, profileImageName);
			
			return str;
			
		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
		
			try {
				pg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a reply equal to ok, ignoring case, shows the toast and closes the screen. Any
			// other reply leaves the screen open with no message.
			if(file_url.equalsIgnoreCase("ok"))
				{
					Toast.makeText(RequestChangeImageActivity.this, "Image Uploaded Successfully!", 1000).show();
					 finish();
				}
		}
	}
	
	public class OnButtonClick implements View.OnClickListener
	{
		

		public OnButtonClick()
		{
		
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btnSelectImage:
				ShowHelpDailog("Select Passport Image");
				break;
			case R.id.btnUpload:
				// A stored name alone is not enough. checkDrawable must also show that a photo has
				// replaced the placeholder.
				if (!profileImageName.equalsIgnoreCase("") && !checkDrawable())
				{
					Log.e("imagename", "" + profileImageName);
					
					new UploadImageASY().execute("");
				} else
				{
					Log.e("else me", "else me");
					Toast.makeText(RequestChangeImageActivity.this, "Choose Image Before Upload", 1000).show();
				}	
				break;
			}
		}

	}
	

}
