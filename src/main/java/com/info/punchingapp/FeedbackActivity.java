/*
 * Runs a feedback screen where the user types a description, name and contact number and attaches
 * up to two photos from the camera or gallery, then saves a record through
 * FeedBackDataBaseFunction and starts FeedBackService with the same data before closing. Attached
 * images live as files named by CommonFunction and are tracked by name in tempStoreImageName. Each
 * change to that list rebuilds thumbnails through RefreshImage, which also shrinks each newly seen
 * file once with CompressImage. The ImageName field is shared state: the camera flow and
 * RefreshImage both set it, and CompressImage reads it as its target path.
 */
package com.info.punchingapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.adapter.FeedbackImageAdapter;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.FeedBackDataBaseFunction;
import com.info.dto.ImageDto;
import com.info.dto.ImgDto;
import com.info.service.FeedBackService;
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

@SuppressLint("SimpleDateFormat")
public class FeedbackActivity extends DashBoard {
	TextView txtDeptLabel;
	FeedbackImageAdapter adapter;
	Button btnSettings;
	HorizontalListView imageListView;

	/**
	 * Full-resolution bitmap decoded from the last gallery pick; it is saved to a new file before
	 * being rescaled.
	 */
	Bitmap bitmapFromG;
	/**
	 * Request codes tell results apart in onActivityResult; only the photo (147) and gallery (149)
	 * codes are handled there.
	 */
	public static final int REQUEST_GetPhotoAddChalan_ACTIVITY_CODE = 147;
	public static final int REQUEST_GetVedioAddChalan_ACTIVITY_CODE = 148;
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	public static final int REQUEST_AUDIO_RECORD = 150;

	Button btnSend, btnVedio, btnRecord;
	/**
	 * Set to the camera target name in TacPicture and read back in onActivityResult; RefreshImage
	 * also reassigns it just before CompressImage.
	 */
	String ImageName;
	String VedioPATH;
	String date;
	String time;
	String categoryID;
	String AudioFileName, AudioString;
	/**
	 * Grows by one "name," per attached image on send, e.g. "a.jpg,b.jpg,", keeping the trailing
	 * comma.
	 */
	String ImageNameString = "";
	EditText edtContactNo, edtDescription, edtFullName;
	/**
	 * Names of attached image files in attach order; positions line up with listImg so a
	 * long-press position can be removed from both.
	 */
	ArrayList<String> tempStoreImageName = new ArrayList<String>();

	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	/**
	 * Names already handled by RefreshImage, so CompressImage runs only the first time a name is
	 * seen; a name is appended on every pass.
	 */
	ArrayList<String> tempImagList = new ArrayList<String>();

	LinearLayout fotterLayout,btnCapture,btnGallery;
	Uri imageUri, vedioUri;
	public static final String DATABASE_NAME = "ArihantDB";
	FileChannel source = null;
	FileChannel destination = null;
	File currentDB=null;
	File backupDB=null;
	/**
	 * Filled from shared preferences in SettingAppEnvornment and read by setEmpDepartment.
	 */
	String empDept="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow()
			.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.feedback);
		// Must run before setEmpDepartment, which reads the empDept set here.
		SettingAppEnvornment();
		txtDeptLabel=(TextView)findViewById(R.id.txtDeptLabel);
		setEmpDepartment();
		getTimerView();
		hideFooter();
		// Finds imageListView, which RefreshImage needs before it can set an adapter.
		Initilize();
		// Shows the "noimage" placeholder, because the list starts empty.
		RefreshImage();
	}
	
	public void setEmpDepartment()
	{
		// If neither department matches, the label keeps its layout text.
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
	 * This is an button click event it navigate the user to more activity
	 * @param vBtnSettings
	 */
	public void btnSettings(View vBtnSettings)
	{
		startActivity(new Intent(getApplicationContext(), MoreActivityMattendance.class));
	}
	
	public void Initilize() {
		btnSettings=(Button)findViewById(R.id.btnSettings);
		btnSettings.setVisibility(View.INVISIBLE);
		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		// A long press on a thumbnail removes that attachment.
		imageListView.setOnItemLongClickListener(new OnGalleryClick());
		btnCapture = (LinearLayout) findViewById(R.id.btnCapture);
		btnGallery = (LinearLayout) findViewById(R.id.btnGallery);

		btnSend = (Button) findViewById(R.id.btnsend);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		edtFullName = (EditText) findViewById(R.id.edtFullName);

		// Each view gets its own BtnClick, which dispatches on the view id.
		btnCapture.setOnClickListener(new BtnClick());
		btnGallery.setOnClickListener(new BtnClick());
		btnSend.setOnClickListener(new BtnClick());
	}
	public void btnBackClick(View view){
		 finish();
	}
	private void exportDB() {
		
		Log.e("in export db", "in export db");
	File dbFile = Environment.getDataDirectory();
currentDB = new File(dbFile, "/data/com.info./databases/"+DATABASE_NAME);
	 backupDB = CommonFunction.getFileLocation(getApplicationContext(), DATABASE_NAME);  

	 // Copies only when no backup exists, so an existing backup is never overwritten.
	 if(!backupDB.exists()){
	
	
	try {
		Log.e("in export db try", "in export db try");
		Toast.makeText(this,"DB Exported! to "+backupDB.getPath(), Toast.LENGTH_LONG).show();
		
		 
	       
			source =new FileInputStream(currentDB).getChannel();
			destination =new FileOutputStream(backupDB).getChannel();
			// Copies source.size() bytes into the backup, starting at position 0.
			destination.transferFrom(source, 0, source.size());
	       source.close();
	       destination.close();
				Log.e("database path","" +backupDB.getPath());
			
		
		 
	} catch (IOException e) {
		e.printStackTrace();
	}
	}}

	/**
	 * this function helps to get the image from gallary. 
	 */
	public void pickImage() {
		Intent intent = new Intent();
		// Show only images, no videos or anything else
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);

	}
	/**
	 * this function is for capture the image from camera. 
	 */
	public void TacPicture() {
		// CallCammra to Take pic
		
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The generated name is kept in ImageName so onActivityResult can find the file the camera
		// writes.
		ImageName = CommonFunction.CreateImageName();
		Log.e("Image Name is:",ImageName+"" );
		// The camera writes the full-size photo straight to this file instead of returning a
		// thumbnail.
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,	Uri.fromFile(CommonFunction.getFileLocation(FeedbackActivity.this, ImageName)));
			
		takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(takePictureIntent, REQUEST_GetPhotoAddChalan_ACTIVITY_CODE);

	
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		// Camera result: the name is stored, then RefreshImage compresses the file, and then
		// getfile stretches it to 800x800; e.g. 4000x3000 becomes 1024x768 and then 800x800.
		if (requestCode == REQUEST_GetPhotoAddChalan_ACTIVITY_CODE) {
			if (resultCode == RESULT_OK) {

				Toast.makeText(getApplicationContext(), "Picture is  taken",Toast.LENGTH_SHORT).show();
				tempStoreImageName.add(ImageName);
				
				RefreshImage();
				getfile(ImageName);
			} else if (resultCode == RESULT_CANCELED) {
				RefreshImage();
			}
		}
		if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(this,"Picture is  taken from gallery",
						Toast.LENGTH_SHORT).show();
				imageUri = data.getData();

				try {

					InputStream galleryIn = this.getContentResolver().openInputStream(imageUri);
					try {
						bitmapFromG = BitmapFactory.decodeStream(galleryIn);
					} finally {
						galleryIn.close();
					}
					
					// The gallery image gets its own new file, and getfile runs before
					// RefreshImage, the reverse of the camera order; e.g. after 800x800,
					// CompressImage (width not greater than height) gives 595x595.
					String str = CommonFunction.CreateImageName();
					CommonFunction.saveBitmap(bitmapFromG, getApplicationContext(), str);
					tempStoreImageName.add(str);
					getfile(str);
				} catch (IOException e) {
					e.printStackTrace();
				}

				RefreshImage();
			} else if (resultCode == RESULT_CANCELED) {
				RefreshImage();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * this function rescales the stored image to 800x800 and saves it again
	 * @param ImgName
	 */
	public void getfile(String ImgName) {
		try {
			Log.e("Get File Called",ImgName);
			File mediaDir = CommonFunction.getFileLocation(
					getApplicationContext(), ImgName);

			// A missing file is left alone and nothing is saved.
			if (mediaDir.exists()) {

				Bitmap myBitmap = BitmapFactory.decodeFile(mediaDir
						.getAbsolutePath());
				Log.e("Input Bitmap width and heigth  ",myBitmap.getWidth()+" "+myBitmap.getWidth());
				// Aspect ratio is not kept: both sides become exactly 800.
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 800, 800, true);
				Log.e("Out Put Bitmap width and heigth  ",scaledBitmap.getWidth()+" "+scaledBitmap.getWidth());
				// The old file is deleted before saveBitmap writes the scaled one under the same
				// name.
				mediaDir.delete();
				CommonFunction.saveBitmap(scaledBitmap, getApplicationContext(), ImgName);
				

			}
		} catch (Exception e) {
			Log.e("Problem Get File to crop in getFile Method", e.toString());
		}
	}

	/**
	 * This will refresh The List Image Gallery
	 */
	private void RefreshImage() {
		try {
			
			// The thumbnail list is rebuilt from scratch from the stored names each time.
			listImg.clear();
			for (int i = 0; i < tempStoreImageName.size(); i++) {
				ImgDto imgObj;
				Bitmap photo = null;
				imgObj = new ImgDto();
				try {
					Log.e("Image Name in refresh",tempStoreImageName.get(i));
					// decodeUriSmall returns null on any failure; scaleBitmap then also returns
					// null, so the entry has no bitmap.
					photo = decodeUriSmall(Uri.fromFile(CommonFunction.getFileLocation(FeedbackActivity.this,tempStoreImageName.get(i))));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				imgObj.setImageBitMap(scaleBitmap(photo, 100, 100));

				// Names already processed are skipped here so a file is not shrunk again on later
				// refreshes.
				if (tempImagList.contains(tempStoreImageName.get(i))) {

				}

				else if (photo != null) {
					// CompressImage takes its target path from ImageName, so the field is set to
					// this entry first.
					ImageName = tempStoreImageName.get(i);
					CompressImage(BitmapFactory.decodeFile(CommonFunction.getFileLocation(FeedbackActivity.this, ImageName).getAbsolutePath()));
				}
				tempImagList.add(tempStoreImageName.get(i));

				listImg.add(imgObj);
			}
			// With no attachments, a single placeholder item is shown, so listImg is never empty
			// after a refresh.
			if (listImg.size() == 0) {
				ImgDto imgObj = new ImgDto();
				imgObj.setImagedrawable(R.drawable.noimage);
				listImg.add(imgObj);
			}

			// A new adapter is built on every refresh rather than updating the old one.
			adapter = new FeedbackImageAdapter(getApplicationContext(), listImg);
			imageListView.setAdapter(adapter);
		} catch (Exception e) {
			Log.e("Exception in Refresh Image",""+e);
		}
	}

	/**
	 * this image decode the image
	 * @param selectedImage
	 */
	private Bitmap decodeUriSmall(Uri selectedImage) throws FileNotFoundException {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the image size into outWidth/outHeight, with no pixel
			// memory.
			o.inJustDecodeBounds = true;
			int scale = 1;
			InputStream in = FeedbackActivity.this.getContentResolver()
					.openInputStream(selectedImage);
			try {
				BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// Halves the size until another halving would drop either side below 90; e.g.
			// 4000x3000 gives scale 32 and about 125x93.
			while (true) {
				if (width_tmp / 2 < 90
						|| height_tmp / 2 < 90) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize... Decode to the scale value we
			// calculated previously
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The sample size is a power of two, so the decoder keeps every 32nd pixel in each
			// direction for scale 32.
			o2.inSampleSize = scale;
			in = FeedbackActivity.this
					.getContentResolver().openInputStream(selectedImage);
			try {
				return BitmapFactory.decodeStream(in, null, o2);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// to scale bitmap
	/**
	 * this function to scale the image 
	 * @param bitmapToScale
	 * @param newWidth
	 * @param newHeight
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		// A null bitmap passes through as null.
		if (bitmapToScale == null)
			return null;
	// get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(newWidth / width, newHeight / height);

		// recreate the new Bitmap and set it back
		return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(),
				bitmapToScale.getHeight(), matrix, true);
	}

	/**
	 * this function to decrease image size 
	 * @param aSrc
	 */
	private void CompressImage(Bitmap aSrc) {
		// The compressed image overwrites the file named by the ImageName field.
		String path = CommonFunction.getFileLocation(FeedbackActivity.this,
				ImageName).toString();

		File filepath;

		filepath = new File(path);
		try {
			double dstWidth = 0, dstHeight = 0;

			double srcWidth = Double.valueOf(aSrc.getWidth());
			double srcHeight = Double.valueOf(aSrc.getHeight());

			double ratio = 0;
			// Landscape images get width 1024, others width 595; height follows the same ratio,
			// e.g. 600x800 becomes 595x793.
			if (srcWidth > srcHeight) {
				ratio = (Double.valueOf(1024)) / srcWidth;
			} else {
				ratio = (Double.valueOf(595)) / srcWidth;
			}

			dstWidth = srcWidth * ratio;
			dstHeight = srcHeight * ratio;

			Bitmap b1 = Bitmap.createScaledBitmap(aSrc, (int) dstWidth,
					(int) dstHeight, true);

			filepath.createNewFile();
			FileOutputStream fos = new FileOutputStream(filepath);
			// JPEG at quality 75 replaces whatever format the file had.
			b1.compress(CompressFormat.JPEG, 75, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * this function hide the footer 
	 */
	public void hideFooter() {
		 fotterLayout=(LinearLayout) findViewById(R.id.fotterLayout);			 
	       final View activityRootView = findViewById(R.id.headLinearLayout);
	       // Runs on every layout pass of the root view.
	       activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	           
	           
	 public void onGlobalLayout() {
	 
	           Rect r = new Rect();
	           activityRootView.getWindowVisibleDisplayFrame(r);
	           
	           // The root height minus the visible frame height; above 100 pixels the keyboard is
	           // taken to be open and the footer is hidden.
	           int heightDiff = activityRootView.getRootView().getHeight()-(r.bottom - r.top);
	           if (heightDiff > 100) { 
	        	  
	        	   fotterLayout.setVisibility(View.GONE);
	           } else {
	        	   fotterLayout.setVisibility(View.VISIBLE);
	           }
	        }
	     });
	}

	class OnGalleryClick implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The same position is removed from all three lists, which relies on their matching
			// order.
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
			// Returning false leaves the long press unconsumed.
			return false;
		}

	}

	/**
	 * this is a button click listener. 
	 */
	class BtnClick implements View.OnClickListener {

		/**
		 * this is implement button click listener. 
		 */
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnsend:
				// Only an empty description is refused; spaces alone pass.
				if(!"".equalsIgnoreCase(edtDescription.getText().toString()))
				{
				Date currDate = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
						Locale.ENGLISH);
				// Gives 24-hour time with a marker, e.g. "14:05:09 PM".
				SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss a",
						Locale.ENGLISH);
				date = sdf.format(currDate);
				time = sdf1.format(currDate);

				for (int i = 0; i < tempStoreImageName.size(); i++) {

					ImageNameString = ImageNameString
							+ tempStoreImageName.get(i).trim() + ",";
				}

				// split drops the trailing empty piece; the array is used only for logging.
				String ImgName[] = ImageNameString.split(",");

				for (int i = 0; i < ImgName.length; i++) {
					Log.e("image names for feedback",ImgName[i]);

				}

				Intent it = new Intent(FeedbackActivity.this,
						FeedBackService.class);
				it.putExtra("ACTION", "senddata");
				it.putExtra("date", date);
				it.putExtra("time", time);
				it.putExtra("name", edtFullName.getText().toString());
				it.putExtra("phone", edtContactNo.getText().toString());
				it.putExtra("comment", edtDescription.getText().toString());
				// This extra key contains a space and is matched exactly as written.
				it.putExtra("feedbackimagename String", ImageNameString);

            // A local record is saved before the service starts, with latitude and longitude "0"
            // and empty video, audio and category.
            FeedBackDataBaseFunction fdb=new FeedBackDataBaseFunction(FeedbackActivity.this);
          ImageDto iDTO=new ImageDto();
            iDTO.setDescription(edtDescription.getText().toString());
            iDTO.setCorpDate(date);
            iDTO.setCorpTime(time);
            iDTO.setImageName(ImageNameString);
            iDTO.setLat("0");
            iDTO.setLongi("0");
            iDTO.setVedioName("");
            iDTO.setAudioPath("");
            iDTO.setCategory("");
            iDTO.setContactInfo(edtContactNo.getText().toString());
            iDTO.setName(edtFullName.getText().toString());
           
            fdb.Add(iDTO);
			Log.e("before call to service", "before call to service");
			
			startService(it);
				
				Toast.makeText(FeedbackActivity.this, "Information Sending... ", Toast.LENGTH_LONG).show();
				// The screen closes right after the service is started.
				finish();
				
				}// if
				else{
					Toast.makeText(getApplicationContext(), "Description Required!",Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.btnGallery:

				// Gallery picks are refused at two attachments, with a message.
				if (tempStoreImageName.size() != 2) {
					if (CommonFunction.isSdPresent()) {
						pickImage();
					} else {
						Toast.makeText(FeedbackActivity.this,"SdCard Not Present", Toast.LENGTH_LONG).show();
					}

				} else {

					Toast.makeText(FeedbackActivity.this,"You have alredy attached max limit of Photo", Toast.LENGTH_LONG).show();

				}

				break;
			case R.id.btnCapture:

				// At two attachments the camera button does nothing and shows no message.
				if (tempStoreImageName.size() != 2) {
					if (CommonFunction.isSdPresent()) {
						TacPicture();
					} else {
						Toast.makeText(FeedbackActivity.this,
								"SdCard Not Present", Toast.LENGTH_LONG).show();
					}

				}

				break;
			}// switch
		}// onClick
	}// class
	public void SettingAppEnvornment()
	{
		// Logs the shared URL before and after setUrlByDepartmentTypeName so the department's
		// effect can be seen.
		Log.e("Employee Department at Punch",SharedPreference.getSharedPrefer(this,
				SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept=SharedPreference.getSharedPrefer(this,
				SharedPreference.EMPLOYEE_DEPARTMENT);
		
		//Setting App API URL by Department 
		Log.e("Active URL..Before Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
		SharedPreference.setUrlByDepartmentTypeName(this, empDept);
		Log.e("Active URL..After Set",CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}
}
