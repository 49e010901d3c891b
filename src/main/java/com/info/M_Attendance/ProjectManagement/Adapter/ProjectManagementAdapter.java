/*
 * Fills a RecyclerView with one card per project, showing the project's own fields plus a summary
 * taken from the first entry of its status list. onCreateViewHolder inflates the item layout and
 * the ViewHolder caches its views. onBindViewHolder then writes the text for the row at the given
 * position and attaches two click handlers. Tapping the card opens GetProjectStatusActivity with
 * the whole status list and project details as extras. Tapping the milestone area stores the
 * project id in shared preferences and opens MileStoneAcitivity. The adapter keeps a reference to
 * the list it was given and indexes it directly by adapter position on every bind and click.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.ProjectManagement.Activity.GetProjectStatusActivity;
import com.info.M_Attendance.ProjectManagement.Activity.MileStoneAcitivity;
import com.info.M_Attendance.ProjectManagement.Dto.ProjectManagementDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.punchingapp.R;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the context used to start activities and write preferences, and the project list whose
 * size is the row count and whose index is the adapter position.
 */
public class ProjectManagementAdapter extends RecyclerView.Adapter<ProjectManagementAdapter.ViewHolder> {
    Context context;
    List<ProjectManagementDto.Project> projectManagementDtos;

    public ProjectManagementAdapter(Context context, List<ProjectManagementDto.Project> projectManagementDtos) {
        this.context = context;
        this.projectManagementDtos = projectManagementDtos;
    }

    @Override
    public ProjectManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_project_management_item, parent, false);
        ProjectManagementAdapter.ViewHolder vh = new ProjectManagementAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Binds one row in a fixed order. It sets the plain project fields first, then either the
     * first status entry's details or "N/A" in every status view, and finally the two click
     * listeners, which capture this position.
     */
    @Override
    public void onBindViewHolder(final ProjectManagementAdapter.ViewHolder holder, final int position) {
        Log.e("payment History size.", projectManagementDtos.size() + "");
        holder.txt_project_name.setText(projectManagementDtos.get(position).getProjectName());
        holder.txt_project_type.setText(projectManagementDtos.get(position).getProjectType());
        holder.txt_status.setText(projectManagementDtos.get(position).getStatus());
        // getDescription() and getProjectNo() are dereferenced with toString(), so both must be
        // non-null for the row to bind. trim removes surrounding whitespace before display.
        holder.txt_project_description.setText(projectManagementDtos.get(position).getDescription().toString().trim());
        holder.txt_ProjectNo.setText(projectManagementDtos.get(position).getProjectNo().toString().trim());
        final List<ProjectManagementDto.ProjectStatus> projectStatusList = projectManagementDtos.get(position).getProjectStatus();
        // Only index 0 of the status list feeds the summary views; the other entries reach the
        // screen only through the list handed to GetProjectStatusActivity.
        if (projectStatusList.size() > 0) {
            String comment = projectStatusList.get(0).getComments();
            String firstname = projectStatusList.get(0).getEmpFirstName();
            String Lastname = projectStatusList.get(0).getEmpLastName();
            String mobileNumber = projectStatusList.get(0).getMobileNo();
            String statusLastUpdationDate = projectStatusList.get(0).getStatusDate();
            // The status date is expected as "<date>T<time>". It is split into [date, time]. A
            // value without "T" makes Date[1] throw, and the catch then shows "N/A".
            try {
                String Date[] = statusLastUpdationDate.split("T");
                String date = Date[0];
                String time = Date[1];
                // Only the date half, converted by getConvertDate, reaches the view.
                String VeirificationDate = CommonFunction.getConvertDate(date);
                CommonFunction.getConvertTime(time);
                holder.txt_last_updated_date.setText(VeirificationDate);
            } catch (Exception e) {
                e.printStackTrace();
                holder.txt_last_updated_date.setText("N/A");
            }
            // Each of the three dates has its own try block. A malformed or null supervisor date
            // therefore shows "N/A" only in its own view, without hiding the update date or the
            // admin date.
            try {
                String verifiedDate = projectStatusList.get(0).getSupervisorDate();
                String vDate[] = verifiedDate.split("T");
                String vDat = vDate[0];
                String vDti = vDate[1];
                String vVeirificationDate = CommonFunction.getConvertDate(vDat);
                CommonFunction.getConvertTime(vDti);
                holder.txt_verified_date.setText(vVeirificationDate);
            } catch (Exception e) {
                e.printStackTrace();
                holder.txt_verified_date.setText("N/A");


            }
            try {
                String verifiedDate1 = projectStatusList.get(0).getAdminDate();
                String vDate1[] = verifiedDate1.split("T");
                String vDat1 = vDate1[0];
                String vDti1 = vDate1[1];
                String vVeirificationDate1 = CommonFunction.getConvertDate(vDat1);
                CommonFunction.getConvertTime(vDti1);
                holder.txt_feedback_date.setText(vVeirificationDate1);
            } catch (Exception e) {
                e.printStackTrace();
                holder.txt_feedback_date.setText("N/A");

            }
            holder.txt_Comments.setText(comment);
            // The label is first name, a space, last name, then the mobile number in parentheses;
            // for example "A", "B" and "123" give "A B (123)". A null part prints as the text
            // "null" through string concatenation.
            holder.txt_last_updated_by.setText(firstname + " " + Lastname + " (" + mobileNumber + ")");
            String admiName = projectStatusList.get(0).getAdminName();
            String superVisiorName = projectStatusList.get(0).getSupervisorName();
            Log.e("admin name", admiName + "");
            Log.e("superVisor_name ", superVisiorName + "");
            // The admin name and mobile are shown only when checkStringValidity returns false for
            // the name; a true result shows "N/A". The supervisor check below follows the same
            // rule.
            if (CommonFunction.checkStringValidity(admiName) == false) {
                holder.txt_feedback_by.setText(projectStatusList.get(0).getAdminName() + " (" + projectStatusList.get(0).getAdminMobileNo() + ")");
            } else {
                holder.txt_feedback_by.setText("N/A");
            }
            if (CommonFunction.checkStringValidity(superVisiorName) == false) {
                holder.txt_verified_by.setText(projectStatusList.get(0).getSupervisorName() + " (" + projectStatusList.get(0).getSupervisorMobileNo() + ")");
            } else {
                holder.txt_verified_by.setText("N/A");
            }
        } else {
            holder.txt_Comments.setText("N/A");
            holder.txt_last_updated_by.setText("N/A");
            holder.txt_last_updated_date.setText("N/A");
            holder.txt_verified_by.setText("N/A");
            holder.txt_feedback_by.setText("N/A");
            holder.txt_verified_date.setText("N/A");
            holder.txt_feedback_date.setText("N/A");

        }
        // The listener reads projectManagementDtos at the captured position when the click
        // happens, not when the row was bound.
        holder.parent_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GetProjectStatusActivity.class);
                Bundle args = new Bundle();
                // The cast requires the status list's runtime class to implement Serializable. The
                // list travels in a Bundle under "ARRAYLIST", and that Bundle is stored as the
                // "BUNDLE" extra, next to the name, the id as a string and the status.
                args.putSerializable("ARRAYLIST", (Serializable) projectStatusList);
                intent.putExtra("BUNDLE", args);
                intent.putExtra("ProjectName", projectManagementDtos.get(position).getProjectName());
                intent.putExtra("ProjectId", projectManagementDtos.get(position).getProjectId() + "");
                intent.putExtra("Status", projectManagementDtos.get(position).getStatus());

                context.startActivity(intent);
            }
        });
        // The project id reaches MileStoneAcitivity only through the "milestone_id" shared
        // preference, because this Intent carries no extras. The preference is therefore written
        // before startActivity.
        holder.milestone_layout.setOnClickListener(new View.OnClickListener() {
            // LongLogTag is suppressed because the tag used below is longer than the 23 characters
            // that Android lint allows for log tags.
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MileStoneAcitivity.class);
                SharedPreference.setSharedPrefer(context, "milestone_id", projectManagementDtos.get(position).getProjectId() + "");
                Log.e("ProjectId in project adapter", projectManagementDtos.get(position).getProjectId() + "");

                context.startActivity(intent);
            }
        });


    }


    /**
     * The row count equals the project list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return projectManagementDtos.size();
    }

    /**
     * Looks up each view of the inflated item once so that binding does not repeat findViewById. A
     * view id missing from the layout would give null and fail at the first setText.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_feedback_date, txt_verified_date, txt_ProjectNo, txt_project_description, txt_verified_by, txt_feedback_by, txt_status, txt_CreatedDate, txt_project_name, txt_project_type, txt_last_updated_date, txt_last_updated_by, txt_Comments;
        LinearLayout parent_layouts, milestone_layout;


        public ViewHolder(View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            milestone_layout = (LinearLayout) itemView.findViewById(R.id.milestone_layout);

            txt_project_name = (TextView) itemView.findViewById(R.id.txt_project_name);
            txt_project_type = (TextView) itemView.findViewById(R.id.txt_project_type);
            txt_Comments = (TextView) itemView.findViewById(R.id.txt_Comments);
            txt_last_updated_date = (TextView) itemView.findViewById(R.id.txt_last_updated_date);
            txt_last_updated_by = (TextView) itemView.findViewById(R.id.txt_last_updated_by);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_feedback_by = (TextView) itemView.findViewById(R.id.txt_feedback_by);
            txt_verified_by = (TextView) itemView.findViewById(R.id.txt_verified_by);
            txt_project_description = (TextView) itemView.findViewById(R.id.txt_project_description);
            txt_ProjectNo = (TextView) itemView.findViewById(R.id.txt_ProjectNo);
            txt_verified_date = (TextView) itemView.findViewById(R.id.txt_verified_date);
            txt_feedback_date = (TextView) itemView.findViewById(R.id.txt_feedback_date);


        }


    }
}
