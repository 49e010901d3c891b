/*
 * Shows, through DueAdapter, the tasks from MyTaskActivity.taskList whose joined subtask statuses
 * contain Due. initialize builds DueTaskListNew from the shared static list. It uses the same scan
 * as the completed view: statuses are joined until a subtask is past its due day, then the string
 * is checked for Due, ActionTaken and Completed in that order.
 */
package com.info.M_Attendance.TaskManagement.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.info.M_Attendance.TaskManagement.Activity.MyTaskActivity;
import com.info.M_Attendance.TaskManagement.Adapter.DueAdapter;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DueFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    DueAdapter adapter;

    Context context;

    List<MyTaskDTO.Task> DueTaskList = new ArrayList<>();
    List<MyTaskDTO.Task> DueTaskListNew = new ArrayList<>();
    String str_status_string = "";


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

        initialize(view);

        return view;
    }

    public void initialize(View view)
    {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Cleared so a recreated view starts from an empty filtered list.
        DueTaskListNew.clear();

        // The static list must already hold the loaded tasks when this view is created.
        DueTaskList = MyTaskActivity.taskList;

        for (int i=0; i<DueTaskList.size(); i++){

            List<MyTaskDTO.SubTask> subTaskList = DueTaskList.get(i).getSubTask();

            Log.e("subTaskList...", "" + subTaskList.size());

            for (int j = 0; j < subTaskList.size(); j++) {

                final String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

                final String str_start_date = subTaskList.get(j).getStartDate();
                String str_end_date = subTaskList.get(j).getDueDate().split(" ")[0];

                Log.e("str_end_date", str_end_date);
                Log.e("date", date);

                // Date.parse reads both month/day/year strings as milliseconds. A due day before
                // today stops the scan, so later subtasks add no more statuses.
                if (Date.parse(str_end_date) < Date.parse(date)) {
                    Log.e("over due task", "...");
                    break;
                }

                String status = subTaskList.get(j).getStatus();
                str_status_string = str_status_string + status + " ";
            }

            Log.e("str_status_string due fragment ",str_status_string);

            // Any Due in the joined string lists the task, whatever else the string holds. For
            // example, "Completed Due " is listed.
            if(str_status_string.contains("Due")){

                DueTaskListNew.add(DueTaskList.get(i));
                str_status_string ="";

            }else if(str_status_string.contains("ActionTaken")){
                str_status_string ="";

            }else if(str_status_string.contains("Completed")){
                str_status_string ="";

            }

        }

        setProjectManagementData();

    }

    private void setProjectManagementData() {
        adapter = new DueAdapter(context,DueTaskListNew);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
