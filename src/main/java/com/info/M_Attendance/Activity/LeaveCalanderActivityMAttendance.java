/*
 * Shows the current year's government leave calendar in a list, reading it first from the local
 * LeaveCalanderDatabse and fetching it from the server only when that table is empty or reading it
 * throws. The fetch runs in LeaveCalanderAsync: leaveCalandereData posts the request off the main
 * thread, and parseLeaveCalander turns each Table1 XML element into a LeaveCalanderDto and
 * replaces the stored rows when at least one arrived. onPostExecute then reloads the list from the
 * database. The steps pass their outcome along as the strings "ok", "0" and "fail".
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.info.M_Attendance.Adapter.LeaveCalanderAdapter;
import com.info.M_Attendance.Dto.LeaveCalanderDto;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.LeaveCalanderDatabse;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LeaveCalanderActivityMAttendance extends AppCompatActivity {

    ProgressDialog pg;
    /**
     * Scratch list filled by parseLeaveCalander on the background thread; it is cleared at the
     * start of each parse so a second fetch does not add rows twice.
     */
    ArrayList<LeaveCalanderDto> leaveCalanderList = new ArrayList<LeaveCalanderDto>();
    LeaveCalanderAdapter adapter;
    RecyclerView recycler_view;
    /**
     * Rows handed to the adapter; they are always read from the database, never taken from
     * leaveCalanderList directly.
     */
    ArrayList<LeaveCalanderDto> arrayList = new ArrayList<LeaveCalanderDto>();
    protected NodeList nodes;
    protected Document doc;
    LeaveCalanderDatabse leaveCalanderAccessFunction;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_calander_mattendance);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_leave);
        toolbar.setTitle(getResources().getString(R.string.my_leave_calander));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(LeaveCalanderActivityMAttendance.this);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
        leaveCalanderAccessFunction = new LeaveCalanderDatabse(this);

        try {
            arrayList = leaveCalanderAccessFunction.getCalanderDto();
            Log.e("arrayList Database>>>", "" + arrayList.size());

            // When the table already has rows they are shown as they are and no request is made,
            // so this screen only fetches when the table is empty.
            if (arrayList.size() > 0) {
                adapter = new LeaveCalanderAdapter(LeaveCalanderActivityMAttendance.this, arrayList);
                recycler_view.setAdapter(adapter);
                Log.e("TRY m aya", "if >>>>>");
            } else {
                Log.e("TRY m aya", "else >>>>>");
                new LeaveCalanderAsync().execute("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception m aya", ">>>>>");
            // A failure while reading the database is handled like an empty table, and the
            // calendar is fetched from the server.
            new LeaveCalanderAsync().execute("");
        }

    }

    public class LeaveCalanderAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pg = new ProgressDialog(LeaveCalanderActivityMAttendance.this);
            pg.show();
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            // Makes the dialog cancelable again right after it is shown, so pressing back cancels
            // the task and closes the activity.
            cancelDownloading();
        }
        public void cancelDownloading() {
            pg.setCancelable(true);
            pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // After cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so
                    // the list is not rebuilt on a finished activity.
                    LeaveCalanderAsync.this.cancel(true);
                    finish();
                }
            });
        }
        @Override
        protected String doInBackground(String... params) {
            return leaveCalandereData();
        }
        @Override
        protected void onPostExecute(String result) {
            Log.e("result>>", result);
            // Result "0" means the server answered with no rows: the dialog only closes and the
            // list stays empty. Result "fail" also shows a toast.
            if (result.equalsIgnoreCase("0") || result.equals("fail")) {
                pg.dismiss();
            }
            if (result.equals("fail")) {
                Toast.makeText(LeaveCalanderActivityMAttendance.this, "Unable to load leave calendar. Please try again.", Toast.LENGTH_LONG).show();
            }
            if (result.equals("ok")) {
                try {
                    pg.dismiss();
                    // The list is read back from the database rather than from leaveCalanderList,
                    // so the view shows exactly what parseLeaveCalander stored.
                    arrayList = leaveCalanderAccessFunction.getCalanderDto();
                    adapter = new LeaveCalanderAdapter(LeaveCalanderActivityMAttendance.this, arrayList);
                    recycler_view.setAdapter(adapter);
                    pg.dismiss();
                } catch (Exception ex) {
                }
                super.onPostExecute(result);
            }
        }
    }

    public String leaveCalandereData(){
        String str = "fail";
        try{
            // postParameters is a shared static list in CommonUtilities; it is replaced before
            // each request so keys from an earlier request are not sent again.
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetGovtLeaveCalendar"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentTypeId", "1"));
            // The year comes from the device clock, so the server is asked for the current year's
            // calendar.
            CommonUtilities.postParameters.add(new BasicNameValuePair("LeaveYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

            // The base address is the handler host saved under Angadwadi_DEPARTMENT_HANDLER, which
            // LoginActivityM_Attendance writes during login.
            String url = SharedPreference.getSharedPrefer(LeaveCalanderActivityMAttendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
            Log.e("url for get news", url + "?");
            final String response = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
            Log.e("deptType Response",response);
            // The row count maps to the result string: 0 gives "0" and 3 gives "ok". An exception
            // anywhere above, whether in the network call, parsing or the database, leaves "fail".
            int result = parseLeaveCalander(response);
            if (result == 0){
                str = "0";
            }
            if (result > 0) {
                str = "ok";
            }
        }
        catch(Exception e){
            Log.e("Problem IN DOWNLOADING","" + e);
        }
        return str;
    }

    @SuppressLint("LongLogTag")
    public int parseLeaveCalander(String response) {
        leaveCalanderList.clear();
        Log.e("parse Department Type resp.....", response);
        doc = XMLfunctions.XMLfromString(response.toString());
        // Each Table1 element is one leave day. Its Date, Day and GovtLeave child values are
        // copied into the DTO, while Reason is only logged.
        nodes = doc.getElementsByTagName("Table1");
        Log.e("nodes.length in parse deptType", "" + nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            LeaveCalanderDto dto = new LeaveCalanderDto();

            dto.setDate(XMLfunctions.getValue(e, "Date"));
            dto.setDay(XMLfunctions.getValue(e, "Day"));
            dto.setGovtLeave(XMLfunctions.getValue(e, "GovtLeave"));

            Log.e("Reason Name>>>", XMLfunctions.getValue(e, "Reason"));
            leaveCalanderList.add(dto);
        }

        Log.e("leaveCalanderList",""+leaveCalanderList.size());
        // Old rows are deleted only when the response held at least one day, so an empty reply
        // keeps the stored calendar.
        if (leaveCalanderList.size() > 0) {
            leaveCalanderAccessFunction.deleteAllTableData("table_leave_calander");
            for (int i = 0; i < leaveCalanderList.size(); i++) {
                leaveCalanderAccessFunction.addLeaveCalander(leaveCalanderList.get(i));
            }
        }
        int countDeptType = leaveCalanderList.size();
        Log.e("Count for DeptType.....", "" + countDeptType);
        return countDeptType;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen and returns to the activity that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
