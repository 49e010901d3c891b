/*
 * Turns a list of per-employee task counts into rows of the employee summary layout, one row per
 * list element. onCreateViewHolder inflates a row, and ViewHolder looks up its text views once.
 * onBindViewHolder then reads the element at the bound position and writes the employee name, the
 * overdue, due, action-taken and completed counts, and their sum. The adapter keeps the caller's
 * list object rather than a copy, so later changes to that list appear only after the RecyclerView
 * is notified of them.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Dto.EmployeeSummaryDto;
import com.info.punchingapp.R;

import java.util.List;

public class EmployeeSummaryAdapter   extends RecyclerView.Adapter<EmployeeSummaryAdapter.ViewHolder> {

    /**
     * Rows to show. Its size is the item count, so a null list fails as soon as the RecyclerView
     * asks for the count.
     */
    List<EmployeeSummaryDto.EmpCountSummary> empCountSummaries;
    Context context;

    public EmployeeSummaryAdapter(Context context, List<EmployeeSummaryDto.EmpCountSummary> empCountSummaries) {
        this.context = context;
        this.empCountSummaries = empCountSummaries;
    }

    @Override
    public EmployeeSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.fragment_employee_summary_list, viewGroup, false);
        EmployeeSummaryAdapter.ViewHolder viewHolder = new EmployeeSummaryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EmployeeSummaryAdapter.ViewHolder viewHolder, int i) {
        viewHolder.task_name_txt.setText(empCountSummaries.get(i).getEmpname());
        // Appending an empty string turns the count into text; passing the number alone would make
        // setText treat it as a string resource id.
        viewHolder.over_due_txt.setText(empCountSummaries.get(i).getOverdue() + "");
        viewHolder.due_txt.setText(empCountSummaries.get(i).getDue()+ "");
        viewHolder.action_taken_txt.setText(empCountSummaries.get(i).getActiontaken()+ "");
        viewHolder.completed_txt.setText(empCountSummaries.get(i).getCompleted()+ "");
        // The total adds all four counts, as the dashboard's does. For example, due 2, action
        // taken 1, completed 4 and overdue 3 give a total of 10.
        int total =  (empCountSummaries.get(i).getOverdue()+ empCountSummaries.get(i).getDue()+ empCountSummaries.get(i).getActiontaken()+empCountSummaries.get(i).getCompleted()) ;
        viewHolder.total_txt.setText(total+"");
    }

    @Override
    public int getItemCount() {
        return empCountSummaries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        TextView task_name_txt;
        TextView over_due_txt;
        TextView due_txt;
        TextView action_taken_txt;
        TextView completed_txt;
        TextView total_txt;


        @SuppressLint({"WrongViewCast", "WrongViewCast", "WrongViewCast"})
        public ViewHolder(View view) {
            super(view);

            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            task_name_txt = (TextView) view.findViewById(R.id.task_name_txt);
            over_due_txt = (TextView) view.findViewById(R.id.over_due_txt);
            due_txt = (TextView) view.findViewById(R.id.due_txt);
            action_taken_txt = (TextView) view.findViewById(R.id.action_taken_txt);
            completed_txt = (TextView) view.findViewById(R.id.completed_txt);
            total_txt = (TextView) view.findViewById(R.id.total_txt);
        }
    }
}
