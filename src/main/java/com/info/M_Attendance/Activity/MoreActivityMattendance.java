/*
 * Builds a menu screen that leads to surveys, tasks, leave, feedback, the outbox, about pages, a
 * language picker, a profile view and logout. On creation it takes the device identifier, looks up
 * the matching employee record in the local database, and shows logout only when that record's
 * login flag reads "true". The profile view prefers a cached image in an external storage folder
 * and otherwise downloads it in the background, saves it as JPEG and then opens the same profile
 * dialog. A separate background check posts the device identifier to the server and, on a "Not
 * Exist" reply, clears two stored flags and closes the screen. Several members (the progress
 * dialog, the downloaded bitmap, the profile data holder) are shared between the UI thread and
 * these background tasks.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.EmployeeDto;
import com.info.dto.ProfileDto;
import com.info.punchingapp.AboutAppActivity;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Extends DashBoard, so the timer view and the haveInternet check come from that base class.
 */
public class MoreActivityMattendance extends DashBoard {
    LinearLayout btnMysurvey, btnLogout, btnMyTask, changeLanguageLayout;
    Button btnMore;
    /**
     * Written by DownloadImage on its background thread and read back in its onPostExecute to fill
     * the profile dialog.
     */
    Bitmap bitmappp;
    /**
     * progDailog is reused by both background tasks, so whichever task started last owns the
     * dialog that gets dismissed.
     */
    Dialog progDailog, myDialog;
    String string_IsLogin = "";
    Dialog changeLanguateDialog;
    /**
     * Reused for every profile display; each view-profile click overwrites its fields before the
     * dialog or download starts.
     */
    ProfileDto dto = new ProfileDto();
    String profileImgName = "";
    SharedPreferences preferences;
    /**
     * Static so that checkingIMEIFromServer can read it through the class name; it is set in
     * onCreate, so calls made before that see whatever value an earlier instance left.
     */
    public static String IMEI_Number;
    LinearLayout viewProfileLayout, settingLayout, feedbackLayout;
    String empDept = "";
    Dialog logoutDialog;
    String currentlanguage;
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance dbAccessFunction;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the window feature must be requested before setContentView, and
        // initialize must run before the login flag is applied, because btnLogout is only bound
        // inside initialize.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_second);
        getTimerView();
        // The telephony device id is preferred; when it comes back null the hardware serial is
        // used instead, so the lookup key is never left null.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        IMEI_Number = tManager.getDeviceId();
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }

        dbAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        // The same identifier is the key for the local employee lookup; the login flag read from
        // that record decides whether logout is offered below.
        empDto = dbAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        string_IsLogin = empDto.getIsLogin();

        initialize();

        // Runs before any server call so the department-based URL is in place when
        // checkingIMEIFromServer builds its request.
        SettingAppEnvornment();
        empDept = SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
        empDept.equalsIgnoreCase(SharedPreference.DEPT_HEALTH);
        // Compared case-insensitively, so "TRUE" or "True" also show the logout entry; any other
        // value, including an empty one, hides it.
        if (string_IsLogin.equalsIgnoreCase("true")) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the menu rows and gives each its own OnLayoutClick instance; the settings button is
     * styled but then hidden, so its listener only fires if something makes it visible again.
     */
    public void initialize() {
        btnMysurvey = (LinearLayout) findViewById(R.id.btnMysurvey);
        btnMysurvey.setOnClickListener(new OnLayoutClick());
        btnMore = (Button) findViewById(R.id.btnSettings);
        btnMore.setBackgroundResource(R.drawable.settingline);
        btnMore.setVisibility(View.GONE);
        btnLogout = (LinearLayout) findViewById(R.id.btnLogout);

        btnMyTask = (LinearLayout) findViewById(R.id.btnMyTask);
        changeLanguageLayout = (LinearLayout) findViewById(R.id.btnchangeLanguage);

        changeLanguageLayout.setOnClickListener(new OnLayoutClick());
        btnMore.setOnClickListener(new OnLayoutClick());
        btnLogout.setOnClickListener(new OnLayoutClick());
        btnMyTask.setOnClickListener(new OnLayoutClick());
    }

    /**
     * Dispatches purely on the clicked view's id; because ids are unique, at most one of the
     * independent if blocks below runs per click.
     */
    public class OnLayoutClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (v.getId() == R.id.btnchangeLanguage) {
                changeLanguage();
            }
            if (v.getId() == R.id.btnMysurvey) {

                String auditId = SharedPreference.getSharedPrefer(getApplicationContext(), SharedPreference.ASSIGNED_SURVEY_AUDIT_ID);
                Log.e("audit id", "audit id : " + auditId);
                // The survey screen opens only when the stored audit id is neither "0" nor "no"
                // (ignoring case); any other value, such as "17", is treated as an assigned
                // survey.
                if (!auditId.equalsIgnoreCase("0") && !auditId.equalsIgnoreCase("no")) {
                    Intent next = new Intent(MoreActivityMattendance.this, SurveyActivity.class);
                    startActivity(next);
                } else {
                    CommonFunction.AboutBox("Sorry Survey is not Available !", MoreActivityMattendance.this);
                }

            }
            if (v.getId() == R.id.btnMyTask) {
                Intent next = new Intent(MoreActivityMattendance.this, MyTask.class);
                startActivity(next);

            }
            if (v.getId() == R.id.btnLogout) {
                logoutDialog();
            }
        }
    }

    /**
     * Closes this screen and returns to whatever activity is below it in the back stack.
     */
    public void btnBackClick(View v) {
        finish();
    }

    /**
     * Handles clicks for the rows that route here rather than through OnLayoutClick; the logout
     * case opens the same confirmation dialog as the other path.
     */
    public void onSettingsButtonClick(View v) {
        switch (v.getId()) {

            case R.id.btnLogout:


                Log.e("inside btnLogout", "inside btnLogout");
                logoutDialog();

                break;

            // Both about entries open the same activity and differ only in the "which" extra: 0
            // here, 1 for developer info.
            case R.id.btnaboutapp:
                Intent I = new Intent(getApplicationContext(), AboutAppActivity.class);
                I.putExtra("which", 0);
                Log.e("item 0", "item0");
                startActivity(I);
                break;
            case R.id.btndeveloperinfo:
                Intent In = new Intent(getApplicationContext(), AboutAppActivity.class);
                In.putExtra("which", 1);
                Log.e("item 0", "item0");
                startActivity(In);
                break;
            case R.id.btndisclaimer:
                Intent i = new Intent(getApplicationContext(), DisclamerActivity.class);

                startActivity(i);
                break;

            // Reads the employee record fresh from the database on every click; this local empDto
            // shadows the field of the same name, so the field is not updated.
            case R.id.btnviewProfile:
                Employee_PuhchAccessFunction dbEmployeeAccessFunction = new Employee_PuhchAccessFunction(this);
                MattendanceEmployeeDto empDto = dbAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
                String name = empDto.getEmpName();
                String designation = empDto.getDesignation();
                String address = empDto.getEmpAddress();
                String mobileno = empDto.getEmpMobileNo();
                String profileImg = empDto.getEmppassportImageName();
                String insName = empDto.getICDSName();
                dto.setAddress(address);
                dto.setName(name);
                dto.setMobileNo(mobileno);
                dto.setDesignation(designation);
                dto.setPhotoImageName(profileImg);
                dto.setInstitution(insName);

                profileImgName = profileImg;

                // The cached image lives in the AttandanceApp folder at the root of external
                // storage, the same folder DownloadImage writes into.
                File folder = new File(Environment.getExternalStorageDirectory() + "/AttandanceApp");


                Log.e("before profile dialog call", "before profile dialog call");
                // Three misses lead to a download (no folder, no file, zero-length file); only an
                // existing, non-empty file is decoded locally.
                if (folder.exists() && folder.isDirectory()) {
                    File file = new File(folder, profileImgName);
                    if (file.exists()) {

                        if (file.length() > 0) {
                            Log.e("file exists K if me", "file exists K if me");
                            try {
                                Uri photoUri = Uri.fromFile(file);

                                Bitmap bitmp = null;
                                bitmp = decodeUri(photoUri);

                                // decodeUri first samples the image down, then scaleBitmap
                                // stretches the result to exactly 90 by 90, ignoring the original
                                // aspect ratio.
                                Bitmap bit = scaleBitmap(bitmp, 90, 90);
                                dto.setProfileBitmap(bit);
                                ShowProfileDialog(dto);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.e("profile ke pahle ka exception", e.toString());
                            }

                        } else {
                            // image file is empty, fetch it again from the server
                            if (haveInternet(getApplicationContext())) {
                                // A zero-length file is treated as a failed earlier save and
                                // fetched again, which overwrites it with the downloaded image.
                                new DownloadImage().execute(profileImgName);


                            } else {
                                CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required Download Your Profile Image", MoreActivityMattendance.this);

                            }
                        }

                    } else {
                        Log.e("file exists K else me", "file exists K else me");
                        if (haveInternet(getApplicationContext())) {
                            new DownloadImage().execute(profileImgName);


                        } else {
                            CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required", MoreActivityMattendance.this);
                        }
                    }

                } else {

                    Log.e("directory k else me", "directory ke else me");
                    if (haveInternet(getApplicationContext())) {
                        new DownloadImage().execute(profileImgName);


                    } else {
                        CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required", MoreActivityMattendance.this);
                    }

                }

                break;

            case R.id.btnPunchOutBox:
                Intent ii = new Intent(getApplicationContext(), OutBoxActivityMattendance.class);
                ii.putExtra("which", 0);
                Log.e("item 0", "item0");
                startActivity(ii);
                break;

            case R.id.btnApplyGPF:
                Intent i_LeaveApplication = new Intent(getApplicationContext(), ApplyGPFActivityMattendance.class);
                i_LeaveApplication.putExtra("which", 0);
                Log.e("item 0", "item0");
                startActivity(i_LeaveApplication);
                break;

            case R.id.btnratethisapp:


                Intent i_leave = new Intent(getApplicationContext(), LeaveApplicationActivityMAttendance.class);
                startActivity(i_leave);
                break;

            case R.id.btnfeedbackApp:


                Intent f_feedback = new Intent(getApplicationContext(), FeedbackActivityMattendance.class);
                startActivity(f_feedback);
                break;
        }
    }

    /**
     * Returns null for a null input. Scale factors are worked out per axis in float arithmetic;
     * for example, a 180 by 90 bitmap scaled to 90 by 90 uses factors 0.5 and 1.0, so width is
     * halved and height kept.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight / height);

        // The source rectangle covers the whole bitmap, so the matrix alone sets the output size;
        // filtering is on for smoother resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    // open dialog for change language
    public void changeLanguage() {


        // The dialog title comes from resources, so it appears in whichever locale is currently
        // active.
        ShowLanguageDailog(getResources().
                getString(R.string.change_language));

    }

    /**
     * Shows the entries of the languages array in a custom list dialog; the tapped row's position
     * is passed straight to setLanguage, so the array order must match the switch cases there.
     */
    public void ShowLanguageDailog(String str_title) {
        final String[] items = getResources().getStringArray(R.array.languages);

        changeLanguateDialog = new Dialog(MoreActivityMattendance.this);
        changeLanguateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeLanguateDialog.setContentView(R.layout.spinercustom);
        changeLanguateDialog.show();

        ListView lv_credit_type = (ListView) changeLanguateDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialog_title = (TextView) changeLanguateDialog.findViewById(R.id.txtdialogtitle);
        txtdialog_title.setText(str_title);

        ArrayAdapter<String> itemList = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_style, items);
        lv_credit_type.setAdapter(itemList);
        lv_credit_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> list, View view, int position, long idd) {
                // The dialog is dismissed before the locale changes, so it is not left open while
                // the configuration changes.
                changeLanguateDialog.dismiss();

                setLanguage(position);
            }
        });

    }

    /**
     * Maps position 0 to English and 1 to France's locale; every other position falls back to
     * English. The chosen index is stored under "last_language" in a private preferences file of
     * the same name.
     */
    public void setLanguage(int position) {


        preferences = getSharedPreferences("last_language", Context.MODE_PRIVATE);

        Configuration config = new Configuration();

        switch (position) {
            case 0:
                config.locale = Locale.ENGLISH;

                break;
            case 1:
                config.locale = Locale.FRANCE;

                break;
            default:
                config.locale = Locale.ENGLISH;

                break;

        }

        // commit writes synchronously, so the saved index is already stored when the configuration
        // is updated on the next line.
        preferences.edit().putInt("last_language", position).commit();

        // Updates the resource configuration for later lookups; this method does not recreate the
        // activity, so views already on screen keep their current text.
        getResources().updateConfiguration(config, null);
        int indx = preferences.getInt("last_language", 2);
    }


    /**
     * Builds a new dialog on every call from the given profile data. The signature image is set
     * only when a signature bitmap exists, and the profile image whenever a photo name is present,
     * even if the bitmap itself is null.
     */
    public void ShowProfileDialog(ProfileDto dt) {

        Log.e("in show profile Dialog", "in show profile Dialog");
        myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.profile);

        TextView txtInstitionName = (TextView) myDialog.findViewById(R.id.txtInstitutionName);
        TextView txtName = (TextView) myDialog.findViewById(R.id.txtname);
        TextView txtAddress = (TextView) myDialog.findViewById(R.id.txtaddress);
        TextView txtMobile = (TextView) myDialog.findViewById(R.id.txtMobileNo);
        TextView txtDesignEmp = (TextView) myDialog.findViewById(R.id.txtDesignationEmp);
        TextView txtAuthOrityName = (TextView) myDialog.findViewById(R.id.txtauthorityname);
        TextView txtdesignation = (TextView) myDialog.findViewById(R.id.txtdesignation);
        TextView txtUnderPolice = (TextView) myDialog.findViewById(R.id.txtpolicestationname);

        ImageView img_profile = (ImageView) myDialog.findViewById(R.id.profileimage);
        ImageView img_sign = (ImageView) myDialog.findViewById(R.id.imgsign);

        txtName.setText(dt.getName());
        txtMobile.setText(dt.getMobileNo());
        txtAddress.setText(dt.getAddress());
        txtInstitionName.setText(dt.getInstitution());
        txtDesignEmp.setText(dt.getDesignation());
        String created = dt.getCreated_date();

        if (dt.getAuthoritySignatureBitmap() != null) {
            img_sign.setImageBitmap(dt.getAuthoritySignatureBitmap());
        }
        if (dt.getPhotoImageName() != null) {
            img_profile.setImageBitmap(dt.getProfileBitmap());
        }

        myDialog.show();

    }

    /**
     * Shows a progress dialog, downloads the profile image off the UI thread, saves it under the
     * employee's image name, then shows the profile dialog on the UI thread.
     */
    class DownloadImage extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... f_url) {

            try {

                // The single argument is the image name, appended to the passport image base URL;
                // the decoded result is kept in the shared field so onPostExecute can use it.
                bitmappp = downloadFile(CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL + f_url[0]);

                String folderName = "/AttandanceApp";

                String ProfileImagePath = Environment.getExternalStorageDirectory().toString() + folderName;
                File profileFolder = new File(ProfileImagePath);
                // mkdirs creates any missing parent folders, so the later FileOutputStream has a
                // directory to write into.
                if (!profileFolder.exists()) {
                    profileFolder.mkdirs();
                }


                Employee_PuhchAccessFunction dd = new Employee_PuhchAccessFunction(MoreActivityMattendance.this);
                MattendanceEmployeeDto empDto = dbAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);

                String imagefullName = empDto.getEmppassportImageName();

                // The file name comes from a fresh database lookup rather than the argument; the
                // callers pass the same getEmppassportImageName value, so both name the same file.
                File file = new File(ProfileImagePath, imagefullName);


                OutputStream stream = new FileOutputStream(file);
                try {

                    // Saves as JPEG at quality 85; if the download produced no bitmap this call
                    // throws, and the outer catch ends the task with nothing saved.
                    bitmappp.compress(Bitmap.CompressFormat.JPEG, 85, stream);


                    stream.flush();
                } finally {
                    // The finally block closes the stream even when compress or flush throws, so
                    // the file handle is released.
                    stream.close();
                }


            } catch (Exception e) {

            }
            // The result is always null; onPostExecute relies on the shared bitmap field, not on
            // this return value.
            return null;
        }

        @Override
        protected void onPreExecute() {
            String strTitle = getResources().getString(R.string.loading);
            String strMsg = getResources().getString(R.string.please_wait);

            progDailog = ProgressDialog.show(MoreActivityMattendance.this, strTitle, strMsg, true);
            progDailog.show();
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String result) {
            try {

                // The bitmap may be null after a failed download; the dialog still opens, with an
                // empty profile image.
                dto.setProfileBitmap(bitmappp);
                ShowProfileDialog(dto);
                // The progress dialog is dismissed only after the profile dialog is shown; if
                // showing throws, the catch swallows the exception and the progress dialog stays
                // up.
                progDailog.dismiss();

            } catch (Exception ex) {

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Opens an HTTP connection, decodes the response body directly into a bitmap and returns null
     * on any failure. The nested finally blocks close the stream before the connection is
     * disconnected.
     */
    Bitmap downloadFile(String fileUrl) {
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        Bitmap bmImg = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bmImg = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmImg;
    }

    /**
     * Resolves the file through CommonFunction, decodes it, scales it to a fixed 800 by 800,
     * deletes the original and saves the scaled copy under the same name; any failure is only
     * logged.
     */
    public void getfile(String imgfullName) {


        try {

            File profileImageFile = CommonFunction.getFileLocation(getApplicationContext(), imgfullName);
            if (profileImageFile.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(profileImageFile.getAbsolutePath());

                Bitmap bmpScaled = Bitmap.createScaledBitmap(bmp, 800, 800, true);

                // Deleting before saving means that a failure in saveBitmap leaves no file at that
                // name.
                boolean isdelete = profileImageFile.delete();


                CommonFunction.saveBitmap(bmpScaled, getApplicationContext(), imgfullName);

            }
        } catch (Exception ex) {
            Log.e("Problem Get File to crop in getFile Method", ex.toString());
        }

    }

    /**
     * Decodes in two passes: the first reads only the image dimensions, the second decodes with a
     * power-of-two sample size. Each pass opens a new stream because the first one is consumed.
     */
    private Bitmap decodeUri(Uri filePath) throws FileNotFoundException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = getContentResolver().openInputStream(filePath);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            CommonFunction.closeQuietly(boundsStream);
        }

        // The new size we want to scale to
        final int REQUIRED_SIZE = 50;
        // Find the correct scale value. It should be the power of 2.

        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        // Halves the size while both halves stay at least 50. Example: 400 by 300 becomes 200 by
        // 150 (scale 2), then 100 by 75 (scale 4); the next halving gives 37 for height, which is
        // below 50, so decoding uses scale 4 and yields about 100 by 75.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        // Decode with inSampleSize
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        InputStream decodeStream = getContentResolver().openInputStream(filePath);
        try {
            return BitmapFactory.decodeStream(decodeStream, null, options2);
        } finally {
            CommonFunction.closeQuietly(decodeStream);
        }

    }

    // check whether the device is registered on the server
    public void checkIMEINumber() {
        // Runs the server check in the background; its progress dialog can be cancelled, which
        // also closes this screen.
        new CheckIMEINumber().execute("");
    }


    //..........................Check IMEI number exist or not on server............................................
    public String checkingIMEIFromServer() {

        // Replaces the shared static parameter list in CommonUtilities, so any other caller
        // holding that list sees these two parameters afterwards.
        String result = "";
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        try {

            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllEmployee"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", MoreActivityMattendance.IMEI_Number));

            String combinedParams = "";
            // Joins the parameters as name=value pairs followed by "&", and the trailing "&" is
            // then cut, for example "Key=GetAllEmployee&ImeiNo=<id>"; this string is only logged,
            // while the request itself posts the parameter list.
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                String paramString = CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
                combinedParams += paramString;
            }
            if (combinedParams.length() > 0) {
                combinedParams = combinedParams.substring(0, combinedParams.length() - 1);
            }

            String urlCheckReg = CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + combinedParams;
            Log.e("url for check reg", urlCheckReg);
            // The POST goes to the department URL chosen in SettingAppEnvornment; if it throws,
            // result stays empty and an empty string is returned.
            result = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
            Log.e("imei  Response", result);
            result = result.toString();
        } catch (Exception e) {
            Log.e("Problem IN imeiresp", "" + e.toString());
        }
        return result.toString().trim();
    }

    /**
     * Wraps checkingIMEIFromServer with a progress dialog; only a reply equal to "Not Exist",
     * ignoring case and surrounding spaces, changes any state.
     */
    public class CheckIMEINumber extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            String strTitle = getResources().getString(R.string.wait);
            progDailog = ProgressDialog.show(
                    MoreActivityMattendance.this, "Authenticating...",
                    strTitle, true);

            // Must run after progDailog is assigned above, because cancelDownloading dereferences
            // it to attach the cancel handler.
            cancelDownloading();

        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = checkingIMEIFromServer();
            return strResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            super.onPostExecute(strResult);
            try {
                // The null check covers the case where the field was cleared or replaced by
                // another task; the field is set to null afterwards so later checks see no dialog.
                if (progDailog != null && progDailog.isShowing()) {
                    progDailog.dismiss();
                }
                progDailog = null;
            } catch (Exception e) {
                Log.e("exception at closing progress dialog", e.toString());
            }
            if (strResult.trim().equalsIgnoreCase("Not Exist")) {
                // Both flags are set to "no"; finish only schedules the activity to close, so the
                // second preference write on the following line still runs.
                SharedPreference.setSharedPrefer(MoreActivityMattendance.this, SharedPreference.IS_EMP_RECORD_IN_DB, "no");
                finish();

                SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IS_REGISTERD, "no");
            }

        }

        /**
         * Makes the progress dialog cancelable; cancelling it requests interruption of this task
         * and finishes the activity rather than leaving the screen without a result.
         */
        public void cancelDownloading() {
            progDailog.setCancelable(true);
            progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    CheckIMEINumber.this.cancel(true);
                    finish();

                }
            });
        }
    }


    /**
     * Reads the stored department and hands it to SharedPreference.setUrlByDepartmentTypeName,
     * logging the shared app URL before and after so the two values can be compared.
     */
    public void SettingAppEnvornment() {

        Log.e("Employee Department at home", SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT));
        empDept = SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
        Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
        SharedPreference.setUrlByDepartmentTypeName(this, empDept);
        Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);

    }

    /**
     * Builds a confirmation dialog: "No" only dismisses it, while "Yes" clears the
     * keep-me-logged-in flag and ends the app.
     */
    public void logoutDialog() {

        logoutDialog = new Dialog(this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(R.layout.activity_logout_dialog);
        logoutDialog.show();

        Button btn_logoutYes = (Button) logoutDialog.findViewById(R.id.btn_logout_yes);
        Button btn_logoutNo = (Button) logoutDialog.findViewById(R.id.btn_logout_no);

        btn_logoutYes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                logoutDialog.dismiss();
                // The flag is written before the process ends, so the next launch sees "0".
                SharedPreference.setSharedPrefer(MoreActivityMattendance.this, SharedPreference.KEEP_ME_LOGIN, "0");
                // finishAffinity closes every activity in this task, and System.exit then
                // terminates the process, so no screen from the app remains.
                finishAffinity();

                System.exit(0);

            }
        });

        btn_logoutNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });


    }


}
