/*
 * Builds a read-only detail screen from the MediaDto passed in the launching intent. Everything is
 * wired in onCreate: the title goes into both the toolbar and the body, and a thumbnail address is
 * derived from the YouTube link and loaded through the Universal Image Loader singleton. The play
 * button and the thumbnail share one listener, which hands the full link to whichever app handles
 * ACTION_VIEW.
 */
package com.info.M_Attendance.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MediaDto;
import com.info.punchingapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows one video tutorial handed over as "videoTutorialData" (MediaDto): thumbnail, title,
 * topic and description. Play opens the video's YouTube address.
 */
public class DetailEducationVideoTutorialActivity extends AppCompatActivity {
    Toolbar toolbar;
    Context context;
    ImageView img_video;
    TextView txt_title, txt_topic, txt_discription;
    Button btn_play;
    MediaDto dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_education_video_tutorial);
        context = DetailEducationVideoTutorialActivity.this;
        // The caller must put a MediaDto under this key, because every later line reads dto
        // without a null check.
        dto = (MediaDto) getIntent().getSerializableExtra("videoTutorialData");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle(dto.getTitle());
        setSupportActionBar(toolbar);
        // The up arrow goes through the navigation listener below to onBackPressed, so it simply
        // returns to the previous screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        img_video = (ImageView) findViewById(R.id.img_video);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_topic = (TextView) findViewById(R.id.txt_topic);
        txt_discription = (TextView) findViewById(R.id.txt_discription);
        btn_play = (Button) findViewById(R.id.btn_play);

        txt_title.setText(dto.getTitle());
        txt_topic.setText(dto.getTopicName());
        txt_discription.setText(dto.getMediaDescription());

        // Same thumbnail as the list row: the video id follows "=" in the YouTube address.
        String uri = null;
        try {
            uri = "http://img.youtube.com/vi/" + dto.getYouTubeUrl().split("=")[1] + "/mqdefault.jpg";
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, and it is configured here with defaults before
        // the first displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The same placeholder covers loading, failure and a null uri, so a link that could not be
        // parsed above still shows an image. Memory and disk caching avoid refetching when the
        // screen is reopened.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.noimage)
                .showImageOnFail(R.drawable.noimage)
                .showImageOnLoading(R.drawable.noimage).build();
        imageLoader.displayImage(uri, img_video, options);

        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw link is used rather than the extracted id, so playback does not depend
                // on the thumbnail parse succeeding.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getYouTubeUrl()));
                startActivity(intent);
            }
        };
        btn_play.setOnClickListener(playListener);
        img_video.setOnClickListener(playListener);
    }
}
