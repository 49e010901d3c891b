/*
 * Shows one category's sub categories in a RecyclerView and deletes a sub category on the task
 * SOAP service. onCreate takes the list from the intent, looks up the employee by device id, and
 * hands both to SubcategoryAdapter. DeleteSubCategoryAsynTask sends the delete through
 * CallApiForDeleteSubCategory on a worker thread. Back on the main thread, it drops the matching
 * entry from the static list and refreshes the adapter. The static fields are the state this
 * activity shares with that static task, so onCreate must have run before the task starts.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Adapter.SubcategoryAdapter;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lists the sub categories of one category, passed in by CategoryAdapter as "subcategorylist"
 * with the category's "TaskCategoryId". A row's update button saves its name, its delete button
 * removes the sub category on the task SOAP service; its assign-to button opens
 * EditAssignToActivity through the adapter.
 */
public class EditSubCategoryActivity extends AppCompatActivity {

    RecyclerView.LayoutManager recyclerViewLayoutManager;
    static SubcategoryAdapter adapter;
    static RecyclerView recyclerView;
    String IMEI_Number = "";
    /**
     * Employee id given to the adapter. It stays "" (or keeps the value from an earlier instance)
     * when the permission is missing or the lookup throws.
     */
    static String str_emp_id = "";
    /**
     * These static fields let the static delete task below reach the screen. They point at
     * whichever instance ran onCreate last.
     */
    static Context context;
    MattendanceEmployeeDto empdto;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;
    static List<GetCategoryDto.SubCategory> subCategoryList = new ArrayList<>();
    private static ProgressDialog pd_delete;


    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_category);

        context = this;

        // The intent must carry this extra, since the size call on the next line needs a non-null
        // list.
        subCategoryList = (List<GetCategoryDto.SubCategory>)
                getIntent().getSerializableExtra("subcategorylist");
        Log.e("subCategoryList list", "" + subCategoryList.size());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TelephonyManager TelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE no device id is read and str_emp_id is left as it is, but the
        // list is still shown.
        if (ActivityCompat.checkSelfPermission(EditSubCategoryActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            IMEI_Number = TelephonyMgr.getDeviceId();
            // Fall back to the hardware serial when no device id is available
            if (IMEI_Number == null) {
                IMEI_Number = Build.SERIAL;
                Log.e("Build.serial", IMEI_Number);
            }
            employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(EditSubCategoryActivity.this);
            empdto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
            try {
                // Any exception while reading the id is printed and swallowed, so the screen still
                // opens with the earlier str_emp_id.
                str_emp_id = String.valueOf(empdto.getEmpId());
                Log.e("str_emp_id ", str_emp_id);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setToolbar();

        adapter = new SubcategoryAdapter(context, subCategoryList, str_emp_id);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Blocks on the network on the calling thread, which is why it is called from doInBackground.
     * It sends one TaskSubCategoryId property and returns the service's reply text.
     */
    @SuppressLint("LongLogTag")
    public static String CallApiForDeleteSubCategory(String str_TaskSubCategoryId) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_DELETE_TASK_SUB_CATEGORY);

        PropertyInfo inp = new PropertyInfo();
        inp.setName("TaskSubCategoryId");
        inp.setValue(str_TaskSubCategoryId);
        request.addProperty(inp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet tells ksoap2 to qualify the request elements the way .NET SOAP services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_DELETE_TASK_SUB_CATEGORY, envelope);
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            return resultsRequestSOAP.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Reached only after an IOException or XmlPullParserException. This fixed JSON fails the
        // success check in onPostExecute, so the user sees the retry toast.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }

    /**
     * Deletes the sub category whose id is passed as the first parameter and, on success, drops
     * its row from the list on screen.
     */
    public static class DeleteSubCategoryAsynTask extends AsyncTask<String, String, String> {

        String str_TaskSubCategoryId = "";

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The dialog is not cancelable, so the
            // user waits for the reply.
            super.onPreExecute();
            // A new dialog each time, since context may be a newer instance of this screen.
            pd_delete = new ProgressDialog(context);
            pd_delete.setMessage("Please wait...");
            pd_delete.setIndeterminate(false);
            pd_delete.setCancelable(false);
            pd_delete.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // params[0] must be the sub category id as text, because it is later compared with
            // String.valueOf of each row's id.
            str_TaskSubCategoryId = params[0];
            Log.e("str_TaskSubCategoryId...", "" + str_TaskSubCategoryId);
            return CallApiForDeleteSubCategory(str_TaskSubCategoryId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Delete Sub Category RES from server", response);
            // Success means the trimmed reply holds neither "fail" nor "Result":"False". For
            // example, {"Result":"True"} passes, while the fallback
            // {"Result":"False","Message":"Request failed"} is rejected by both tests.
            if (!response.trim().contains("fail") && !response.contains("\"Result\":\"False\"")) {
                pd_delete.dismiss();
                CommonFunction.AlertBox("Sub Category Deleted Successfully!", context);
                // Removes only the first row whose id matches, e.g. id 42 matches "42". With no
                // match the list is unchanged but still refreshed.
                for (int i = 0; i < subCategoryList.size(); i++) {
                    if (String.valueOf(subCategoryList.get(i).getTaskSubCategoryId()).equals(str_TaskSubCategoryId)) {
                        subCategoryList.remove(i);
                        break;
                    }
                }
                // Redraws every row from the shortened list.
                adapter.notifyDataSetChanged();
            } else {
                pd_delete.dismiss();
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Sub Category");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow arrives as android.R.id.home, and finish() closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
