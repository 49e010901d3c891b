/*
 * Displays the search results held in SearchEducationVideoActivity's static mediaList; nothing is
 * passed in the intent. onCreate reads the list once, shows or hides the empty-list message by its
 * size, and gives the same list to EducationVideoTutorialAdapter. Because the list is static, the
 * search screen must have filled it, and it must not be null, before this screen starts.
 */
package com.info.M_Attendance.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.info.M_Attendance.Adapter.EducationVideoTutorialAdapter;
import com.info.punchingapp.R;

/**
 * Lists the videos found by SearchEducationVideoActivity, read from its static mediaList. A tap on
 * a row opens the video's detail screen.
 */
public class EducationVideoTutorialListActivity extends AppCompatActivity {
    Toolbar toolbar;
    Context context;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    EducationVideoTutorialAdapter adapter;
    TextView txt_no_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_video_tutorial_list);
        context = EducationVideoTutorialListActivity.this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle("Video Tutorials");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txt_no_record = (TextView) findViewById(R.id.txt_no_record);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A vertical linear layout gives one row per video.
        recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        Log.e("mediaList size", "" + SearchEducationVideoActivity.mediaList.size());
        // An empty list still gets an adapter below, so the screen shows the message over an empty
        // RecyclerView instead of failing.
        if (SearchEducationVideoActivity.mediaList.size() > 0) {
            txt_no_record.setVisibility(View.GONE);
        } else {
            txt_no_record.setVisibility(View.VISIBLE);
        }
        // Row taps are handled inside the adapter, not in this activity.
        adapter = new EducationVideoTutorialAdapter(context, SearchEducationVideoActivity.mediaList);
        recyclerView.setAdapter(adapter);
    }
}
