/*
 * Shows each employee as an editable row of name, mobile, email and designation, and sends updates
 * and deletes from it to a SOAP service. A save click packs the edited fields into a one-element
 * JSON array and runs addEmployeeWebService, which calls CallApiForGetRespone. A delete click runs
 * DeleteEmployeeWebService, which calls CallApiForDeleteRespone. Both tasks share the adapter's
 * lazily created progress dialogs and report through an alert or a toast. Unlike a save, a
 * successful delete changes the adapter's list, removing the employee and rebinding all rows.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.info.M_Attendance.TaskManagement.Dto.EmployeeTaskDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    Context context;
    /**
     * Each dialog is created once on first use and reused by every later save (pd) or delete
     * (pd_delete) from any row.
     */
    private ProgressDialog pd, pd_delete;
    /**
     * Held by reference, so the removal after a delete also changes the caller's list.
     */
    List<EmployeeTaskDto.TaskEmployee> categoryList;
    /**
     * Sent as AssignByEmpId inside the JSON object on every save.
     */
    String str_emp_id;

    public EmployeeAdapter(Context context, List<EmployeeTaskDto.TaskEmployee> categoryList, String str_emp_id) {
        this.context = context;
        this.categoryList = categoryList;
        this.str_emp_id = str_emp_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_employee_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.task_name_txt.setText(categoryList.get(position).getTMEmpName());
        holder.mobile_number.setText(categoryList.get(position).getTMEmpMobileNo());
        holder.email_id.setText(categoryList.get(position).getTMEmpEmailId());
        holder.designation.setText(categoryList.get(position).getTMEmpDesignation());

        holder.ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the EditTexts at click time, so the row's current edits are
                // what is sent.
                String str_UserName = holder.task_name_txt.getText().toString();
                String str_MobileNo = holder.mobile_number.getText().toString();
                String str_Email = holder.email_id.getText().toString();
                String str_Designation = holder.designation.getText().toString();

                // The payload goes out as one string: a JSON array holding one object keyed by the
                // service's field names, for example
                // [{"TMEmpId":…,"AssignByEmpId":…,"TMEmpName":…,…}]. TMEmpId comes from the bound
                // item rather than the UI, so the id cannot be changed from the row.
                JSONArray addEmpMasterDc = new JSONArray();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("TMEmpId", categoryList.get(position).getTMEmpId());
                    obj.put("AssignByEmpId", str_emp_id);
                    obj.put("TMEmpName", str_UserName);
                    obj.put("TMEmpMobileNo", str_MobileNo);
                    obj.put("TMEmpEmailId", str_Email);
                    obj.put("TMEmpDesignation", str_Designation);

                    addEmpMasterDc.put(obj);
                    new addEmployeeWebService().execute(String.valueOf(addEmpMasterDc));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's item is stored on the task before execute, so onPostExecute removes
                // that exact object whatever position it has by then.
                DeleteEmployeeWebService delete = new DeleteEmployeeWebService();
                delete.employee = categoryList.get(position);
                // String.valueOf turns the id into the text sent as the TMEmpId property.
                delete.execute(
                        String.valueOf(categoryList.get(position).getTMEmpId()));
            }
        });
    }


    /**
     * Blocking call that deletes by TMEmpId and returns the raw reply. If an IOException or
     * XmlPullParserException is thrown, it returns the fallback JSON instead. Despite the
     * parameter name, the value is sent as TMEmpId.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForDeleteRespone(String str_TMAssignEmpId) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_DELETE_TM_ASSIGN_MASTER);

        PropertyInfo inp = new PropertyInfo();
        inp.setName("TMEmpId");
        inp.setValue(str_TMAssignEmpId);
        request.addProperty(inp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet = true makes ksoap2 serialize the SOAP 1.1 request in the style .NET web services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        // This fallback contains "fail", so a thrown IOException or XmlPullParserException ends in
        // the retry toast.
        String response = "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_DELETE_TM_EMPLOYEE_MASTER, envelope);
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            response = resultsRequestSOAP.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return response;
    }


    /**
     * Blocking call that sends the JSON array text as the single AddEmpMasterDc parameter and
     * returns the reply as text. It uses the same fallback and exception handling as the delete
     * call.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetRespone(String str) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASK_MANAGEMENT_EMPLOYEE);

        PropertyInfo inp = new PropertyInfo();
        inp.setName("AddEmpMasterDc");
        inp.setValue(str);
        request.addProperty(inp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        String response = "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASK_MANAGEMENT_EMPLOYEE, envelope);
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            response = resultsRequestSOAP.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return response;
    }

    @Override
    public int getItemCount() {
        // The row count drops by one after each successful delete, because that item is removed
        // from this list.
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent_layout;
        EditText task_name_txt, mobile_number, email_id, designation;
        Button ll_submit;
        ImageButton ll_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            ll_submit = itemView.findViewById(R.id.ll_submit);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            task_name_txt = itemView.findViewById(R.id.task_name_txt);
            mobile_number = itemView.findViewById(R.id.mobile_number);
            email_id = itemView.findViewById(R.id.email_id);
            designation = itemView.findViewById(R.id.designation);

        }
    }


    /**
     * Update task: expects exactly one argument, the JSON array string built in the save click
     * handler.
     */
    public class addEmployeeWebService extends AsyncTask<String, String, String> {

        public addEmployeeWebService() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(context);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... args) {

            String str_AddEmpMasterDc = args[0];

            Log.e("str_AddEmpMasterDc...", "" + str_AddEmpMasterDc);

            String result = CallApiForGetRespone(str_AddEmpMasterDc);

            return result;

        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Log.e("Get Category RES from server", (file_url));
            // Success is judged only by the reply lacking lowercase "fail"; the list is not
            // changed on either branch.
            if (!file_url.trim().contains("fail")) {
                pd.dismiss();
                CommonFunction.AlertBox("Employee updated Successfully!", context);
            } else {
                pd.dismiss();
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Delete task: its employee field must be set before execute, as the delete click handler
     * does, because onPostExecute removes that object from the list.
     */
    public class DeleteEmployeeWebService extends AsyncTask<String, String, String> {
        EmployeeTaskDto.TaskEmployee employee;

        public DeleteEmployeeWebService() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd_delete == null) {
                pd_delete = new ProgressDialog(context);
                pd_delete.setMessage("Please wait...");
                pd_delete.setIndeterminate(false);
                pd_delete.setCancelable(false);
            }
            pd_delete.show();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... args) {

            String str_TMAssignEmpId = args[0];

            Log.e("str_TMAssignEmpId...", "" + str_TMAssignEmpId);

            String result = CallApiForDeleteRespone(str_TMAssignEmpId);

            return result;

        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Log.e("Delete employee RES from server", (file_url));
            if (!file_url.trim().contains("fail")) {
                pd_delete.dismiss();
                CommonFunction.AlertBox("Employee Deleted Successfully!", context);
                // List.remove(Object) removes the first element equal to employee.
                // notifyDataSetChanged then rebinds every row, so each click listener captures its
                // new position.
                categoryList.remove(employee);
                notifyDataSetChanged();
            } else {
                pd_delete.dismiss();
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

}
