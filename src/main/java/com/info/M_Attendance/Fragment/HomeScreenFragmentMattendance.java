/*
 * Builds the attendance home screen: it inflates the layout, applies the saved language, wires
 * seven buttons to their screens or to the profile dialog, and fills a department label from the
 * employee record stored locally for this device's ID. Background work runs in AsyncTask
 * subclasses: registering the device and push token with the server, fetching banner entries and
 * their images into StartScreen.addList, and downloading the profile photo when it is not on disk.
 * Version checks compare the installed version code with a stored or server-supplied one and post
 * message 1 to the handler, which shows the update dialog. Request code shares the static
 * CommonUtilities.postParameters list and the doc and nodes fields, so each request builder
 * replaces the list before filling it.
 */
package com.info.M_Attendance.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.firebase.messaging.FirebaseMessaging;
import com.info.M_Attendance.Activity.ChartActivityMattendance;
import com.info.M_Attendance.Activity.ContactActivityMattendance;
import com.info.M_Attendance.Activity.MoreActivityMattendance;
import com.info.M_Attendance.Activity.NewsActivityMattendance;
import com.info.M_Attendance.Activity.PunchingActivityMattendance;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.ProjectManagement.Activity.ProjectManagementActivity;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.AddDto;
import com.info.dto.DepartmentDto;
import com.info.dto.ProfileDto;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.R;
import com.info.punchingapp.SOSActivity;
import com.info.punchingapp.StartScreen;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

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

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomeScreenFragmentMattendance extends Fragment {
    /**
     * Parsed XML of the latest server response and the element list taken from it; the device
     * registration, version parsing and banner download code overwrite both, and all of them run
     * on background threads.
     */
    protected Document doc;
    protected NodeList nodes;
    Button btnAttandance, btnViewProfile, btnContact, btnHelpMe, btnFeedback, btnSettings, btnMenu;

    Bitmap bitmappp;

    MattendanceEmployeeDto empDto,empDto1;
    String string_designation,string_signatureName, string_designationName;
    DepartmentDto dto;

    /**
     * Cleared when banners are fetched, but the banner code below fills and reads
     * StartScreen.addList, not this list.
     */
    public static ArrayList<AddDto> addList = new ArrayList<AddDto>();

    TelephonyManager tMgr;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction, empAccessFunction;
    /**
     * Static, so the values copied from the employee record in onCreateView outlive this fragment
     * instance and are shared by every instance.
     */
    public static int blockServerId;
    public static int deptServerId, divisionServerId, districtServerId;
    TextView txtDeptLabel;
    String deptTypeServerId;
    String deptType;
    boolean InterNet = true;
    /**
     * Device ID from TelephonyManager, or Build.SERIAL when that returns null; the profile and
     * photo code use it to look up the employee record again.
     */
    public static String IMEI_Number;
    String IMEINo = "";
    AsyncTask<Void, Void, Void> mRegisterTask;

    BroadcastReceiver broadcastReceiver;
    String sharedPrefTokenId;
    /**
     * Installed version code and a server-reported version; the server check in
     * CheckGooglePlayVersionAsynctask writes the static field, while onCreateView compares against
     * a local value read from shared preferences.
     */
    public static int appVersionCode, VERSION_FROM_PLAY_STORE;
    String str_project_id = "";
    /**
     * Message 1 shows the update dialog; both version checks post here instead of opening the
     * dialog themselves.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UpdateAppVersionDialog(getResources().getString(R.string.update_app_message), getActivity());

            }
        }
    };
    /**
     * progDailog belongs to device registration, progDailog1 to the profile photo download, and
     * myDialog is the profile dialog.
     */
    Dialog myDialog, progDailog, progDailog1;
    /**
     * Single profile holder reused on every View Profile tap; ShowProfileDialog reads its bitmaps
     * from this field, not from its argument.
     */
    ProfileDto dtoProfile = new ProfileDto();
    String profileImgName = "";
    public AlertDialog updateAppDialog, mustUpdateAppDialog;
    SharedPreferences preferences;
    int lastlanguage;
    String empDept = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters: the language is applied before any string resource is read, the server
     * environment is set before any request starts, and initialize must run before the animations,
     * label texts and setEmpDepartment, which all use the views it binds.
     */
    @SuppressLint({"LongLogTag", "MissingPermission"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.a, container,
                false);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Applies the saved language before the button labels below are read, so they come out in
        // that language.
        setLocale();

        // Starts the AppUpdater library's own update check, which runs separately from the version
        // checks in this class.
        new AppUpdater(getActivity()).start();


        Log.e("home screen Revenue", "homeScreen Revenue");
        // Runs before any request so the department-specific server setting is in place for the
        // requests started below.
        SettingAppEnvornment();
        
        IMEINo = getIMEINo();
        initialize(rootView);
        // Buttons slide in pairs, one from each side, finishing after 1500, 2000 and 2500 ms, so
        // the rows appear one after another.
        ViewAnimator.animate(btnAttandance).slideLeft().duration(1500).start();
        ViewAnimator.animate(btnContact).slideRight().duration(1500).start();
        ViewAnimator.animate(btnFeedback).slideLeft().duration(2000).start();
        ViewAnimator.animate(btnSettings).slideRight().duration(2000).start();
        ViewAnimator.animate(btnHelpMe).slideLeft().duration(2500).start();
        ViewAnimator.animate(btnViewProfile).slideRight().duration(2500).start();

     // The feedback button's label is set later by setEmpDepartment, because it depends on whether
     // the employee has a project ID.
     btnAttandance.setText(getResources().getString(R.string.attendance));
     btnContact.setText(getResources().getString(R.string.contact));
     btnHelpMe.setText(getResources().getString(R.string.help_me));
     btnViewProfile.setText(getResources().getString(R.string.view_profile));
     btnSettings.setText(getResources().getString(R.string.news));


        //Download add from server

        if (StartScreen.addList.size() == 0) {
            // Banners are fetched only when StartScreen.addList is empty, so a screen that returns
            // with entries already loaded makes no new request.
            addList.clear();
            Log.e("Hello", "Hello"+ StartScreen.addList.size());
            new DownloadAdd().execute("");
        }

        appVersionCode = getAppVersionProgramatically();
        // Version the push side stored in shared preferences; when it is above the installed code,
        // the handler shows the update dialog without any network call.
        int VERSION_FROM_PLAY_STORE = SharedPreference.getSharedPreferInteger(getActivity(), SharedPreference.APP_PLAY_STORE_VERSION_INT);
        Log.e("App version code", appVersionCode + "");
        Log.e("App Version code from push...", VERSION_FROM_PLAY_STORE + "");
        if (VERSION_FROM_PLAY_STORE > appVersionCode) {
            Log.e("App version compair k if me", "version compair k if me");
            handler.sendEmptyMessage(1);
        }

        //For device Registration
        try {

            // Same lookup as getIMEINo, stored in the static field used by the profile code.
            IMEI_Number = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (IMEI_Number == null) {
                IMEI_Number = Build.SERIAL;
                Log.e("Build.serial", IMEI_Number);
            }
            empAccessFunction = new Employee_PuhchAccessFunctionMattendance(getActivity());
            // Reads the employee row saved locally for this device ID; if none exists, the getters
            // below throw, the catch logs it, and the label, IDs and first-run check below are
            // skipped.
            empDto = empAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);


            deptServerId = empDto.getEmpId();
            divisionServerId = empDto.getEmpDivId();
            districtServerId = empDto.getEmpDisId();
            blockServerId = empDto.getEmpDisId();
            deptTypeServerId = empDto.getDepartmentTypeId();
            string_signatureName = empDto.getSignatureName();
            string_designationName = empDto.getSignatureDesignation();
            string_designation = empDto.getDesignation();
            str_project_id = empDto.getProjectId();
            Log.e("ProjectId....>>>>>>>>>>", str_project_id);

            // Label text is the department type plus the district name in brackets.
            deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";
            setEmpDepartment();
            Log.e("divServerId,DistServerId,BlockServerId,deptTypeServerId,deptServerId", divisionServerId + "," + districtServerId + "," + blockServerId + "," + deptTypeServerId + "," + deptServerId);
            InterNet = haveInternet(getActivity());
            // "status" in the "PFile" preferences starts as "0"; the first run needs a connection,
            // otherwise the hosting activity is closed, and once a connection is seen it is set to
            // "1" so later starts skip the check.
            preferences = getActivity().getSharedPreferences("PFile", getActivity().MODE_PRIVATE);
            String pre = preferences.getString("status", "0");
            if ("0".equalsIgnoreCase(pre)) {
                if (!haveInternet(getActivity())) {

                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG)
                            .show();
                    getActivity().finish();
                } else {

                    preferences.edit().putString("status", "1").commit();
                    Log.e("pre", "0" + pre);
                }
            }
        } catch (Exception e) {
            Log.e("Exception in device registration", e.toString());
        }

        //End device Registration

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions subscribe to the "global" topic; onResume registers this receiver
                // only with the "push_notification_token_id" filter.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals(
                        "push_notification_token_id")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    String message = intent.getStringExtra("tokenId");
                    Log.e("android_token_id", intent.getStringExtra("tokenId"));
                }
            }
        };
        //For Token ID
        sharedPrefTokenId = SharedPreference.getSharedPrefer(getActivity(), "token_id");
        Log.e("android_token_id shared in activity", sharedPrefTokenId);
        // Registration is attempted on every creation with a network, and it shows a progress
        // dialog until the server answers.
        if (haveInternet(getActivity())) {
            new DeviceRegistrationAsynTask().execute("");
        }

        return rootView;
    }

    /**
     * Posts an InsertDevice request carrying the stored push token, the device ID and the
     * employee's location and department IDs, and returns the raw response, or an empty string
     * when any step throws. It reads empDto, so onCreateView must have loaded the employee record
     * first.
     */
    @SuppressLint("LongLogTag")
    private String deviceRegistrationMethod() {
        Log.e("deviceRegistration Method", "deviceRegistration Method");

        // The parameter list is a static field shared by every request builder here, so it is
        // replaced with a fresh list before being filled.
        CommonUtilities.postParameters = new ArrayList<>();
        String ResponseInsertDevice = "";
        try {
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertDevice"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DeviceId", "0"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("Devicekey", sharedPrefTokenId));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEINo));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId", String.valueOf(empDto.getEmpDivId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DistrictId", String.valueOf(empDto.getEmpDisId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("BlockId", (empDto.getBlockId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("SectorId", (empDto.getSectorId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("TehsilId", String.valueOf(empDto.getEmpTehsilId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("VillageId", String.valueOf(empDto.getEmpVillageId())));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId", (empDto.getDepartmentTypeId())));

        // The handler URL is the department base address kept in shared preferences plus the
        // handler file name.
        String ATTANDANCD_APP_ALL_URL = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
        Log.e("url for get insert device", ATTANDANCD_APP_ALL_URL + "?");
            ResponseInsertDevice = CustomHttpClient.executeHttpPost(ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
        Log.e("Response insert device", ResponseInsertDevice + "");
        // Parsed only into the shared doc field; the caller receives the raw text, not the parse
        // result.
        doc = XMLfunctions.XMLfromString(ResponseInsertDevice.toString());

      }catch(Exception ex){
          Log.e("Problem in response in insert device>>>>>FAIL", ex+"");
      }

        return ResponseInsertDevice;

    }


    /**
     * Reapplies the language on every resume and registers the token receiver; onPause removes it,
     * so broadcasts arriving while paused are not delivered to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                broadcastReceiver,
                new IntentFilter("push_notification_token_id"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                broadcastReceiver);
    }

    /**
     * A valid project ID labels the button as the chart, otherwise as project management;
     * OnButtonClick branches on the same test, so label and target match. Needs initialize to have
     * run first.
     */
    public void setEmpDepartment() {
        txtDeptLabel.setText(deptType);
        if (CommonFunction.checkStringValidity(str_project_id)) {
            btnFeedback.setText(getResources().getString(R.string.chart));

        } else {
            btnFeedback.setText(getResources().getString(R.string.project_management));
        }
    }

    /**
     * Each button gets its own OnButtonClick instance, which tells the buttons apart by view ID.
     */
    public void initialize(View view) {
        txtDeptLabel = (TextView) view.findViewById(R.id.txtDeptLabel);
        btnHelpMe = (Button) view.findViewById(R.id.btnSOS);
        btnViewProfile = (Button) view.findViewById(R.id.btnView_Profile);

        btnMenu = (Button) view.findViewById(R.id.btnMenuHome);

        btnAttandance = (Button) view.findViewById(R.id.btnAttandance);
        btnContact = (Button) view.findViewById(R.id.btnContact);
        btnFeedback = (Button) view.findViewById(R.id.btnFeedback);
        btnSettings = (Button) view.findViewById(R.id.btnSettings);
        btnAttandance.setOnClickListener(new OnButtonClick());
        btnContact.setOnClickListener(new OnButtonClick());
        btnFeedback.setOnClickListener(new OnButtonClick());
        btnSettings.setOnClickListener(new OnButtonClick());
        btnMenu.setOnClickListener(new OnButtonClick());
        btnHelpMe.setOnClickListener(new OnButtonClick());
        btnViewProfile.setOnClickListener(new OnButtonClick());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the server version check; the result reaches the user only through the handler.
     */
    public void checkAppVersion() {

        new CheckGooglePlayVersionAsynctask().execute("");
    }

    /**
     * Returns the installed version code, or 0 when the package info cannot be read.
     */
    public int getAppVersionProgramatically() {


        int versionCode = 0;
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            String packageName = pInfo.packageName;
            versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Returns the AppVersionId of the last "Table" element; when there are no elements, or parsing
     * fails, it returns 0, which is never above an installed version, so no dialog follows.
     */
    @SuppressLint("LongLogTag")
    public int parseGooglePlayVersionResponse(String response) {
        int appVersionToBeInstalled = 0;

        try {

            doc = XMLfunctions.XMLfromString(response.toString());
            nodes = doc.getElementsByTagName("Table");
            Log.e("nodes.length in parse deptType", nodes.getLength() + "");
            for (int i = 0; i < nodes.getLength(); i++) {

                appVersionToBeInstalled = Integer.parseInt(XMLfunctions.getValue((Element) nodes.item(i), "AppVersionId"));

            }

        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return appVersionToBeInstalled;
    }

    /**
     * Sends a GetAppVersion request and returns the trimmed response, or an empty string when the
     * request throws.
     */
    public String getVersionFromServer() {
        CommonUtilities.postParameters = new ArrayList<>();
        String responseGetServerVersion = "";
        try {
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAppVersion"));
            String argg = "";
            // The query string is built only for the log line; the request itself posts the
            // parameter list.
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                argg += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
            }

            if (argg.length() > 0)
                argg = argg.substring(0, argg.length() - 1);

            Log.e("url for check reg", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + argg);

            responseGetServerVersion = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);

            Log.e("imei  Response", responseGetServerVersion);

        } catch (Exception e) {
            Log.e("Problem IN imeiresp", "" + e.toString());
        }
        // The empty default means a failed request yields "", which the caller's blank check
        // skips.
        return responseGetServerVersion.toString().trim();
    }

    public void UpdateAppVersionDialog(String message, final Context context) {
        // updated app version dialog..
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by tapping outside, so the user must choose update, which
        // opens the store page, or "Not Now".
        builder1.setMessage(getActivity().getResources().getString(R.string.update_app_message))
                .setTitle(context.getResources().getString(R.string.update_app_title))
                .setCancelable(false)
                .setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        accessURl();

                    }

                });
        builder1.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        updateAppDialog = builder1.create();
        updateAppDialog.show();

    }

    /**
     * Builds the same dialog as UpdateAppVersionDialog, with the same update and "Not Now"
     * choices, and keeps it in mustUpdateAppDialog.
     */
    public void mustUpdateAppVersionDialog(String message, final Context context) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(getActivity().getResources().getString(R.string.update_app_message))
                .setTitle(context.getResources().getString(R.string.update_app_title))
                .setCancelable(false)
                .setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        accessURl();

                    }
                });

        builder1.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        mustUpdateAppDialog = builder1.create();
        mustUpdateAppDialog.show();
    }

    /**
     * Opens the app's store listing through ACTION_VIEW, which lets the system pick a handler for
     * the link.
     */
    public void accessURl() {
        Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.info.punchingapp"));
        getActivity().startActivity(openURL);
    }

    /**
     * Sends an UpdateAppVersion request and returns the trimmed response, or an empty string when
     * the request throws.
     */
    public String updateAppVersionToServer() {
        Log.e("in update App version", "in update App version");
        CommonUtilities.postParameters = new ArrayList<>();
        String responseUpdateAppVersionOnserver = "";
        try {
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "UpdateAppVersion"));
            // The version ID sent is a fixed value, not the installed version code.
            CommonUtilities.postParameters.add(new BasicNameValuePair("AppVersionId", "22"));

            String argg = "";
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                argg += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
            }

            if (argg.length() > 0)
                argg = argg.substring(0, argg.length() - 1);

            Log.e("url for check reg", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + argg);

            responseUpdateAppVersionOnserver = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);

            Log.e("version code  Response", responseUpdateAppVersionOnserver);

        } catch (Exception e) {
            Log.e("Problem IN imeiresp", "" + e.toString());
        }
        return responseUpdateAppVersionOnserver.toString().trim();
    }

    /**
     * Text fields come from the given profile and from the designation and signature strings
     * copied in onCreateView; the signature and photo bitmaps come from the dtoProfile field.
     */
    public void ShowProfileDialog(ProfileDto dto) {

        ImageView imgsign;
        Log.e("in show profile Dialog", "in show profile Dialog");
        // Custom Android Allert Dialog Class
        myDialog = new Dialog(getActivity());

        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.profile);
        TextView txtIntitutionName = (TextView) myDialog
                .findViewById(R.id.txtInstitutionName);
        TextView txtName = (TextView) myDialog.findViewById(R.id.txtname);
        TextView txtaddress = (TextView) myDialog
                .findViewById(R.id.txtaddress);
        TextView txtMobileNo = (TextView) myDialog.findViewById(R.id.txtMobileNo);

        TextView txtDesignation = (TextView) myDialog.findViewById(R.id.txtDesignationEmp);

        TextView txtAuthorityName = (TextView) myDialog
                .findViewById(R.id.txtauthorityname);
        TextView txtDesignationName = (TextView) myDialog
                .findViewById(R.id.txtdesignation);
        TextView txtpolicestationname = (TextView) myDialog
                .findViewById(R.id.txtpolicestationname);

        ImageView imgProfile = (ImageView) myDialog
                .findViewById(R.id.profileimage);
        imgsign = (ImageView) myDialog.findViewById(R.id.imgsign);
        txtDesignation.setText(string_designation);
        txtName.setText(dto.getName());
        txtMobileNo.setText(dto.getMobileNo());
        String address = dto.getAddress();
        txtIntitutionName.setText(dto.getInstitution());
        txtDesignationName.setText(string_designationName);
        txtAuthorityName.setText(string_signatureName);

        // A null or empty address is shown as "N/A".
        if (address != null && !address.equalsIgnoreCase("")) {
            txtaddress.setText(dto.getAddress());
        } else {
            txtaddress.setText("N/A");
        }

        String Created_Date = dto.getCreated_date();
        try {

            // The signature image is replaced only when a bitmap is present; otherwise the
            // layout's own image stays.
            if (dtoProfile.getAuthoritySignatureBitmap() != null) {
                imgsign.setImageBitmap(dtoProfile.getAuthoritySignatureBitmap());

            }
            Log.e("getPhotoImageName() ", dtoProfile.getPhotoImageName() + "...");
            // With an image name set, the stored bitmap is shown even if it is null, for example
            // after a failed download; only an empty name gives the default avatar.
            if (dtoProfile.getPhotoImageName() != null && !dtoProfile.getPhotoImageName().equalsIgnoreCase("")) {
                Log.e("inside image else", "inside image else");
                imgProfile.setImageBitmap(dtoProfile.getProfileBitmap());

            } else {
                Log.e("inside image if", "inside image if");
                imgProfile.setImageResource(R.drawable.no_avat);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        myDialog.show();
    }

    /**
     * Downloads and decodes an image, closing the stream and the connection in every case, and
     * returns null when any step fails.
     */
    Bitmap downloadFile(String fileUrl) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // A malformed URL leaves myFileUrl null, so this line throws and the catch returns
            // null.
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonFunction.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Decodes an image at reduced size in two passes: the first reads only the dimensions, the
     * second decodes with a power-of-two sample size. The URI is opened twice because the first
     * stream is used up by the bounds pass.
     */
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With this flag the decoder fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;

        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, o);
        } finally {
            CommonFunction.closeQuietly(in);
        }

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // Halves until another halving would drop either side below 50. For 400x300: 200x150 gives
        // scale 2, 100x75 gives 4, then 50x37 stops the loop, so scale is 4 and the decode is
        // about 100x75.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < 50 || height_tmp / 2 < 50) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The decoder treats inSampleSize as a power of two, so the loop only produces powers of
        // two.
        o2.inSampleSize = scale;
        InputStream in2 = getActivity().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in2, null, o2);
        } finally {
            CommonFunction.closeQuietly(in2);
        }
    }

    /**
     * Rebuilds the profile from the local employee record and decides where the photo comes from.
     * No image name shows the dialog with the default avatar; a non-empty file in the app's
     * external folder is decoded and shown; otherwise, with a connection, DownloadImage fetches it
     * and shows the dialog when done, and without one a message is shown instead.
     */
    @SuppressLint("LongLogTag")
    public void ViewProfileCOde() {
        Employee_PuhchAccessFunctionMattendance empAccessFunction = new Employee_PuhchAccessFunctionMattendance(getActivity());
        MattendanceEmployeeDto empDto = empAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        String empName = empDto.getEmpName();
        String empCode = empDto.getEmpEmpCode();
        String empAddress = empDto.getEmpAddress();
        String empMobileNo = empDto.getEmpMobileNo();
        String passportImageName = empDto.getEmppassportImageName();
        dtoProfile.setAddress(empAddress);

        dtoProfile.setName(empName);
        dtoProfile.setMobileNo(empMobileNo);
        dtoProfile.setDesignation(empCode);
        dtoProfile.setPhotoImageName(passportImageName);
        profileImgName = passportImageName;
        Log.e("image from dto", profileImgName + "hieeee");
        // The external folder checked here is not the location DownloadImage writes to, which
        // comes from CommonFunction.getFileLocation.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + "AttandanceApp");
        Log.e("before profile dialog call", "before profile dialog call" + dir);
        if (profileImgName != null && !profileImgName.equalsIgnoreCase("")) {
            // check if directory exists or not
            if (dir.exists() && dir.isDirectory()) {

                File f = new File(dir, profileImgName);
                // check if file exists or not
                if (f.exists()) {

                    // check if file has some size or not
                    if (f.length() > 0) {
                        // Only a file with content is decoded; a zero-length file is handled like
                        // a missing one and downloaded again.
                        Log.e("file exists K if me", "file exists K if me");
                        try {
                            final Bitmap bitmap1 = decodeUri(Uri.fromFile(f));
                            // Scales the reduced decode to exactly 90x90 for the dialog,
                            // stretching when the aspect ratio differs.
                            final Bitmap bitmap2 = scaleBitmap(bitmap1, 90, 90);
                            dtoProfile.setProfileBitmap(bitmap2);
                            ShowProfileDialog(dtoProfile);

                        } catch (Exception e) {
                            e.printStackTrace();

                            Log.e("profile ke paahle ka exception", e.toString());
                        }

                    } else {
                        // An empty file with no connection only shows a message, and the dialog is
                        // not opened.
                        if (!haveInternet(getActivity())) {
                            CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required Download Your Profile Image", getActivity());
                        } else {
                            new DownloadImage().execute(profileImgName);
                        }

                    }
                } else {
                    Log.e("file exists K else me", "file exists K else me");
                    if (!haveInternet(getActivity())) {
                        CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required", getActivity());
                    } else {
                        new DownloadImage().execute(profileImgName);
                    }
                }
            } else {
                Log.e("directory k else me", "directory ke else me");
                if (!haveInternet(getActivity())) {
                    CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required", getActivity());
                } else {
                    new DownloadImage().execute(profileImgName);
                }
            }
        } else {
            Log.e("hiii", "ohhh no");
            ShowProfileDialog(dtoProfile);
        }
    }

    /**
     * Downloads the profile photo named by its argument, saves it as a JPEG, and then opens the
     * profile dialog. The bitmap is passed from the background step to onPostExecute through the
     * outer bitmappp field.
     */
    class DownloadImage extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            try {
                // The URL is a fixed image base address followed by the image name, with no
                // separator added.
                bitmappp = downloadFile(CommonUtilities.ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL_ANGANWADI + f_url[0]);
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/AttandanceApp";
                Employee_PuhchAccessFunctionMattendance empAccess = new Employee_PuhchAccessFunctionMattendance(getActivity());
                MattendanceEmployeeDto empDto = empAccess.getEmployeeByIMEINoAnganwadi(IMEI_Number);

                // The file name is taken from the employee record again, not from the task
                // argument.
                File file = CommonFunction.getFileLocation(getActivity(), empDto.getEmppassportImageName());
                OutputStream outStream1 = null;
                try {
                    if (bitmappp != null) {
                        outStream1 = new FileOutputStream(file);

                        // Saved as JPEG at quality 85; nothing is written when the download
                        // returned null.
                        bitmappp.compress(Bitmap.CompressFormat.JPEG, 85, outStream1);
                        outStream1.flush();
                    }
                } finally {
                    CommonFunction.closeQuietly(outStream1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Shows a progress dialog that cannot be cancelled while the photo downloads.
         */
        @Override
        protected void onPreExecute() {
            String msg = getResources().getString(R.string.loading);
            String msg1 = getResources().getString(R.string.please_wait);
            progDailog1 = ProgressDialog.show(getActivity(), msg, msg1, true);
            progDailog1.show();

            super.onPreExecute();
        }

        /**
         * The dialog opens even when the download failed, in which case the photo view gets a null
         * bitmap.
         */
        @Override
        protected void onPostExecute(String result) {

            try {
                progDailog1.dismiss();
                dtoProfile.setProfileBitmap(bitmappp);
                ShowProfileDialog(dtoProfile);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Scales to exact target sizes, each axis on its own: a 100x75 bitmap scaled to 90x90 uses
     * factors 0.9 and 1.2. Returns null for a null input.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
        if (bitmapToScale == null)
            return null;
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(newWidth / width, newHeight / height);

        // recreate the new Bitmap and set it back
        return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
    }


    /**
     * Fetches the server's version, parses it and, if it is above the installed code, posts
     * message 1 to the handler; started only by checkAppVersion.
     */
    public class CheckGooglePlayVersionAsynctask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String msg = getResources().getString(R.string.wait);
        }

        @Override
        protected String doInBackground(String... url) {

            String responseGooglePlayVersion = getVersionFromServer();
            return responseGooglePlayVersion;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("check google play version k post", "check google play version k post");
            Log.e("version from server", result + "");
            // A blank or failed response is skipped, so no dialog shows when the server cannot be
            // reached.
            if (result != null && !(result.trim().equalsIgnoreCase(""))) {
                int appVersionInstalledOnDevice = getAppVersionProgramatically();

                VERSION_FROM_PLAY_STORE = parseGooglePlayVersionResponse(result);
                Log.e("version from play store", VERSION_FROM_PLAY_STORE + "");

                // Any value above the installed version code shows the dialog; equal or lower
                // versions do nothing.
                if (VERSION_FROM_PLAY_STORE > appVersionInstalledOnDevice) {
                        handler.sendEmptyMessage(1);
                }

            }
        }

        /**
         * Makes the progress dialog cancellable, so that cancelling it stops this task and closes
         * the hosting activity; progDailog must already exist when this is called.
         */
        public void cancelDownloading() {
            progDailog.setCancelable(true);
            progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    CheckGooglePlayVersionAsynctask.this.cancel(true);
                    getActivity().finish();

                }
            });
        }

    }

    /**
     * Runs updateAppVersionToServer off the main thread; nothing uses its result.
     */
    public class UpdateAppVersionAsynctask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {

            String responseUpdateAppVersion = updateAppVersionToServer();

            return responseUpdateAppVersion;
        }


    }

    /**
     * Dispatches on the clicked view's ID; every button except View Profile starts an activity.
     */
    class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.btnAttandance:
                    Intent in = new Intent(getActivity(), PunchingActivityMattendance.class);
                    startActivity(in);

                    break;

                case R.id.btnContact:

                    Intent inL = new Intent(getActivity(), ContactActivityMattendance.class);
                    startActivity(inL);
                    break;


                case R.id.btnFeedback:
                    // Same test as setEmpDepartment: with a valid project ID the chart opens,
                    // otherwise project management, and the label is reset to match.
                    if (CommonFunction.checkStringValidity(str_project_id)) {
                        btnFeedback.setText(getResources().getString(R.string.chart));

                        Intent inFeedback = new Intent(getActivity(), ChartActivityMattendance.class);
                        startActivity(inFeedback);

                    } else {
                        btnFeedback.setText(getResources().getString(R.string.project_management));
                        Intent in1 = new Intent(getActivity(), ProjectManagementActivity.class);
                        startActivity(in1);
                    }

                    break;


                case R.id.btnMenuHome:
                    Intent inNew = new Intent(getActivity(), MoreActivityMattendance.class);
                    startActivity(inNew);
                    break;


                case R.id.btnSettings:
                    Intent inSettings = new Intent(getActivity(), NewsActivityMattendance.class);
                    startActivity(inSettings);
                    break;

                case R.id.btnView_Profile:
                    // Exceptions from the profile lookup, such as a missing employee record, are
                    // caught here, so a tap cannot crash the screen.
                    try {
                        ViewProfileCOde();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.btnSOS:
                    Intent inSOS = new Intent(getActivity(), SOSActivity.class);
                    inSOS.putExtra("from", "home");
                    startActivity(inSOS);
                    break;
            }
        }
    }

    /**
     * Runs deviceRegistrationMethod in the background behind a progress dialog that stays up until
     * the response arrives.
     */
    class DeviceRegistrationAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {

            String responseGetDeviceId = deviceRegistrationMethod();

            return responseGetDeviceId;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog that onPreExecute created.
            progDailog.dismiss();
            Log.e("response>>", result);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            String msg = getResources().getString(R.string.loading);
            String msg1 = getResources().getString(R.string.please_wait);
            progDailog = ProgressDialog.show(getActivity(), msg, msg1, true);
            progDailog.show();

            super.onPreExecute();
        }

    }

    //Add Downlaod

    public class DownloadAdd extends AsyncTask<String, String, String> {

        /**
         * Fills StartScreen.addList from the server in the background, then starts one image
         * download per entry; each download stores its bitmap back into the entry at its position.
         */
        @Override
        protected String doInBackground(String... f_url) {
            DownLoad();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
                // finalizedPos ties each image download to its list index, so results can finish
                // in any order and still land on the right entry.
                for (int i = 0; i < StartScreen.addList.size(); i++) {
                    final int finalizedPos = i;
                    DownloadImage downloadImage = new DownloadImage(finalizedPos);

                    // Entries without an image URL get no download and keep no bitmap.
                    if (StartScreen.addList.size() > 0 && StartScreen.addList.get(i).getImagUrl() != null) {
                        downloadImage.execute(StartScreen.addList.get(i).getImagUrl());
                    }
                }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Downloads one banner image for the entry at idPos; the bitmap is stored in the list by
         * downloadFile, not returned through onPostExecute.
         */
        class DownloadImage extends AsyncTask<String, String, String> {
            int idPos = 0;

            public DownloadImage(int idPost) {
                this.idPos = idPost;
            }

            @SuppressLint("LongLogTag")
            @Override
            protected String doInBackground(String... f_url) {
                Log.e("Image File", CommonUtilities.ATTENDANCE_DOWNLOAD_BANNER_URL + f_url[0]);
                // If the list has been emptied since the task started, no request is made.
                if (StartScreen.addList.size() > 0) {
                    downloadFile(CommonUtilities.ATTENDANCE_DOWNLOAD_BANNER_URL + f_url[0], idPos);

                } else {
                    Log.e("Add List Size in download image", "0");
                }

                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }

        }


        /**
         * Like the outer downloadFile, but also stores the bitmap in the StartScreen.addList entry
         * at idPos; an index that no longer exists is ignored.
         */
        Bitmap downloadFile(String fileUrl, int idPos) {
            URL myFileUrl = null;
            Bitmap bitmap = null;
            try {
                myFileUrl = new URL(fileUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                try {
                    StartScreen.addList.get(idPos).setBitmap(bitmap);
                } catch (Exception ex) {
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CommonFunction.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bitmap;
        }


        /**
         * Posts a "getadd" request and turns each "Table1" element into a list entry. The list is
         * cleared first, so a failed request or parse leaves it empty rather than stale.
         */
        private void DownLoad() {
            Log.e("in download add", "in download add********");
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getadd"));
           CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId","1"));
            // Cleared before the request, so while the request runs the list is empty.
            StartScreen.addList.clear();
            try {
                Log.e("Image File", CommonUtilities.ATTANDANCD_APP_ALL_URL);
                String ATTANDANCD_APP_ALL_URL = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
                Log.e("url after Add data", ATTANDANCD_APP_ALL_URL + "?");


                String response = "";
                try {
                    response = CustomHttpClient.executeHttpPost(ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
                    Log.e("Add url response", response);
                } catch (Exception e) {
                }

                // A failed request leaves the response empty; the parse then throws, and the outer
                // catch leaves the list empty.
                String res = response.toString();


                Log.e("Add Xml", res);
                doc = XMLfunctions.XMLfromString(res);
                nodes = doc.getElementsByTagName("Table1");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element e = (Element) nodes.item(i);
                    AddDto addDto = new AddDto();
                    addDto.setId(i);
                    addDto.setUrl(XMLfunctions.getValue(e, "url"));
                    addDto.setTitel(XMLfunctions.getValue(e, "title"));
                    // The leading "~/" is removed so the path can be appended to the banner base
                    // URL; for example "~/img/a.png" becomes "img/a.png".
                    addDto.setImagUrl(XMLfunctions.getValue(e, "image").replace("~/",""));
                   Log.e("Image Url", addDto.getImagUrl());
                    StartScreen.addList.add(addDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Returns the telephony device ID, or Build.SERIAL when that is null.
     */
    @SuppressLint("MissingPermission")
    public String getIMEINo() {
        TelephonyManager tMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI_Number = tMgr.getDeviceId();
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
            Log.e("Build.serial", IMEI_Number);
        }
        return IMEI_Number;
    }

    /**
     * True only for a connected active network that is not roaming, so a roaming connection counts
     * as no internet.
     */
    public static boolean haveInternet(Context ctx) {

        NetworkInfo activeNetwork;
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Returns false while roaming, even when the network is connected.
            return !activeNetwork.isRoaming();
        }
        return false;
    }


    /**
     * Reads the saved language index; 2 is the default and means no change, so the system language
     * stays.
     */
    public void setLocale() {
        preferences = getActivity().getSharedPreferences("last_language", getActivity().MODE_PRIVATE);
        lastlanguage = preferences.getInt("last_language", 2);
        // Any other value, including 0 and 1, is applied and saved again.
        if (lastlanguage != 2) {
            setLanguage(lastlanguage);
        }
    }

    /**
     * Maps 0 to English and 1 to France; any other value falls back to English. The choice is
     * saved before the configuration is updated.
     */
    public void setLanguage(int i) {
        final Configuration configuration = new Configuration();
        switch (i) {

            case 0:
                configuration.locale = Locale.ENGLISH;
                break;
            case 1:
                configuration.locale = Locale.FRANCE;
                break;
            default:
                configuration.locale = Locale.ENGLISH;
        }
        // Writes through the preferences object that setLocale opened, so setLocale must run
        // first.
        preferences.edit().putInt("last_language", i).commit();
        getResources().updateConfiguration(configuration, null);
    }

    /**
     * Reads the employee's department from shared preferences and passes it to
     * setUrlByDepartmentTypeName, logging the shared URL before and after the call.
     */
    @SuppressLint("LongLogTag")
    public void SettingAppEnvornment() {

        Log.e("Employee Department at home", SharedPreference.getSharedPrefer(getActivity(), SharedPreference.EMPLOYEE_DEPARTMENT));
        empDept = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.EMPLOYEE_DEPARTMENT);
        Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
        SharedPreference.setUrlByDepartmentTypeName(getActivity(), empDept);
        Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
    }




}
