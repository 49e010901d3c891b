/*
 * Shows a horizontal strip of photos for one project status row. Each entry is an image file name
 * appended to a fixed base URL, and Picasso downloads it into the row's ImageView while a progress
 * bar stays visible until the load ends. Tapping a photo opens ShowImageActivity with the same
 * full URL.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.info.M_Attendance.ProjectManagement.Activity.ShowImageActivity;
import com.info.punchingapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyListImageAdapter extends RecyclerView.Adapter<MyListImageAdapter.ViewHolder> {

    Context context;
    /**
     * Bare file names. The base URL is prepended separately in the Picasso load, the log line and
     * the intent extra, so all three must change together.
     */
    List<String> list;

    public MyListImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.e(" Image name on adapter ", "" + list.get(position));
        Log.e(" Image name size ", "" + list.size());

        // Picasso shows the noimage drawable while loading and keeps it if the load fails. The
        // callback hides the progress bar once either outcome arrives.
        Picasso.with(context)
                .load("http://photos.example/commonimage/" + list.get(position))
                .placeholder(R.drawable.noimage)   // optional
                .error(R.drawable.noimage)
                .into(holder.image_view, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The progress bar is hidden on success and on error.
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });

        // The whole item area is the tap target, and the position used is the one captured when
        // the item was bound.
        holder.relative_parent_layot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, ShowImageActivity.class);
                Log.e("image_url....", "http://photos.example/commonimage/" + list.get(position));
                // The full URL, not the bare file name, is passed under "image_url".
                in.putExtra("image_url", "http://photos.example/commonimage/" + list.get(position));
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per file name; an empty list shows no photos.
        return list.size();
    }


    /**
     * Holds the tap target, the image view Picasso fills, and the progress bar that the load
     * callback hides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative_parent_layot;
        ImageView image_view;
        ProgressBar progressBar;

        public ViewHolder(final View itemView) {
            super(itemView);

            relative_parent_layot = (RelativeLayout) itemView.findViewById(R.id.relative_parent_layot);

            image_view = (ImageView) itemView.findViewById(R.id.image_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
