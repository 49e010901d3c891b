/*
 * Shows, through CompletedAdapter, the tasks from MyTaskActivity.taskList whose subtask statuses
 * resolve to Completed. initialize copies matching tasks into CompletedTaskListNew. For each task
 * it joins subtask statuses until a subtask is past its due day, then checks the string for Due,
 * ActionTaken and Completed in that order. Only a Completed result keeps the task.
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
import com.info.M_Attendance.TaskManagement.Adapter.CompletedAdapter;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompletedFragment extends Fragment {


    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    CompletedAdapter adapter;

    Context context;


    List<MyTaskDTO.Task> CompletedTaskList = new ArrayList<>();
    List<MyTaskDTO.Task> CompletedTaskListNew = new ArrayList<>();
    /**
     * Holds the joined statuses of the task being checked. Each matching branch below empties it.
     */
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

        // Cleared first so that rebuilding the view does not add the same rows twice.
        CompletedTaskListNew.clear();

        // Reads the activity's static list directly, so that list must already be filled when this
        // view is created.
        CompletedTaskList = MyTaskActivity.taskList;

        for (int i=0; i<CompletedTaskList.size(); i++){

                List<MyTaskDTO.SubTask> subTaskList = CompletedTaskList.get(i).getSubTask();

                Log.e("subTaskList...", "" + subTaskList.size());


                for (int j = 0; j < subTaskList.size(); j++) {

                    final String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

                    final String str_start_date = subTaskList.get(j).getStartDate();
                    String str_end_date = subTaskList.get(j).getDueDate().split(" ")[0];

                    Log.e("str_end_date", str_end_date);
                    Log.e("date", date);

                    // Both sides go through Date.parse as month/day/year text. An overdue subtask
                    // ends the scan, so its own status and those after it are not added.
                    if (Date.parse(str_end_date) < Date.parse(date)) {
                        Log.e("over due task", "...");
                        break;
                    }

                    String status = subTaskList.get(j).getStatus();
                    str_status_string = str_status_string + status + " ";
                }

            Log.e("status_string_complete ",str_status_string);

            // Due and ActionTaken are tested first, so a task is kept only if the joined string
            // holds neither. For example, "Completed Completed " is kept but "Completed Due " is
            // not.
            if(str_status_string.contains("Due")){
                str_status_string ="";

            }else if(str_status_string.contains("ActionTaken")){
                str_status_string ="";

            }else if(str_status_string.contains("Completed")){
                CompletedTaskListNew.add(CompletedTaskList.get(i));
                str_status_string ="";

            }
        }

        setProjectManagementData();

    }

    private void setProjectManagementData() {
        adapter = new CompletedAdapter(context,CompletedTaskListNew);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
