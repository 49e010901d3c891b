/*
 * Shows the tasks assigned to the employee on this device in a RecyclerView and opens a detail
 * screen when a row is tapped. onCreate first needs READ_PHONE_STATE, then finds the employee by
 * the device identifier and calls intialize. Online, GetTaskListFromServer posts the employee id
 * through ConfirmTaskList, rebuilds the local task table from the XML reply and binds the list.
 * Offline, it binds the rows stored by an earlier download. GetTaskCommentServer and
 * ConfirmComment fetch one task's comments the same way, store them, and attach them to the shared
 * taskDto field.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.info.M_Attendance.Adapter.MyTaskAdapter;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Dto.TaskCommentDto;
import com.info.M_Attendance.Dto.TaskDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.database.M_Attendance.MyTaskCommentController;
import com.info.database.M_Attendance.MyTaskController;
import com.info.punchingapp.CommanDialog;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;

/**
 * Relies on members inherited from DashBoard, such as getTimerView, getIMEINo, haveInternet and
 * the doc and nodes fields used while parsing.
 */
public class MyTask extends DashBoard {


    /**
     * Looks up the employee record for the device identifier; it supplies empDto and so the EmpId
     * sent to the server.
     */
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    MattendanceEmployeeDto empDto;
    /**
     * Shared by both AsyncTasks: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whichever dialog was created last.
     */
    ProgressDialog pg;

    /**
     * Backing list for the adapter: intialize empties it, then downloaded rows are appended to it,
     * or on offline use or a failed reply it is replaced by the stored rows.
     */
    private List<TaskDto> taskList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;
    /**
     * After a download this is the last parsed task, and GetTaskCommentServer attaches its comment
     * list to this object rather than to a task chosen by id.
     */
    TaskDto taskDto;

    MyTaskController myTaskController;
    MyTaskCommentController myTaskCommentController;

    MyTaskAdapter myTaskAdapter;



    String IMEI_Number = "";
    String str_empId = "";
    /**
     * Holds the TaskId of the most recently parsed row, so after a download it equals the id of
     * the last Table1 element.
     */
    String str_local_taskID = "";

    /**
     * Collects comments across every GetTaskCommentServer run; nothing in this class clears it, so
     * a second run adds to the first run's entries.
     */
    ArrayList<TaskCommentDto> taskCommentDtoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_mytask);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_task);
        toolbar.setTitle(getResources().getString(R.string.my_task));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getTimerView();
        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(MyTask.this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, onCreate asks for it and stops here; the employee lookup and
        // intialize() run once it is granted (see onRequestPermissionsResult).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        // The identifier is the key for the local employee lookup. The lookup result's EmpId
        // becomes the string posted as EmpId, for example 57 becomes "57".
        IMEI_Number = getIMEINo();
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        str_empId = String.valueOf(empDto.getEmpId());
        intialize();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }





    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * The toolbar's home arrow closes the screen; the item is still passed to the superclass,
     * which may handle other menu items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem hamburger_item){
        int id = hamburger_item.getItemId();
        if(hamburger_item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(hamburger_item);
    }



    /**
     * Closes the screen in the same way as the toolbar's home arrow.
     */
    public void btnBackClick(View view) {
        finish();
    }
    /**
     * The local task and comment tables are cleared only when online, and only once the downloaded
     * reply has been parsed. After that, the offline list holds only the rows saved from the latest
     * parsed response.
     */
    private void intialize() {
        recyclerView = (RecyclerView) findViewById(R.id.mytask_recycle);
        myTaskController = new MyTaskController(getApplicationContext());
        myTaskCommentController = new MyTaskCommentController(getApplicationContext());
        // Emptied before the branch, so the online path starts from an empty list while the
        // download runs in the background.
        taskList.clear();

        if (haveInternet(getApplicationContext())) {
            new  MyTask.GetTaskListFromServer().execute();

        } else {
            // Offline, the stored rows replace the list. The dialog only warns and leaves the
            // activity open on the cached tasks.
            taskList = myTaskController.ListAllTaskData();
            setTaskTypeList(taskList);
            CommanDialog.AboutBoxWithoutActivityFinish("Internet Connection Required!", MyTask.this);
        }


    }


    /**
     * Runs ConfirmTaskList on a background thread, then parses the reply on the UI thread, where
     * it may touch the views and the database controllers.
     */
    public class GetTaskListFromServer extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            //Start Progress Dialog (Message)
            pg = new ProgressDialog(MyTask.this);
            pg.show();
            // Not cancelable, so the user cannot dismiss it while the request is running; only
            // onPostExecute closes it.
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            String resp = ConfirmTaskList();

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Any exception from dismiss is printed and ignored, so parsing and list binding
                // still go ahead.
                pg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ConfirmTaskList returns "fail" when its request throws. "fail", like any reply that is
            // not XML, parses to a document without root element; then the stored list is shown.
            doc = XMLfunctions.XMLfromString(result.toString());
            if (doc.getDocumentElement() == null) {
                taskList = myTaskController.ListAllTaskData();
                setTaskTypeList(taskList);
            } else {
                Log.e("=====", "====if ok response====ok");
                try {
                    nodes = doc.getElementsByTagName("Table1");
                    myTaskController.deleteAllTask();
                    myTaskCommentController.deleteAllComment_Task();
                    Log.e("nodes.length", "" + nodes.getLength());
                    // Each Table1 element gives one TaskDto, which is appended to the list and
                    // saved. With three elements the list and the task table each gain three rows;
                    // with none, an empty list is bound.
                    for (int i = 0; i < nodes.getLength(); i++) {
                        taskDto = new TaskDto();
                        Element e = (Element) nodes.item(i);
                        taskDto.setTaskId(XMLfunctions.getValue(e, "TaskId"));
                        str_local_taskID = XMLfunctions.getValue(e, "TaskId");
                        taskDto.setTaskName(XMLfunctions.getValue(e, "TaskName"));
                        taskDto.setTaskDescription(XMLfunctions.getValue(e, "TaskDescription"));
                        taskDto.setAssignBy(XMLfunctions.getValue(e, "AssignBy"));
                        taskDto.setAssignDate(XMLfunctions.getValue(e, "AssignDate"));
                        taskDto.setTaskStartDate(XMLfunctions.getValue(e, "TaskStartDate"));
                        taskDto.setTaskEndDate(XMLfunctions.getValue(e, "TaskEndDate"));
                        taskDto.setStatus(XMLfunctions.getValue(e, "Status"));
                        taskDto.setEmpId(XMLfunctions.getValue(e, "EmpId"));
                        taskDto.setTaskLat(XMLfunctions.getValue(e, "TaskLat"));
                        taskDto.setTaskLong(XMLfunctions.getValue(e, "TaskLong"));
                        taskList.add(taskDto);
                        // every task is stored for the offline list
                        myTaskController.SaveTaskListData(taskDto);
                    }

                    setTaskTypeList(taskList);

                    Log.e("after for loop in onpost of upload>>>>>", "after for loop in onpost of uploadclick>>>>>");
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                    finish();
                }
            }
            super.onPostExecute(result);
        }
    } //GetTaskListFromServer


    /**
     * Sends Key=GetTaskListByEmpId and EmpId to AttendanceHandler.ashx under the handler base URL
     * stored in shared preferences. It returns the raw reply, or "fail" when the request throws.
     */
    public String ConfirmTaskList() {
        String responce = "fail";

        try {
            // CommonUtilities.postParameters is a static list, so it is rebuilt from scratch
            // before every request, here and in ConfirmComment.
            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetTaskListByEmpId"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", str_empId));

            String urlTOCall = SharedPreference.getSharedPrefer(MyTask.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx" ;

            String genratedUrl = "";

            // Builds a query string only for the log line. With EmpId "57", the loop gives
            // "Key=GetTaskListByEmpId&EmpId=57&", the trailing '&' is cut, and the base URL plus
            // "?" is put in front. The POST itself sends the parameter list.
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {

                genratedUrl = genratedUrl
                        + CommonUtilities.postParameters.get(i).getName()
                        + "="
                        + CommonUtilities.postParameters.get(i).getValue()
                        + "&";
            }

            genratedUrl = genratedUrl.length() > 0 ? genratedUrl.substring(0,
                    genratedUrl.length() - 1) : genratedUrl;

            genratedUrl = urlTOCall + "?" + genratedUrl;

            Log.e("url after get Task List", genratedUrl);
            responce = CustomHttpClient.executeHttpPost(urlTOCall,
                    CommonUtilities.postParameters);
            Log.e("resp from server for get Task List", responce);
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING", "" + e.toString());
        }

        return responce;

    }


    /**
     * Takes the task id as params[0] and fetches that task's comments, handling the reply on the
     * UI thread as the task-list download does.
     */
    public class GetTaskCommentServer extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            //Start Progress Dialog (Message)
            pg = new ProgressDialog(MyTask.this);
            pg.show();
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            String taskId = params[0];
            String resp = ConfirmComment(taskId);

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                pg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Matches ConfirmComment's default "fail" whatever its case. In that case nothing is
            // stored and no message is shown.
            if (result.trim().equalsIgnoreCase("Fail")) {

            } else {
                Log.e("=====", "====if ok response====ok");
                try {
                    doc = XMLfunctions.XMLfromString(result.toString());

                    nodes = doc.getElementsByTagName("Table1");

                    Log.e("nodes.length", "" + nodes.getLength());
                    // Each Table1 element becomes one TaskCommentDto, which is appended to the
                    // shared list and saved to the comment table. The whole list is set on taskDto
                    // again after every element.
                    for (int i = 0; i < nodes.getLength(); i++) {
                        TaskCommentDto taskCommentDto = new TaskCommentDto();
                        Element e = (Element) nodes.item(i);
                        taskCommentDto.setCId(XMLfunctions.getValue(e, "CId"));
                        taskCommentDto.setComment(XMLfunctions.getValue(e, "Comment"));
                        taskCommentDto.setCommentDateTime(XMLfunctions.getValue(e, "CommentDateTime"));
                        taskCommentDto.setId(XMLfunctions.getValue(e, "Id"));
                        taskCommentDto.setCreatedBy(XMLfunctions.getValue(e, "CreatedBy"));
                        taskCommentDtoList.add(taskCommentDto);
                        taskDto.setTaskCommentList(taskCommentDtoList);
                        myTaskCommentController.SaveTaskCommentListData(taskCommentDto);


                    }


                    Log.e("after for loop in onpost of upload>>>>>", "after for loop in onpost of uploadclick>>>>>");
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                    // A reply that cannot be parsed closes the activity. Comments saved before the
                    // exception stay in the table.
                    finish();
                }
            }
            super.onPostExecute(result);
        }
    } //GetTaskCommentServer

    /**
     * Works like ConfirmTaskList, but with Key=GetTaskCommentByTaskId and the given TaskId. It
     * returns "fail" if the request throws.
     */
    public String ConfirmComment(String TaskId) {
        String responce = "fail";

        try {
            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetTaskCommentByTaskId"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("TaskId", TaskId));

            String urlTOCall = SharedPreference.getSharedPrefer(MyTask.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx" ;

            String genratedUrl = "";

            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {

                genratedUrl = genratedUrl
                        + CommonUtilities.postParameters.get(i).getName()
                        + "="
                        + CommonUtilities.postParameters.get(i).getValue()
                        + "&";
            }

            genratedUrl = genratedUrl.length() > 0 ? genratedUrl.substring(0,
                    genratedUrl.length() - 1) : genratedUrl;

            genratedUrl = urlTOCall + "?" + genratedUrl;

            Log.e("url after get Task Comment", genratedUrl);
            responce = CustomHttpClient.executeHttpPost(urlTOCall,
                    CommonUtilities.postParameters);
            Log.e("resp from server for get Task Comments", responce);
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING", "" + e.toString());
        }

        return responce;

    }


    /**
     * Builds a new adapter and layout manager for the given list on every call. Each call also
     * adds one more divider decoration and one more touch listener to the same RecyclerView.
     */
    public void setTaskTypeList(List<TaskDto> taskList) {
        Log.v("tasklistsize", "" + taskList.size());

        myTaskAdapter = new MyTaskAdapter(taskList, MyTask.this);
        LinearLayoutManager recyclerViewlayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(myTaskAdapter);
        myTaskAdapter.notifyDataSetChanged();

        // The click handler reads the taskList parameter captured by this call, not the field, so
        // positions index the list that was bound here.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.v("position",String.valueOf(position));
                TaskDto select_taskType = taskList.get(position);
                Intent intent = new Intent(getApplicationContext(), MyTaskDetailActivity.class);
                // The detail screen gets the chosen TaskDto and, as a separate extra, whatever
                // comment list is attached to it.
                intent.putExtra("TaskDto", select_taskType);
                intent.putExtra("complaintArrayList", select_taskType.getTaskCommentList());
                Log.v("complaintArrayList", select_taskType.getTaskCommentList().toString());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }
}
