/*
 * Binds project status entries into RecyclerView rows. Each row shows the shared project name and
 * the entry's comments, status, location and updater, plus supervisor and admin feedback with
 * their dates and a nested horizontal strip of photos. Date strings are split at 'T' and passed
 * through CommonFunction converters, and only the converted date part is displayed. Tapping a row
 * opens SuperAdviserOrAdminActivity for supervisors and admins, using the role read from
 * SharedPreference under "project_role". The two chat buttons open AddChatsActivity and
 * ShowChatActivity with the entry's status id, and list_type decides whether the list is capped at
 * five rows.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.ProjectManagement.Activity.AddChatsActivity;
import com.info.M_Attendance.ProjectManagement.Activity.ShowChatActivity;
import com.info.M_Attendance.ProjectManagement.Activity.SuperAdviserOrAdminActivity;
import com.info.M_Attendance.ProjectManagement.Dto.ProjectManagementDto;
import com.info.common.CommonFunction;
import com.info.common.SharedPreference;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetProjectStatusAdapter extends RecyclerView.Adapter<GetProjectStatusAdapter.ViewHolder> {

    Context context;

    /**
     * Only compared with "1" in getItemCount, where it caps the row count at five; it is also
     * logged on every bind.
     */
    String list_type;

    /**
     * One name for every row; it is shown in each row and passed to each activity launched from a
     * row.
     */
    String Project_name;
    /**
     * Rows are read from this list by position and the reference is kept as given, so later
     * changes show only after the caller notifies the adapter.
     */
    List<ProjectManagementDto.ProjectStatus> projectManagementDtos;

    public GetProjectStatusAdapter(Context context, List<ProjectManagementDto.ProjectStatus> projectManagementDtos, String project_Name, String list_type) {
        this.context = context;
        this.projectManagementDtos = projectManagementDtos;
        this.Project_name = project_Name;
        this.list_type = list_type;
        // Works with getItemId, which returns the position, so each row's stable id is its index.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_project_status_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.e(" project status size.", "" + projectManagementDtos.size());
        Log.e("list type", list_type);
        Log.e(" position", "" + position);

        // Prefixing with "" turns a null value into the text "null" instead of handing null to
        // setText, and the same pattern is used for the fields below.
        holder.txt_project_name.setText("" + Project_name);
        holder.txt_comments.setText("" + projectManagementDtos.get(position).getComments());
        Log.e("comments....", "" + projectManagementDtos.get(position).getComments());
        holder.txt_status.setText("" + projectManagementDtos.get(position).getStatus());
        holder.txt_status_date.setText("" + projectManagementDtos.get(position).getStatusDate());
        // The trim runs after the concatenation, so leading and trailing whitespace of the
        // location is removed before display.
        holder.txt_location.setText(("" + projectManagementDtos.get(position).getLocation()).trim());

        String empFirstName = projectManagementDtos.get(position).getEmpFirstName();
        String empLastName = projectManagementDtos.get(position).getEmpLastName();
        String mobileNo = projectManagementDtos.get(position).getMobileNo();
        // Shown as first, last and mobile in brackets; because of string concatenation, any null
        // part prints as the word null.
        holder.txt_updated_name.setText(empFirstName + " " + empLastName + " (" + mobileNo + ")");

        // The admin name and number are shown only when CommonFunction.checkStringValidity returns
        // false for the name, otherwise N/A; the same test decides the supervisor name, supervisor
        // notes and admin notes blocks below.
        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getAdminName())){
            holder.txt_feedback_by.setText(projectManagementDtos.get(position).getAdminName() + " (" + projectManagementDtos.get(position).getAdminMobileNo()+")");
        }else{
            holder.txt_feedback_by.setText("N/A");
        }

        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getSupervisorName())){
            holder.txt_verifire_by.setText(projectManagementDtos.get(position).getSupervisorName() + " (" + projectManagementDtos.get(position).getSupervisorMobileNo()+")");
        }else{
            holder.txt_verifire_by.setText("N/A");
        }

        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getSupervisorNotes())){
            holder.txt_verified_notes.setText(projectManagementDtos.get(position).getSupervisorNotes());
        }else{
            holder.txt_verified_notes.setText("N/A");
        }
        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getAdminNotes())){
            holder.txt_feedback_notes.setText(projectManagementDtos.get(position).getAdminNotes());
        }else{
            holder.txt_feedback_notes.setText("N/A");
        }

        //DateFormat of Status Date.
        String statusDateDate = "" + projectManagementDtos.get(position).getStatusDate();
        // Expects date and time joined by 'T', so a value like <date>T<time> splits into two
        // parts. With no 'T' there is no index 1 and the raw status date set above stays.
        try {
            String[] separatedStatusDate = statusDateDate.split("T");
            String StatusDate = separatedStatusDate[0];
            String StatusTime = separatedStatusDate[1];
            String date = CommonFunction.getConvertDate(StatusDate);
            String time = CommonFunction.getConvertTime(StatusTime);

            // Both halves are converted, but only the date result replaces the raw text set
            // earlier.
            holder.txt_status_date.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The verified date is parsed only when checkStringValidity returns false for the
        // supervisor date; like the status date it is split at 'T' and only the converted date
        // part is shown.
        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getSupervisorDate())){

        //DateFormat of Verified Date.
        String verifiedDateDate = "" + projectManagementDtos.get(position).getSupervisorDate();
        String[] separatedverifiedDate = verifiedDateDate.split("T");
        String verifiedDate = separatedverifiedDate[0];
        String verifiedTime = separatedverifiedDate[1];
        String datess = CommonFunction.getConvertDate(verifiedDate);
        String timec = CommonFunction.getConvertTime(verifiedTime);

        holder.txt_verified_date.setText(datess);
        }else{
            holder.txt_verified_date.setText("N/A");
        }

        // Same handling for the admin date, shown in the feedback date view, with N/A when the
        // test returns true.
        if(!CommonFunction.checkStringValidity(projectManagementDtos.get(position).getAdminDate())){

            //DateFormat of FeedBack Date.
            String feedBackDate = "" + projectManagementDtos.get(position).getAdminDate();
            String[] separatedfeedBackDate = feedBackDate.split("T");
            String feedDate = separatedfeedBackDate[0];
            String feedTime = separatedfeedBackDate[1];
            String feeddate = CommonFunction.getConvertDate(feedDate);
            String feedtime = CommonFunction.getConvertTime(feedTime);
            holder.txt_feedback_date.setText(feeddate);
        }else{
            holder.txt_feedback_date.setText("N/A");
        }

        try {
            List<String> imageList = new ArrayList<>();
            String image_name = projectManagementDtos.get(position).getRealTimePhotos();

            //Image names come as one comma-separated string
            List<String> image_name_list = Arrays.asList(image_name.split(","));
            // "a.jpg,b.jpg" gives two names. "a.jpg," gives one, because split drops trailing
            // empty parts. An empty string gives one empty name, which is skipped, so no image
            // item is created. A null value throws and lands in the catch below.
            for (String image_name_final : image_name_list) {
                if (!image_name_final.isEmpty()) {
                    imageList.add(image_name_final);
                }
            }

            ArrayList<String> image_list = new ArrayList<>(imageList);
            Log.e("image list ki size", "" + image_list.size());


            // A fresh image adapter is built on every bind and stored on the holder; the
            // horizontal layout manager it scrolls in was set once in the ViewHolder constructor.
            holder.adapter = new MyListImageAdapter(context, image_list);

            holder.recycler_view_image.setAdapter(holder.adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The role is read at tap time rather than bind time, so a role change in shared
        // preferences applies to rows already on screen. Employee taps only log, Supervisor and
        // Admin open the same activity, and any other role does nothing.
        holder.parent_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String role = SharedPreference.getSharedPrefer(context, "project_role");
                if (role.equalsIgnoreCase("Employee")) {

                    Log.e("No Click", "u r employee");
                } else if (role.equalsIgnoreCase("Supervisor")) {

                    Intent in = new Intent(context, SuperAdviserOrAdminActivity.class);
                    // Uses the position captured when this row was bound.
                    in.putExtra("ProjectStatusId", projectManagementDtos.get(position).getProjectStatusId());
                    in.putExtra("SupervisorEmployeeId", projectManagementDtos.get(position).getSupervisorEmployeeId());
                    in.putExtra("role", role);
                    in.putExtra("Project_name", Project_name);
                    Log.e("ProjectStatusId", "" + projectManagementDtos.get(position).getProjectStatusId());
                    Log.e("SupervisorEmployeeId", "" + projectManagementDtos.get(position).getSupervisorEmployeeId());
                    Log.e("role", "" + role);
                    Log.e("Project_name", "" + Project_name);
                    context.startActivity(in);

                } else if (role.equalsIgnoreCase("Admin")) {

                    Intent in = new Intent(context, SuperAdviserOrAdminActivity.class);
                    in.putExtra("ProjectStatusId", projectManagementDtos.get(position).getProjectStatusId());
                    // For admins the admin's employee id goes under the same
                    // "SupervisorEmployeeId" key the supervisor branch uses, so the target
                    // activity reads one key for both roles.
                    in.putExtra("SupervisorEmployeeId", projectManagementDtos.get(position).getAdminEmployeeId());
                    in.putExtra("role", role);
                    in.putExtra("Project_name", Project_name);
                    Log.e("ProjectStatusId", "" + projectManagementDtos.get(position).getProjectStatusId());
                    Log.e("SupervisorEmployeeId", "" + projectManagementDtos.get(position).getAdminEmployeeId());
                    Log.e("role", "" + role);
                    Log.e("Project_name", "" + Project_name);
                    context.startActivity(in);
                }
            }
        });

        // Both chat buttons send the status id and the project name under "ProjectName", a
        // different key from the "Project_name" the row click uses.
        holder.btn_add_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, AddChatsActivity.class);
                in.putExtra("ProjectStatusId", projectManagementDtos.get(position).getProjectStatusId());
                in.putExtra("ProjectName", Project_name);
                Log.e("ProjectStatusId", "" + projectManagementDtos.get(position).getProjectStatusId());

                context.startActivity(in);

            }
        });

        holder.btn_show_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, ShowChatActivity.class);
                in.putExtra("ProjectStatusId", projectManagementDtos.get(position).getProjectStatusId());
                in.putExtra("ProjectName", Project_name);
                Log.e("ProjectStatusId", "" + projectManagementDtos.get(position).getProjectStatusId());
                context.startActivity(in);

            }
        });
    }

    @Override
    public int getItemCount() {

        // More than four entries with list_type "1" shows only the first five. For example, 12
        // entries give 5 rows, with any other list_type they give 12, and 3 entries give 3 either
        // way.
        if (projectManagementDtos.size() > 4) {
            if (list_type.equalsIgnoreCase("1")) {
                return 5;
            } else {
                return projectManagementDtos.size();
            }
        } else {
            return projectManagementDtos.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, matching setHasStableIds(true) in the constructor.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView hands a recycled holder back
        // only to the same position, and onCreateViewHolder runs for each position not yet seen.
        return position;
    }

    /**
     * Looks up every view of the row once and gives the nested image list its layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MyListImageAdapter adapter;

        LinearLayout parent_layouts;
        LinearLayout add_dynamic_view;

        TextView txt_feedback_date;
        TextView txt_verified_date;
        TextView txt_project_name;
        TextView txt_comments;
        TextView txt_status;
        TextView txt_status_date;
        TextView txt_location;
        TextView txt_updated_name;
        TextView txt_verifire_by;
        TextView txt_verified_notes;
        TextView txt_feedback_by;
        TextView txt_feedback_notes;

        Button btn_add_chat;
        Button btn_show_chat;

        LayoutInflater inflater;

        RecyclerView recycler_view_image;


        public ViewHolder(final View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            add_dynamic_view = (LinearLayout) itemView.findViewById(R.id.add_dynamic_view);

            txt_feedback_date = (TextView) itemView.findViewById(R.id.txt_feedback_date);
            txt_verified_date = (TextView) itemView.findViewById(R.id.txt_verified_date);
            txt_project_name = (TextView) itemView.findViewById(R.id.txt_project_name);
            txt_comments = (TextView) itemView.findViewById(R.id.txt_comments);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_status_date = (TextView) itemView.findViewById(R.id.txt_status_date);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
            txt_updated_name = (TextView) itemView.findViewById(R.id.txt_updated_name);
            txt_verifire_by = (TextView) itemView.findViewById(R.id.txt_verifire_by);
            txt_verified_notes = (TextView) itemView.findViewById(R.id.txt_verified_notes);
            txt_feedback_by = (TextView) itemView.findViewById(R.id.txt_feedback_by);
            txt_feedback_notes = (TextView) itemView.findViewById(R.id.txt_feedback_notes);

            btn_add_chat = (Button) itemView.findViewById(R.id.btn_add_chat);
            btn_show_chat = (Button) itemView.findViewById(R.id.btn_show_chat);

            // Obtained through the adapter's context, which this inner class reaches through its
            // enclosing instance.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Each holder needs its own LayoutManager, because a RecyclerView LayoutManager can be
            // attached to only one RecyclerView.
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            //Images shown in a horizontal list inside the row
            recycler_view_image = (RecyclerView) itemView.findViewById(R.id.recycler_view_image);
            recycler_view_image.setLayoutManager(mLayoutManager);


        }
    }

}
