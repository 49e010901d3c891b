/*
 * Lists tasks by name, each with a marker in the R.color.red resource, and opens
 * MyTaskDetailsActivity for the tapped task. The whole Task object goes into the Intent under the
 * key "MyTaskListData". This compiles only because Task is Serializable or Parcelable, and the key
 * must match the one the opened activity reads.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class OverDueAdapter  extends  RecyclerView.Adapter<OverDueAdapter.ViewHolder>{

    Context context;
    List<MyTaskDTO.Task>myTaskDTOS;

    public OverDueAdapter(Context context, List<MyTaskDTO.Task> myTaskDTOS) {
        this.context = context;
        this.myTaskDTOS = myTaskDTOS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.fragment_task_recycler_view_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        // Each task must carry a non-null sub-task list, since its size is read here for the log.
        Log.e("subTaskList...",""+myTaskDTOS.get(i).getSubTask().size());
        viewHolder.task_name_txt.setText(myTaskDTOS.get(i).getTaskName());
        // Every row gets the same colour resource that MyTaskDetailAdapter uses for overdue
        // sub-tasks.
        viewHolder.txt_background.setBackgroundColor(context.getResources().getColor(R.color.red));

        // A recycled row gets a new listener on each bind, which replaces the old one, so a tap
        // opens the task for the position last bound.
        viewHolder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  =  new Intent(context, MyTaskDetailsActivity.class);
                new MyTaskDTO.Task();
                intent.putExtra("MyTaskListData", myTaskDTOS.get(i));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myTaskDTOS.size();
    }
    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        TextView task_name_txt;
        TextView txt_background;

        @SuppressLint({"WrongViewCast", "WrongViewCast", "WrongViewCast"})
        public ViewHolder(View view) {
            super(view);

            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            task_name_txt = (TextView) view.findViewById(R.id.task_name_txt);
            txt_background = (TextView) view.findViewById(R.id.txt_background);
        }
    }
}
