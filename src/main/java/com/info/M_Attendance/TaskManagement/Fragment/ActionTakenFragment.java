/*
 * Lists the tasks whose sub-tasks report the ActionTaken state. When the view is created, it walks
 * the shared MyTaskActivity.taskList. For each task it joins the sub-task statuses in list order
 * until it reaches one due before today, then keeps the task only when the joined text contains
 * ActionTaken and not Due. The kept tasks feed a new ActionTakenAdapter on the layout's recycler
 * view.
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
import com.info.M_Attendance.TaskManagement.Adapter.ActionTakenAdapter;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActionTakenFragment extends Fragment {

    Context context;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    List<MyTaskDTO.Task> ActionTakenTaskList = new ArrayList<>();
    /**
     * The filtered tasks handed to the adapter. As a field it outlives the view, so it is cleared
     * before each refill.
     */
    List<MyTaskDTO.Task> ActionTakenTaskListNew = new ArrayList<>();
    ActionTakenAdapter adapter;
    /**
     * Space-joined statuses of the task being examined; each branch that classifies a task empties
     * it.
     */
    String str_status_string = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must be set before initialize, because setProjectManagementData passes it to the
        // adapter.
        context = getActivity();

        initialize(view);
        return view;
    }

    public void initialize(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);


        // onCreateView runs again when the view is recreated; without this clear, the same tasks
        // would be added a second time.
        ActionTakenTaskListNew.clear();
        // Shares the activity's list instead of copying it.
        ActionTakenTaskList = MyTaskActivity.taskList;
        for (int i = 0; i < ActionTakenTaskList.size(); i++) {
            List<MyTaskDTO.SubTask> subTaskList = ActionTakenTaskList.get(i).getSubTask();
            Log.e("subTaskList...", "" + subTaskList.size());
            for (int j = 0; j < subTaskList.size(); j++) {


                String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                String str_start_date = subTaskList.get(j).getStartDate();
                String str_end_date = subTaskList.get(j).getDueDate();
                // Keeps only the text before the first space, so a due date followed by a time
                // becomes a bare date, comparable with today's value, which has no time.
                str_end_date = str_end_date.split(" ")[0];
                Log.e("str_end_date", "" + str_end_date);
                Log.e("date", "" + date);

                // stop collecting statuses once an overdue subtask is reached
                if ((Date.parse(str_end_date)) < (Date.parse(date))) {
                    // Both sides parse to midnight, so a sub-task due today is not overdue. Later
                    // sub-tasks of this task are skipped, but statuses gathered before this one
                    // still count.
                    Log.e("over due task", "...");
                    break;
                } else {
                    String str_status = subTaskList.get(j).getStatus();
                    str_status_string += subTaskList.get(j).getStatus() + " ";


                }
            }

            Log.e("status actiontaken ", str_status_string);

            // The order of the checks decides the result: "ActionTaken Due " matches here and the
            // task is dropped, while "ActionTaken Completed " passes this test and is kept by the
            // next branch.
            if (str_status_string.contains("Due")) {
                str_status_string = "";
            } else if (str_status_string.contains("ActionTaken")) {
                ActionTakenTaskListNew.add(ActionTakenTaskList.get(i));
                str_status_string = "";
            } else if (str_status_string.contains("Completed")) {
                str_status_string = "";
            }
        }


        setProjectManagementData();

    }

    private void setProjectManagementData() {
        // Built only after initialize has finished filtering, so the adapter receives the complete
        // list.
        adapter = new ActionTakenAdapter(context, ActionTakenTaskListNew);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
