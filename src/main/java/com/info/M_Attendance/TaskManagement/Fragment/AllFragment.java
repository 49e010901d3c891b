/*
 * Shows the tasks the task service returns for the employee registered to this device, and lets
 * the user open or delete each one. onCreateView finds the employee by the device id and builds a
 * one-element JSON search array. It then starts GetTaskManagementAsynTask, which makes the SOAP
 * call off the main thread. onPostExecute passes the reply to parseGetTaskManagementResponse,
 * which fills allTaskList through Gson and binds a new AllFragmentAdapter. The adapter colours
 * each row from its subtasks' due dates and statuses, opens MyTaskDetailsActivity on a tap, and
 * runs deleteTaskWebService from the delete button.
 */
package com.info.M_Attendance.TaskManagement.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.TaskManagement.Activity.MyTaskDetailsActivity;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AllFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    /**
     * Rebuilt on each successful load over allTaskList itself, so deletions made through the
     * adapter shrink the fragment's list too.
     */
    AllFragmentAdapter adapter;

    Context context;

    /**
     * Created on the first request and reused afterwards, so each later request shows the same
     * dialog again.
     */
    private ProgressDialog pd;

    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunctionMattendance;

    /**
     * str_emp_id stays empty if the employee lookup fails, and the search is then still sent with
     * an empty AssignByEmpId.
     */
    String IMEI_Number = "", str_emp_id="";
    MattendanceEmployeeDto empDto;

    List<MyTaskDTO.Task> allTaskList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Get our view from the layout resource,and inflate it
        View view = inflater.inflate(R.layout.fragment_all, container, false);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        context = getActivity();

        // When the telephony id is null, the build serial becomes the key for the employee lookup.
        IMEI_Number = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        if (IMEI_Number==null){
            IMEI_Number= Build.SERIAL;
            Log.e("Build.serial" ,IMEI_Number);
        }

        employee_puhchAccessFunctionMattendance = new Employee_PuhchAccessFunctionMattendance(getActivity());
        // A null result makes the next line throw. The catch absorbs this and leaves str_emp_id
        // empty.
        empDto = employee_puhchAccessFunctionMattendance.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        try {
            str_emp_id = String.valueOf(empDto.getEmpId());
            Log.e("str_emp_id" , str_emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the request starts, because the response path sets an adapter on
        // recyclerView.
        initialize(view);

        if (CommonFunction.haveInternet(getActivity())) {
            // The service takes a JSON array that holds one search object, sent as a string such
            // as
            // [{"AssignByEmpId":"12","TaskCategoryId":"0","TaskSubCategoryId":"0","TaskName":""}].
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonObject.put("AssignByEmpId", str_emp_id);
                jsonObject.put("TaskCategoryId", "0");
                jsonObject.put("TaskSubCategoryId", "0");
                jsonObject.put("TaskName", "");
                jsonArray.put(jsonObject);

                new GetTaskManagementAsynTask().execute(String.valueOf(jsonArray));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CommonFunction.AlertBox("Please Check Internet Connection!", getActivity());
        }

        return view;
    }

    public void initialize(View view)
    {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

    }

    private void setProjectManagementData() {
        adapter = new AllFragmentAdapter(context,allTaskList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    /**
     * Only doInBackground runs off the main thread. The dialog and the list are touched only in
     * onPreExecute and onPostExecute, which run on the main thread.
     */
    public class GetTaskManagementAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(getActivity());
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {

            String SearchJson = strings[0];
            Log.e("SearchJson",""+SearchJson);

            // Transport and parse failures inside the call come back as the fallback JSON string,
            // not as an exception.
            String res = CallApiForGetTaskManagement(SearchJson);

            return res;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("GET POST METHOD RES from server", result);

            // A response containing "fail" (case-sensitive) counts as a failure unless its Result
            // is True, and any other text goes to the parser. The dialog is dismissed on both paths.
            if(result.contains("\"Result\":\"True\"") || !result.trim().contains("fail")){
                pd.dismiss();
                parseGetTaskManagementResponse(result);

            }else{
                pd.dismiss();
                Toast.makeText(getActivity(), "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the reply as a JSON object with a Result field. Only True changes anything: Gson maps
     * the whole object to MyTaskDTO and takes its task list. False, No Record Found or any other
     * value leaves the list and adapter as they were. Malformed JSON is caught and logged.
     */
    @SuppressLint("LongLogTag")
    public void parseGetTaskManagementResponse(String res) {

        try {
            JSONObject jsonres = new JSONObject(res);
            String Result = jsonres.getString("Result");

            if (Result.equalsIgnoreCase("True")) {

                String NImage = jsonres.toString();
                allTaskList = new Gson().fromJson(NImage, MyTaskDTO.class).getTask();
                Log.e("taskList","" + allTaskList.size());

                setProjectManagementData();

            } else if (Result.equalsIgnoreCase("False")) {

            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the search text as the single SearchJson parameter of a SOAP 1.1 request and returns
     * the text of the response.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetTaskManagement(String SearchJson) {

        SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_GET_TASKMANAGEMENT);

        PropertyInfo unameProp = new PropertyInfo();
        unameProp.setName("SearchJson");
        unameProp.setValue(SearchJson);
        request.addProperty(unameProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //Now use the request to initialize the envelope
        envelope.dotNet = true;
        // The dotNet flag set above makes ksoap2 encode the request in the form that .NET web
        // services expect.
        envelope.setOutputSoapObject(request);
        //Initialize the HttpTransportSE object
        HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL_TASK);
        //Invoke web service

        try {
            transportSE.call(UrlUtil.SOAP_ACTION_GET_TASKMANAGEMENT, envelope);
            // The reply is read as one primitive value holding JSON. Any other reply type fails
            // this cast and goes to the generic catch.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String res = response.toString();
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        // The fallback has Result False and contains "failed". onPostExecute therefore finds
        // "fail" without Result True and shows the retry toast.
        return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
    }



    // AllFragmentAdapter
    public class AllFragmentAdapter extends RecyclerView.Adapter<AllFragmentAdapter.ViewHolder>{
        /**
         * Keeps the list it was given and edits that same list in place when a delete succeeds.
         */
        Context context;
        List<MyTaskDTO.Task> myTaskDTOS;
        private ProgressDialog pd_delete;

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout parent_layout;
            ImageButton ll_delete;
            TextView task_name_txt;
            TextView txt_background;

            public ViewHolder(View view) {
                super(view);

                parent_layout = view.findViewById(R.id.parent_layout);
                task_name_txt = view.findViewById(R.id.task_name_txt);
                txt_background = view.findViewById(R.id.txt_background);
                ll_delete = view.findViewById(R.id.ll_delete);
            }
        }

        public AllFragmentAdapter(Context context, List<MyTaskDTO.Task> myTaskDTOS) {
            this.context = context;
            this.myTaskDTOS = myTaskDTOS;
        }

        @Override
        public AllFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_task_item, parent, false);//inflates the customs layout

            return new AllFragmentAdapter.ViewHolder(view);
        }

        /**
         * Gives each task one status from its subtasks. The first subtask due before today makes
         * the task OverDue at once. Otherwise all subtask statuses are joined with spaces, and the
         * first of Due, ActionTaken and Completed found in that string wins. For example, statuses
         * Completed and ActionTaken give "Completed ActionTaken " and a blue row, because
         * ActionTaken is checked before Completed.
         */
        @Override
        public void onBindViewHolder(AllFragmentAdapter.ViewHolder holder, final int position) {

            // str_status stays empty when no rule below matches, and then the row has no
            // background colour, not the one of the task it showed before.
            String str_status = "",str_status_string = "";
            holder.txt_background.setBackgroundResource(0);

            holder.task_name_txt.setText(myTaskDTOS.get(position).getTaskName());

            List<MyTaskDTO.SubTask> subTaskList = myTaskDTOS.get(position).getSubTask();

            Log.e("subTaskList...", "" + subTaskList.size());

            // A task with no subtasks keeps only the background reset above.
            if(subTaskList.size() != 0){

                for (int i = 0; i < subTaskList.size(); i++) {

                    // Today is written in the same month/day/year form as the due value, so
                    // Date.parse turns both into milliseconds for comparison. The due value keeps
                    // only the text before its first space, which drops any time part.
                    final String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

                    final String str_start_date = subTaskList.get(i).getStartDate();
                    String str_end_date = subTaskList.get(i).getDueDate().split(" ")[0];

                    Log.e("str_end_date",str_end_date);
                    Log.e("date",date);

                    // Only a due day strictly before today counts, so a task due today is not
                    // overdue.
                    if(Date.parse(str_end_date)<Date.parse(date)){
                        str_status ="OverDue";
                        str_status_string = "";

                        Log.e("over due task","...");
                        break;
                    }

                    String status = subTaskList.get(i).getStatus();
                    str_status_string = str_status_string+status+" ";

                }

                Log.e("str_status_string.....",str_status_string);

                // The order of these tests sets precedence. Any other statuses leave str_status
                // empty, and the row gets no colour.
                if(str_status_string.contains("Due")){
                    str_status ="Due";
                }else if(str_status_string.contains("ActionTaken")){
                    str_status ="ActionTaken";
                }else if(str_status_string.contains("Completed")){
                    str_status ="Completed";

                }

                if(str_status.equalsIgnoreCase("Due")){
                    holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.yello));

                }else if (str_status.equalsIgnoreCase("ActionTaken")){
                    holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color. blue));

                }else if (str_status.equalsIgnoreCase("OverDue")){
                    holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.red));

                }else if (str_status.equalsIgnoreCase("Completed")){
                    holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.green));

                }

            }

            // position is captured at bind time. After a delete, notifyDataSetChanged rebinds the
            // rows, so the listeners pick up the shifted positions.
            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,MyTaskDetailsActivity.class);
                    MyTaskDTO.Task task = new MyTaskDTO.Task();
                    // The whole task is sent as an extra, which requires MyTaskDTO.Task to be
                    // Serializable or Parcelable.
                    intent.putExtra("MyTaskListData",myTaskDTOS.get(position));
                    context.startActivity(intent);

                }
            });

            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deleteTaskWebService deleteTaskWebService = new deleteTaskWebService();
                    // The task object is kept on the AsyncTask, so onPostExecute removes that
                    // entry even if row positions change while the call runs.
                    deleteTaskWebService.task = myTaskDTOS.get(position);
                    deleteTaskWebService.execute(myTaskDTOS.get(position).getTaskManagementId());

                }
            });
        }

        /**
         * Deletes one task by its TaskManagementId off the main thread. If the reply has no
         * "fail", it removes the task from the list and refreshes the rows.
         */
        public class deleteTaskWebService extends AsyncTask<String, String, String> {
            MyTaskDTO.Task task;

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
            protected String doInBackground(String... strings) {

                String str_TaskManagementId = strings[0];
                Log.e("str_TaskManagementId...",""+str_TaskManagementId);
                String res = CallApiFordeleteCategory(str_TaskManagementId);

                return res;
            }

            @Override
            @SuppressLint("LongLogTag")
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.e("DELETE TASK RES from server", result);

                // Here any reply containing "fail" counts as a failure whatever its Result, and
                // the fallback reply is one such failure.
                if (!result.trim().contains("fail")) {
                    pd_delete.dismiss();
                    CommonFunction.AlertBox("Task Deleted Successfully!", context);
                    // remove(Object) drops the first entry equal to the stored task, and this list
                    // is the one shared with the fragment's allTaskList.
                    myTaskDTOS.remove(task);
                    notifyDataSetChanged();
                } else {
                    pd_delete.dismiss();
                    Toast.makeText(context, "Please try again!", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Follows the same SOAP pattern as the search call, with the id as the single
         * TaskManagementId parameter. IOException and XmlPullParserException return the fallback
         * JSON.
         */
        @SuppressLint("LongLogTag")
        public String CallApiFordeleteCategory(String TaskManagementId) {

            SoapObject request = new SoapObject(UrlUtil.NAMESPACE_TASK, UrlUtil.METHOD_NAME_DELETE_TASK_MANAGEMENT_BY_ID);
            PropertyInfo unameProp = new PropertyInfo();
            unameProp.setName("TaskManagementId");
            unameProp.setValue(TaskManagementId);
            request.addProperty(unameProp);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            //Now use the request to initialize the envelope
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL_TASK);
            try {
                transportSE.call(UrlUtil.SOAP_ACTION_DELETE_TASK_MANAGEMENT_BY_ID, envelope);
                //Get the response
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();
                return res;
            } catch (IOException e1) {
                Log.e("IOException", e1.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
            return "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
        }

        @Override
        public int getItemCount() {
            return myTaskDTOS.size();
        }
    }
}
