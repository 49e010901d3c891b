/*
 * Shows one milestone's sub-milestones as a vertical list. onCreate unpacks the serialized
 * milestone from the intent and takes its sub-milestone list. It hands that list, with the name
 * extra, to SubMileStoneAdapter on the recycler view. The rest only sets up the toolbar and closes
 * the screen on up.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.info.M_Attendance.ProjectManagement.Adapter.SubMileStoneAdapter;
import com.info.M_Attendance.ProjectManagement.Dto.MileStoneDto;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sub-milestones of the milestone handed over as "subMilestoneList". No server call:
 * the list travels inside the milestone. "Milestonename" (the project name) fills each row's
 * project name.
 */
public class MileStoneDetailActivity extends AppCompatActivity {

    Context context;

    RecyclerView recyclerView;
    SubMileStoneAdapter adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    MileStoneDto.ProjectMilestone projectMilestone;
    /**
     * Starts empty but is replaced in onCreate by the milestone's own list.
     */
    List<MileStoneDto.ProjectSubMilestone> subMilestoneList = new ArrayList<>();
    String Milestonename = "";

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the milestone list: toolbar and recycler_view.
        setContentView(R.layout.activity_statistics);
        context = this;

        // The extra must hold a MileStoneDto.ProjectMilestone; the cast throws if it holds another
        // type.
        projectMilestone = (MileStoneDto.ProjectMilestone) getIntent().getSerializableExtra("subMilestoneList");
        Milestonename = getIntent().getStringExtra("Milestonename");
        subMilestoneList = projectMilestone.getProjectSubMilestone();
        // The logged size is the number of sub-milestones handed to the adapter.
        Log.e("subMilestoneList size", "" + subMilestoneList.size());

        setToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Context, list and name go to the adapter once; nothing here refreshes it later, so the
        // rows come from the milestone received at creation.
        adapter = new SubMileStoneAdapter(context, subMilestoneList, Milestonename);
        recyclerView.setAdapter(adapter);
    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Sub Milestone");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
