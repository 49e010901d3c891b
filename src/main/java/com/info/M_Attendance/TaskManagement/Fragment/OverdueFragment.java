/*
 * Builds the overdue tab of the task screen: it reads the task list held statically by
 * MyTaskActivity, keeps each task that has at least one subtask due before today, and shows the
 * kept tasks in a vertical RecyclerView through OverDueAdapter. The filtering runs once, each time
 * the view is created.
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
import com.info.M_Attendance.TaskManagement.Adapter.OverDueAdapter;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OverdueFragment extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    OverDueAdapter adapter;
    Context context;
    /**
     * Replaced in initialize by a reference to MyTaskActivity.taskList, so the activity's shared
     * list is read rather than a copy.
     */
    List<MyTaskDTO.Task> OverDueTaskList = new ArrayList<>();
    List<MyTaskDTO.Task> OverDueTaskListNew = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_all, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        context = getActivity();
        initialize(root);
        return root;
    }


    public void initialize(View root) {

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Cleared first because the fragment can outlive its view; without this, recreating the
        // view would append the same overdue tasks again.
        OverDueTaskListNew.clear();
        OverDueTaskList = MyTaskActivity.taskList;
        // a task is overdue when any of its subtasks is past its due date
        for (int i = 0; i < OverDueTaskList.size(); i++) {
            List<MyTaskDTO.SubTask> subTaskList = OverDueTaskList.get(i).getSubTask();
            Log.e("subTaskList...", "" + subTaskList.size());
            for (int j = 0; j < subTaskList.size(); j++) {
                // Today is formatted as MM/dd/yyyy with US locale, the same form the due date is
                // cut down to below, so both parse to midnight of their day.
                String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                String strStartDate = subTaskList.get(j).getStartDate();
                String strEndDate = subTaskList.get(j).getDueDate();
                // Only the text before the first space is kept, so a value shaped like "MM/dd/yyyy
                // hh:mm" becomes just its date part.
                String split_str_end_date[] = strEndDate.split(" ");
                strEndDate = split_str_end_date[0];
                Log.e("str_end_date", strEndDate);
                Log.e("date", date);
                // The comparison is strictly earlier, so a subtask due today is not overdue. Both
                // strings must be in a form Date.parse accepts, otherwise it throws.
                if ((Date.parse(strEndDate) < (Date.parse(date)))) {
                    Log.e("over due task", "...");
                    OverDueTaskListNew.add(OverDueTaskList.get(i));
                    // Stops at the first overdue subtask so each task is added at most once.
                    break;
                }
            }
        }
        setProjectManagementData();
    }

    private void setProjectManagementData() {
        adapter = new OverDueAdapter(context, OverDueTaskListNew);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
