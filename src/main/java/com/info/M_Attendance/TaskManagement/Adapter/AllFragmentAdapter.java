/*
 * Lists tasks by name and colors each row's marker from its sub tasks: any sub task whose due day
 * is before today makes it red OverDue, otherwise the joined sub task statuses decide between Due,
 * ActionTaken and Completed. The marker is first reset to the background captured in the
 * ViewHolder so recycled rows lose old colors. Tapping a row opens MyTaskDetailsActivity with that
 * Task.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Activity.MyTaskDetailsActivity;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllFragmentAdapter extends RecyclerView.Adapter<AllFragmentAdapter.ViewHolder> {

    Context context;
    List<MyTaskDTO.Task> myTaskDTOS;

    public AllFragmentAdapter(Context context, List<MyTaskDTO.Task> myTaskDTOS) {
        this.context=context;
        this.myTaskDTOS=myTaskDTOS;

    }

    @NonNull
    @Override
    public AllFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_task_recycler_view_item, parent, false);

        return new AllFragmentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String str_status_msg="";
        // Rows are recycled, so a color from a previous bind is undone by restoring a fresh copy
        // of the layout's original background; rows with no sub tasks or no matching status keep
        // it.
        holder.txt_background.setBackgroundDrawable(holder.default_background==null?null:holder.default_background.newDrawable());
        holder.task_name_txt.setText(myTaskDTOS.get(position).getTaskName());
        List<MyTaskDTO.SubTask> subTaskList=myTaskDTOS.get(position).getSubTask();
        Log.e("subTaskList...",""+subTaskList.size());
        if (subTaskList.size()!=0){

            String str_status_string="";

            for (int i=0;i<subTaskList.size();i++){

                String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                String str_start_date=subTaskList.get(i).getStartDate();
                // Only the part before the first space is used, so a trailing time is ignored;
                // Date.parse reads the remaining slash-separated text as month/day/year, like
                // today's date above.
                String str_end_date=subTaskList.get(i).getDueDate().split(" ")[0];
                Log.e("str_end_date",str_end_date);
                Log.e("date",date);

                // Strictly earlier than today means overdue, so a sub task due today is not; the
                // first overdue one ends the loop and clears the collected statuses, which leaves
                // OverDue as the final message.
                if (Date.parse(str_end_date) < Date.parse(date)) {
                    Log.e("over due task","...");
                    str_status_msg="OverDue";
                    str_status_string="";
                    break;
                }else {
                    // Statuses are joined with trailing spaces, e.g. Completed then ActionTaken
                    // gives "Completed ActionTaken ".
                    str_status_string=str_status_string+ subTaskList.get(i).getStatus()+" ";

                }
            }

            Log.e("str_status_string.....",str_status_string);

            // Substring checks in priority order Due, ActionTaken, Completed: the example above
            // resolves to ActionTaken, and any status containing Due, such as OverDue, counts as
            // Due. If none match, the message stays empty and no color is set.
            if (str_status_string.contains("Due")){
                str_status_msg="Due";
            }else if (str_status_string.contains("ActionTaken")){
                str_status_msg="ActionTaken";
            }else if (str_status_string.contains("Completed")){
                str_status_msg="Completed";
            }

            if (str_status_msg.equalsIgnoreCase("Due")){
                holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.yello));
            }else if (str_status_msg.equalsIgnoreCase("ActionTaken")){
                holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.blue));
            }else if (str_status_msg.equalsIgnoreCase("OverDue")){
                holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.red));
            }else if (str_status_msg.equalsIgnoreCase("Completed")){
                holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.green));
            }
        }

        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MyTaskDetailsActivity.class);
                MyTaskDTO.Task taskObj=new MyTaskDTO.Task();
                // Sends the tapped Task under the key MyTaskDetailsActivity reads; position is the
                // one captured at bind time.
                intent.putExtra("MyTaskListData",myTaskDTOS.get(position));
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return myTaskDTOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_background;
        LinearLayout parent_layout;
        TextView task_name_txt;
        Drawable.ConstantState default_background;
        public ViewHolder(View item) {
            super(item);

            parent_layout=item.findViewById(R.id.parent_layout);
            task_name_txt=item.findViewById(R.id.task_name_txt);
            txt_background=item.findViewById(R.id.txt_background);
            // Captured in the constructor, before any bind sets a color, so it holds the layout's
            // own background; keeping the ConstantState lets each bind build a new Drawable
            // instead of sharing one.
            default_background=txt_background.getBackground()==null?null:txt_background.getBackground().getConstantState();

        }
    }
}
