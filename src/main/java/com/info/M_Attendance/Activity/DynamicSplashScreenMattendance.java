/*
 * Shows a splash screen for the attendance app, then routes to the main navigation screen or the
 * login screen. onCreate reads the device id, falling back to Build.SERIAL. It looks up the
 * locally stored employee for that id to fill the department and district labels and the login
 * flag, then shows the splash image. The image comes from a cached file when one exists and is
 * non-empty; otherwise DownloadImage fetches it from the server, saves a copy and displays it.
 * Either path ends by posting message 0 to splashHandler, whose handleMessage picks the next
 * activity; with no usable file and no internet, no message is posted and the splash stays.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DynamicSplashScreenMattendance extends DashBoard {
    /**
     * Base address that DownloadImage prefixes to the image name; assigned in onCreate.
     */
    String url = null;
    /**
     * Device id used as the key for the local employee lookup; Build.SERIAL when TelephonyManager
     * returns null.
     */
    String IMEI_Number = "";
    /**
     * Written by DownloadImage on its background thread and read in onPostExecute; stays null if
     * the download fails.
     */
    Bitmap bitmappp;
    ImageView splash_image;
    TextView text_spalsh, text_district;
    /**
     * Login flag from the employee record; stays empty when no record is found, which sends
     * handleMessage to MainNavigateActivity.
     */
    String string_IsLogin = "";
    MattendanceEmployeeDto empDto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    /**
     * Static, so the department type read here can be reached through the class after this
     * activity finishes.
     */
    public static String deptType;
    /**
     * Image file name from shared preferences; used to locate the cached file, as the last segment
     * of the download address and as the name of the saved copy.
     */
    String SpleshScreenimg;
    Dialog progDailog1;
    String keep_me_login;

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper; only message 0 is acted on.
     */
    Handler splashHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {


                // IsLogin "true" with keep_me_login "yes" goes to MainNavigateActivity, and
                // IsLogin "true" otherwise goes to the login screen. Any other IsLogin value,
                // including the empty default, goes to MainNavigateActivity. finish() removes the
                // splash from the back stack in every case.
                if (string_IsLogin.equalsIgnoreCase("true")) {

                if(keep_me_login.equalsIgnoreCase("yes")){
                    Intent intent = new Intent(DynamicSplashScreenMattendance.this, MainNavigateActivity.class);
                    startActivity(intent);
                    finish();
                }
                else{
                    Intent i = new Intent(DynamicSplashScreenMattendance.this, LoginActivityM_Attendance.class);
                    startActivity(i);
                    finish();
                }
                } else {

                    Intent intent = new Intent(DynamicSplashScreenMattendance.this, MainNavigateActivity.class);
                    startActivity(intent);
                    finish();

                }

            }
        }
    };

    /**
     * Returns true only when the KEEP_ME_LOGIN preference equals "1" ignoring case, whereas
     * handleMessage compares the same preference with "yes".
     */
    public boolean manageLoginFlow() {

        String keepMeLogin = SharedPreference.getSharedPrefer(this, SharedPreference.KEEP_ME_LOGIN);
        Log.e("KEEP_ME_LOGIN>>>>>", keepMeLogin);

        if (keepMeLogin.equalsIgnoreCase("1")) {

            return true;

        } else {
            return false;
        }

    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dynamic_splash_screen);

         keep_me_login = SharedPreference.getSharedPrefer(DynamicSplashScreenMattendance.this, SharedPreference.KEEP_ME_LOGIN);

        splash_image = (ImageView) findViewById(R.id.splash_image);
        text_spalsh = (TextView) findViewById(R.id.text_spalsh);
        text_district = (TextView) findViewById(R.id.text_district);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Without the phone state permission the device id cannot be read, so the splash asks for it
        // and goes on once it is granted (see onRequestPermissionsResult)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = tm.getDeviceId();

        // getDeviceId can return null, for example on devices without telephony, so the hardware
        // serial is used instead.
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }

        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(this);

        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);

        // Any exception here, such as a missing record leaving empDto null, is caught; the labels
        // then stay empty and string_IsLogin keeps its empty default.
        try {
            string_IsLogin = empDto.getIsLogin();

            deptType = empDto.getDepartmentType();

            String deptId = empDto.getDepartmentTypeId();

            Log.e("deptType in dynamic splash screen.........", deptType);
            Log.e("deptId in dynamic splash screen.........", deptId);

            text_spalsh.setText("(" + deptType + ")");

            String dist = empDto.getDistrictName();
            text_district.setText(dist);
        } catch (Exception e) {
            e.printStackTrace();
        }


        SpleshScreenimg = SharedPreference.getSharedPrefer(DynamicSplashScreenMattendance.this, SharedPreference.SPLASH_SCREEN);
        Log.e("SpleshScreenimg", SpleshScreenimg);


        try {


            url = "http://portal.example/img/";

        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = CommonFunction.getFileLocation(this, SpleshScreenimg);
        Log.e("File", file + "");

        // A zero-length cached file is treated as missing. It is re-downloaded only when online;
        // offline, only a toast is shown and no navigation message is posted.
        if (file.exists()) {
            if (file.length() > 0) {
                Log.e("file exists K if me", "file exists K if me 1**" + " sdcard");

                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                splash_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                splash_image.setImageBitmap(myBitmap);

                // The cached path waits 3000 ms, while the download path waits 2000 ms after the
                // download completes.
                splashHandler.sendEmptyMessageDelayed(0, 3000);


            } else {

                if (!haveInternet(getApplicationContext())) {

                    Toast toast = Toast.makeText(DynamicSplashScreenMattendance.this, "Internet Connection Required Download Image", Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    Log.e("file exists K if me", "file**" + " ka else sdcard");

                    new DownloadImage(DynamicSplashScreenMattendance.this).execute(SpleshScreenimg);
                }
            }
        } else {

            // With neither a file nor a connection only the dialog is shown, and splashHandler
            // gets no message, so the app stays on this screen.
            if (!haveInternet(getApplicationContext())) {
                CommonFunction.AboutBox("Internet Connection Required For Authentication!", DynamicSplashScreenMattendance.this);
            } else {
                new DownloadImage(DynamicSplashScreenMattendance.this).execute(SpleshScreenimg);
            }

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }


    /**
     * Requests the same address twice: once through the HttpURLConnection stream to decode the
     * returned Bitmap, and once through URL.openStream to copy the raw bytes to the AttandanceApp
     * folder on external storage under SpleshScreenimg. A malformed address leaves myFileUrl null,
     * so openConnection throws and is caught, giving null. If writing the copy fails, the catch
     * still lets the already decoded bitmap be returned.
     */
    Bitmap downloadFile(String fileUrl) {
        URL myFileUrl = null;

        try {
            myFileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        Bitmap bmImg = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        InputStream input = null;
        OutputStream output = null;
        try {

            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();
            bmImg = BitmapFactory.decodeStream(is);


            int count;
            input = new BufferedInputStream(myFileUrl.openStream(), 8192);


            String path = Environment.getExternalStorageDirectory().toString() + "/" + "AttandanceApp";


            Log.e("logo url citizenCop>>>", path);

            output = new FileOutputStream(new File(path, SpleshScreenimg));
            byte data[] = new byte[1024];


            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonFunction.closeQuietly(output);
            CommonFunction.closeQuietly(input);
            CommonFunction.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bmImg;
    }


    /**
     * Downloads the splash image off the main thread while a progress dialog is shown, then
     * displays it and schedules navigation. The activity is held through a WeakReference so
     * onPostExecute can skip the UI work if the activity was destroyed or is finishing.
     */
    class DownloadImage extends AsyncTask<String, String, String> {
        private final WeakReference<DynamicSplashScreenMattendance> imageShowDataRef;

        public DownloadImage(DynamicSplashScreenMattendance context) {
            imageShowDataRef = new WeakReference<DynamicSplashScreenMattendance>(context);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {


                Log.e("=============", "==========" + url);
                // url plus the file name passed to execute forms the download address. Any
                // exception is swallowed and doInBackground always returns null, so the result
                // travels only through bitmappp.
                bitmappp = downloadFile(url + aurl[0]);


            } catch (Exception e) {

            }
            return null;

        }

        @Override
        protected void onPreExecute() {

            String sptrstr = getResources().getString(R.string.loading);
            String sptrid = getResources().getString(R.string.please_wait);
            // The fourth argument makes the dialog's progress indeterminate.
            progDailog1 = ProgressDialog.show(DynamicSplashScreenMattendance.this,
                    sptrstr, sptrid, true);
            progDailog1.show();

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);



            try {

                // Dismiss errors are ignored, and the field is cleared so the closed dialog is no
                // longer referenced.
                progDailog1.dismiss();
                progDailog1 = null;

            } catch (Exception e) {
            }
            // Nothing is done when the activity is gone or finishing, which also means no
            // navigation message is posted.
            if (imageShowDataRef.get() == null || imageShowDataRef.get().isFinishing()) {

            } else {

                splash_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                splash_image.post(new Runnable() {

                    @Override
                    public void run() {
                        // bitmappp may be null after a failed download; the image view is then
                        // left empty and navigation still happens.
                        splash_image.setImageBitmap(bitmappp);
                    }
                });

                splashHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }


    }

}
