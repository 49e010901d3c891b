/*
 * Shows the sub-tasks of one task as rows with name, description, start and due dates, and a
 * coloured status. Each date is cut to the text before its first space and reformatted from
 * MM/dd/yyyy to dd-MMM-yyyy; if parsing fails, the field is left blank. The due date is compared
 * with today. A due date on an earlier day shows OverDue in R.color.red whatever the stored status
 * is. Otherwise the stored status text picks the yello, green, blue or white colour resource.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyTaskDetailAdapter extends RecyclerView.Adapter<MyTaskDetailAdapter.ViewHolder> {

    Context context;
    List<MyTaskDTO.SubTask>subTaskList;

    public MyTaskDetailAdapter(Context context, List<MyTaskDTO.SubTask> subTaskList) {
        this.context = context;
        this.subTaskList = subTaskList;
    }

    @Override
    public MyTaskDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.my_task_details_items, viewGroup, false);
        return new MyTaskDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTaskDetailAdapter.ViewHolder viewHolder, int i) {


        Log.e("sub category id",subTaskList.get(i).getSubTaskManagementId());
        viewHolder.task_name_txt.setText(subTaskList.get(i).getSubTaskName());
        viewHolder.task_des_txt.setText(subTaskList.get(i).getSubTaskDesc());

        // Keeps only the date part, so a value made of a date, a space and a time yields just the
        // date. A null start date throws here.
        String startDate = subTaskList.get(i).getStartDate().split(" ")[0];
        // These formatters use the device's default locale, so the month abbreviation in the
        // output follows the device language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String outputText = "";

        // A failed parse is swallowed and outputText stays empty, so the row shows a blank start
        // date instead of failing.
        try {
            Date date = inputFormat.parse(startDate);
            outputText = outputFormat.format(date);
        } catch (Exception e) {

        }

        // The raw due-date text stays in enddate because the overdue test below parses it again.
        String enddate = subTaskList.get(i).getDueDate().split(" ")[0];
        SimpleDateFormat inputFormat1 = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
        String outputText1 = "";

        try {
            Date date = inputFormat1.parse(enddate);
            outputText1 = outputFormat1.format(date);
        } catch (Exception e) {

        }

        viewHolder.start_date_txt.setText(outputText);
        viewHolder.end_date_txt.setText(outputText1);
        String status = subTaskList.get(i).getStatus();
        // Today is written in the same MM/dd/yyyy pattern without a time, so both sides of the
        // comparison are midnight values and only calendar days count.
        String currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // The test is strictly earlier: a task due today is not overdue, while one due yesterday
        // is. Unlike the display parsing above, an unreadable due date is not caught here and
        // throws.
        if (Date.parse(enddate) < Date.parse(currentDate)) {
            viewHolder.status_txt.setText("OverDue");
            viewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.red));
        } else if (status.equalsIgnoreCase("Due")) {
            viewHolder.status_txt.setText(subTaskList.get(i).getStatus());
            viewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.yello));

        } else if (status.equalsIgnoreCase("Completed")) {
            viewHolder.status_txt.setText(subTaskList.get(i).getStatus());
            viewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.green));

        } else if (status.equalsIgnoreCase("ActionTaken")) {
            viewHolder.status_txt.setText(subTaskList.get(i).getStatus());
            viewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.blue));

        } else {
            viewHolder.status_txt.setText(status);
            viewHolder.status_txt.setTextColor(context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {
        return subTaskList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bottom_layout;
        LinearLayout parent_layout;
        TextView task_name_txt;
        TextView task_des_txt;
        TextView start_date_txt;
        TextView end_date_txt;
        TextView status_txt;

        @SuppressLint({"WrongViewCast", "WrongViewCast", "WrongViewCast"})
        public ViewHolder(View view) {
            super(view);

            bottom_layout = (LinearLayout) view.findViewById(R.id.bottom_layout);
            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            task_name_txt = (TextView) view.findViewById(R.id.task_name_txt);
            task_des_txt = (TextView) view.findViewById(R.id.task_des_txt);
            start_date_txt = (TextView) view.findViewById(R.id.start_date_txt);
            end_date_txt = (TextView) view.findViewById(R.id.end_date_txt);
            status_txt = (TextView) view.findViewById(R.id.status_txt);
        }
    }
}
