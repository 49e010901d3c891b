/*
 * Binds TaskDto entries to RecyclerView rows showing each task's name and description.
 * MyViewHolder finds the row's views once, onCreateViewHolder inflates task_list_row, and
 * onBindViewHolder fills a row from the task at its position. The constructor keeps the caller's
 * list and the Activity as the context.
 */
package com.info.M_Attendance.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.M_Attendance.Dto.TaskDto;
import com.info.punchingapp.R;

import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MyViewHolder> {

    private List<TaskDto> taskList;
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description,location;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.task_name);
            description = (TextView) view.findViewById(R.id.task_description);
            location = (TextView) view.findViewById(R.id.task_location);
        }
    }
        /**
         * The Activity is stored as the adapter's context; the task list is kept by reference, so
         * its size at any moment is the row count.
         */
        public  MyTaskAdapter(List<TaskDto> taskList ,Activity activity){
        this.taskList = taskList;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TaskDto dto = taskList.get(position);
        // A verbose log entry with the current list size is written on every bind.
        Log.v("tasklistinadap", "tasklistinadap" + taskList.size());
        holder.name.setText(dto.getTaskName());
        holder.description.setText(dto.getTaskDescription());
    }
    @Override
    public int getItemCount() {
        return taskList.size();
    }
}
