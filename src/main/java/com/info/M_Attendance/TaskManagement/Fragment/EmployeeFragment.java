/*
 * Shows the per-employee summaries held in MyTaskActivity.employeeList through
 * EmployeeSummaryAdapter. It makes no request of its own: each time the view is created,
 * initialize sets up a vertical list, points the field at the activity's list and binds a new
 * adapter.
 */
package com.info.M_Attendance.TaskManagement.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.info.M_Attendance.TaskManagement.Activity.MyTaskActivity;
import com.info.M_Attendance.TaskManagement.Adapter.EmployeeSummaryAdapter;
import com.info.M_Attendance.TaskManagement.Dto.EmployeeSummaryDto;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.List;

public class EmployeeFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    EmployeeSummaryAdapter adapter;

    Context context;

    /**
     * This empty list is replaced in initialize, so it matters only before initialize runs.
     */
    List<EmployeeSummaryDto.EmpCountSummary> empCountSummaries = new ArrayList<>();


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

        // After this line the field refers to the activity's list object itself. Any change
        // through either reference is seen by both.
        empCountSummaries = MyTaskActivity.employeeList;

        // The activity's list must be filled before this view is created, because the adapter is
        // built over it once and nothing here refreshes it later.
        setProjectManagementData();

    }

    private void setProjectManagementData() {
        adapter = new EmployeeSummaryAdapter(context,empCountSummaries);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


}
