package com.info.M_Attendance.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Dto.MattendancePunchDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.dto.PunchStatusDto;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.MessageActivity;
import com.info.punchingapp.R;
import com.info.service.ButtonEnableDisableService;
import com.info.service.CustomHttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * Punch-in / punch-out screen of the attendance module, opened from the home screen's attendance
 * button. One button toggles between punch-in and punch-out. Each punch is stored with the current
 * location in punching_table_anganwadi (listed by OutBoxActivityMattendance) for the employee of
 * employee_angadwadi, then sent to the department handler; a row leaves the table once the server
 * answers "Ok". The day status (punchin / punchout) is kept with the day-status helpers of
 * Employee_PuhchAccessFunctionMattendance.
 */
public class PunchingActivityMattendance extends DashBoard implements LocationListener {

    Button punch_In_Button;
    public static MediaPlayer mp;
    Employee_PuhchAccessFunctionMattendance dbAccessFunction;
    LocationManager locationManager;
    double mLatitude = 0, mLongitude = 0;
    Location location;
    String imeiNo;
    int empId, empDeptId;
    public String TODAY_DATE = "";
    ArrayList<MattendancePunchDto> punchList = new ArrayList<MattendancePunchDto>();
    MattendanceEmployeeDto empDto;
    String deptType;
    TextView txtDeptLabel, txtCurrentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_punching_mattendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_punch);
        toolbar.setTitle(getResources().getString(R.string.attendance));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        punch_In_Button = (Button) findViewById(R.id.btnPunch);
        txtCurrentDate = (TextView) findViewById(R.id.txtCurrentDate);
        txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
        String date = getResources().getString(R.string.date);
        txtCurrentDate.setText(date + getCurrentDateInIndiaFormat());

        dbAccessFunction = new Employee_PuhchAccessFunctionMattendance(getApplicationContext());
        String punchStatus = dbAccessFunction.getLastPunchDayStatusByDate(getCurrentDate());
        TODAY_DATE = getCurrentDate();
        Log.e("punch status from db........", punchStatus + "aBC");

        // No status row for today stores punchout, so the first click of a day is a punch-in.
        if (punchStatus.equals("punchin")) {
            punch_In_Button.setBackgroundResource(R.drawable.circle2_medium);
            punch_In_Button.setText("Punch-Out");
        } else if (punchStatus.equals("punchout")) {
            punch_In_Button.setBackgroundResource(R.drawable.circle1_medium);
            punch_In_Button.setText("Punch-In");
        } else {
            addDayStatus("punchout");
        }

        imeiNo = getIMEINo();
        empDto = dbAccessFunction.getEmployeeByIMEINoAnganwadi(imeiNo);
        // Without a stored employee, empId and empDeptId stay 0 and punches are stored with them.
        if (empDto != null) {
            empId = empDto.getEmpId();
            empDeptId = Integer.parseInt(empDto.getDepartmentTypeId());
            deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";
            txtDeptLabel.setText(deptType);
        }

        initialize();
        getTimerView();
        GetLocation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initialize() {
        punch_In_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TODAY_DATE = getCurrentDate();
                String punchStatus = dbAccessFunction.getLastPunchDayStatusByDate(getCurrentDate());
                Log.e("dbstatus punchin if //", punchStatus);
                // No status row for the current date (screen open past midnight) counts as punchout.
                if (!punchStatus.equals("punchin") && !punchStatus.equals("punchout")) {
                    addDayStatus("punchout");
                    punchStatus = "punchout";
                }
                // punchin means the user is in, so this click records the punch-out.
                if (punchStatus.equals("punchin")) {
                    SharedPreferences pref = getSharedPreferences("eattendance_file", Context.MODE_MULTI_PROCESS);
                    String punchEnable = pref.getString(SharedPreference.IS_Enable_Punch, "yes");
                    // Punch-in sets this to "no"; ButtonEnableDisableService sets it back to "yes".
                    if (punchEnable.equals("no")) {
                        String msg = getResources().getString(R.string.punch_screen_alert);
                        CommonFunction.AboutBoxWithTitle("Alert!", msg, PunchingActivityMattendance.this);
                        return;
                    }

                    // Only the newest punch-out of the day waits for upload.
                    int deletedRecords = (mLatitude != 0 && mLongitude != 0) ? deletePunchByStatusAndDate(CommonUtilities.PUNCH_EXIT_STATUS, TODAY_DATE) : 0;
                    Log.e("deleted records....", "" + deletedRecords);

                    long punchOutId = addPunchOutDataFunction();
                    // No row (no location yet) keeps the status punchin, so the next click tries again.
                    if (punchOutId > 0) {
                        dbAccessFunction.deleteAllPunchDayStatus();
                        addDayStatus("punchout");
                        showPunched(R.drawable.circle1_medium, "Punch-In", "Thank you For Punch Out");
                    }
                } else if (punchStatus.equals("punchout")) {
                    // A punch-in row of today that still waits for upload is not added twice.
                    boolean isDataAvalable = isPunchTypeAlreadyAdded(CommonUtilities.PUNCH_ENTRY_STATUS, TODAY_DATE);
                    if (isDataAvalable || addPunchInDataFunction() > 0) {
                        dbAccessFunction.deleteAllPunchDayStatus();
                        addDayStatus("punchin");

                        SharedPreferences pref = getSharedPreferences("eattendance_file", Context.MODE_MULTI_PROCESS);
                        Editor edit = pref.edit();
                        edit.putString(SharedPreference.IS_Enable_Punch, "no");
                        edit.commit();

                        if (!isMyServiceRunning("com.info.service.ButtonEnableDisableService")) {
                            Intent serviceButtonEnable = new Intent(getApplicationContext(), ButtonEnableDisableService.class);
                            startService(serviceButtonEnable);
                        }

                        showPunched(R.drawable.circle2_medium, "Punch-Out", "Thank you For Punch In");
                    }
                }

                if (haveInternet(getApplicationContext())) {
                    new UploadPunchData().execute("");
                }
                // Refreshed after each click, so a screen left open past midnight uses the new date.
                TODAY_DATE = getCurrentDate();
            }
        });
    }

    /**
     * Stores today's day status (punchin / punchout).
     */
    private void addDayStatus(String dayStatus) {
        PunchStatusDto status = new PunchStatusDto();
        status.setPunchDayStatus(dayStatus);
        status.setPunchDayStatusDate(getCurrentDate());
        dbAccessFunction.addPunchStatus(status);
    }

    /**
     * After a stored punch: the button offers the other punch, the thank-you toast shows and the
     * thank-you sound plays.
     */
    private void showPunched(int background, String buttonText, String message) {
        punch_In_Button.setBackgroundResource(background);
        punch_In_Button.setText(buttonText);

        Toast t = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        t.setGravity(Gravity.TOP, 1, 180);
        t.show();

        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(PunchingActivityMattendance.this, R.raw.thankyoufemale);
        mp.start();
    }

    public long addPunchInDataFunction() {
        return addPunchDataFunction(CommonUtilities.PUNCH_ENTRY_STATUS);
    }

    public long addPunchOutDataFunction() {
        return addPunchDataFunction(CommonUtilities.PUNCH_EXIT_STATUS);
    }

    /**
     * Stores one punch with the current fix. A latitude or longitude of exactly 0 counts as "no
     * fix yet"; the GPS message is shown and 0 is returned.
     */
    public long addPunchDataFunction(String punchStatus) {
        long id = 0;
        Log.e("lat, lng in addPunchDataFunction", mLatitude + "," + mLongitude);

        if (mLatitude != 0 && mLongitude != 0) {
            MattendancePunchDto dto = new MattendancePunchDto();
            dto.setPunchId(0);
            dto.setPunchEmpId(empId);
            dto.setPunchDateTime(getCurrentDateTimeInFormat());
            dto.setPunchIMEINo(imeiNo);
            dto.setPunchLat(String.valueOf(mLatitude));
            dto.setPunchLng(String.valueOf(mLongitude));
            dto.setPunchDate(TODAY_DATE);
            dto.setPunchStatus(punchStatus);
            dto.setPunchEmpDeptId(empDeptId);

            id = dbAccessFunction.addPunch(dto);
        } else {
            String msg = getResources().getString(R.string.GPSMESSAGE);
            CommonFunction.AboutBox(msg, PunchingActivityMattendance.this);
        }
        return id;
    }

    /**
     * True when a punch of this status and date still waits in punching_table_anganwadi. The
     * stored date-time starts with the same "MM/dd/yyyy" date that TODAY_DATE holds. (The
     * database helper's method of this name reads the health table.)
     */
    public boolean isPunchTypeAlreadyAdded(String status, String date) {
        ArrayList<MattendancePunchDto> list = dbAccessFunction.getAllPunch();
        for (int i = 0; i < list.size(); i++) {
            if (status.equals(list.get(i).getPunchStatus()) && list.get(i).getPunchDateTime().startsWith(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the waiting punches of this status and date and returns how many went.
     */
    public int deletePunchByStatusAndDate(String status, String date) {
        int count = 0;
        ArrayList<MattendancePunchDto> list = dbAccessFunction.getAllPunch();
        for (int i = 0; i < list.size(); i++) {
            if (status.equals(list.get(i).getPunchStatus()) && list.get(i).getPunchDateTime().startsWith(date)) {
                dbAccessFunction.deletePunch(list.get(i).getPunchId());
                count++;
            }
        }
        return count;
    }

    private void GetLocation() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
            }
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createGpsDisabledAlert();
            }

            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location", "" + location);
            // Falls back to the last network fix. With neither, punches are refused until a fix.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                } else {
                    String msg = getResources().getString(R.string.GPSMESSAGE);
                    CommonFunction.AboutBox(msg, PunchingActivityMattendance.this);
                }
            } else {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                Log.e("mLatitude and mLongitude", mLatitude + ":" + mLongitude);
            }
        } else {
            // Devices without location hardware cannot punch.
            Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void createGpsDisabledAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showGpsOptions();
                    }
                });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(gpsOptionsIntent, 12345);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createGpsDisabledAlert();
                Toast t = Toast.makeText(getApplicationContext(), "First You Have to Enable GPS!", Toast.LENGTH_LONG);
                t.setGravity(Gravity.TOP, 1, 180);
                t.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            this.mLatitude = location.getLatitude();
            this.mLongitude = location.getLongitude();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Runs SendallPunch off the main thread, then refreshes the out-box list if it is open.
     */
    class UploadPunchData extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            SendallPunch();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Intent intent = new Intent(PunchingActivityMattendance.this, OutBoxActivityMattendance.OutBoxReciever.class);
            sendBroadcast(intent);
        }
    }

    public void SendallPunch() {
        punchList = dbAccessFunction.getAllPunch();
        Log.e("Sendall Punch Records size", "" + punchList.size());
        for (int i = 0; i < punchList.size(); i++) {
            if (haveInternet(getApplicationContext()))
                uploadPunchRecord(i);
        }
    }

    /**
     * Posts one punch as key=InsertAttendance to the department handler. The local row is deleted
     * only when the trimmed reply equals "Ok", ignoring case; otherwise it stays for a later try.
     */
    public void uploadPunchRecord(int pos) {
        MattendancePunchDto dto = punchList.get(pos);
        CommonUtilities.postParameters = new ArrayList<>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertAttendance"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceId", "" + 0));
        CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceMobileDateTime", dto.getPunchDateTime()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("Lati", dto.getPunchLat()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("Longti", dto.getPunchLng()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceStatus", "" + dto.getPunchStatus()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", "" + dto.getPunchEmpId()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", "" + dto.getPunchIMEINo()));
        CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId", "" + dto.getPunchEmpDeptId()));

        String url = SharedPreference.getSharedPrefer(PunchingActivityMattendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
        Log.e("url after punch data", url + "?");
        String response = "";
        try {
            response = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
            Log.e("ResPonce from server for punch", "" + response);
        } catch (Exception e) {
            Log.e("exception in punch upload", e.toString());
        }

        if (response.trim().equalsIgnoreCase("Ok")) {
            dbAccessFunction.deletePunch(dto.getPunchId());
        }
    }

    public String getCurrentDateTimeInFormat() {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     * "MM/dd/yyyy": the day-status date, and the date the waiting punches are matched on.
     */
    public String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        return df.format(new Date());
    }

    /**
     * Display-only day-first date for the label, e.g. "07/03/2024".
     */
    public String getCurrentDateInIndiaFormat() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        return df.format(new Date());
    }
}
