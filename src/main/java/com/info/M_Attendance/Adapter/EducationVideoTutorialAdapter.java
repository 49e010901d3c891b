/*
 * Shows a list of MediaDto video entries as RecyclerView rows, each with a title, a description
 * and a YouTube thumbnail, and opens DetailEducationVideoTutorialActivity for the row that is
 * tapped. onCreateViewHolder inflates the row layout, and ViewHolder looks up its child views
 * once. onBindViewHolder then fills those views for a position and attaches the click handler. The
 * constructor stores the caller's list reference, so rows reflect that list's current contents
 * each time they are bound.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.Activity.DetailEducationVideoTutorialActivity;
import com.info.M_Attendance.Dto.MediaDto;
import com.info.punchingapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class EducationVideoTutorialAdapter  extends RecyclerView.Adapter<EducationVideoTutorialAdapter.ViewHolder> {
    Context context;
    /**
     * The empty list set here is replaced by the constructor argument; a null argument makes
     * getItemCount throw NullPointerException.
     */
    ArrayList<MediaDto> mediaDtoArrayList = new ArrayList<MediaDto>();

    public EducationVideoTutorialAdapter(Context context, ArrayList<MediaDto> mediaDtoArrayList) {
        this.context = context;
        this.mediaDtoArrayList = mediaDtoArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_video_item_activity, parent, false);

        // create ViewHolder

        EducationVideoTutorialAdapter.ViewHolder viewHolder = new EducationVideoTutorialAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt_dispensary_name.setText(mediaDtoArrayList.get(position).getTitle());
        holder.txt_discription.setText(mediaDtoArrayList.get(position).getMediaDescription());
        String url=(mediaDtoArrayList.get(position).getYouTubeUrl());
        String[] urlParts = url.split("=");
        String videoId = urlParts.length > 1 ? urlParts[1].split("&")[0] : "";
        // An empty id produces an empty thumbnail URL, which showImageForEmptyUri below turns into
        // the noimage placeholder.
        String thumbnailUrl = videoId.isEmpty() ? "" : "http://img.youtube.com/vi/"+ videoId + "/mqdefault.jpg";
        ImageLoader imageLoader = ImageLoader.getInstance();

        // This runs on every bind; Universal Image Loader keeps the first configuration and
        // ignores later init calls.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        // resetViewBeforeLoading clears a recycled row's old thumbnail before the new one arrives.
        // The same placeholder covers loading, failure and an empty URL.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.noimage)
                .showImageOnFail(R.drawable.noimage)
                .showImageOnLoading(R.drawable.noimage).build();

        imageLoader.displayImage(thumbnailUrl, holder.img_dispensary, options);
        // The row's item is captured as a final local so the click opens the item bound to this
        // row at bind time.
        final MediaDto dto = mediaDtoArrayList.get(position);

        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailEducationVideoTutorialActivity.class);
                // The whole DTO travels as an intent extra, so MediaDto must satisfy one of
                // putExtra's Serializable or Parcelable overloads.
                intent.putExtra("videoTutorialData", dto);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mediaDtoArrayList.size();
    }

    /**
     * Holds the row's image, title, description and clickable container, each found once by id
     * when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_dispensary;
        TextView txt_dispensary_name,txt_discription;
        LinearLayout parent_layout;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            img_dispensary = (ImageView) itemLayoutView.findViewById(R.id.img_dispensary);
            txt_dispensary_name = (TextView) itemLayoutView.findViewById(R.id.txt_dispensary_name);
            txt_discription = (TextView) itemLayoutView.findViewById(R.id.txt_discription);
            parent_layout = (LinearLayout) itemLayoutView .findViewById(R.id.parent_layout);
        }

    }
}
