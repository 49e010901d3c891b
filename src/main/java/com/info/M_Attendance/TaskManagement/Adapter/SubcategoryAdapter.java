/*
 * Lists a category's sub-categories as rows with an editable name and buttons to save the name,
 * delete the row and manage assigned employees. Saving runs UpdateSubCategoryWebService, which
 * first fetches the employees already assigned through CallApiForGetAssignto and sends them back
 * with the new name, so a rename keeps the assignments. Assign-to runs GetAssignedToAsynTask,
 * whose reply parseGetAssigntoResponse turns into a list for EditAssignToActivity. Both tasks
 * treat any reply containing "fail" as failure, and CallApiForGetAssignto's own error reply
 * contains it. The context must be an Activity, since saving casts it to read the category id from
 * its Intent.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.google.gson.Gson;
import com.info.M_Attendance.TaskManagement.Activity.AddSubcategoryActivity;
import com.info.M_Attendance.TaskManagement.Activity.EditAssignToActivity;
import com.info.M_Attendance.TaskManagement.Activity.EditSubCategoryActivity;
import com.info.M_Attendance.TaskManagement.Dto.AssignToDto;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;

import java.io.IOException;
import java.util.ArrayList;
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

public class SubcategoryAdapter  extends RecyclerView.Adapter<SubcategoryAdapter.ViewHolder> {


    Context context;
    List<GetCategoryDto.SubCategory> subCategoryList;
    /**
     * Starts empty and is replaced by the parsed list after each successful assign-to fetch.
     */
    List<AssignToDto.CategoryEmployee> assignToList;


    String str_emp_id;

    public SubcategoryAdapter(Context context, List<GetCategoryDto.SubCategory> subCategoryList, String str_emp_id) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.str_emp_id = str_emp_id;
        assignToList =  new ArrayList<AssignToDto.CategoryEmployee>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.edit_sub_category_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The name sits in an EditText, so the user edits it in place and the save button reads
        // the edited text.
        holder.task_name_txt.setText(subCategoryList.get(position).getTaskSubCategoryName());
        holder.ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved as AddSubcategoryActivity adds one, with this row's id and the category
                // that EditSubCategoryActivity was opened for.
                new UpdateSubCategoryWebService().execute(subCategoryList.get(position).getTaskSubCategoryId() + "",
                        ((Activity) context).getIntent().getStringExtra("TaskCategoryId"), holder.task_name_txt.getText().toString());
            }
        });
        // DeleteSubCategoryAsynTask is created without an outer instance, so it is a static nested
        // class of EditSubCategoryActivity. The reply is handled there, not in this adapter.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EditSubCategoryActivity.DeleteSubCategoryAsynTask().execute(subCategoryList.get(position).getTaskSubCategoryId() + "");
            }
        });


        holder.ll_assign_to.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                new GetAssignedToAsynTask().execute(subCategoryList.get(position).getTaskSubCategoryId()+"");

            }
        });

    }

    /**
     * Runs on the main thread from onPostExecute. A Result of True opens EditAssignToActivity with
     * the parsed employees. False or No Record Found, in any letter case, shows a toast, and any
     * other value does nothing. A reply without a Result key, or one that is not JSON, throws and
     * ends in the retry toast.
     */
    @SuppressLint("LongLogTag")
    public void parseGetAssigntoResponse(String response) {
        try {

            Log.e("Category Assign To response",response);
            JSONObject jsonObject = new JSONObject(response);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                // The already parsed object is written back to text so Gson can map the whole
                // reply onto AssignToDto.
                String jsonString = jsonObject.toString();
                AssignToDto assignToDto = new Gson().fromJson(jsonString, AssignToDto.class);
                assignToList = assignToDto.getCategoryEmployee();
                Log.e("assignToList",""+assignToList.size());

                Intent  intent = new Intent(context, EditAssignToActivity.class);
                // The cast holds when the list came from Gson, which builds List fields as
                // ArrayList, and it selects the Serializable overload of putExtra.
                intent.putExtra("assignToList", (ArrayList) assignToList);

                context.startActivity(intent);

            } else if (Result.equalsIgnoreCase("False")) {
                Toast.makeText(context, "No record found",Toast.LENGTH_SHORT).show();
            } else if (Result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(context, "No record found",Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * One dialog per adapter, made on the first assign-to fetch and then reused: it is shown
     * before each fetch and dismissed when the fetch returns.
     */
    private ProgressDialog pd_Assignedto;

    public class GetAssignedToAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd_Assignedto == null) {
                pd_Assignedto = new ProgressDialog(context);
                pd_Assignedto.setMessage("Please wait...");
                pd_Assignedto.setIndeterminate(false);
                pd_Assignedto.setCancelable(false);

            }
            pd_Assignedto.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            String Sub_Category_Id = params[0];
            Log.e("Sub_Category_Id...", "" + Sub_Category_Id);
            return CallApiForGetAssignto(Sub_Category_Id);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e("Get Category RES from server", response);
            // The dialog is dismissed on both branches before parsing or the toast, so it closes
            // whichever way the reply goes.
            if (!(response.toString().trim().contains("fail"))) {
                pd_Assignedto.dismiss();
                parseGetAssigntoResponse(response);

            } else {
                pd_Assignedto.dismiss();
                Toast.makeText(context, "Please try again!",Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Params: sub-category id, category id, name. The employees it has now are sent with it. */
    public class UpdateSubCategoryWebService extends AsyncTask<String, String, String> {

        /**
         * Rebuilds the assignment list before saving. It reads the current employees for params[0]
         * and, if that fetch did not fail, resends them with the name. A failed fetch reply is
         * returned unchanged, so onPostExecute shows the retry toast.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                String reply = CallApiForGetAssignto(params[0]);
                if (reply.trim().contains("fail"))
                    return reply;
                JSONArray employees = new JSONArray();
                // The reply is mapped without checking Result. When getCategoryEmployee gives
                // null, the array stays empty and the save sends an empty list. For example, two
                // assigned employees give two objects, each with TMEmpCatId 0 and that employee's
                // TMEmpId.
                List<AssignToDto.CategoryEmployee> current = new Gson().fromJson(reply, AssignToDto.class).getCategoryEmployee();
                if (current != null)
                    for (AssignToDto.CategoryEmployee e : current)
                        employees.put(new JSONObject().put("TMEmpCatId", 0).put("TMEmpId", e.getTMEmpId()));
                // Arguments in order: sub-category id, category id, edited name, the literal
                // "true", and the employee array as JSON text.
                return AddSubcategoryActivity.CallApiForGetRespone(params[0], params[1], params[2], "true", String.valueOf(employees));
            } catch (Exception e) {
                // The employees could not be read, so nothing is saved.
                return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Success shows an alert box and failure a toast. This task shows no progress dialog
            // while it runs.
            if (!response.trim().contains("fail")) {
                CommonFunction.AlertBox("Sub Category updated Successfully!", context);
            } else {
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Makes a blocking SOAP 1.1 call that sends one SubCategoryId parameter and returns the
     * service's single string reply, which callers parse as JSON. It must run off the main thread,
     * as both tasks here do. Only IOException and XmlPullParserException become the fallback
     * reply; other exceptions reach the caller.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetAssignto(String Sub_Category_Id) {

        final String NAMESPACE = UrlUtil.NAMESPACE_TASK;
        final String METHOD_NAME = UrlUtil.METHOD_NAME_GET_CATEGORY_WISE_EMPLOYEE;
        String SOAP_ACTION = UrlUtil.SOAP_ACTION_GET_CATEGORY_WISE_EMPLOYEE;
        String URL = UrlUtil.URL_TASK;

        SoapObject request = new SoapObject(NAMESPACE,
                METHOD_NAME);

        PropertyInfo pcompNo = new PropertyInfo();
        pcompNo.setName("SubCategoryId");
        pcompNo.setValue(Sub_Category_Id);
        request.addProperty(pcompNo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Makes ksoap2 write the request the way .NET SOAP services expect.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

            return sa.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());

        }

        // Contains "fail" (in "failed"), so both callers' checks treat it as failure, and it still
        // parses as JSON with a Result of False.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";

    }

    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    /**
     * The casts must match the widget types in edit_sub_category_item, or creating a row throws
     * ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        Button ll_submit;
        ImageButton ll_delete;
        Button ll_assign_to;
        EditText task_name_txt;
        EditText assign_to_txt;
        EditText sub_category_txt;

        @SuppressLint({"WrongViewCast", "WrongViewCast", "WrongViewCast"})
        public ViewHolder(View view) {
            super(view);

            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            ll_submit = (Button) view.findViewById(R.id.ll_submit);
            ll_assign_to = (Button) view.findViewById(R.id.ll_assign_to);
            ll_delete = (ImageButton) view.findViewById(R.id.ll_delete);
            task_name_txt = (EditText) view.findViewById(R.id.task_name_txt);
            assign_to_txt = (EditText) view.findViewById(R.id.assign_to_txt);


        }
    }

}
