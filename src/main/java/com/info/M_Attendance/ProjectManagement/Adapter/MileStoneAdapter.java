/*
 * Shows project milestones as rows with the project name, milestone name, description, and start
 * and end dates. Dates arrive as a date and a time separated by a space, and only the date part,
 * passed through CommonFunction.getConvertDateNew, is shown. Tapping a row opens
 * MileStoneDetailActivity with the whole milestone when it has sub-milestones, or shows an alert
 * box otherwise.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.ProjectManagement.Activity.MileStoneDetailActivity;
import com.info.M_Attendance.ProjectManagement.Dto.MileStoneDto;
import com.info.common.CommonFunction;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.List;

public class MileStoneAdapter extends  RecyclerView.Adapter<MileStoneAdapter.ViewHolder>{

    Context context;
    /**
     * Rows are read from this list by position; the reference is stored as given.
     */
    List<MileStoneDto.ProjectMilestone> projectMilestoneList;

    public MileStoneAdapter(Context context, List<MileStoneDto.ProjectMilestone> projectMilestoneList) {
        this.context = context;
        this.projectMilestoneList = projectMilestoneList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_milestone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("payment History size.", "" + projectMilestoneList.size());

        // The "" prefix turns a null field into the text "null" rather than passing null to
        // setText.
        holder.txt_project_name.setText("" + projectMilestoneList.get(position).getProjectName());
        holder.txt_milestoneName.setText("" + projectMilestoneList.get(position).getMilestoneName());
        holder.txt_milestoneDescription.setText("" + projectMilestoneList.get(position).getMilestoneDescription());

        // The start date is set before the end date is parsed, so a bad end date still leaves the
        // start date shown. Each date is parsed on its own, and a view whose setText is skipped is left blank.
        holder.txt_startDate.setText("");
        holder.txt_endDate.setText("");
        try {
            /*시작날짜*/
            String startDate = "" + projectMilestoneList.get(position).getStartDate();
            Log.e("created_date...", startDate);

            // A value of the form date then space then time gives the date at index 0 and the time
            // at index 1. A value with no space has no index 1, so the exception is caught and the
            // view keeps the blank text set above.
            String[] startSeparated = startDate.split(" ");
            String createdDate = startSeparated[0];
            String createdTime = startSeparated[1];
            Log.e("date", createdDate+ ".......");

            // The date part is trimmed before conversion, and only the converted date is
            // displayed.
            String date = CommonFunction.getConvertDateNew(createdDate.trim());
            String time = CommonFunction.getConvertTime(createdTime);
            holder.txt_startDate.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            /*종료날짜*/
            String endDate = "" + projectMilestoneList.get(position).getEndDate();
            Log.e("created_date1...", endDate);

            // The end date follows the same split, but its date part is passed to the converter
            // without trimming.
            String[] endSeparated = endDate.split(" ");
            String endDate1 = endSeparated[0];
            String endTime = endSeparated[1];
            String date1 = CommonFunction.getConvertDateNew(endDate1);
            String time1 = CommonFunction.getConvertTime(endTime);

            holder.txt_endDate.setText(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.parent_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MileStoneDto.ProjectMilestone dto1 = new MileStoneDto.ProjectMilestone();

                // The milestone is picked with the position captured when this row was bound.
                dto1 = projectMilestoneList.get(position);
                List subMilestoneList1 = new ArrayList<>();
                subMilestoneList1 = dto1.getProjectSubMilestone();

                Log.e("subMilestoneList1 list", ""+subMilestoneList1.size());

                // The detail screen opens only when the sub-milestone list has at least one entry.
                // The whole milestone goes into the intent as "subMilestoneList", which putExtra
                // accepts only for Serializable or Parcelable types.
                if (subMilestoneList1.size() > 0){
                    Intent in = new Intent(context, MileStoneDetailActivity.class);
                    in.putExtra("subMilestoneList", dto1);
                    // The "Milestonename" extra carries the project name, not the milestone name.
                    in.putExtra("Milestonename", projectMilestoneList.get(position).getProjectName());
                    context.startActivity(in);
                }else{
                    CommonFunction.AlertBox("Sub Milestone is not available!", context);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per milestone, with no cap.
        return projectMilestoneList.size();
    }


     public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layouts;

        TextView txt_project_name;
        TextView txt_milestoneName;
        TextView txt_milestoneDescription;
        TextView txt_startDate;
        TextView txt_endDate;

        public ViewHolder(final View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);

            txt_project_name = (TextView) itemView.findViewById(R.id.txt_project_name);
            txt_milestoneName = (TextView) itemView.findViewById(R.id.txt_milestoneName);
            txt_milestoneDescription = (TextView) itemView.findViewById(R.id.txt_milestoneDescription);
            txt_startDate = (TextView) itemView.findViewById(R.id.txt_startDate);
            txt_endDate = (TextView) itemView.findViewById(R.id.txt_endDate);

        }
    }
}
