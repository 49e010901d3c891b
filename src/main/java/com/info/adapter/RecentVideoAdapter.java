/*
 * Shows locally stored videos as rows with a thumbnail built from the video file and a visible
 * play icon; title and date are blanked. The video folder is resolved once in the constructor and
 * reused for every thumbnail and file check, so that folder must exist before rows are drawn.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.common.CommonFunction;
import com.info.dto.TutorialVideoDto;
import com.info.punchingapp.R;

import java.io.File;
import java.util.ArrayList;

public class RecentVideoAdapter extends BaseAdapter {

	Context context;
	ArrayList<TutorialVideoDto> list;
	
	/**
	 * Folder holding the video files; set once from the shared helper and read by every later
	 * lookup.
	 */
	File root=null;
	
	
	public RecentVideoAdapter(Context context, ArrayList<TutorialVideoDto> list)
	{
		this.list=list;
		this.context=context;
		root=CommonFunction.getFileLocationOfVideos(this.context); 
		Log.e("=====","===root======"+root);
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		
		return list.get(position).getVideoId();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers must use the position or getItemId to reach an item.
		return null;
	}

	@Override
	public View getView(int paramInt, View _ConvertView, ViewGroup arg2) 
	{
		View view=_ConvertView;
		if(list.size()>0)
		{
			
			LayoutInflater inflater = LayoutInflater.from(context);
			view=inflater.inflate(R.layout.tutorial_video_list_item_new, null);
			
			TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
			TextView txtDateTime=(TextView)view.findViewById(R.id.txtDateTime);
			ImageView img=(ImageView)view.findViewById(R.id.imgTutorial);
			ImageView play=(ImageView)view.findViewById(R.id.imgPlay);
			
			
			// Title and date are cleared rather than filled from the item.
			txtTitle.setText("");
			txtDateTime.setText("");
			play.setVisibility(View.VISIBLE);
			
			// The thumbnail is decoded from the file on each row draw, which happens on the
			// calling thread.
			img.setImageBitmap(thumbnail(list.get(paramInt).getVideoPath()));
			
	    }
		return view;
	}

	/**
	 * Scans every file in the folder for an exact, case-sensitive name match and keeps scanning
	 * after a hit. Returns false when the folder is null.
	 */
	private boolean isVideoPresentInDevice(String argVideo) 
	{
		Boolean Flag = false;
		Log.e("=========","===filename===="+argVideo);
		if(root!=null)
		{
			for (File f : root.listFiles()) 
		    {

		            if (f.isFile())
		            {
		            	Log.e("=========","========="+f.getName());
		            	if(argVideo.equals(f.getName()))
		            		Flag=true;
		            }
		            
		    }
		    
		}
		return Flag;
	}
	
	
	/**
	 * Same scan as the video check, used for image file names; false when the folder is unset.
	 */
	private boolean isImagePresentindevice(String argImage) 
	{
		Boolean Flag = false;
		Log.e("=========","===filename==imagename=="+argImage);
		if(root!=null)
		{
			for (File f : root.listFiles())
			{
		            if (f.isFile())
		            {
		            	Log.e("=========","====sdcard====="+f.getName()+"");
		            	if(argImage.equals(f.getName()))
		            		Flag=true;
		            }
		    }
		    
		}
		return Flag;
	}
	
	/**
	 * Joins the folder path and file name, e.g. folder "/videos" and "a.mp4" give "/videos/a.mp4",
	 * then asks the platform for a micro-size thumbnail, which comes back null when the file
	 * cannot be decoded.
	 */
	public Bitmap thumbnail(String FileName)
	{
		Bitmap bitmap=null;
		
		String file_path = root.getPath()+"/"+FileName;
		Log.e("file path for thumbnail.....",file_path+" ");
		bitmap = ThumbnailUtils.createVideoThumbnail(file_path, Video.Thumbnails.MICRO_KIND);
		return bitmap;		
	}
	
	
	
}
