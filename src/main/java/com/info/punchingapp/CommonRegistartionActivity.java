/*
 * Runs an employee registration screen as a chain of pick dialogs: department type, division,
 * district, block, then sector for Health, institution and designation. Each pick starts an
 * AsyncTask that posts a keyed request, parses the XML "Table" rows, replaces a local table and
 * reloads a DTO list plus a same-order name list for the next dialog, so a picked name's index
 * finds the DTO with its server id. A passport photo from camera or gallery is saved under the
 * name held in ImageNameAfter. Register validates the form, resolves the server ids and uploads a
 * RegistrationDto. The department type pick sets the static request URL that later requests use,
 * so it has to come first.
 */
package com.info.punchingapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.info.adapter.FeedbackImageAdapter;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.BlockAccessFunction;
import com.info.database.DepartmentAccessFunction;
import com.info.database.DesignationAccessFunction;
import com.info.database.DesignationDto;
import com.info.database.DistrictAccessFunction;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.database.DivisionAccessFunction;
import com.info.database.SectorAccessFunction;
import com.info.dto.BlockDto;
import com.info.dto.DepartmentDto;
import com.info.dto.DepartmentTypeDto;
import com.info.dto.DistrictDto;
import com.info.dto.DivisionDto;
import com.info.dto.EmployeeDto;
import com.info.dto.ImgDto;
import com.info.dto.RegistrationDto;
import com.info.dto.SectorDto;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;
import com.info.ui.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommonRegistartionActivity extends DashBoard
{
	Button btnSelectImage, btnRegistration, btnCancel, btnPreview, btnSearch;
	TextView txtAttachmentMessage;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares requestCode
	 * against these two to tell a camera result from a gallery result.
	 */
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	EditText edtFirstName,edtLastName, edtFatherName, edtAddress, edtMobile, edtEmail;
	Uri imageUri;
	Bitmap bitmapFromG;
	String date, time;
	ProgressDialog pg;
	Dialog spinnerDialog;
	LinearLayout layoutBack;
	Button btnDivision, btnDistrict, btnBlock, btnSector, btnDepartment, btnDesignation, btnDeptType;
	/**
	 * Rows loaded from the local tables after each download. Each name list below is built from
	 * its DTO list in the same order, so the index of a picked name in the name list is also the
	 * index of the DTO that holds its server id.
	 */
	ArrayList<DivisionDto> divisionList = new ArrayList<DivisionDto>();
	ArrayList<DistrictDto> districtList = new ArrayList<DistrictDto>();
	ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
	ArrayList<SectorDto> sectorList = new ArrayList<SectorDto>();
	ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();
	ArrayList<DesignationDto> designationList = new ArrayList<DesignationDto>();
	ArrayList<DepartmentTypeDto> departmentTypeList = new ArrayList<DepartmentTypeDto>();
	/**
	 * Names shown by the pick dialogs. The download tasks replace these lists with new ones after
	 * reloading the matching DTO list, and showDivisionDialog and showDistrictDialog clear the
	 * district and block pairs when they open.
	 */
	ArrayList<String> division = new ArrayList<String>();
	ArrayList<String> district = new ArrayList<String>();
	ArrayList<String> block = new ArrayList<String>();
	ArrayList<String> Sector = new ArrayList<String>();
	ArrayList<String> department = new ArrayList<String>();
	ArrayList<String> designation = new ArrayList<String>();
	ArrayList<String> departmenttype = new ArrayList<String>();
	/**
	 * Database helpers bound to this activity as Context. The parse methods use them to replace
	 * tables and count rows, while the getAll... methods create helpers of their own.
	 */
	DivisionAccessFunction divisionAccessFunction = new DivisionAccessFunction(this);
	DistrictAccessFunction districtAccessFunction = new DistrictAccessFunction(this);
	BlockAccessFunction blockAccessFunction = new BlockAccessFunction(this);
	SectorAccessFunction sectorAccessFunction = new SectorAccessFunction(this);
	DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(this);
	/**
	 * IMEI_Number is filled in onCreate and sent both with the registration and with the employee
	 * lookup that follows it; message holds the text of the first failed check in checkValidation,
	 * which the Register handler shows.
	 */
	String IMEI_Number = "", message;
	int versionForData = 0;
	/**
	 * Trimmed copies of the form fields and picker button texts, filled by getFormData;
	 * checkValidation and fillDto read these, so getFormData has to run before either of them.
	 */
	String strFirstName = "", strLastName = "",strMobile = "", strEmail = "", strFatherName = "", strDiv = "", strDis = "";
	String strBlock = "", strDept = "", strDesignation = "", strAddress = "";
	String strDeptType = "", strSector = "";
	/**
	 * assingImageName writes photoimagename, addressproofimagename or idimagename; imagenamesforsp
	 * receives the generated camera file name in TacPicture.
	 */
	String ImageNameString = "", photoimagename = "", idimagename = "", addressproofimagename = "", imagenamesforsp = "";
	/**
	 * Joined with commas into ImageNameString when Register is pressed; with a single entry the
	 * string is just that name.
	 */
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	ArrayList<String> tempImagList = new ArrayList<String>();
	/**
	 * ImageNameBefore is the file name generated when the camera is launched; ImageNameAfter is
	 * the accepted passport image, copied from ImageNameBefore only on a successful camera result
	 * or newly generated for a gallery pick. checkValidation requires it to be non-empty and
	 * fillDto sends it.
	 */
	String ImageNameBefore = "";
	String ImageNameAfter = "";
	/**
	 * Server ids of the picks made in the dialogs. Each is both the argument of the next download
	 * and the filter its onPostExecute uses when it reloads rows from the local table.
	 */
	int blockServerId;
	int deptServerId;
	int disServerId;
	int divServerId;
	int sectorServerId;
	int selectedBlockId;
	int selectedDeptId;
	int selectedDisId;
	int selectedDivId;
	int selectedDisIndex;
	int selectedDivIndex;
	int designationListIndex;
	RadioButton radMale;
	RadioButton radFeMale;
	ImageView imgProfile;
	/**
	 * Parsing state shared by every parse method and by uploadRegistrationData; each call
	 * overwrites it, and those calls run on AsyncTask worker threads.
	 */
	Document doc;
	NodeList nodes;
	String strSelectedDiv, strSelectedDis, strSelectedBlock,strSelectedSector, strSelectedDept, strSelectedDesignation,strSelectedDeptType;
	LinearLayout sectorLayout;
	int blockListIndex;
	int deptListIndex;
	int deptTypeListIndex, deptTypeServerId;
	int disListIndex;
	int divListIndex;
	int which;
	int sectorListIndex;
	int selectedSectorIndex;
	int selectedSectorServerId;
	/**
	 * Ids resolved only when Register is pressed, by looking up list indices; fillDto copies them
	 * into the RegistrationDto. selectedSectorServerId keeps its earlier value, 0 at first, when
	 * no sector index is found.
	 */
	int selectedDepartmentServerId;
	int selectedDesignationServerId;
	int selectedDepartmentTypeServerId;
	int selectedDeptTypeIndex;
	int selectedDeptIndex;
	int selectedBlockIndex;
	int selectedBlockServerId;
	int selectedDistrictServerId;
	int selectedDivServerId;
	String Handler_Health = "";
	/**
	 * Built by fillDto in the Register handler and read later on worker threads by
	 * uploadRegistrationData and UploadImageASY.
	 */
	RegistrationDto regdto;
	Dialog helpDialog;
	/**
	 * A second DepartmentAccessFunction, used for the department type table, next to
	 * departmentAccessFunction, which holds the institution rows.
	 */
	DepartmentAccessFunction deptTypeAccessFunction = new DepartmentAccessFunction(this);
	DivisionAccessFunction divAccessFunction = new DivisionAccessFunction(this);
	DistrictAccessFunction disAccessFunction = new DistrictAccessFunction(this);
	DesignationAccessFunction disignationAccessFunction = new DesignationAccessFunction(this);
	HorizontalListView imageListView;
	FeedbackImageAdapter adapter;
	ArrayAdapter<String> adapterDivision,adapterBlock,adapterDistrict,adapterDepartment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to come before setContentView, and initialize needs the
		// inflated layout for its findViewById calls, so these steps keep this order.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Starts the BugSense crash-reporting session for this screen.
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.registration_form_old);
		Log.e("Registration page", "Registration page");
		getTimerView();
		initialize();// initialize all variables & widgets
		// getDeviceId can return null, for example on devices without telephony, and Build.SERIAL
		// is then used as the device identifier sent to the server.
		IMEI_Number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();// get imei number
		if (IMEI_Number == null)
		{
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);
		}
		Log.e("get All designation size", designationList.size() + "");
		// The first request in the chain. It posts to the base URL and also saves the
		// per-department handler URLs that every later request needs.
		new DownloadDepartmentTypeAsync().execute("");
	}

	/**
	 * Binds the widgets from registration_form_old and routes every clickable button through one
	 * OnButtonClick, which switches on the view id.
	 */
	public void initialize()
	{
		imgProfile = (ImageView) findViewById(R.id.imgView);
		edtFirstName = (EditText) findViewById(R.id.edtFirstName);
		edtLastName = (EditText) findViewById(R.id.edtLastName);
		edtFatherName = (EditText) findViewById(R.id.edtFatherName);

		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtMobile = (EditText) findViewById(R.id.edtMobileNumber);
		edtEmail = (EditText) findViewById(R.id.edtEMail);
		txtAttachmentMessage = (TextView) findViewById(R.id.txtAttachmentMessage);
		btnSelectImage = (Button) findViewById(R.id.btnSelectImage);
		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		 sectorLayout = (LinearLayout)findViewById(R.id.sectorLayout);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSelectImage = (Button) findViewById(R.id.btnSelectImage);
		btnDeptType = (Button) findViewById(R.id.btnSelectDeptType);
		btnRegistration = (Button) findViewById(R.id.btnRegister);
		btnDivision = (Button) findViewById(R.id.btnSelectDivision);
		btnDistrict = (Button) findViewById(R.id.btnSelectDistrict);
		btnBlock = (Button) findViewById(R.id.btnSelectBlock);
		btnSector = (Button) findViewById(R.id.btnSelectSector);
		btnPreview = (Button) findViewById(R.id.btnPreview);
		btnDepartment = (Button) findViewById(R.id.btnSelectDepartment);
		btnDesignation = (Button) findViewById(R.id.btnSelectDesignation);

		// this class is used for management of button
		OnButtonClick onButtonClick = new OnButtonClick();
		btnSector.setOnClickListener(onButtonClick);
		btnRegistration.setOnClickListener(onButtonClick);
		btnDivision.setOnClickListener(onButtonClick);
		btnDistrict.setOnClickListener(onButtonClick);
		btnBlock.setOnClickListener(onButtonClick);
		btnDepartment.setOnClickListener(onButtonClick);
		btnDesignation.setOnClickListener(onButtonClick);
		btnDeptType.setOnClickListener(onButtonClick);
		btnSelectImage.setOnClickListener(onButtonClick);
		btnCancel.setOnClickListener(onButtonClick);
		btnPreview.setOnClickListener(onButtonClick);
	}// function for initialize components of controls
	
	/**
	 * Checks run in a fixed order and stop at the first failure, setting message and focusing the
	 * field where there is one. Picker checks compare the button text with its placeholder,
	 * ignoring case, so these strings must match what the dialogs write, including the five
	 * trailing dashes of "----Department-----". Sector is not checked here; the Health branch of
	 * the Register handler checks it.
	 */
	public boolean checkValidation()
	{

		if (btnDivision.getText().toString().equalsIgnoreCase("----Division----"))
		{
			message = "Please Select Division";
			return false;
		}
		else if (btnDistrict.getText().toString().equalsIgnoreCase("----District----"))
		{
			message = "Please Select District";
			return false;
		}
		else if (btnBlock.getText().toString().equalsIgnoreCase("----Block----"))
		{
			message = "Please Select Block";
			return false;
		}
		else if (btnDeptType.getText().toString().equalsIgnoreCase("----Department-----"))
		{
			message = "Please Select Department";
			return false;
		}
		else if (btnDepartment.getText().toString().equalsIgnoreCase("----Institution----"))
		{
			message = "Please Select Institution";
			return false;
		}
		else if (btnDesignation.getText().toString().equalsIgnoreCase("----Designation----"))
		{
			message = "Please Select Designation";
			return false;
		}
		else if (strFirstName.toString().equals(""))
		{
			message = "First Name is Required";
			edtFirstName.requestFocus();
			return false;
		}

		else if (strLastName.toString().equals(""))
		{
			message = "Last Name is Required";
			edtLastName.requestFocus();
			return false;
		}
		else if (strFatherName.toString().equals(""))
		{
			message = "Father Name is Required";
			edtFatherName.requestFocus();
			return false;
		}
		else if (ImageNameAfter.toString().equals(""))
		{
			message = "Please Upload Passport Image";
			return false;
		}
		else if (strMobile.toString().equals(""))
		{
			message = "Contact Number is Required";
			edtMobile.requestFocus();
			return false;
		}
		else if (edtMobile.getText().toString().length()<10)
		{
			message="Invalid Contact Number";
			edtMobile.requestFocus();
			return false;
		}
		else if (!strEmail.toString().equals(""))
		{
			if (!eMailValidation(edtEmail.getText().toString()))
			{
				message="Invalid Email ID";
				edtEmail.requestFocus();
				return false;
			}
		}
		return true;
	}
	
	public void getFormData()
	{
		// Picker buttons that still show a placeholder give the placeholder text itself, which
		// checkValidation then recognises.
		Log.e("getForm data", "getForm data");
		strFirstName = edtFirstName.getText().toString().trim();
		strLastName = edtLastName.getText().toString().trim();
		strFatherName = edtFatherName.getText().toString().trim();
		strAddress = edtAddress.getText().toString().trim();
		strMobile = edtMobile.getText().toString().trim();
		strEmail = edtEmail.getText().toString().trim();
		strDiv = btnDivision.getText().toString().trim();
		strDis = btnDistrict.getText().toString().trim();
		strBlock = btnBlock.getText().toString().trim();
		strDept = btnDepartment.getText().toString().trim();
		strDeptType = btnDeptType.getText().toString().trim();
		strDesignation = btnDesignation.getText().toString().trim();
		strSector = btnSector.getText().toString().trim();
	}// function to get value of fields into string variables
	// Method to check e-mail validation
	public static boolean eMailValidation(String email)
	{
		return Pattern.compile(".+@.+\\.[a-z]+").matcher(email).matches();
	}// function to check Email Id is valid
	public RegistrationDto fillDto()
	{
		// The ids come from the selected*ServerId fields, so the Register handler must resolve
		// them before calling this; the text fields come from getFormData.
		Log.e("Fill Dto me", "Fill Dto me");
		RegistrationDto regdto = new RegistrationDto();
		regdto.setEmpRegfirstName(strFirstName);
		regdto.setEmpRegaddress(strAddress);
		regdto.setEmpReglastName(strLastName);
		regdto.setEmpRegfatherName(strFatherName);
		regdto.setEmpRegmobileNo(strMobile);
		regdto.setEmpRegemailAddress(strEmail);
		regdto.setEmpRegDivId(selectedDivServerId);
		regdto.setEmpRegDisId(selectedDistrictServerId);
		regdto.setEmpRegBlockId(selectedBlockServerId);
		regdto.setEmpRegDeptId(selectedDepartmentServerId);
		regdto.setEmpRegDeptTypeId(selectedDepartmentTypeServerId);
		regdto.setEmpRegDesignId(selectedDesignationServerId);
		// The sector id is copied only when the department type button text equals "Health" (ignoring
		// case). Otherwise it keeps RegistrationDto's default.
		if(btnDeptType.getText().toString().equalsIgnoreCase("Health")){
		regdto.setEmpRegSectorId(selectedSectorServerId);
		}
		regdto.setEmpRegIMEINumber(IMEI_Number);
		regdto.setImagenames(ImageNameAfter);
		return regdto;
	}
	private void ShowHelpDailog(String msg)
	{
		// Shows a two-button choice: btnYes starts the camera and btnNo the gallery. Both first
		// require CommonFunction.isSdPresent, otherwise only a toast appears, and the dialog is
		// dismissed either way.
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.custom_dialog);
		helpDialog.show();
		final Button btnYes = (Button) helpDialog.findViewById(R.id.btnYes);
		Button btnNo = (Button) helpDialog.findViewById(R.id.btnNo);
		TextView tv =(TextView)helpDialog.findViewById(R.id.txtTitle);
		tv.setText(msg);
		TextView txtDialogMsg = (TextView) helpDialog.findViewById(R.id.txtDialogMsg);
		txtDialogMsg.setText("Choose Any One:");
		btnYes.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (CommonFunction.isSdPresent())
				{
					TacPicture();
				}
				else
				{
					Toast.makeText(CommonRegistartionActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
				}
				helpDialog.dismiss();
			}
		});
        btnNo.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				if (CommonFunction.isSdPresent())
				{
					pickImage();
				}
				else
				{
					Toast.makeText(CommonRegistartionActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
				}
				helpDialog.dismiss();
			}
		});
	}// function to show Help options where user have to selected image either from gallery & from camera
	/**
	 * Generates a new file name, keeps it in ImageNameBefore, and asks the camera app through
	 * EXTRA_OUTPUT to write its full-size picture straight to that file, which is why
	 * onActivityResult reads the file rather than the returned intent. When getFileLocation
	 * returns null no camera is started and the user is pointed to the gallery.
	 */
	public void TacPicture()
	{
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageNameBefore = CommonFunction.CreateImageName();
		String photoname = ImageNameBefore;
		imagenamesforsp = photoname;
		File ImageLocation = CommonFunction.getFileLocation(this, photoname);
		if (ImageLocation != null)
		{
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageLocation));
			takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// 1 * 1024 * 1024 is 1,048,576, passed as a String extra.
			takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1 * 1024 * 1024));
			try
			{
				startActivityForResult(takePictureIntent, REQUEST_Camera_ACTIVITY_CODE);
			}
			catch (ActivityNotFoundException ane)
			{
				// With no app that handles ACTION_IMAGE_CAPTURE the exception is only printed, so
				// nothing visible happens.
				ane.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Please select your profile photo from gallery rather than Camera", Toast.LENGTH_LONG).show();
		}
	}// used for take picture image from camera
	public void pickImage()
	{
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(i, REQUEST_Gallery_ACTIVITY_CODE);
	}// used for get image from sdcard or except camera
	public void assingImageName(int which, String name)
	{
		// which selects the slot: 1 photo, 2 address proof, 3 ID; any other value leaves all three
		// names unchanged.
		switch (which)
		{
		case 1:
			photoimagename = name;
			break;
		case 2:
			addressproofimagename = name;
			break;
		case 3:
			idimagename = name;
			break;
		default:
			break;
		}
	}// used for assing image name
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Requests other than the two codes, and results other than RESULT_OK, change nothing. Any
		// exception escaping the inner blocks ends in the outer toast.
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE)
			{
				if (resultCode == RESULT_OK)
				{
					Toast.makeText(this, "Picture is  taken", Toast.LENGTH_SHORT).show();
					// Only now does the generated camera name become the accepted image, so a
					// cancelled capture keeps whatever image was accepted before.
					ImageNameAfter = ImageNameBefore;
					Log.e("image name after taken", ImageNameAfter);
					{
						Bitmap img;
						try
						{
							// The preview is decoded again from the saved file at the small size
							// and then squeezed to 100x100. A failure here is reported to the
							// user, while ImageNameAfter already points at the new file.
							img = scaleBitmap(decodeUriSmall(Uri.fromFile(CommonFunction.getFileLocation(this, ImageNameAfter))), 100, 100);
							imgProfile.setImageBitmap(img);
							imgProfile.setVisibility(View.VISIBLE);
							txtAttachmentMessage.setText("Picture Taken");
							txtAttachmentMessage.setVisibility(View.GONE);
						}
						catch (Exception e)
						{
							Toast.makeText(this, "Unable to load the picture", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			else
			{
				if (requestCode == REQUEST_Gallery_ACTIVITY_CODE)
				{
					if (resultCode == RESULT_OK)
					{
						Toast.makeText(this, "Picture is  taken from gallery", Toast.LENGTH_SHORT).show();
						// If data is null, this throws and the outer catch reports it. In that
						// case ImageNameAfter keeps its previous value.
						imageUri = data.getData();
						txtAttachmentMessage.setText("Picture Taken");
						try
						{
							// The picked image is decoded at roughly 300 pixels a side and written
							// under a newly generated name. ImageNameAfter is assigned before the
							// save, so a failure in saveBitmap or later still leaves it set to the
							// new name.
							bitmapFromG = decodeUri(imageUri);
							ImageNameAfter = CommonFunction.CreateImageName();
							Log.e("image name after taken in gallery", ImageNameAfter);
							CommonFunction.saveBitmap(bitmapFromG, getApplicationContext(), ImageNameAfter);// for save bitmap
							Bitmap img = scaleBitmap(decodeUriSmall(Uri.fromFile(CommonFunction.getFileLocation(this, ImageNameAfter))), 100, 100);
							imgProfile.setImageBitmap(img);
							imgProfile.setVisibility(View.VISIBLE);
							txtAttachmentMessage.setText("Picture Taken");
							txtAttachmentMessage.setVisibility(View.GONE);
						}
						catch (FileNotFoundException e)
						{
							// Only FileNotFoundException is caught here, printed and then dropped;
							// other exceptions reach the outer catch and its toast.
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, "Unable to load the picture", Toast.LENGTH_SHORT).show();
		}
	}// after taken picture this method shows the selected image
	public Drawable getWaterMarkImage(Drawable mCurrentDrawable, Drawable mWaterMarkDrawable)
	{
		// Stacks the watermark over the current drawable in a LayerDrawable, draws both into a new
		// 400x400 ARGB_8888 bitmap and wraps the result in a BitmapDrawable with the same bounds.
		// Layer 0 fills the 400x400 area; layer 1 is inset 640 from the left, 750 from the top and
		// 10 from the right and bottom of those bounds.
		Drawable[] layers = new Drawable[2];
		layers[0] = mCurrentDrawable;
		layers[1] = mWaterMarkDrawable;
		// Will have to use layerDrawable as the Drawable.
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(1, 640, 750, 10, 10);
		// Setting of watermarkDrawabale
		Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		layerDrawable.setBounds(0, 0, 400, 400);
		layerDrawable.draw(canvas);
		// Creating drawable from bitmap
		BitmapDrawable outputDrawable = new BitmapDrawable(getApplication().getResources(), b);
		outputDrawable.setBounds(0, 0, 400, 400);
		return outputDrawable;
	}// after take picture image need to add water mark into that
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException
	{
		// Decodes in two passes because the first decode consumes the stream: one with
		// inJustDecodeBounds reads only the size, then a reopened stream is decoded with
		// inSampleSize. Any exception is printed and null is returned, so callers get null rather
		// than the declared FileNotFoundException.
		try
		{
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(selectedImage);
			try
			{
				BitmapFactory.decodeStream(in, null, o);
			}
			finally
			{
				in.close();
			}
			int IMAGE_MAX_SIZE = 300;
			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = IMAGE_MAX_SIZE;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// scale doubles while both halved sides stay at least 300, so it is always a power of
			// two. For 2448x3264: 1224x1632 gives 2, 612x816 gives 4, 306x408 gives 8, then 153 <
			// 300 stops, so the image decodes at about 306x408. If the bounds pass could not read
			// the image, outWidth is -1, -1 / 2 is 0 and scale stays 1.
			int scale = 1;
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
			InputStream in2 = getContentResolver().openInputStream(selectedImage);
			try
			{
				return BitmapFactory.decodeStream(in2, null, o2);
			}
			finally
			{
				in2.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}// for decode image as per resolution
	private Bitmap decodeUriSmall(Uri selectedImage) throws FileNotFoundException
	{
		// Same two-pass decode as decodeUri with a 90 pixel target, used for the 100x100 previews.
		try
		{
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(selectedImage);
			try
			{
				BitmapFactory.decodeStream(in, null, o);
			}
			finally
			{
				in.close();
			}
			int IMAGE_MAX_SIZE = 90;
			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = IMAGE_MAX_SIZE;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// With the 90 target a 2448x3264 image halves once more than in decodeUri: 306x408
			// still halves to 153x204 with scale 16, and then 76 < 90 stops.
			int scale = 1;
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
			InputStream in2 = getContentResolver().openInputStream(selectedImage);
			try
			{
				return BitmapFactory.decodeStream(in2, null, o2);
			}
			finally
			{
				in2.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}// for decode image as per resolution
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight)
	{
		// Width and height are scaled separately, so the aspect ratio is not kept: a 153x204
		// bitmap scaled to 100x100 uses factors 100/153 ≈ 0.654 and 100/204 ≈ 0.490. A null input
		// returns null, which matters because both decode methods return null on failure.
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
		return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
	}// for scale image as per resolution
	// Coding Of Download Department TYpe Data from Server===============================================================
	public class DownloadDepartmentTypeAsync extends AsyncTask<String, String, String>
	{
		/**
		 * Every download task keeps its progress dialog in the shared pg field, and each
		 * onPostExecute dismisses whatever pg holds at that moment. The dialog is made
		 * non-cancelable and then, through cancelDownloading, cancelable again, so it ends up
		 * cancelable.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			// Cancelling the dialog, for example with the back key, cancels the task with
			// interruption and closes the whole screen through finish(). The other download tasks
			// install the same listener.
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}
		protected String doInBackground(String... params)
		{
			// Runs on a worker thread; downloadDepartmentTypeData does both the network request
			// and the database writes there.
			return downloadDepartmentTypeData();
		}
		protected void onPostExecute(String result)
		{
			// downloadDepartmentTypeData returns "0" for an empty table, "ok" when rows exist, and
			// "fail" on any exception. "fail" is handled like "0" and just closes the progress
			// dialog.
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				// The DTO list and the name list are rebuilt together from one query so their
				// indices stay aligned; showDepartmentTypeDialog reads departmentTypeList at the
				// index it finds in departmenttype. Exceptions here are swallowed.
				try
				{
					departmentTypeList = getAllDepartmentType();
					departmenttype = getDepartmentTypeNames(departmentTypeList);
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}
	}
	public String downloadDepartmentTypeData()
	{
		// Returns "ok" when the department type table has rows after parsing, "0" when it is
		// empty, and "fail" if anything throws, because the initial value is then never replaced.
		// It posts to ATTANDANCD_APP_BASE_URL since this class sets ATTANDANCD_APP_ALL_URL only
		// once a department type is chosen.
		String setServerString = "fail";
		Log.e("DepartmentType URLLLLLLLLL>>>>>>>>>>", CommonUtilities.ATTANDANCD_APP_ALL_URL + "");
		try
		{
			// postParameters is a static list shared with the other requests; each request
			// replaces it with a new list before adding its parameters, and PrepareURL reads
			// whatever it holds.
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetDepartmentType"));
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_BASE_URL, CommonUtilities.postParameters);
			Log.e("deptType Response", response);
			int cnt = 0;
			cnt = parseDepartmentType(response);
			if (cnt == 0)
			{
				setServerString = "0";
			}
			if (cnt > 0)
			{
				setServerString = "ok";
			}
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return setServerString;
	}
	public int parseDepartmentType(String response)
	{
		// Parses each "Table" element into a DTO and, for rows named Education or Health (ignoring
		// case), saves that row's DeptURL under the matching handler key, to which
		// showDepartmentTypeDialog later appends "AttendanceHandler.ashx". IS_URL_DOWNLOADED is
		// written once per row, so it is only set when at least one row exists.
		ArrayList<DepartmentTypeDto> deptTypedetail = new ArrayList<DepartmentTypeDto>();
		Log.e("parse Department Type resp.....", response);
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("nodes.length in parse deptType", "" + nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			DepartmentTypeDto departmenttypedto = new DepartmentTypeDto();
			// A non-numeric DepartmentTypeId throws NumberFormatException, which
			// downloadDepartmentTypeData catches and reports as "fail".
			departmenttypedto.setDepartmentTypeIdServerId(Integer.parseInt(XMLfunctions.getValue(e1, "DepartmentTypeId")));
			departmenttypedto.setDepartmentTypeName(XMLfunctions.getValue(e1, "DepartmentType"));
			Log.e("Health handler.....",SharedPreference.getSharedPrefer(this,	SharedPreference.HEALTH_DEPARTMENT_HANDLER));
			Log.e("Education handler.....",SharedPreference.getSharedPrefer(this,SharedPreference.EDUCATION_DEPARTMENT_HANDLER));
			if(departmenttypedto.getDepartmentTypeName().equalsIgnoreCase("Education"))
			{
				// Only the Education and Health rows have their DeptURL saved; these are the two
				// names the pick dialog turns into a request URL.
				SharedPreference.setSharedPrefer(this,SharedPreference.EDUCATION_DEPARTMENT_HANDLER,XMLfunctions.getValue(e1, "DeptURL"));
			}
			if(departmenttypedto.getDepartmentTypeName().equalsIgnoreCase("Health"))
			{
				SharedPreference.setSharedPrefer(this,SharedPreference.HEALTH_DEPARTMENT_HANDLER,XMLfunctions.getValue(e1, "DeptURL"));
			}
			SharedPreference.setSharedPrefer(this,SharedPreference.IS_URL_DOWNLOADED,"yes");
			deptTypedetail.add(departmenttypedto);
		}// loop end for INSERT into table
		// The table is replaced only when the response had rows. An empty response keeps the old
		// rows, and since the count comes from the table, two cached rows still give 2 and the
		// caller reports "ok".
		if (deptTypedetail.size() > 0)
		{
			 deptTypeAccessFunction.deleteAllDepartmentType();
			for (int i = 0; i < deptTypedetail.size(); i++)
				deptTypeAccessFunction.addDepartmentType(deptTypedetail.get(i));
		}
		int cnt=0;
		cnt = deptTypeAccessFunction.getDepartmentTypeCount();// Method to check entry has been done or not
		Log.e("Count for DeptType.....",""+cnt);
		return cnt;
	}
	public ArrayList<DepartmentTypeDto> getAllDepartmentType()
	{
		// Reads every row through a fresh DepartmentAccessFunction; the order it returns defines
		// the order of the name list built from it.
		ArrayList<DepartmentTypeDto> deptTypeList = new ArrayList<DepartmentTypeDto>();
		DepartmentAccessFunction deptTypetDb = new DepartmentAccessFunction(this);
		deptTypeList = deptTypetDb.getAllDepartmentType();
		Log.e("departmentList size", "" + deptTypeList.size());
		return deptTypeList;
	}
	public ArrayList<String> getDepartmentTypeNames(ArrayList<DepartmentTypeDto> deptTypelist)
	{
		ArrayList<String> departmenttypeName = new ArrayList<String>();
		for (int i = 0; i < deptTypelist.size(); i++)
		{
			departmenttypeName.add(deptTypelist.get(i).getDepartmentTypeName());
		}
		Log.e("departmentTypeName.size", "" + departmenttypeName.size());
		return departmenttypeName;
	}
	public void showDepartmentTypeDialog(String strTitle)
	{
		// Opening the dialog resets every downstream button to its placeholder; only the texts are
		// reset, the downloaded lists stay until replaced. The adapter wraps departmenttype as it
		// is now, so it is empty until DownloadDepartmentTypeAsync has finished.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		btnDivision.setText("----Division----");
		btnDistrict.setText("----District----");
		btnBlock.setText("----Block----");
		btnSector.setText("----Sector----");
		btnDepartment.setText("----Institution----");
		btnDesignation.setText("----Designation----");
		Log.e("dept type", departmenttype.toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, departmenttype);
		lv.setAdapter(adapter);
		spinnerDialog.show();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			@SuppressLint("LongLogTag")
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				btnDeptType.setText(departmenttype.get(pos));
				spinnerDialog.dismiss();
				strSelectedDeptType = departmenttype.get(pos);
				Log.e("Selected DeptType", strSelectedDeptType);
				// indexOf returns the first match, so with duplicate names, for example two rows
				// named "Health", either pick resolves to the first row's server id. The name was
				// taken from this same list, so -1 does not come up here.
				selectedDeptTypeIndex = departmenttype.indexOf(strSelectedDeptType);
				// This choice decides the request URL for every later download and for the
				// registration: Health shows the sector row and uses the saved health handler,
				// Education hides it and uses the education handler, and any other name leaves
				// ATTANDANCD_APP_ALL_URL as it was.
				if(strSelectedDeptType.equalsIgnoreCase("Health"))
				{
					sectorLayout.setVisibility(View.VISIBLE);
					CommonUtilities.ATTANDANCD_APP_ALL_URL=SharedPreference.getSharedPrefer(CommonRegistartionActivity.this,SharedPreference.HEALTH_DEPARTMENT_HANDLER)+"AttendanceHandler.ashx";
				}
				if(strSelectedDeptType.equalsIgnoreCase("Education"))
				{
					sectorLayout.setVisibility(View.GONE);
					CommonUtilities.ATTANDANCD_APP_ALL_URL=SharedPreference.getSharedPrefer(CommonRegistartionActivity.this,SharedPreference.EDUCATION_DEPARTMENT_HANDLER)+"AttendanceHandler.ashx";
				}
				// These two lines log the preference key constants, not the saved URLs.
				Log.e("Health Handler>>>>>>>.", ""+SharedPreference.HEALTH_DEPARTMENT_HANDLER);
				Log.e("edu Handler>>>>>>>.", ""+SharedPreference.EDUCATION_DEPARTMENT_HANDLER);
				Log.e("Selected Handler>>>>>>>.", CommonUtilities.ATTANDANCD_APP_ALL_URL);
				if (selectedDeptTypeIndex != -1)
				{
					// server id for the selected department type
					deptTypeServerId = departmentTypeList.get(selectedDeptTypeIndex).getDepartmentTypeIdServerId();
					Log.e("Selected DeptType ServerId:", ":"+deptTypeServerId);
					// DownloadDivisionAsync ignores this array element; divisions are fetched
					// without any filter.
					new DownloadDivisionAsync().execute(new String[] { "" });// // get Div every time
				}
			}
		});
	}
	// //////////////////END FOR DOWNLOAD DEPARTMENT TYPE/////////////////////////////////////////////////////
	// DOWNLOAD DIVISION FROM SERVER=====================================================================
	public class DownloadDivisionAsync extends AsyncTask<String, String, String>
	{
		/**
		 * Unlike the other tasks, this one calls super.onPostExecute first and handles "fail" on
		 * its own, clearing both division lists and showing a slow-connection message through
		 * CommanDialog.AboutBox1.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}
		protected String doInBackground(String... arg0)
		{
			Log.e("download Division Do in Bg", "download Division Do in Bg");
			return downloadDivisionData();
		}
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Log.e("div post me result", result);
			if (result.equalsIgnoreCase("0"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					Log.e("try me", "try me");
					divisionList.clear();
					divisionList = getAllDivisions();
					Log.e("div list in divPostexecute", divisionList.size() + "");
					division = getDivisionNames(divisionList);
					// showDivisionDialog builds its own adapter over division each time it opens.
					adapterDivision= new ArrayAdapter<String>(CommonRegistartionActivity.this, android.R.layout.simple_list_item_1,division);
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
			}
			else if (result.equals("fail"))
			{
				divisionList.clear();
				division.clear();
				pg.dismiss();
				CommanDialog.AboutBox1("Problem In Loading Data..Internet Connection is Very Slow..",CommonRegistartionActivity.this);
			}
		}
	}
	// DOWNLOAD DIVISION FROM SERVER.
	public String downloadDivisionData()
	{
		// Sends Key=GetAllDivision with no other parameter to ATTANDANCD_APP_ALL_URL, which points
		// at the chosen department type's handler.
		String result = "fail";
		try
		{
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllDivision"));
			Log.e("URL for Div....",PrepareURL());
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("DIV ME URL", CommonUtilities.ATTANDANCD_APP_ALL_URL);
			Log.e("DIVison Response", response);
			int cnt = 0;

			cnt = parseDiv(response);
			if (cnt == 0)
			{
				result = "0";
			}
			// This replaces the "0" just set: a count of 0 ends as "fail", so
			// DownloadDivisionAsync shows its connection message for an empty division table as
			// well as for an exception.
			result = (cnt > 0) ? "ok" : "fail";
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return result;

	}// download Division data from server
	// Parse Division data coming from server
	public int parseDiv(String response)
	{
		// Reads DivisionId, DivisionName and StateId, replaces the table only when at least one
		// row came back, and returns the table's row count. A count of 0 sends message 1 to
		// handler; the district, block, department and designation parsers send 2, 3, 5 and 6,
		// while the sector and department type parsers send none.
		ArrayList<DivisionDto> divisiondtolist = new ArrayList<DivisionDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e = (Element) nodes.item(i);
			DivisionDto divisiondto = new DivisionDto();
			divisiondto.setDivServerId(Integer.parseInt(XMLfunctions.getValue(e, "DivisionId")));
			divisiondto.setDivName(XMLfunctions.getValue(e, "DivisionName"));
			divisiondto.setDivStateId(Integer.parseInt(XMLfunctions.getValue(e, "StateId")));
			divisiondtolist.add(divisiondto);
		}// loop end here
		if (divisiondtolist.size() > 0)
		{
			divAccessFunction.deleteAllDivision();
			for (int i = 0; i < divisiondtolist.size(); i++)
			{
				divAccessFunction.addDivision(divisiondtolist.get(i));
			}
			Log.e("div count in db",divAccessFunction.getDivisionCount() + "");
		}
		int cnt = 0;
		cnt = divAccessFunction.getDivisionCount();// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(1);
		}
		return cnt;
	}
	public ArrayList<DivisionDto> getAllDivisions()
	{
		ArrayList<DivisionDto> divList = new ArrayList<DivisionDto>();
		DivisionAccessFunction divdb = new DivisionAccessFunction(this);
		divList = divdb.getAllDivision();
		Log.e("div size in getAllDiv", divList.size() + "");
		return divList;
	}
	public ArrayList<String> getDivisionNames(ArrayList<DivisionDto> divlist)
	{
		ArrayList<String> divName = new ArrayList<String>();
		for (int i = 0; i < divlist.size(); i++)
		{
			divName.add(divlist.get(i).getDivName());
		}
		Log.e("divName.size", "" + divName.size());
		return divName;
	}
	public void showDivisionDialog(String strTitle)
	{
		// Opening resets the district, block, sector, institution and designation buttons and
		// clears the district lists at once, even if the user then closes it without a pick, so
		// the district dialog stays empty until a division is picked and its district download
		// finishes.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		Log.e("div size in showDivDialog", division.size() + "");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, division);
		lv.setAdapter(adapter);
		spinnerDialog.show();

		btnDistrict.setText("----District----");
		btnBlock.setText("----Block----");
		btnSector.setText("----Sector----");
		btnDepartment.setText("----Institution----");
		btnDesignation.setText("----Designation----");

		districtList.clear();
		district.clear();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnDivision.setText(division.get(position));
				spinnerDialog.dismiss();
				strSelectedDiv = division.get(position);
				// The index into division is also the index into divisionList because
				// getDivisionNames keeps the list's order. divServerId is stored in a field
				// because DownloadDistrictAsync reloads its rows by it once the download ends.
				selectedDivIndex = division.indexOf(strSelectedDiv);
				if (selectedDivIndex != -1)
				{
					Log.e("div index in list", selectedDivIndex + "");
					// // get server id using index
					divServerId = divisionList.get(selectedDivIndex).getDivServerId();
					Log.e("divserverid in ShowDivDialog", divServerId + "");
					// // INVOKE DIST IF DIV SELECTED======================
					new DownloadDistrictAsync().execute(new Integer[] { divServerId });// // get Dist every time
					Log.e("inSpnSelected divServerId", divServerId + "");
				}
			}
		});
	}
	// show division dialog
	public String downloadDistrictData(int divisionid)
	{
		// Sends Key=GetAllDistrict and DivisionId and maps the parsed row count to "ok", "0" or
		// "fail" as the department type download does; any exception, including a bad number in
		// the response, gives "fail".
		String setServerString = "fail";
		Log.e("downloadDistrictData me divid", divisionid + "");
		Log.e("URLLLLLLLLL>>>>>>>>>>", CommonUtilities.ATTANDANCD_APP_ALL_URL + "");
		{
			try
			{
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllDistrict"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId",divisionid+""));
				Log.e("URL for District....",PrepareURL());
				String response =CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,CommonUtilities.postParameters);
				Log.e("district Response", response + "");
				int cnt = 0;
				cnt = parseDistrictRes(response);
				if (cnt == 0)
				{
					setServerString = "0";
				}
				if (cnt > 0)
				{
					setServerString = "ok";
				}
			}
			catch (Exception e)
			{
				Log.e("Problem IN DOWNLOADING", e + "");
			}
		}
		return setServerString;
	}// download District data from server
	/**
	 * Downloads districts for params[0], then reloads districtList from the local table filtered
	 * by the divServerId field, which showDivisionDialog set to the same value just before
	 * starting the task.
	 */
	public class DownloadDistrictAsync extends AsyncTask<Integer, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			Log.e("download District Do in Bg","download Division Do in Bg");
			
			return downloadDistrictData(params[0]);
		}
		protected void onPostExecute(String result)
		{
			Log.e("dis post me result", result);
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					Log.e("try me", "try me");
					// // get all district by divId
					districtList = getAllDistrictByDivision(divServerId);
					district = getDistrictNames(districtList);// //to show in the dialog
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}

	// parse Dist data coming from server
	public int parseDistrictRes(String response)
	{
		// Replaces the whole district table with this response's rows when there are any, so the
		// later query by division works on just what this download stored; the returned count
		// covers the table, not one division.
		ArrayList<DistrictDto> districtdto = new ArrayList<DistrictDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("dist nodes ke size", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			DistrictDto districtdto1 = new DistrictDto();
			districtdto1.setDisServerId(Integer.parseInt(XMLfunctions.getValue(e1, "DistrictId")));
			districtdto1.setDisDivisionId(Integer.parseInt(XMLfunctions.getValue(e1, "DivisionId")));
			districtdto1.setDisName(XMLfunctions.getValue(e1, "DistrictName"));
			districtdto.add(districtdto1);
		}// loop end for INSERT into table
		if (districtdto.size() > 0)
		{
			disAccessFunction.deleteAllDistrict();
			for (int i = 0; i < districtdto.size(); i++)
			{
				Log.e("add district vala if", "add district vala if");
				disAccessFunction.addDistrict(districtdto.get(i));
			}
		}
		int cnt = 0;
		cnt = disAccessFunction.getDistrictCount();
		// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(2);
		}
		return cnt;
	}
	public ArrayList<DistrictDto> getAllDistrictByDivision(int divId)
	{
		ArrayList<DistrictDto> disList = new ArrayList<DistrictDto>();
		DistrictAccessFunction distdb = new DistrictAccessFunction(this);
		disList = distdb.getAllDistrictByDivision(divId);
		Log.e("Dist List size in activity method", disList.size() + "dfdfd");
		return disList;
	}
	public ArrayList<String> getDistrictNames(ArrayList<DistrictDto> disList)
	{
		ArrayList<String> disName = new ArrayList<String>();
		for (int i = 0; i < disList.size(); i++)
		{
			disName.add(disList.get(i).getDisName());
		}
		return disName;
	}
	public void showDistrictDialog(String strTitle)
	{
		// Opening resets the block, sector, institution and designation buttons and clears the
		// block lists. The adapter wraps district as it stands now, so a dialog opened while
		// DownloadDistrictAsync is still running shows the list held at that moment.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		Log.e("districts", district.toString());
		Log.e("dis size in showDisDialog", district.size() + "");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, district);
		lv.setAdapter(adapter);
		
		btnBlock.setText("----Block----");
		btnSector.setText("----Sector----");
		btnDepartment.setText("----Institution----");
		btnDesignation.setText("----Designation----");
		spinnerDialog.show();
		blockList.clear();
		block.clear();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnDistrict.setText(district.get(position));
				spinnerDialog.dismiss();
				strSelectedDis = district.get(position);
				selectedDisIndex = district.indexOf(strSelectedDis);
				if (selectedDisIndex != -1)
				{
					Log.e("dis index in list", selectedDisIndex + "");
					// // get server id using index
					disServerId = districtList.get(selectedDisIndex).getDisServerId();
					new DownloadBlockAsync().execute(new Integer[] { disServerId });// // get Block every time
				}
			}
		});
	}
	public String downloadBlockData(int districtId)
	{
		// Sends Key=GetAllBlock and DistrictId; the result follows the same "ok"/"0"/"fail"
		// scheme.
		String setServerString = "fail";
		Log.e("Block URLLLLLLLLL>>>>>>>>>>", CommonUtilities.ATTANDANCD_APP_ALL_URL + "");
		{
			try
			{
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllBlock"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("DistrictId", districtId + ""));
				Log.e("URL for Div....", PrepareURL());
				String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				int cnt = 0;
				cnt = parseBlockRes(response);
				if (cnt == 0)
				{
					setServerString = "0";
				}
				if (cnt > 0)
				{
					setServerString = "ok";
				}
			}
			catch (Exception e)
			{
				Log.e("Problem IN DOWNLOADING", e + "");
			}
		}
		return setServerString;
	}// download Block data from server
	public class DownloadBlockAsync extends AsyncTask<Integer, String, String>
	{
		/**
		 * Downloads blocks for params[0] and reloads blockList and block filtered by disServerId.
		 */
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			return downloadBlockData(params[0]);
		}
		protected void onPostExecute(String result)
		{
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					Log.e("inSpnSelected disServerId", disServerId + "");
					// // get all blocks by  District Id
					blockList = getAllBlockByDistrict(disServerId);
					block = getBlockNames(blockList);// //to show in the dialog
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}

	// parse Block data coming from server
	public int parseBlockRes(String response)
	{
		// Reads DistrictId, BlockName and BlockId, replaces the block table when rows came back,
		// and returns the whole table's count; 0 sends message 3 to handler.
		ArrayList<BlockDto> blockdto = new ArrayList<BlockDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("block Doc ko toString me", doc.toString());
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			BlockDto blockdto1 = new BlockDto();
			blockdto1.setBlockDistrictId(Integer.parseInt(XMLfunctions.getValue(e1, "DistrictId")));
			blockdto1.setBlockName(XMLfunctions.getValue(e1, "BlockName"));
			blockdto1.setBlockServerId(Integer.parseInt(XMLfunctions.getValue(e1, "BlockId")));
			blockdto.add(blockdto1);
		}// loop end for INSERT into table
		if (blockdto.size() > 0)
		{
			blockAccessFunction.deleteAllBlock();
			for (int i = 0; i < blockdto.size(); i++)
			{
				Log.e("add block vala if", "add block vala if"+i);
				blockAccessFunction.addBlock(blockdto.get(i));
			}
		}
		int cnt = 0;
		cnt = blockAccessFunction.getBlockCount();// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(3);
		}
		return cnt;
	}
	public ArrayList<BlockDto> getAllBlockByDistrict(int disId)
	{
		ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
		BlockAccessFunction blockdb = new BlockAccessFunction(this);
		blockList = blockdb.getAllBlockByDistrict(disId);
		Log.e("disList size", blockList.size()+"");
		return blockList;
	}
	public ArrayList<String> getBlockNames(ArrayList<BlockDto> blockList)
	{
		ArrayList<String> blockName = new ArrayList<String>();
		for (int i = 0; i < blockList.size(); i++)
		{
			blockName.add(blockList.get(i).getBlockName());
		}
		Log.e("blockName.size", "" + blockName.size());
		return blockName;
	}
	public void showBlockDialog(String strTitle)
	{
		// Resets the sector, institution and designation buttons. The pick starts the next
		// download by strSelectedDeptType: Health downloads sectors for the block, Education
		// downloads institutions for the block and department type, and any other name starts
		// nothing. The dialog is dismissed only inside the index check.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		btnSector.setText("----Sector----");
		btnDepartment.setText("----Institution----");
		btnDesignation.setText("----Designation----");
		Log.e("block", block.toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, block);
		lv.setAdapter(adapter);
		spinnerDialog.show();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnBlock.setText(block.get(position));
				strSelectedBlock = block.get(position);
				selectedBlockIndex = block.indexOf(strSelectedBlock);
				Log.e("selected blockname", strSelectedBlock);
				if (selectedBlockIndex != -1)
				{
					Log.e("block index in list", selectedBlockIndex + "");
					blockServerId = blockList.get(selectedBlockIndex).getBlockServerId();
					Log.e("inSpnSelected blockServerId.....", blockServerId + "");
					
					if(strSelectedDeptType.equalsIgnoreCase("Health"))
					{
						new DownloadSectorAsync().execute(new Integer[] { blockServerId });
					}
					if(strSelectedDeptType.equalsIgnoreCase("Education"))
					{
					// The order blockServerId, deptTypeServerId matches params[0] and params[1] in
					// DownloadDepartmentAsync.doInBackground.
					new DownloadDepartmentAsync().execute(new Integer[] { blockServerId,deptTypeServerId });
					}
					spinnerDialog.dismiss();
				}// end if of selected index
			}
		});// Listener for Listview Click In Dialog
	}
	public void showDepartmentDialog(String strTitle)
	{
		// Shows the institutions in department, which either the Health or the Education task
		// fills, and resets the designation button. departmentList was built in the same order as
		// department, so the index found here picks the matching DTO.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		btnDesignation.setText("----Designation----");
		
		Log.e("department", department.toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, department);
		lv.setAdapter(adapter);
		spinnerDialog.show();

		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnDepartment.setText(department.get(position));
				spinnerDialog.dismiss();
				strSelectedDept = department.get(position);
				selectedDeptIndex = department.indexOf(strSelectedDept);
				// // to get server id
				deptServerId = departmentList.get(selectedDeptIndex).getDepartmentServerId();
				Log.e("inSpnSelected deptServerId", deptServerId + "");
				// // INVOKE DESIGNATION IF DEPARTMENT SELECTED======================
				new DownloadDesignatoinAsync().execute(new Integer[] { deptServerId });// // get Design every time
			}
		});// Listener for Listview Click In Dialog
	}
	public String downloadDesignationData(int departmentId)
	{
		// Sends GetAllDesignation and DepartmentId; this request names its key parameter "key" in
		// lower case, where the others send "Key". PrepareURL is logged after the post here and
		// still shows these parameters.
		String setServerString = "fail";
		try
		{
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key","GetAllDesignation"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId", departmentId + ""));
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("URL for Designation....",PrepareURL());
			Log.e("designation Response", response);
			int cnt = 0;
			cnt = parseDesignation(response);
			if (cnt == 0)
			{
				setServerString = "0";
			}
			if (cnt > 0)
			{
				setServerString = "ok";
			}
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return setServerString;
	}// download Designation data from server
	public class DownloadDesignatoinAsync extends AsyncTask<Integer, String, String>
	{
		/**
		 * Used for both department types: downloads designations for params[0] and reloads
		 * designationList and designation filtered by deptServerId.
		 */
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			return downloadDesignationData(params[0]);
		}
		protected void onPostExecute(String result)
		{
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					// // get all designations by deptid
					designationList = getAllDesignationByDept(deptServerId);
					designation = getDesignationNames(designationList);// //to show in the dialog
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}

	// parse designation data coming from server
	public int parseDesignation(String response)
	{
		// Reads only DesignationId and Designation from each row, replaces the designation table
		// when rows came back, returns the table's count, and sends message 6 to handler when it
		// is 0.
		ArrayList<DesignationDto> designationdto = new ArrayList<DesignationDto>();
		Log.e("parse Designation", "parse Designation");
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("nodes.length in parse designation", "" + nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			DesignationDto designationdto1 = new DesignationDto();
			designationdto1.setDesignationServerId(Integer.parseInt(XMLfunctions.getValue(e1, "DesignationId")));
			designationdto1.setDesignation(XMLfunctions.getValue(e1, "Designation"));
			designationdto.add(designationdto1);
		}// loop end for INSERT into table
		if (designationdto.size() > 0)
		{
			disignationAccessFunction.deleteAllDesignation();
			for (int i = 0; i < designationdto.size(); i++)
				disignationAccessFunction.addDesignation(designationdto.get(i));
		}
		int cnt = 0;
		cnt = disignationAccessFunction.getDesignationCount();// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(6);
		}
		return cnt;
	}

	public ArrayList<DesignationDto> getAllDesignationByDept(int deptId)
	{
		// Filters through getAllDesignationByDepartment; the loop logs the first row's fields once
		// per row.
		ArrayList<DesignationDto> desList = new ArrayList<DesignationDto>();
		DesignationAccessFunction desdb = new DesignationAccessFunction(this);
		desList = desdb.getAllDesignationByDepartment(deptId);
		for (int i = 0; i < desList.size(); i++)
		{
			Log.e("get Dis Record size", desList.size() + "");
			Log.e("designId", desList.get(0).getDesignationId() + "");
			Log.e("designName", desList.get(0).getDesignation() + "");
			Log.e("design ServerId", desList.get(0).getDesignationServerId() + "");
			Log.e("design dep  id", desList.get(0).getDepartmentId() + "");
			Log.e("disList size", desList.size()+"");
		}
		return desList;
	}
	public ArrayList<String> getDesignationNames(ArrayList<DesignationDto> designationList)
	{
		ArrayList<String> designation = new ArrayList<String>();
		for (int i = 0; i < designationList.size(); i++)
		{
			designation.add(designationList.get(i).getDesignation());
		}
		Log.e("designationName.size", "" + designation.size());
		return designation;
	}
	public void showDesignationDialog(String strTitle)
	{
		// Last pick in the chain; it starts no download. The Register handler finds the
		// designation index again from btnDesignation's text, so the button text is what counts at
		// registration.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, designation);
		lv.setAdapter(adapter);
		spinnerDialog.show();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnDesignation.setText(designation.get(position));
				spinnerDialog.dismiss();
				strSelectedDesignation = designation.get(position);
				selectedDeptIndex = department.indexOf(strSelectedDesignation);
			}
		});
	}
	// ===========================END DOWNLOAD DESIGNATION CODING/////=========================================
	public String downloadSectorData(int blockId)
	{
		// Health only: sends GetAllSector and BlockId, with the same "ok"/"0"/"fail" scheme.
		String setServerString = "fail";
		
		Log.e("Download Sector URLLLLLLLLL>>>>>>>>>>", CommonUtilities.ATTANDANCD_APP_ALL_URL + "");
		{
			try
			{
				Log.e("BlockId>>>>>>>>>>",  blockId+"");
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllSector"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId",blockId+""));
				Log.e("URL for Sector....", PrepareURL());
				String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
				Log.e("sector Response==> ",response);
				int cnt = 0;
				cnt = parseSectorRes(response);
				if (cnt == 0)
				{
					setServerString = "0";
				}
				if (cnt > 0)
				{
					setServerString = "ok";
				}
			}
			catch (Exception e)
			{
				Log.e("Problem IN DOWNLOADING", e + "");
			}
		}
		return setServerString;
	}// download Sector data from server
	// /// download Sector data from server after that invoke parse Sector data method
	public class DownloadSectorAsync extends AsyncTask<Integer, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			// Downloads sectors for params[0] and reloads sectorList and Sector filtered by
			// blockServerId, which showBlockDialog set before starting the task.
			super.onPreExecute();
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			return downloadSectorData(params[0]);
		}
		protected void onPostExecute(String result)
		{
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					Log.e("inSpnSelected disServerId", blockServerId + "");
					// // get all Sector by block id
					sectorList = getAllSectorsByBlock(blockServerId);
					Sector = getSectorNames(sectorList);// //to show in the dialog
					Log.e("sectorList.size",sectorList.size()+"");
					Log.e("sectorName.size",Sector.size()+"");
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}

	// parse Sector data coming from server,Parse Sector data
	public int parseSectorRes(String response)
	{
		// Reads BlockId, SectorName and SectorId, replaces the sector table when rows came back
		// and returns the table's count; unlike most parsers it sends no handler message when the
		// count is 0.
		ArrayList<SectorDto> secdto = new ArrayList<SectorDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("Sector Doc ko toString me", doc.toString());
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			SectorDto sectordto = new SectorDto();
			sectordto.setBlockId(Integer.parseInt(XMLfunctions.getValue(e1, "BlockId")));
			sectordto.setSectorName(XMLfunctions.getValue(e1, "SectorName"));
			sectordto.setSectorId(Integer.parseInt(XMLfunctions.getValue(e1, "SectorId")));
			secdto.add(sectordto);
		}// loop end for INSERT into table
		if (secdto.size() > 0)
		{
			sectorAccessFunction.deleteAllSector();
			for (int i = 0; i < secdto.size(); i++)
			{
				Log.e("add sector vala if", "add sector vala if"+i);
				sectorAccessFunction.addSector(secdto.get(i));
			}
		}
		int cnt = 0;
		cnt = sectorAccessFunction.getSectorCount();// Method to check entry has been done or not
		Log.e("sector record count", cnt+"");
		return cnt;
	}
	public ArrayList<SectorDto> getAllSectorsByBlock(int blockId)
	{
		ArrayList<SectorDto> sectorList=new ArrayList<SectorDto>();
		SectorAccessFunction sectordb=new SectorAccessFunction(this);
		sectorList=sectordb.getAllSectorByBlock(blockId);
		Log.e("sectorList size",sectorList.size()+"");
		for (int i = 0; i < sectorList.size(); i++)
		{
			Log.e("sector names:"+i,sectorList.get(i).getSectorName());
		}
		return sectorList;
	}
	public ArrayList<String> getSectorNames(ArrayList<SectorDto> sectorList)
	{
		ArrayList<String> sectorName=new ArrayList<String>();
		for (int i = 0; i < sectorList.size(); i++)
		{
			sectorName.add(sectorList.get(i).getSectorName());
		}
		Log.e("sectorName size", sectorName.size()+"");
		for (int i = 0; i < sectorName.size(); i++)
		{
			Log.e("sector names:"+i,sectorName.get(i));
		}
		Log.e("SectorName.size",""+sectorName.size());
		return sectorName;
	}
	public void showSectorDialog(String strTitle)
	{
		// Resets the institution and designation buttons. The picked sector's id goes into
		// sectorServerId for the institution download; the id sent at registration is looked up
		// again from btnSector's text by the Register handler.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtMessage = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtMessage.setText(strTitle);
		btnDepartment.setText("----Institution----");
		btnDesignation.setText("----Designation----");
		Log.e("block", Sector.toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, Sector);
		lv.setAdapter(adapter);
		spinnerDialog.show();
		// Listener for Listview Click In Dialog
		lv.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnSector.setText(Sector.get(position));
				strSelectedSector = Sector.get(position);
				selectedSectorIndex =Sector.indexOf(strSelectedSector);
				if (selectedSectorIndex != -1)
				{
					Log.e("block index in list", selectedSectorIndex + "");
					sectorServerId = sectorList.get(selectedSectorIndex).getSectorId();
					Log.e("inSpnSelected blockServerId",blockServerId + "");
					new DownloadDepartmentAsyncForHealth().execute(new Integer[] { sectorServerId });
					spinnerDialog.dismiss();
				}// end if of selected index
			}
		});// Listener for Listview Click In Dialog
	}
	public String downloadDepartmentDataForHealth(int sectorId)
	{
		// Health institutions are requested by sector, sending Key=GetAllDepartment with SectorId,
		// while the Education request sends BlockId and DepartmentTypeId under the same key.
		String setServerString = "fail";
		try
		{
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllDepartment"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("SectorId",sectorId+""));
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("department Response for health", response);
			int cnt = 0;
			cnt = parseDeptResForHealth(response);
			if (cnt == 0)
			{
				setServerString = "0";
			}
			if (cnt > 0)
			{
				setServerString = "ok";
			}
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return setServerString;
	}// download Department data from server
	public int parseDeptResForHealth(String response)
	{
		// Reads SectorId, DepartmentName and DepartmentId only and stores them through the
		// health-specific table functions; a count of 0 sends message 5, the same code
		// parseDeptRes uses.
		Log.e("in parse dept", "in parse dept");
		Log.e("dept resp in parseDept", response);
		ArrayList<DepartmentDto> deptdto = new ArrayList<DepartmentDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("Nodes ki length in parsedept me", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			DepartmentDto deptdto1 = new DepartmentDto();
			deptdto1.setSectorId(Integer.parseInt(XMLfunctions.getValue(e1, "SectorId")));
			deptdto1.setDepartmentName(XMLfunctions.getValue(e1, "DepartmentName"));
			deptdto1.setDepartmentServerId(Integer.parseInt(XMLfunctions.getValue(e1, "DepartmentId")));
			deptdto.add(deptdto1);
		}
		Log.e("dept list.size()", "" + deptdto.size());
		if (deptdto.size() > 0)
		{
			departmentAccessFunction.deleteAllDepartmentHealth();
			for (int i = 0; i < deptdto.size(); i++)
			{
				Log.e("add dept vala if", "add dept vala if" + i);
				departmentAccessFunction.addDepartmentHealth(deptdto.get(i));
			}
		}
		int cnt = 0;
		cnt = departmentAccessFunction.getDepartmentCountHealth();// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(5);
		}
		return cnt;
	}
	public ArrayList<DepartmentDto> getAllDeptBySectorIdForHealth(int sectorId)
	{
		ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();
		DepartmentAccessFunction deptdb = new DepartmentAccessFunction(this);
		departmentList = deptdb.getAllDepartmentBySectorIdHealth(sectorId);
		Log.e("DeptList size", departmentList.size() + "");
		Log.e("get Dept Record size", departmentList.size() + "");
		if (departmentList.size() > 0)
		{
			Log.e("DeptId", departmentList.get(0).getDepartmentId() + "");
			Log.e("DeptName", departmentList.get(0).getDepartmentName() + "");
		}
		return departmentList;
	}
	public ArrayList<String> getDepartmentNamesBySectorForHealth(ArrayList<DepartmentDto> departmentList)
	{
		ArrayList<String> departmentName = new ArrayList<String>();
		for (int i = 0; i < departmentList.size(); i++)
		{
			departmentName.add(departmentList.get(i).getDepartmentName());
		}
		Log.e("departmentName.size", "" + departmentName.size());
		return departmentName;
	}
	/**
	 * Downloads Health institutions for params[0] and fills the same departmentList and department
	 * pair the Education task fills, so showDepartmentDialog and the Register handler work the
	 * same for both types.
	 */
	public class DownloadDepartmentAsyncForHealth extends AsyncTask<Integer, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			Log.e("download department", "download department");
			int sectorId = params[0];
			return downloadDepartmentDataForHealth(sectorId);
		}
		protected void onPostExecute(String result)
		{
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					// // get all departments by sector
					departmentList = getAllDeptBySectorIdForHealth(sectorServerId);
					department = getDepartmentNamesBySectorForHealth(departmentList);// //to show in the dialog
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}
	public String downloadDepartmentData(int blockId, int deptTypeId)
	{
		// Education institutions are requested by block and department type, with the same
		// "ok"/"0"/"fail" scheme.
		String setServerString = "fail";
		try
		{
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllDepartment"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId", blockId + ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId", deptTypeId + ""));
			Log.e("URL for Department....", PrepareURL());
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			int cnt = 0;
			cnt = parseDeptRes(response);
			if (cnt == 0)
			{
				setServerString = "0";
			}
			if (cnt > 0)
			{
				setServerString = "ok";
			}
		}
		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", e + "");
		}
		return setServerString;
	}// download Department data from server
	/**
	 * Reads params[0] as block id and params[1] as department type id, then reloads institutions
	 * filtered by the blockServerId and deptTypeServerId fields.
	 */
	public class DownloadDepartmentAsync extends AsyncTask<Integer, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}// Option to cancel download if user want to cancel download or no
		protected String doInBackground(Integer... params)
		{
			Log.e("download department", "download department");
			int blockId = params[0];
			int deptTypeId = params[1];
			return downloadDepartmentData(blockId,deptTypeId);
		}
		protected void onPostExecute(String result)
		{
			if (result.equalsIgnoreCase("0") || result.equals("fail"))
			{
				pg.dismiss();
			}
			if (result.equals("ok"))
			{
				try
				{
					// // get all departments by block and deptyp
					departmentList = getAllDeptByBlockAndDeptType(blockServerId,deptTypeServerId);
					department = getDepartmentNamesByBlockAndDeptType(departmentList);// //to show in the dialog
					pg.dismiss();
				}
				catch (Exception e)
				{
				}
				super.onPostExecute(result);
			}
		}// after completion allows the user interface thread to publish the result.
	}
	// parse department data coming from server
	public int parseDeptRes(String response)
	{
		// Besides name and ids, each row's DepartmentLat and DepartmentLong are kept as strings.
		// The table is replaced only when rows came back, and a count of 0 sends message 5.
		Log.e("in parse dept", "in parse dept");
		Log.e("dept resp in parseDept", response);
		ArrayList<DepartmentDto> deptdto = new ArrayList<DepartmentDto>();
		doc = XMLfunctions.XMLfromString(response.toString());
		nodes = doc.getElementsByTagName("Table");
		Log.e("Nodes ki length in parsedept me", nodes.getLength() + "");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e1 = (Element) nodes.item(i);
			DepartmentDto deptdto1 = new DepartmentDto();
			deptdto1.setDepartmentBlockId(Integer.parseInt(XMLfunctions.getValue(e1, "BlockId")));
			deptdto1.setDepartmentTypeId(Integer.parseInt(XMLfunctions.getValue(e1, "DepartmentTypeId")));
			deptdto1.setDepartmentLat(XMLfunctions.getValue(e1, "DepartmentLat"));
			deptdto1.setDepartmentLng(XMLfunctions.getValue(e1, "DepartmentLong"));
			deptdto1.setDepartmentName(XMLfunctions.getValue(e1, "DepartmentName"));
			deptdto1.setDepartmentServerId(Integer.parseInt(XMLfunctions.getValue(e1, "DepartmentId")));
			deptdto.add(deptdto1);
		}
		Log.e("dept list.size()", "" + deptdto.size());
		if (deptdto.size() > 0)
		{
			departmentAccessFunction.deleteAllDepartment();
			for (int i = 0; i < deptdto.size(); i++)
			{
				Log.e("add dept vala if", "add dept vala if" + i);
				departmentAccessFunction.addDepartment(deptdto.get(i));
			}
		}
		int cnt = 0;
		cnt = departmentAccessFunction.getDepartmentCount();// Method to check entry has been done or not
		if (cnt == 0)
		{
			handler.sendEmptyMessage(5);
		}
		return cnt;
	}
	public ArrayList<DepartmentDto> getAllDeptByBlockAndDeptType(int blockId, int deptTypeId)
	{
		ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();
		DepartmentAccessFunction deptdb = new DepartmentAccessFunction(this);
		// The helper takes deptTypeId first and blockId second, the reverse of this method's own
		// parameter order.
		departmentList = deptdb.getDeptByBlockAndDeptId(deptTypeId, blockId);
		Log.e("departmentList size in getalldeptbyblockandDeptType",
				departmentList.size() + "");
		return departmentList;
	}
	public ArrayList<String> getDepartmentNamesByBlockAndDeptType(ArrayList<DepartmentDto> departmentList)
	{
		ArrayList<String> departmentName = new ArrayList<String>();
		for (int i = 0; i < departmentList.size(); i++)
		{
			departmentName.add(departmentList.get(i).getDepartmentName());
		}
		Log.e("departmentName.size", "" + departmentName.size());
		return departmentName;
	}
	
	// builds the request URL with the current post parameters, used for logging
	public String PrepareURL()
	{
		// Joins postParameters as name=value pairs with "&" and drops the trailing "&":
		// Key=GetAllBlock and DistrictId=12 give the URL plus "?Key=GetAllBlock&DistrictId=12".
		// Values are not URL-encoded, and an empty list gives the URL with a bare "?". Requests
		// themselves send the parameter list through CustomHttpClient.executeHttpPost.
		String strPrepareUrl = "";
		String strPrepareData = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++)
		{
			strPrepareData += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (strPrepareData.length() > 0)
		{
			strPrepareData = strPrepareData.substring(0, strPrepareData.length() - 1);
		}
		strPrepareUrl = CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + strPrepareData;
		return strPrepareUrl;
	}
	/**
	 * Started after a successful registration; runs uploadImage on a worker thread with the image
	 * name saved in regdto.
	 */
	class UploadImageASY extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String... string)
		{
			uploadImage(CommonUtilities.ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL,regdto.getImagenames());
			return null;
		}
	}
	public String uploadImage(String URL, String liststring)
	{
		// An empty name skips the upload and returns "". Otherwise the local file for that name is
		// resolved through CommonFunction.getFileLocation and its path is handed to
		// UploadFileFunction.uploadLargeFile, whose reply is returned.
		Log.e("UPLOAD IMAGE ME", "UPLOAD IMAGE ME"+liststring);
		String response = "";
		if (!"".equalsIgnoreCase(liststring))
		{
			response = UploadFileFunction.uploadLargeFile(CommonFunction.getFileLocation(getApplicationContext(),liststring).toString());
			Log.e("Response", response);
			new StringTokenizer(liststring, ",");
		}
		return response;
	}// ///uploading image to server
	/**
	 * Posts the registration behind a non-cancelable progress dialog. onPostExecute dismisses the
	 * dialog and finishes this screen before looking at the result, so the screen closes on
	 * failure too; on a trimmed "ok" it marks the device registered, opens
	 * AfterRegistrationActivity and starts the image upload.
	 */
	public class UploadRegistrationData extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(CommonRegistartionActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}
		protected String doInBackground(String... strings)
		{
			Log.e("upload reg data","upload reg data");
			return uploadRegistrationData();
		}
		protected void onPostExecute(String result)
		{
			try
			{
				pg.dismiss();
				finish();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// startActivity still works after finish(), which only marks this activity to close
			// once the callback returns.
			if (result.trim().equals("ok"))
			{
				SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IS_REGISTERD, "yes");
				 Intent intent = new Intent(CommonRegistartionActivity.this, AfterRegistrationActivity.class);//Afterregistration class will run next
				 startActivity(intent);
				 new UploadImageASY().execute("");
			}
			super.onPostExecute(result);
		}
	}
	public String uploadRegistrationData()
	{
		// Both department type branches send the same sixteen parameters taken from regdto; they
		// differ only in the EMPLOYEE_DEPARTMENT value stored when the reply is anything other
		// than "fail" (ignoring case). For any other department type name no request is sent and
		// "fail" is returned.
		String result = "fail";
		Log.e("upload reg me", "upload reg me");
		Log.e("image name before line call to  upload image",regdto.getImagenames()+"dd");
		try
		{
			Log.e("server ids div,dis,block,depttype,dept,designation",
					regdto.getEmpRegDivId()+","+
					regdto.getEmpRegDisId()+","+
					regdto.getEmpRegBlockId()+","+
					regdto.getEmpRegDeptTypeId()+","+
					regdto.getEmpRegDeptId()+","+
					regdto.getEmpRegDesignId());
			if(btnDeptType.getText().toString().equalsIgnoreCase("Education"))
			{
				Log.e("education vala if at server time","education vala if at server time");
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","InsertEmployee"));//key
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId","0"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpFirstName",regdto.getEmpRegfirstName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpLastName",regdto.getEmpReglastName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Address",regdto.getEmpRegaddress()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("MobileNo",regdto.getEmpRegmobileNo()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",regdto.getEmpRegIMEINumber()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId",regdto.getEmpRegDeptTypeId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId",regdto.getEmpRegDeptId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId",regdto.getEmpRegBlockId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DistrictId",regdto.getEmpRegDisId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId",regdto.getEmpRegDivId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("SectorId",regdto.getEmpRegSectorId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("DesignationId",regdto.getEmpRegDesignId()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmailId",regdto.getEmpRegemailAddress()+""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("EmpImagePath",regdto.getImagenames()+""));
			String urlstring ="";
			// URL Prepared
			for (int i = 0; i < CommonUtilities.postParameters.size(); i++)
			{
				urlstring += CommonUtilities.postParameters.get(i).getName() + "="+ CommonUtilities.postParameters.get(i).getValue() + "&";
			}
			if (urlstring.length() > 0)
			{
				urlstring = urlstring.substring(0, urlstring.length() - 1);
			}
			Log.e("url after registration data",CommonUtilities.ATTANDANCD_APP_ALL_URL+"?" + urlstring);
			result = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
			Log.e("resp from server for reg",result);
			// Any reply other than "fail", even one that is not "ok", stores DEPT_EDU as the
			// employee's department.
			if(!result.equalsIgnoreCase("fail"))
			{
				SharedPreference.setSharedPrefer(CommonRegistartionActivity.this,SharedPreference.EMPLOYEE_DEPARTMENT,SharedPreference.DEPT_EDU);
			}
			}
			else
			 {
				Log.e("else me","else me");
			 if(btnDeptType.getText().toString().equalsIgnoreCase("Health"))
 			 {
				 Log.e("health vala if at server time","health vala if at server time");
					CommonUtilities.postParameters = new ArrayList<>();
					CommonUtilities.postParameters.add(new BasicNameValuePair("Key","InsertEmployee"));//key
					CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId","0"));
					CommonUtilities.postParameters.add(new BasicNameValuePair("EmpFirstName",regdto.getEmpRegfirstName()));
					CommonUtilities.postParameters.add(new BasicNameValuePair("EmpLastName",regdto.getEmpReglastName()));
					CommonUtilities.postParameters.add(new BasicNameValuePair("Address",regdto.getEmpRegaddress()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("MobileNo",regdto.getEmpRegmobileNo()));
					CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",regdto.getEmpRegIMEINumber()));
					CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId",regdto.getEmpRegDeptTypeId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId",regdto.getEmpRegDeptId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId",regdto.getEmpRegBlockId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("DistrictId",regdto.getEmpRegDisId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId",regdto.getEmpRegDivId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("SectorId",regdto.getEmpRegSectorId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("DesignationId",regdto.getEmpRegDesignId()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("EmailId",regdto.getEmpRegemailAddress()+""));
					CommonUtilities.postParameters.add(new BasicNameValuePair("EmpImagePath",regdto.getImagenames()+""));
					String urlstring ="";
					// URL Prepared
					for (int i = 0; i < CommonUtilities.postParameters.size(); i++)
					{
						urlstring += CommonUtilities.postParameters.get(i).getName() + "="+ CommonUtilities.postParameters.get(i).getValue() + "&";
					}
					if (urlstring.length() > 0)
					{
						urlstring = urlstring.substring(0, urlstring.length() - 1);
					}
					Log.e("url after registration data",CommonUtilities.ATTANDANCD_APP_ALL_URL+"?" + urlstring);
					result = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
					Log.e("resp from server for reg",result);
					if(!result.equalsIgnoreCase("fail"))
					{
					SharedPreference.setSharedPrefer(CommonRegistartionActivity.this,SharedPreference.EMPLOYEE_DEPARTMENT,SharedPreference.DEPT_HEALTH);
					}
			 }
			 }
			// The screens after this one read the device's employee from the employee table. Once
			// the server has it, its row (with its EmpId) is fetched by device id and stored, as the
			// start screens do.
			if (result.trim().equals("ok"))
			{
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllEmployee"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",IMEI_Number));
				// The lookup uses this activity's IMEI_Number, the same value sent as ImeiNo in
				// the insert.
				doc = XMLfunctions.XMLfromString(CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters));
				nodes = doc.getElementsByTagName("Table");
				// Each row deletes the stored employee before adding its own, so with several rows
				// only the last one stays.
				for (int i = 0; i < nodes.getLength(); i++)
				{
					Element e = (Element) nodes.item(i);
					EmployeeDto empDto = new EmployeeDto();
					empDto.setIsApproved(XMLfunctions.getValue(e, "IsApproved"));
					empDto.setEmp_Server_Id(Integer.parseInt(XMLfunctions.getValue(e, "EmpId")));
					empDto.setEmpName(XMLfunctions.getValue(e, "EmpFirstName") + " " + XMLfunctions.getValue(e, "EmpLastName"));
					empDto.setEmpMobileNo(XMLfunctions.getValue(e, "MobileNo"));
					empDto.setEmpAddress(XMLfunctions.getValue(e, "Address"));
					empDto.setEmpIMEINo(XMLfunctions.getValue(e, "ImeiNo"));
					empDto.setEmpEmailId(XMLfunctions.getValue(e, "EmailId"));
					empDto.setEmpInstutionOrDeptName(XMLfunctions.getValue(e, "DepartmentName"));
					empDto.setEmpDeptId(Integer.parseInt(XMLfunctions.getValue(e, "DepartmentId")));
					empDto.setEmpBlockId(Integer.parseInt(XMLfunctions.getValue(e, "BlockId")));
					empDto.setEmpDisId(Integer.parseInt(XMLfunctions.getValue(e, "DistrictId")));
					empDto.setEmpDivId(Integer.parseInt(XMLfunctions.getValue(e, "DivisionId")));
					empDto.setEmpDesignationId(Integer.parseInt(XMLfunctions.getValue(e, "DesignationId")));
					empDto.setEmpDesignation(XMLfunctions.getValue(e, "Designation"));
					empDto.setEmpDeptTypeId(Integer.parseInt(XMLfunctions.getValue(e, "DepartmentTypeId")));
					empDto.setEmppassportImageName(XMLfunctions.getValue(e, "EmpImage"));
					empDto.setEmpDivisionName(XMLfunctions.getValue(e, "DivisionName"));
					empDto.setEmpDistrictName(XMLfunctions.getValue(e, "DistrictName"));
					empDto.setEmpBlockName(XMLfunctions.getValue(e, "BlockName"));
					empDto.setEmpDepartmentTypeName(XMLfunctions.getValue(e, "DepartmentType"));
					empDto.setEmpInstutionOrDeptLat(XMLfunctions.getValue(e, "DepartmentLat"));
					empDto.setEmpInstutionOrDeptLng(XMLfunctions.getValue(e, "DepartmentLong"));
					Employee_PuhchAccessFunction empAccessFunction = new Employee_PuhchAccessFunction(CommonRegistartionActivity.this);
					empAccessFunction.deleteEmployee();
					empAccessFunction.addEmployee(empDto);
				}
			}
		}
		catch (Exception e)
		{
			// An exception after the insert request leaves result as the server's reply, so a
			// failed employee lookup still returns "ok" and the registration counts as done; an
			// exception before the reply arrives returns "fail".
			Log.e("Problem IN DOWNLOADING", e.toString() + "");
		}
		return result;
	}
	
	// ===========================END UPLOAD REGISTRATION TO SERVER/////=========================================
	public class OnButtonClick implements OnClickListener
	{
		/**
		 * Each picker opens only after the pickers above it show a real choice, judged by
		 * comparing button texts with their placeholders; otherwise a toast says what to select
		 * first.
		 */
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btnSelectImage:
				 ShowHelpDailog("Select Passport Image");
				break;
			case R.id.btnSelectDeptType:
				// download department type data
				showDepartmentTypeDialog("Select Department");
				break;
			case R.id.btnSelectDivision:
				if (btnDeptType.getText().equals("----Department-----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Department  First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show Division
					showDivisionDialog("Select Division");
				}
				break;
			case R.id.btnSelectDistrict:
				if (btnDeptType.getText().equals("----Department-----")|| btnDivision.getText().toString().equals("----Division----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Department,Division  First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show district
					showDistrictDialog(" Select District");
				}
				break;
			case R.id.btnSelectBlock:
				if (btnDeptType.getText().equals("----Department-----")|| btnDivision.getText().toString().equals("----Division----") || btnDistrict.getText().equals("----District----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Department,Division and District First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show block
					showBlockDialog("Select Block");
				}
				break;
			case R.id.btnSelectSector:
				if (btnDeptType.getText().equals("----Department-----")|| btnDivision.getText().toString().equals("----Division----") || btnDistrict.getText().equals("----District----")||btnBlock.getText().equals("----Block----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Department,Division and District First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show Sector
					showSectorDialog("Select Sector");
				}
				break;
			
			case R.id.btnSelectDepartment:
				// The institution picker does not test the department type button, but the
				// division guard already required one, and choosing a department type resets
				// division to its placeholder.
				if (btnDivision.getText().toString().equals("----Division----")||btnDistrict.getText().equals("----District----")||btnBlock.getText().equals("----Block----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Division ,District,Block First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show department
					showDepartmentDialog("Select Institution");
				}
				break;
			case R.id.btnSelectDesignation:
				if (btnDivision.getText().toString().equals("----Division----")||btnDistrict.getText().equals("----District----")||btnBlock.getText().equals("----Block----")
						||btnDeptType.getText().equals("----Department-----")
						||btnDepartment.getText().equals("----Institution----"))
				{
					Toast.makeText(getApplicationContext(),"Please Select Division ,District,Block,Department,Institution First", Toast.LENGTH_LONG).show();
				}
				else
				{
					// show designation
					showDesignationDialog("Select Designation");
				}
				break;
			// Register records the picked texts and early indices, joins any stored image names,
			// then copies the form with getFormData and runs checkValidation, which must come
			// after it. Only when validation passes are indices taken again from the button texts
			// and turned into server ids.
			case R.id.btnRegister:
				// store selected strings
				strSelectedDiv = btnDivision.getText().toString();
				strSelectedDis = btnDistrict.getText().toString();
				strSelectedBlock = btnBlock.getText().toString();
				strSelectedDept = btnDepartment.getText().toString();
				strSelectedDesignation = btnDesignation.getText().toString();
				strSelectedDeptType = btnDeptType.getText().toString();
				
				Toast.makeText(CommonRegistartionActivity.this, "click", Toast.LENGTH_SHORT).show();
				Log.e("Depttype,Div,dis,block,dept,design",strSelectedDeptType+","+strSelectedDiv+","+strSelectedDis+","+strSelectedBlock+","+strSelectedDept+","+ strSelectedDesignation+"");
				
			if(btnDeptType.getText().toString().equalsIgnoreCase("Health"))
			{
				// The sector is read only when the department type is Health.
				strSelectedSector=btnSector.getText().toString();
				sectorListIndex=Sector.indexOf(strSelectedSector);
				Log.e("Selected Sector" , strSelectedSector);
				Log.e("Selected Sector index" ,""+ sectorListIndex);
				
			}	
				divListIndex = division.indexOf(strSelectedDiv);
				disListIndex = district.indexOf(strSelectedDis);
				blockListIndex = block.indexOf(strSelectedBlock);
				deptListIndex = department.indexOf(strSelectedDept);
				deptTypeListIndex = departmenttype.indexOf(strSelectedDeptType);
				designationListIndex = designation.indexOf(strDesignation);
			
				
				Log.e("DivListIndex,DisListIndex,blockListIndex,DeptTypeIndex,DeptListIndex,designationListIndex",divListIndex+","+disListIndex+","+blockListIndex+","+deptListIndex+","+deptTypeListIndex+","+strSelectedDesignation);
				
				// With stored names a, b and c the loop builds "a,b,c".
				if (tempStoreImageName.size() != 0)
				{
					Log.e("image size not 0","image size not 0");
					ImageNameString = tempStoreImageName.get(0);
					for (int k = 1; k < tempStoreImageName.size(); k++)
					{
						ImageNameString = ImageNameString + "," + tempStoreImageName.get(k);
					}
					Log.e("ImagenameString", ImageNameString);
				}
				getFormData();
				if (checkValidation())
				{Log.e("after checkvalidation condition","after checkvalidation condition");
					// These indices come from the button texts now shown; each name list has the
					// same order as its DTO list, so the index picks the DTO holding the server
					// id.
					divListIndex = division.indexOf(btnDivision.getText());
					disListIndex = district.indexOf(btnDistrict.getText());
					blockListIndex = block.indexOf(btnBlock.getText());
					deptListIndex = department.indexOf(btnDepartment.getText());
					designationListIndex = designation.indexOf(btnDesignation.getText());
					Log.e("indexes div,dis,block,dept,design",divListIndex+",,"+disListIndex+","+blockListIndex+","+deptListIndex+",");
					if (btnDeptType.getText().toString().equalsIgnoreCase("----Department-----"))
					{
						CommonFunction.AboutBox("Please Select Department", CommonRegistartionActivity.this);
					}
					else
					{
						if(btnDeptType.getText().toString().equalsIgnoreCase("Health"))
						{
							// For Health the sector index is looked up again from the text shown
							// now, for the Health branch below.
							sectorListIndex=Sector.indexOf(btnSector.getText());
						}
					
					if(btnDeptType.getText().toString().equalsIgnoreCase("Education"))
					{
						Log.e("edu vale if me","edu vale if me");
							
						// If any of these indices is -1, the click ends here with nothing shown
						// and nothing sent.
						if (divListIndex >= 0 && disListIndex >= 0 && blockListIndex >= 0 && deptTypeListIndex >= 0 && deptListIndex >= 0 )
						{
							selectedDivServerId = divisionList.get(divListIndex).getDivServerId();
							selectedDistrictServerId = districtList.get(disListIndex).getDisServerId();
							selectedDepartmentTypeServerId = departmentTypeList.get(deptTypeListIndex).getDepartmentTypeIdServerId();// get DeptType serverid by index
							selectedBlockServerId = blockList.get(blockListIndex).getBlockServerId();
							selectedDepartmentServerId = departmentList.get(deptListIndex).getDepartmentServerId();
							selectedDesignationServerId = designationList.get(designationListIndex).getDesignationServerId();
							Log.e("server Ids of all",	
									selectedDivServerId+","+
									selectedDistrictServerId+","+
									selectedBlockServerId+","+
									selectedDepartmentServerId+"," +
									selectedDesignationServerId+"");
							
							// checkValidation has already rejected each of these placeholders, so
							// the final else branch is the one taken here.
							if ((btnDivision.getText().toString().equalsIgnoreCase("----Division----")))
							{
								Toast.makeText(getApplicationContext(),
										"Please Select State", Toast.LENGTH_SHORT)
										.show();
								CommonFunction.AboutBox("Please Select State",
										CommonRegistartionActivity.this);
							}
							else if (btnDistrict.getText().toString().equalsIgnoreCase("----District----"))
							{
								CommonFunction.AboutBox("Please Select City", CommonRegistartionActivity.this);
							}
							else if (btnBlock.getText().toString().equalsIgnoreCase("----Block----"))
							{
								CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
							}
							else if (btnDepartment.getText().toString().equalsIgnoreCase("----Institution----"))
							{
								CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
							}
							else if (btnDeptType.getText().toString().equalsIgnoreCase("----Department-----"))
							{
								CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
							}
							else
							{
								// ///fill data into empllist dto and ready to upload
								regdto=fillDto();//invoked
								// fillDto must run after the selected*ServerId fields above are
								// set. When haveInternet reports no connection, nothing is sent
								// and no message appears here.
								if (haveInternet(CommonRegistartionActivity.this))
								{
									new UploadRegistrationData().execute("");
									Toast.makeText(CommonRegistartionActivity.this,"Information Sending... ", Toast.LENGTH_LONG)
											.show();
								}
							}
						}
					}
					else
					{
						Log.e("else me","else me");
						if(btnDeptType.getText().toString().equalsIgnoreCase("Health"))
						{
							Log.e("health vale if me","health vale if me");
								
							if (divListIndex >= 0 && disListIndex >= 0 && blockListIndex >= 0 && deptTypeListIndex >= 0 && deptListIndex >= 0 )
							{
								selectedDivServerId = divisionList.get(divListIndex).getDivServerId();
								selectedDistrictServerId = districtList.get(disListIndex).getDisServerId();
								selectedDepartmentTypeServerId = departmentTypeList.get(deptTypeListIndex).getDepartmentTypeIdServerId();// get DeptType serverid by index
								selectedBlockServerId = blockList.get(blockListIndex).getBlockServerId();
								selectedDepartmentServerId = departmentList.get(deptListIndex).getDepartmentServerId();
								selectedDesignationServerId = designationList.get(designationListIndex).getDesignationServerId();
								Log.e("server Ids of all",	
										selectedDivServerId+","+
										selectedDistrictServerId+","+
										selectedBlockServerId+","+
										selectedDepartmentServerId+"," +
										selectedDesignationServerId+"");
								 // A sector index of -1 keeps selectedSectorServerId from before,
								 // 0 if it was never set; the Sector placeholder check below still
								 // runs.
								 if (sectorListIndex >= 0)
									 selectedSectorServerId=sectorList.get(sectorListIndex).getSectorId();
								 Log.e("SectorserverId..",selectedSectorServerId+"");
								if ((btnDivision.getText().toString().equalsIgnoreCase("----Division----")))
								{
									Toast.makeText(getApplicationContext(),
											"Please Select State", Toast.LENGTH_SHORT)
											.show();
									CommonFunction.AboutBox("Please Select State",
											CommonRegistartionActivity.this);
								}
								else if (btnDistrict.getText().toString().equalsIgnoreCase("----District----"))
								{
									CommonFunction.AboutBox("Please Select City", CommonRegistartionActivity.this);
								}
								else if (btnBlock.getText().toString().equalsIgnoreCase("----Block----"))
								{
									CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
								}
								else if(btnSector.getText().toString().equalsIgnoreCase("----Sector----"))
								{
									CommonFunction.AboutBox("Please Select Sector", CommonRegistartionActivity.this);
								}
								else if (btnDepartment.getText().toString().equalsIgnoreCase("----Institution----"))
								{
									CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
								}
								else if (btnDeptType.getText().toString().equalsIgnoreCase("----Department-----"))
								{
									CommonFunction.AboutBox("Please Select block", CommonRegistartionActivity.this);
								}
								else
								{
									// ///fill data into empllist dto and ready to upload
									regdto=fillDto();//invoked
									if (haveInternet(CommonRegistartionActivity.this))
									{
										new UploadRegistrationData().execute("");
										Toast.makeText(CommonRegistartionActivity.this,"Information Sending... ", Toast.LENGTH_LONG)
												.show();
									}
								}
							}
						}
					}
					}
				}
				else
				{
					// Shows the message set by the first failing check in checkValidation.
					CommonFunction.AboutBox(message, CommonRegistartionActivity.this);
				}
				break;
			case R.id.btnCancel:
				// Closes the screen without sending anything.
				finish();
				break;
			}
		}
	}
}
