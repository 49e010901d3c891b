/*
 * Login screen for the attendance module. It shows the department and district of the employee
 * stored for this device, checks that a user name and password were entered, and posts them to the
 * server's AttendanceHandler. Validation failures are written to the message field, which the
 * click handler then shows in a dialog. ConfirmLoginCheck runs ConfirmLogin off the main thread;
 * its onPostExecute either opens MainNavigateActivity, saving the keep-me-logged-in choice first,
 * or shows an unauthorized-user dialog. ConfirmLogin also stores the handler host that other
 * screens read to build their server address.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * haveInternet, which the click handler calls, is inherited, since this class does not declare it.
 */
public class LoginActivityM_Attendance extends DashBoard{

    Button login_btn;
    CheckBox checkboxLoggedIn;
    EditText   edtUserName,edt_password;
    String deptType;
    TextView txtDeptLabel;
    ProgressDialog pg;
    private Employee_PuhchAccessFunctionMattendance dbAccessFunction;
    MattendanceEmployeeDto empDto;
    String IMEI_Number = "";
    /**
     * Holds the reason checkValidation last failed; the click handler reads it right after the
     * check.
     */
    String message = "";

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login_m__attendance);

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        dbAccessFunction = new Employee_PuhchAccessFunctionMattendance(LoginActivityM_Attendance.this);

        // Without the phone-state permission the employee lookup is skipped and initialize runs
        // with deptType still null, so the label shows no department.
        if (ActivityCompat.checkSelfPermission(LoginActivityM_Attendance.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            initialize();
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        IMEI_Number = telephonyManager.getDeviceId();
        IMEI_Number = getIMEINo();

        // Looks up the employee registered for this device's IMEI and builds the label from its
        // department type followed by its district name in brackets.
        empDto = dbAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")" ;

        initialize();
    }
    public void initialize()
    {
        txtDeptLabel = (TextView)findViewById(R.id.txtDeptLabel);
        edtUserName = (EditText)findViewById(R.id.edtUserName);
        edt_password = (EditText)findViewById(R.id.edt_password);
        login_btn = (Button)findViewById(R.id.login_btn);
        checkboxLoggedIn = (CheckBox)findViewById(R.id.keepme_logged_checkbox);

        txtDeptLabel.setText(deptType);

        //check Click Login button..
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure checkValidation sets message, so the dialog below names the first
                // empty field.
                if(checkValidation())
                {
                    if(haveInternet(getApplicationContext()))
                    {
                        // The request starts only after both fields pass validation and a
                        // connection is present.
                        new ConfirmLoginCheck().execute();
                    }else{
                        //Internet Required
                        CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!",LoginActivityM_Attendance.this);
                    }
                }else {
                    CommonFunction.AboutBox(message, LoginActivityM_Attendance.this);
                }
            }
        });
    }

    /**
     * The user name is checked first, so when both fields are empty only the user-name message is
     * shown.
     */
    public boolean checkValidation() {
        if (checkStringValidity(edtUserName.getText().toString())) {
            message = "Please Enter User Name";
            return false;
        } else if (checkStringValidity(edt_password.getText().toString())) {
            message = "Please Enter Password";
            return false;
        }
        return true;
    }

    /**
     * Returns true when the text counts as missing: null, empty, or the words null or (null) in
     * any case. For example, "NULL" returns true, while a single space returns false.
     */
    public static boolean checkStringValidity(String string) {
        return ((string == null) || string.equalsIgnoreCase("")
                || string.toString().equalsIgnoreCase("null") || string
                .toString().equalsIgnoreCase("(null)"));
    }

    public class ConfirmLoginCheck extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pg = new ProgressDialog(LoginActivityM_Attendance.this);
            pg.show();
            // Unlike the leave calendar task, this dialog stays non-cancelable, so back cannot
            // interrupt the login request.
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return ConfirmLogin();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                pg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reply whose trimmed text is not fail, ignoring case, counts as a successful
            // login. ConfirmLogin itself returns "fail" when the request throws.
            if (!result.trim().equalsIgnoreCase("Fail")){
                Log.e("=====", "====if ok response====ok");
                // The keep-me-logged-in flag is stored only on success and only as "yes"; an
                // unchecked box leaves any earlier stored value unchanged.
                if(checkboxLoggedIn.isChecked()){
                    SharedPreference.setSharedPrefer(LoginActivityM_Attendance.this, SharedPreference.KEEP_ME_LOGIN, "yes");
                }
                Intent intent = new Intent(LoginActivityM_Attendance.this, MainNavigateActivity.class);
                startActivity(intent);
                // Finishing the login screen keeps back from the main screen from returning here.
                finish();
            } else {
                CommanDialog.AboutBoxWithoutActivityFinishActivity("Sorry! Unauthorized User...", LoginActivityM_Attendance.this);
            }
            super.onPostExecute(result);
        }
    }

    public String ConfirmLogin() {
        String response = "fail";
        try {
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetEmployeeCheckLogin"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("UserName", edtUserName.getText().toString()));
            CommonUtilities.postParameters.add(new BasicNameValuePair("Password", edt_password.getText().toString()));
            // The handler host is saved before the URL is read back from preferences, so this
            // request and later screens such as the leave calendar use the same base address.
            SharedPreference.setSharedPrefer(this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER, CommonUtilities.HANDLER_HOST);
            String url = (SharedPreference.getSharedPrefer(LoginActivityM_Attendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER)) + "AttendanceHandler.ashx";
            String urlParam = "";

            // Builds name=value pairs joined by & for the log line only; the POST itself sends
            // postParameters.
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                // the password is masked so it never reaches the log
                String value = "Password".equals(CommonUtilities.postParameters.get(i).getName()) ? "****" : CommonUtilities.postParameters.get(i).getValue();
                urlParam = urlParam + CommonUtilities.postParameters.get(i).getName() + "=" + value + "&";
            }
            if (urlParam.length() > 0) {
                // Drops the trailing &; for example "Key=x&UserName=y&Password=****&" becomes
                // "Key=x&UserName=y&Password=****".
                urlParam = urlParam.substring(0, (urlParam.length() - 1));
            }
            Log.e("url after Check Login", url + "?" + urlParam + "");
            response = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
            Log.e("resp from server for reg", response);
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING","" + e.toString());
        }
        return response;
    }
}
