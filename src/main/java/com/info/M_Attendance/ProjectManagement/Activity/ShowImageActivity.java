package com.info.M_Attendance.ProjectManagement.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.info.M_Attendance.ProjectManagement.Adapter.ShowImageAdapter;
import com.info.punchingapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Full-screen preview of the single image URL passed as "image_url", shown in a TouchImageView
 * with a loader over it while it loads.
 */
public class ShowImageActivity extends AppCompatActivity {

    Context context;

    TouchImageView imgDisplay;
    Button btnClose;
    Toolbar mToolbar;
    String toolbar_string;

    private ShowImageAdapter adapter;
    private ViewPager viewPager;
    String str_result_image_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full_screen_with_loader);

        context = this;
        imgDisplay = (TouchImageView) findViewById(R.id.imgDisplay);
        btnClose = (Button) findViewById(R.id.btnClose);
        final ProgressBar progressBar=(ProgressBar) findViewById(R.id.progress);

        str_result_image_path = getIntent().getStringExtra("image_url");
// Use Picasso to load the image
        Picasso.with(context)
                // Image to Load
                .load(str_result_image_path)
                // Image to show when no image is available
                .placeholder(R.drawable.noimage)
                // Image to show when error has occured
                .error(R.drawable.noimage)
                // Your ImageView
                .into(imgDisplay, new Callback() {
                    // The loader is hidden on a successful load and on failure, where the noimage
                    // drawable is shown instead.
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);    // hide the loader once the image is shown
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);    // hide the loader once the fallback image is shown
                    }

                });

        // The close button and the toolbar home button both just finish the activity.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setToolbar();
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Image Preview");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }
}
