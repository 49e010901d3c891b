/*
 * Lists tasks by name, each with a blue background on its marker view, and opens
 * MyTaskDetailsActivity with the tapped Task so that screen can show its sub tasks. The adapter
 * holds the caller's list reference, so changes to that list show only after the caller notifies
 * the adapter.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Activity.MyTaskDetailsActivity;
import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.util.List;

public class ActionTakenAdapter extends RecyclerView.Adapter<ActionTakenAdapter.ViewHolder> {


    Context context;

    List<MyTaskDTO.Task> myTaskDTOS;

    public ActionTakenAdapter(Context context, List<MyTaskDTO.Task> actionTakenTaskDTOS) {

        this.context = context;
        this.myTaskDTOS = actionTakenTaskDTOS;
    }


    @Override
    public ActionTakenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_task_recycler_view_item, parent, false);

        return new ActionTakenAdapter.ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ActionTakenAdapter.ViewHolder holder, final int position) {


        holder.task_name_txt.setText(myTaskDTOS.get(position).getTaskName());
        // Every row gets blue here regardless of its sub tasks' statuses, unlike
        // AllFragmentAdapter, which picks the color per task.
        holder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.blue));

        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MyTaskDetailsActivity.class);
                MyTaskDTO.Task taskObj=new MyTaskDTO.Task();
                // The key must match the one MyTaskDetailsActivity reads with getSerializable, or
                // that screen finds no task; position is the one captured when this row was bound.
                intent.putExtra("MyTaskListData",myTaskDTOS.get(position));
                context.startActivity(intent);
            }
        });


    }
    @Override
    public int getItemCount() {
        return myTaskDTOS.size();
    }

    /**
     * Holds the row's views, looked up once per inflated item and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_background;
        LinearLayout parent_layout;
        TextView task_name_txt;
        public ViewHolder(View item) {
            super(item);

            parent_layout=item.findViewById(R.id.parent_layout);
            task_name_txt=item.findViewById(R.id.task_name_txt);
            txt_background=item.findViewById(R.id.txt_background);

        }
    }
}
