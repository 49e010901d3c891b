/*
 * Lists tasks as read-only rows with a yellow marker and opens the details screen for the tapped
 * task. It uses the same row layout and click handling as CompletedAdapter and differs only in the
 * marker color. A tap sends the whole task under "MyTaskListData" to MyTaskDetailsActivity.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Activity.MyTaskDetailsActivity;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.io.Serializable;
import java.util.List;

public class DueAdapter extends RecyclerView.Adapter<DueAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference from the caller; nothing here adds or removes items.
     */
    List<MyTaskDTO.Task> myTaskDTOS;

    public DueAdapter(Context context, List<MyTaskDTO.Task> myTaskDTOS) {
        this.context = context;
        this.myTaskDTOS = myTaskDTOS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_task_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.task_name_txt.setText(myTaskDTOS.get(position).getTaskName());
        // The yellow color on txt_background distinguishes these rows from the green ones produced
        // by the same layout in CompletedAdapter.
        holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.yello));

        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyTaskDetailsActivity.class);
                MyTaskDTO.Task taskListData = new MyTaskDTO.Task();
                // The cast requires MyTaskDTO.Task to be Serializable or it throws
                // ClassCastException. The key must match what MyTaskDetailsActivity reads.
                intent.putExtra("MyTaskListData", (Serializable) myTaskDTOS.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in.
        return myTaskDTOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent_layout;
        TextView task_name_txt,txt_background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            task_name_txt = itemView.findViewById(R.id.task_name_txt);
            txt_background = itemView.findViewById(R.id.txt_background);
        }
    }
}
