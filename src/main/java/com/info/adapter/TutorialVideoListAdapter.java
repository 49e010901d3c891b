/*
 * Lists tutorial videos with title, number, creation date and a preview bitmap, and shows either a
 * play icon or a download icon depending on whether the video is already on the device. All row
 * data comes from the item objects; this class reads no files itself.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.TutorialVideoDto;
import com.info.punchingapp.R;

import java.io.File;
import java.util.ArrayList;

public class TutorialVideoListAdapter extends BaseAdapter{

	Context context;
	ArrayList<TutorialVideoDto> list;
	File root=null;
	
	
	public TutorialVideoListAdapter(Context context, ArrayList<TutorialVideoDto> list) 
	{
		this.list=list;
		this.context=context;
		Log.e("=====","===root======"+root);
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		
		// Row ids are the video ids, which callers use because getItem returns null.
		return list.get(position).getVideoId();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(int paramInt, View _ConvertView, ViewGroup arg2) 
	{
		View view=_ConvertView;
		// An empty list returns the passed view unchanged.
		if(list.size()>0)
		{
			
			LayoutInflater inflater = LayoutInflater.from(context);
			view=inflater.inflate(R.layout.tutorial_video_list_item_new, null);
			
			TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
			TextView txtDateTime=(TextView)view.findViewById(R.id.txtDateTime);
			TextView txtNo=(TextView)view.findViewById(R.id.txtNo);
			ImageView img=(ImageView)view.findViewById(R.id.imgTutorial);
			ImageView download=(ImageView)view.findViewById(R.id.imgDownload);
			ImageView play=(ImageView)view.findViewById(R.id.imgPlay);
			
			
			txtTitle.setText(list.get(paramInt).getVideoTitle().trim());
			// The video id is turned into text by appending an empty string.
			txtNo.setText(list.get(paramInt).getVideoId()+"");
			txtDateTime.setText(list.get(paramInt).getCreatedDate());
			img.setImageBitmap(list.get(paramInt).getVideo_image_bitmap());
			
			// The two branches cover every case, so exactly one icon is made visible; the other
			// keeps the layout's visibility.
			if(list.get(paramInt).getIsPresentLocaly())
			{
				play.setVisibility(View.VISIBLE); 
			}
           else if(!list.get(paramInt).getIsPresentLocaly())
			{
          	 download.setVisibility(View.VISIBLE); 
			}
			
	    }
		return view;
	}

}
