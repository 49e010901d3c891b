/*
 * Displays a TaskDto's fields and a list of comments, choosing where the comments come from by
 * connectivity. onCreate shows the handed-over comments at once; when online, GetTaskCommentServer
 * runs in the background and later calls resultProcess through CommentResponse. Offline, with
 * nothing handed over, the comments stored locally for the task are loaded from
 * MyTaskCommentController. setCommentList is the one place that toggles the empty message and
 * installs a fresh adapter.
 */
package com.info.M_Attendance.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.TaskCommentDto;
import com.info.M_Attendance.Dto.TaskDto;
import com.info.M_Attendance.Interfaces.CommentResponse;
import com.info.M_Attendance.service.GetTaskCommentServer;
import com.info.database.M_Attendance.MyTaskCommentController;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;

import java.util.ArrayList;

/**
 * Shows one task of MyTask (extra "TaskDto") and its comments. The comments handed over in
 * "complaintArrayList" are shown first; when online, GetTaskCommentServer fetches the task's
 * comments (Key=GetTaskCommentByTaskId) and resultProcess shows them. Offline, with no comments
 * handed over, the comments saved for this task are shown.
 */
public class MyTaskDetailActivity extends DashBoard implements CommentResponse {

    TaskDto taskDto;
    TextView txtTaskName, txtTaskDescription, txtAssignBy, txtAssignDate, txtTaskStartDate, txtTaskEndDate, txtTaskStatus, txtNoComment;
    ListView lstComments;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_task_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_task_detail);
        toolbar.setTitle(getResources().getString(R.string.my_task));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initialize();

        // The caller must supply this extra, because showTask and getTaskId read it without a null
        // check.
        taskDto = (TaskDto) getIntent().getSerializableExtra("TaskDto");
        ArrayList<TaskCommentDto> commentList = (ArrayList<TaskCommentDto>) getIntent().getSerializableExtra("complaintArrayList");
        // A missing extra becomes an empty list, so the size check and the adapter below always
        // get a list.
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        // Must follow initialize, which binds the TextViews it fills.
        showTask();

        if (haveInternet(getApplicationContext())) {
            // The fetch is asynchronous: the setCommentList call below shows the current list
            // first, and resultProcess replaces it when the reply arrives.
            new GetTaskCommentServer(MyTaskDetailActivity.this, MyTaskDetailActivity.this, taskDto.getTaskId()).execute("");
        } else if (commentList.size() == 0) {
            // The local store is consulted only offline and only when no comments were handed
            // over.
            commentList = new MyTaskCommentController(getApplicationContext()).ListAllcomments(taskDto.getTaskId());
        }
        setCommentList(commentList);
    }

    private void initialize() {
        txtTaskName = (TextView) findViewById(R.id.txtTaskName);
        txtTaskDescription = (TextView) findViewById(R.id.txtTaskDescription);
        txtAssignBy = (TextView) findViewById(R.id.txtAssignBy);
        txtAssignDate = (TextView) findViewById(R.id.txtAssignDate);
        txtTaskStartDate = (TextView) findViewById(R.id.txtTaskStartDate);
        txtTaskEndDate = (TextView) findViewById(R.id.txtTaskEndDate);
        txtTaskStatus = (TextView) findViewById(R.id.txtTaskStatus);
        txtNoComment = (TextView) findViewById(R.id.txtNoComment);
        lstComments = (ListView) findViewById(R.id.lstComments);
    }

    private void showTask() {
        txtTaskName.setText(taskDto.getTaskName());
        txtTaskDescription.setText(taskDto.getTaskDescription());
        txtAssignBy.setText(taskDto.getAssignBy());
        txtAssignDate.setText(taskDto.getAssignDate());
        txtTaskStartDate.setText(taskDto.getTaskStartDate());
        txtTaskEndDate.setText(taskDto.getTaskEndDate());
        txtTaskStatus.setText(taskDto.getStatus());
    }

    public void setCommentList(ArrayList<TaskCommentDto> list) {
        Log.e("comment list size", "" + list.size());
        // An empty list shows the "no comment" text and hides nothing else; the ListView just has
        // no rows.
        txtNoComment.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter on every call means a later resultProcess fully replaces the rows instead
        // of merging them.
        lstComments.setAdapter(new CommentAdapter(MyTaskDetailActivity.this, list));
    }

    /**
     * Called by GetTaskCommentServer with the comments of this task.
     */
    @Override
    public void resultProcess(ArrayList<TaskCommentDto> list) {
        // Runs when GetTaskCommentServer delivers, and replaces whatever onCreate showed.
        setCommentList(list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One row per comment: the text, its date-time and who wrote it.
     */
    class CommentAdapter extends BaseAdapter {
        Context context;
        ArrayList<TaskCommentDto> list;

        CommentAdapter(Context context, ArrayList<TaskCommentDto> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the comments carry no id used here.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused and all three fields are set on every call, so a reused row
            // never keeps the text of another comment.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.task_comment_row, parent, false);
            }
            TextView txtComment = (TextView) view.findViewById(R.id.txtComment);
            TextView txtCommentDateTime = (TextView) view.findViewById(R.id.txtCommentDateTime);
            TextView txtCommentBy = (TextView) view.findViewById(R.id.txtCommentBy);
            TaskCommentDto dto = list.get(position);
            txtComment.setText(dto.getComment());
            txtCommentDateTime.setText(dto.getCommentDateTime());
            txtCommentBy.setText(dto.getCreatedBy());
            return view;
        }
    }
}
