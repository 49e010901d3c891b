/*
 * Shows the phone numbers of the employee's department contacts and lets the user dial or text one
 * of them. onCreate needs READ_PHONE_STATE to get a device id, falling back to Build.SERIAL when
 * that id is null. It uses the id to load the employee record, shows the department label and
 * calls initialize_new. When online, initialize_new starts DownloadTopContactsAsynctask, which
 * posts to the department handler, stores the parsed contacts in the local database and rebuilds
 * the list from that database. When offline, the list is read straight from the database. The
 * static listContactPersons feeds the adapter and the item-click lookup, and both AsyncTasks share
 * the pg progress dialog.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Adapter.MattendanceContactAdapter;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Dto.MattendanceTopContactDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Contact_TopContactAccessFunctionsMAttendance;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContactActivityMattendance extends DashBoard {
    TextView txtDeptLabel;

    Button btnSearch;
    ListView listViewContact;
    String empDept;
    Context context;
    /**
     * Static, so it outlives this activity; each reload replaces the reference and hands the new
     * list to a new adapter, keeping click positions in step with the rows shown.
     */
    static ArrayList<MattendanceTopContactDto> listContactPersons = new ArrayList<MattendanceTopContactDto>();
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionRevenue;
    MattendanceContactAdapter adapter;
    /**
     * Shared by DownloadVersion and DownloadTopContactsAsynctask; each task creates its own dialog
     * in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog pg;
    MattendanceEmployeeDto empDto;
    String deptType;
    Contact_TopContactAccessFunctionsMAttendance dbAccessFunction;
    Document doc;
    /**
     * versionForData starts at 0 and is replaced by the stored preference in initialize_new; after
     * a download that leaves at least one contact in the database, it is saved back.
     */
    int divId, versionForData = 0;
    NodeList nodes;
    Dialog intentdialog;
    String number;
    String IMEI_Number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.contact_anganwadi_xml);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_contact);
        toolbar.setTitle(getResources().getString(R.string.contact));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        
        dbAccessFunction = new Contact_TopContactAccessFunctionsMAttendance(this);
        employee_puhchAccessFunctionRevenue = new Employee_PuhchAccessFunctionMattendance(this);

        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE onCreate asks for it and returns here; the labels, contact list
        // and click listener are set up once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        IMEI_Number = telephonyManager.getDeviceId();
        SettingAppEnvornment();

        txtDeptLabel = (TextView) findViewById(R.id.txtDeptLabel);
        
        // Fall back to the hardware serial when no device id is available
        if (IMEI_Number == null) {
        	IMEI_Number=  android.os.Build.SERIAL;
        	Log.e("Build.serial", IMEI_Number);
        }
        // The next line calls methods on the result, so a record must exist for this id; empDto is
        // later read by downloadTopContact and downloadVersion on background threads.
        empDto = employee_puhchAccessFunctionRevenue.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        // A department type "A" with district "B" gives the label "A (जिला - B)".
        deptType = empDto.getDepartmentType() + " (जिला - " + empDto.getDistrictName() + ")";
        setEmpDepartment();

        // initialize_new assigns listViewContact, so it has to run before the click listener is
        // attached below.
        initialize_new();
        getTimerView();

        listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                       // The position indexes the same list that was last
                                                       // given to the adapter, so the tapped row and the
                                                       // dialled number match.
                                                       ShowMyDailog(listContactPersons.get(position).getContactNumber());
                                                   }
                                               }
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (item.getItemId() == android.R.id.home) {
        finish();
    }
    return super.onOptionsItemSelected(item);

}

    public void setEmpDepartment() {
        txtDeptLabel.setText(deptType);
    }

    public void initialize_new() {
        Log.e("initialize", "initialize");

        btnSearch = (Button) findViewById(R.id.btnSearch);
        listViewContact = (ListView) findViewById(R.id.lstContact);
       

        // When no version has been saved yet, the current field value (0) is returned as the
        // default.
        versionForData = getTopContactVersionPreference();
        // Online always downloads; the stored copy is used offline or when the download fails.
        if (haveInternet(this)) {
            downloadTopContacts();
        } else {
            Log.e("have internet k else me", "have internet k else me");
            try {
                // If reading fails, listContactPersons keeps whatever the static list held before,
                // possibly from an earlier screen.
                listContactPersons = dbAccessFunction.getAllTopContact();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list offline means nothing can be shown, so the alert's OK button closes
            // the activity.
            if (listContactPersons.size() != 0) {
                Log.e("contactlist size", "" + listContactPersons.size());
                adapter = new MattendanceContactAdapter(this, listContactPersons);
                listViewContact.setAdapter(adapter);
            } else {
                AboutBox1("Internet Connection Required!", this);
            }
        }


    }


    @SuppressLint("LongLogTag")
    public void SettingAppEnvornment() {
        Log.e("Employee Department at home",
                SharedPreference.getSharedPrefer(this,
                        SharedPreference.EMPLOYEE_DEPARTMENT));
        empDept = SharedPreference.getSharedPrefer(this,
                SharedPreference.EMPLOYEE_DEPARTMENT);
        Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
        SharedPreference.setUrlByDepartmentTypeName(this, empDept);
        Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
    }

    public void btnBackClick(View view) {
        finish();
    }

    /**
     * Returns the saved contact version, or versionForData when the key is absent.
     */
    public int getTopContactVersionPreference() {
        SharedPreferences sp = getSharedPreferences("checkTopContactVersionStatus", Context.MODE_APPEND);
        return sp.getInt(CommonUtilities.TOP_CONTACT_VERSION, versionForData);
    }

    public void setTopContactVersionPreference(int count) {
        SharedPreferences sp = getSharedPreferences("checkTopContactVersionStatus", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CommonUtilities.TOP_CONTACT_VERSION, count);
        editor.commit();
    }

    /**
     * The OK handler casts ctx to Activity and finishes it, so callers must pass an Activity.
     */
    public static void AboutBox1(String msg, Context ctx) {
        final Context ct = ctx;
        AlertDialog.Builder box = new AlertDialog.Builder(ctx);
        box.setTitle(ctx.getResources().getString(R.string.alert)).setMessage(msg).setPositiveButton(ctx.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) ct).finish();
            }
        }).show();
    }


    /**
     * The number is kept in a field that the button listeners read at click time. Call opens the
     * dialer with the number filled in, without placing the call. Message opens an smsto: view for
     * the same number with request code 110.
     */
    public void ShowMyDailog(String contactNumber) {
        try {
            number = contactNumber;
            intentdialog = new Dialog(ContactActivityMattendance.this);
            intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            intentdialog.setContentView(R.layout.intentdialog);
            intentdialog.show();
            ImageButton btnCall = (ImageButton) intentdialog.findViewById(R.id.btncall);
            ImageButton btnSendMessage = (ImageButton) intentdialog.findViewById(R.id.btnsendmessage);

            btnCall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    startActivity(callIntent);

                }
            });

            btnSendMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent smsIntent = new Intent();
                    smsIntent.setAction(Intent.ACTION_VIEW);
                    smsIntent.setData(Uri.parse("smsto:" + number));
                    startActivityForResult(smsIntent, 110);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String downloadTopContact() {
        String returnString = "0", getUrl = "";
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetAllTopContact"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId", empDto.getDepartmentTypeId() + ""));
        // The query string is built only for the log line; for DepartmentTypeId 5 it reads
        // "Key=GetAllTopContact&DepartmentTypeId=5".
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            getUrl += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        if (getUrl.length() > 0) {
            // Drops the trailing '&' added after the last pair.
            getUrl = getUrl.substring(0, getUrl.length() - 1);
        }
        String handlerUrl = SharedPreference.getSharedPrefer(this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
        Log.e("url after top contact data getAllTopContact", handlerUrl + "?" + getUrl);
        try {
            returnString = CustomHttpClient.executeHttpPost(handlerUrl, CommonUtilities.postParameters);
            Log.e("topcontact url response", returnString);
        } catch (Exception e) {
            Log.e("Login url response", "" + e);
        }

        return returnString;
    }

    /**
     * Turns each Table1 element into a contact. All elements are parsed before the database is
     * touched, so a non-numeric TopContactId makes Integer.parseInt throw, the stored contacts are
     * left alone, and 0 is returned. On success it returns the database row count after the
     * replace. A response without Table1 elements, or any exception, gives 0.
     */
    public int parseTopContact(String s) {
        try {
            ArrayList<MattendanceTopContactDto> listData = new ArrayList<MattendanceTopContactDto>();
            doc = XMLfunctions.XMLfromString(s.toString());

            nodes = doc.getElementsByTagName("Table1");
            if (nodes.getLength() != 0) {

                for (int i = 0; i < nodes.getLength(); i++) {
                    Element e = (Element) nodes.item(i);
                    MattendanceTopContactDto dto = new MattendanceTopContactDto();
                    dto.setContactDesignation(XMLfunctions.getValue(e, "Designation"));

                    dto.setContactId(Integer.parseInt(XMLfunctions.getValue(e, "TopContactId")));
                    dto.setContactName(XMLfunctions.getValue(e, "Nameof_Contact"));
                    dto.setContactNumber(XMLfunctions.getValue(e, "ContactNo"));

                    dto.setContactdivid(XMLfunctions.getValue(e, "DivisionId"));
                    dto.setSeqNo(XMLfunctions.getValue(e, "SeqNo"));

                    listData.add(dto);

                }
                // Replace the stored contacts only when the server returned some
                if (listData.size() > 0) {
                    // Delete comes first, then inserts one by one; if an insert throws partway,
                    // the database keeps only the rows added so far and the method returns 0.
                    dbAccessFunction.deleteAllTopContact();
                    for (int i = 0; i < listData.size(); i++) {
                        dbAccessFunction.addTopContactAganvadi(listData.get(i));
                    }
                }
                return dbAccessFunction.getTopContactCount();
            }

        } catch (Exception e) {
            Log.e("print stack trace", e.toString());
        }
        return 0;
    }

    /**
     * Returns "false" until setTopContactPreference has stored a value.
     */
    public String getTopContactPreference() {
        SharedPreferences sp = getSharedPreferences("checkTopContactStatus", Context.MODE_APPEND);
        return sp.getString(CommonUtilities.IS_TOP_CONTACT_DOWNLOAD, "false");
    }

    public void setTopContactPreference(String check) {
        SharedPreferences sp = getSharedPreferences("checkTopContactStatus", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CommonUtilities.IS_TOP_CONTACT_DOWNLOAD, check);
        editor.commit();
    }

    public void downLoadVersionNumber() {
        new DownloadVersion().execute("");
    }

    /**
     * Posts Key=getMaxCount with the employee's DivisionId to the shared app URL. If the post
     * fails, the empty response goes to parseVersionResponce, which returns "0" when it cannot
     * read a version.
     */
    @SuppressLint("LongLogTag")
    public String downloadVersion() {
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        String Versionresponse = "";
        try {
            Log.e("div id in download version", "" + empDto.getEmpDivId());
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "getMaxCount"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DivisionId", empDto.getEmpDivId() + ""));
            String getUrl = "";
            Versionresponse = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL, CommonUtilities.postParameters);
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                getUrl += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
            }
            if (getUrl.length() > 0) {
                getUrl = getUrl.substring(0, getUrl.length() - 1);
            }
            Log.e("url after top contact data getMaxCount", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + getUrl);
            Log.e("version Response", Versionresponse);
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING", "" + e);
        }

        String version = parseVersionResponce(Versionresponse).trim();
        Log.e("version resp after parse", "version resp after parse" + version);
        return version;
    }

    /**
     * Takes the Maxversion value from the first Table element. It returns "0" when there is no
     * Table element or when parsing throws.
     */
    public String parseVersionResponce(String s) {
        String versionNo = "0";
        try {
            Log.e("parse version me", "parse version me");
            doc = XMLfunctions.XMLfromString(s.toString());
            nodes = doc.getElementsByTagName("Table");
            if (nodes.getLength() != 0) {

                for (int i = 0; i < nodes.getLength(); i++) {
                    Element e = (Element) nodes.item(0);

                    versionNo = XMLfunctions.getValue(e, "Maxversion");
                }
            }
            return versionNo;
        } catch (Exception e) {
            return versionNo;
        }

    }

    public void downloadTopContacts() {
        // Emptied before the download so the list is refilled only from the database in
        // onPostExecute.
        listContactPersons.clear();
        new DownloadTopContactsAsynctask().execute("");
    }

    class DownloadVersion extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            String loading = getResources().getString(R.string.loading);
            String please_wait = getResources().getString(R.string.please_wait);
            pg = ProgressDialog.show(ContactActivityMattendance.this, loading, please_wait, true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadVersion();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            try {
                pg.dismiss();
                Log.e("dv k post me", "dv k post me");
                // A non-numeric result throws here; the catch only logs it, so the dialog is gone
                // but no list is set.
                int downloadedversion = Integer.parseInt(result);
                Log.e("downloaded version From server", "downloaded version From server :" + downloadedversion);
                Log.e("versionForData", String.valueOf(versionForData));
                // The server's version is compared with 1, not with the stored preference. For a
                // server version of 3, versionForData becomes 3 and contacts are downloaded, and
                // that 3 is saved if the download stores any rows.
                versionForData = 1;
                if (downloadedversion != versionForData) {
                    Log.e("version compair if", "version compair if");
                    versionForData = downloadedversion;
                    downloadTopContacts();
                } else {
                    Log.e("else me version match", "else");
                    listContactPersons = dbAccessFunction.getAllTopContact();
                    Log.e("contactlist size", "" + listContactPersons.size());
                    adapter = new MattendanceContactAdapter(ContactActivityMattendance.this, listContactPersons);
                    listViewContact.setAdapter(adapter);
                }

            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            super.onPostExecute(result);
        }
    }

    public class DownloadTopContactsAsynctask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pg = new ProgressDialog(ContactActivityMattendance.this);
            pg.show();
            // Not cancellable, so the user cannot dismiss it while the download runs.
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadTopContact();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pg != null) {
                try {
                    pg.dismiss();
                } catch (Exception e) {
                }
            }

            // Parsing and the database writes run here on the UI thread, after the dialog is
            // dismissed.
            int count = parseTopContact(result);
            // On 0, no preference is written; the list then shows the contacts stored earlier.
            if (count > 0) {
                setTopContactVersionPreference(versionForData);
                setTopContactPreference("true");
            }
            // The list is always rebuilt from the database, so a failed download still shows the
            // contacts stored earlier.
            listContactPersons = dbAccessFunction.getAllTopContact();
            adapter = new MattendanceContactAdapter(ContactActivityMattendance.this, listContactPersons);
            listViewContact.setAdapter(adapter);
        }
    }

    /**
     * Only logs the stored department name.
     */
    public class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Log.e("empDept", SharedPreference.getSharedPrefer(ContactActivityMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT));
        }
    }
        
}
