/*
 * Shows news items as rows with title, shortened message, optional picture and date. Item lookups
 * return the item's numeric id rather than the item itself.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.ImageDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter
{
	Context context;
	ArrayList<ImageDto> list;
	public NewsAdapter(Context context, ArrayList<ImageDto> list)
	{
		this.list=list;
		this.context=context;
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the id, not the news object; callers casting the result must expect the id's
		// boxed type.
		return list.get(position).getId();
	}

	@Override
	public long getItemId(int position)
	{
		return list.get(position).getId();
	}

	@Override
	public View getView(int paramInt, View _ConvertView, ViewGroup arg2) 
	{
		View view=_ConvertView;
		// With an empty list the passed view comes back unchanged.
		if(list.size()>0)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view=inflater.inflate(R.layout.news_holder, null);
			TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
			TextView txtMsg=(TextView)view.findViewById(R.id.txtMsg);
			ImageView imgNews=(ImageView)view.findViewById(R.id.imgNews);
			TextView txtMsgDate=(TextView)view.findViewById(R.id.txtMsgDate);
		      txtTitle.setText(list.get(paramInt).getTitle().trim());
		      String str = list.get(paramInt).getMsg();
		      
		      // Messages longer than 30 characters are cut to their first 30 and followed by four
		      // dots. Example: a 45-character message shows 30 characters plus "...."; a message
		      // of exactly 30 characters is shown whole.
		      int len = str.length();

		      if(len > 30)
		      {
		        str = str.substring(0, 30).toString()+"....";
		      }
		      // Trimming happens after the cut, so trailing spaces within the first 30 characters
		      // are removed too.
		      txtMsg.setText(str.trim());
		      // Without a bitmap the image view keeps the layout's default, since the row is
		      // freshly inflated.
		      if(list.get(paramInt).getImgBitMap()!=null)
		    	  imgNews.setImageBitmap(list.get(paramInt).getImgBitMap());
		      txtMsgDate.setText(list.get(paramInt).getMsgDate().trim());
	    }
		return view;
	}

}
