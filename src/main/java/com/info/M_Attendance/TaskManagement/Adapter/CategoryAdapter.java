/*
 * Shows each task category as an editable row and sends edits, deletes and sub-category navigation
 * from it. onBindViewHolder wires three buttons per row. The save button starts
 * EditCategoryWebService, the delete button starts deleteCategoryWebService, and the sub-category
 * button opens EditSubCategoryActivity. Each AsyncTask shows an adapter-wide progress dialog on
 * the UI thread, runs a blocking ksoap2 call in doInBackground, then dismisses the dialog and
 * reports the outcome in onPostExecute. The list passed to the constructor is held by reference
 * and is never modified here. After a delete, the adapter does not remove the row itself; it
 * starts EditCategoryActivity.GetCategoryAsynTask instead.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import com.info.M_Attendance.TaskManagement.Activity.EditCategoryActivity;
import com.info.M_Attendance.TaskManagement.Activity.EditSubCategoryActivity;
import com.info.M_Attendance.TaskManagement.Dto.GetCategoryDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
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

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context context;
    /**
     * Each dialog is created lazily on first use and then reused. pd serves every edit and
     * pd_delete serves every delete started from any row.
     */
    private ProgressDialog pd,pd_delete;
    List<GetCategoryDto.Category> categoryList;
    /**
     * Holds the sub-category list of the row last clicked. It is overwritten on every sub-category
     * click and is read only while building that intent.
     */
    List<GetCategoryDto.SubCategory> subCategoryList = new ArrayList<>();

    /**
     * Employee id sent as AssignByEmpId on edits and passed to the category reload after a
     * successful delete.
     */
    String str_emp_id;

    public CategoryAdapter(Context context, List<GetCategoryDto.Category> categoryList, String str_emp_id) {
        this.context = context;
        this.categoryList = categoryList;
        this.str_emp_id = str_emp_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.task_name_txt.setText(categoryList.get(position).getTaskCategoryName());

        holder.ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the EditText at click time, so whatever the user typed in
                // this row is sent, not the value originally bound.
                String    str_TaskCategoryName = holder.task_name_txt.getText().toString();
                // Arguments are positional and must match the order read in doInBackground:
                // category id, assigning employee, new name, then IsActive, which this button
                // always sends as "true".
                new EditCategoryWebService().execute(
                        categoryList.get(position).getTaskCategoryId(),
                        str_emp_id,
                        str_TaskCategoryName,
                        "true");
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the category id is sent; the row stays in categoryList until the reload
                // started in onPostExecute.
                new deleteCategoryWebService().execute(
                        categoryList.get(position).getTaskCategoryId());
            }
        });

        holder.ll_sub_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subCategoryList = categoryList.get(position).getSubCategory();
                Intent intent = new Intent(context, EditSubCategoryActivity.class);
                // The cast requires getSubCategory to return an ArrayList, otherwise this line
                // throws ClassCastException. The receiving activity must read the keys
                // "subcategorylist" and "TaskCategoryId".
                intent.putExtra("subcategorylist", (ArrayList) subCategoryList);
                intent.putExtra("TaskCategoryId", categoryList.get(position).getTaskCategoryId());
                context.startActivity(intent);
            }
        });


    }


    /**
     * Blocking SOAP call that deletes one category by id and returns the reply as text. It must
     * not run on the main thread, and in this adapter it is called only from
     * deleteCategoryWebService.doInBackground.
     */
    @SuppressLint("LongLogTag")
    public String CallApiFordeleteCategory(String str_TaskCategoryId) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_DELETE_TASK_CATEGORY);

        PropertyInfo inp = new PropertyInfo();
        inp.setName("TaskCategoryId");
        inp.setValue(str_TaskCategoryId);
        request.addProperty(inp);

        // SOAP 1.1 envelope; dotNet = true makes ksoap2 serialize the request in the style .NET
        // web services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        // This default is returned when the call throws IOException or XmlPullParserException. It
        // contains "fail", so onPostExecute treats it as a failure. Other runtime exceptions, such
        // as the cast below when the reply is not a primitive, are not caught and propagate into
        // the AsyncTask.
        String response = "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_DELETE_TASK_CATEGORY, envelope);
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
     * Blocking call that updates a category. It adds TaskCategoryId, AssignByEmpId,
     * TaskCategoryName and IsActive to the request and returns the reply as text, with the same
     * fallback as the delete call when the call throws.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetRespone(String str_TaskCategoryId, String str_AssignByEmpId, String str_TaskCategoryName, String IsActive) {
        // The property names added below must match the service's parameter names exactly, and the
        // four values arrive in the order EditCategoryWebService passes them.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_ADD_TASK_EMPLOYEE);


        PropertyInfo inp = new PropertyInfo();
        inp.setName("TaskCategoryId");
        inp.setValue(str_TaskCategoryId);
        request.addProperty(inp);

        PropertyInfo inp1 = new PropertyInfo();
        inp1.setName("AssignByEmpId");
        inp1.setValue(str_AssignByEmpId);
        request.addProperty(inp1);

        PropertyInfo inp2 = new PropertyInfo();
        inp2.setName("TaskCategoryName");
        inp2.setValue(str_TaskCategoryName);
        request.addProperty(inp2);

        PropertyInfo inp3 = new PropertyInfo();
        inp3.setName("IsActive");
        inp3.setValue(IsActive);
        request.addProperty(inp3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_TASK);
        String response = "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_TASK_EMPLOYEE, envelope);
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
        // The row count follows the list passed in; changes to that list show only after a notify
        // call.
        return categoryList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText task_name_txt;
        Button ll_submit, ll_sub_category;
        LinearLayout parent_layout;
        ImageButton ll_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            ll_submit = itemView.findViewById(R.id.ll_submit);
            ll_sub_category = itemView.findViewById(R.id.ll_sub_category);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            task_name_txt = itemView.findViewById(R.id.task_name_txt);

        }
    }


    /**
     * Edit task: takes four strings in the order set in onBindViewHolder and returns the raw
     * service reply to onPostExecute.
     */
    public class EditCategoryWebService extends AsyncTask<String, String, String> {

        public EditCategoryWebService() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first edit creates the dialog and later edits reuse it, which is why it is
            // shown here every time and dismissed on both branches of onPostExecute.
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

            String str_TaskCategoryId = args[0];
            String str_AssignByEmpId = args[1];
            String str_TaskCategoryName = args[2];
            String str_IsActive = args[3];

            Log.e("str_TaskCategoryId...", "" + str_TaskCategoryId);
            Log.e("str_AssignByEmpId...", "" + str_AssignByEmpId);
            Log.e("str_TaskCategoryName...", "" + str_TaskCategoryName);
            Log.e("str_IsActive...", "" + str_IsActive);

            String result = CallApiForGetRespone(str_TaskCategoryId, str_AssignByEmpId, str_TaskCategoryName, str_IsActive);

            return result;

        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Log.e("Add Category RES from server", (file_url));
            // Success is judged only by text: any reply that does not contain lowercase "fail" is
            // reported as updated, whatever its Result field says. For example, the fallback
            // {"Result":"False","Message":"Request failed"} contains "fail" and shows the retry
            // toast.
            if (!file_url.trim().contains("fail")) {
                pd.dismiss();
                CommonFunction.AlertBox("Category updated Successfully!", context);
            } else {
                pd.dismiss();
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Delete task: takes the category id as its only argument and hands the reply to
     * onPostExecute.
     */
    public  class deleteCategoryWebService extends AsyncTask<String, String, String> {

        public deleteCategoryWebService() {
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

            String str_TaskCategoryId = args[0];

            Log.e("str_TaskCategoryId...", "" + str_TaskCategoryId);

            String result = CallApiFordeleteCategory(str_TaskCategoryId);

            return result;

        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Log.e("Add Category RES from server", (file_url));
            // Same substring test as the edit task, so the fallback reply also lands in the retry
            // branch here.
            if (!file_url.trim().contains("fail")) {
                pd_delete.dismiss();
                CommonFunction.AlertBox("Category Deleted Successfully!", context);
                // After a successful delete, the adapter starts
                // EditCategoryActivity.GetCategoryAsynTask with the employee id instead of
                // removing the row locally. On failure nothing is reloaded.
                new EditCategoryActivity.GetCategoryAsynTask().execute(str_emp_id);
            } else {
                pd_delete.dismiss();
                Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }


}
