/*
 * Shows the sub tasks of one task in a vertical list. onCreate unpacks the Task from the launching
 * intent, then init fills the count label and either shows the empty message or attaches the inner
 * adapter, and setToolbar installs a toolbar whose up button onOptionsItemSelected turns into
 * finish(). The inner adapter binds each sub task's name, description, start and due dates
 * (month/day/year reprinted as day-abbreviated month-year) and a status label whose text and color
 * come from the due date first and the status string second.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.TaskManagement.Dto.MyTaskDTO;
import com.info.punchingapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyTaskDetailsActivity extends AppCompatActivity {

    TextView total_task_txt,no_data_txt;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;

    Context context;
    List<MyTaskDTO.SubTask> subTasks = new ArrayList<>();

    /**
     * Default instance only; onCreate replaces it with the Task from the intent before init reads
     * it.
     */
    MyTaskDTO.Task task=new MyTaskDTO.Task();

    MyTaskDetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_task_detail);

        // Precondition: the launching intent carries a Task under this key, as the click handlers
        // in ActionTakenAdapter and AllFragmentAdapter put it; with no extras at all getExtras()
        // returns null and this line throws.
        task= (MyTaskDTO.Task) getIntent().getExtras().getSerializable("MyTaskListData");

        // Kept so the inner adapter can look up color resources while binding.
        context=MyTaskDetailsActivity.this;
        Log.e("taskList size",""+task.getTaskName());

        // init() reads task, so the extra must be unpacked before this call.
        init();
        setToolbar();

    }

    private void init() {
        total_task_txt=findViewById(R.id.total_task_txt);
        no_data_txt=findViewById(R.id.no_data_txt);

        subTasks=task.getSubTask();

        total_task_txt.setText("Total Sub Task : "+subTasks.size());
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // With no sub tasks the adapter is never created and stays null; only the message is
        // visible.
        if (subTasks.size()==0){
            no_data_txt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            no_data_txt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new MyTaskDetailAdapter(context, subTasks);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Sub Task");
        setSupportActionBar(toolbar);
        // Shows the up arrow; tapping it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes this screen and returns to the one that launched it; every item still goes
        // on to the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one row per sub task from the list init read from the task, using the context passed
     * in for color lookups.
     */
    public class MyTaskDetailAdapter extends RecyclerView.Adapter<MyTaskDetailAdapter.ViewHolder> {


        Context context;
        List<MyTaskDTO.SubTask> subTaskList;

        public MyTaskDetailAdapter(Context context,List<MyTaskDTO.SubTask> subTaskList) {
            this.context=context;
            this.subTaskList=subTaskList;
        }
        @Override
        public MyTaskDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflating recycler item view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_task_details_items, parent, false);

            return new MyTaskDetailAdapter.ViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyTaskDetailAdapter.ViewHolder holder, final int position) {

            Log.e("sub category id",subTaskList.get(position).getSubTaskManagementId());
            holder.task_name_txt.setText(subTaskList.get(position).getSubTaskName());
            holder.task_des_txt.setText(subTaskList.get(position).getSubTaskDesc());

            // Keeps only the text before the first space, dropping any time part, and expects the
            // rest as month/day/year.
            String strStartDate=subTaskList.get(position).getStartDate().split(" ")[0];
            // outputFormat parses the month/day/year text and inputFormat prints it as
            // day-abbreviated month-year, so month 4 day 7 becomes 07-Apr- followed by the same
            // year; the abbreviation follows the default locale since no Locale is given, and on a
            // parse failure startDate stays empty.
            DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String startDate = "";
            try {
                String reformattedStr = inputFormat.format(outputFormat.parse(strStartDate));
                startDate = reformattedStr;
            } catch (Exception e) {
            }

            String strEndDate=subTaskList.get(position).getDueDate().split(" ")[0];
            // Same conversion for the due date; strEndDate itself, still month/day/year, is reused
            // below for the overdue test.
            DateFormat outputFormatEndDate = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat inputFormatEndDate = new SimpleDateFormat("dd-MMM-yyyy");
            String endDate = "";
            try {
                String reformattedStr = inputFormatEndDate.format(outputFormatEndDate.parse(strEndDate));
                endDate = reformattedStr;
            } catch (Exception e) {
            }

            holder.start_date_txt.setText(startDate);
            holder.end_date_txt.setText(endDate);

            String str_status=subTaskList.get(position).getStatus();

            // Today formatted in the same month/day/year shape as strEndDate, so Date.parse reads
            // both the same way, each at midnight.
            String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

            // The date test comes first, so a sub task whose due day is before today shows OverDue
            // in red whatever its status, even Completed; a sub task due today compares equal and
            // falls through to the status checks.
            if (Date.parse(strEndDate) < Date.parse(date)) {
                holder.status_txt.setText("OverDue");
                holder.status_txt.setTextColor(context.getResources().getColor(R.color.red));
            }else if (str_status.equalsIgnoreCase("Due")){
                holder.status_txt.setText(subTaskList.get(position).getStatus());
                holder.status_txt.setTextColor(context.getResources().getColor(R.color.yello));
            }else if (str_status.equalsIgnoreCase("Completed")){
                holder.status_txt.setText(subTaskList.get(position).getStatus());
                holder.status_txt.setTextColor(context.getResources().getColor(R.color.green));
            }else if (str_status.equalsIgnoreCase("ActionTaken")){
                holder.status_txt.setText(subTaskList.get(position).getStatus());
                holder.status_txt.setTextColor(context.getResources().getColor(R.color.blue));
            }else {
                holder.status_txt.setText(str_status);
                holder.status_txt.setTextColor(context.getResources().getColor(R.color.white));
            }

            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Sub TaskManagement Id",subTaskList.get(position).getSubTaskManagementId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return subTaskList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout parent_layout,bottom_layout;
            ImageButton ll_delete;
            TextView task_name_txt,task_des_txt,start_date_txt,end_date_txt,status_txt;

            public ViewHolder(View item) {
                super(item);
                bottom_layout=item.findViewById(R.id.bottom_layout);
                parent_layout = item.findViewById(R.id.parent_layout);
                task_name_txt=item.findViewById(R.id.task_name_txt);
                task_des_txt=item.findViewById(R.id.task_des_txt);
                start_date_txt=item.findViewById(R.id.start_date_txt);
                end_date_txt=item.findViewById(R.id.end_date_txt);
                status_txt=item.findViewById(R.id.status_txt);
                ll_delete=item.findViewById(R.id.ll_delete);
            }
        }
    }
}
