/*
 * Pages through full-screen images in a ViewPager, one page for each entry of the path list. For
 * each page, instantiateItem inflates the layout and starts an asynchronous Picasso load into a
 * zoomable image view while a spinner shows. It also wires the close button to finish the hosting
 * activity and adds the page to the pager. The inflated root view serves as the page key;
 * isViewFromObject compares it by identity and destroyItem removes it.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.info.M_Attendance.ProjectManagement.Activity.TouchImageView;
import com.info.punchingapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowImageAdapter extends PagerAdapter {
    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    Context context;

    // constructor
    public ShowImageAdapter(Activity activity,Context context,
                           ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The page count is the path list size, so an empty list gives a pager with no pages.
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough. The cast requires that view to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imgDisplay;
        Button btnClose;
        ProgressBar progressBar;

        // The activity supplies the inflater and is finished by the close button. Picasso loads
        // with the separately passed context.
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_full_screen_with_loader, container,
                false);

        imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        btnClose = (Button) viewLayout.findViewById(R.id.btnClose);
        progressBar=viewLayout.findViewById(R.id.progress);

        // Each page is built on demand from the path at its position, so the list must not change
        // size while the pager shows it.
        Log.e("image in adapter....",_imagePaths.get(position));
        // The same drawable serves as placeholder and error image. The progress bar is hidden on
        // success and on error.
        Picasso.with(context).load(_imagePaths.get(position)).placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(imgDisplay, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });

        // close button click event
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity closes the whole viewer, not only the current page.
                _activity.finish();
            }
        });

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    /**
     * Removing the view passed as the key undoes the addView done in instantiateItem. ViewPager
     * calls this for pages that leave the range it keeps loaded.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}
