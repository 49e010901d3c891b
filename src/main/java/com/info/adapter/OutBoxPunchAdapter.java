/*
 * Shows queued punch records as rows with their date and time, a label and an icon chosen from the
 * punch status. Row ids come from each punch's id, so selection handlers can look a punch up by
 * id.
 */
package com.info.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.PunchDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class OutBoxPunchAdapter extends BaseAdapter
{
	Context context;
	ArrayList<PunchDto> list;
	
	public OutBoxPunchAdapter(Context context, ArrayList<PunchDto> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Unlike the other adapters, the id here is the punch's own id.
		return list.get(position).getPunchId();
	}

	@SuppressLint("ResourceType")
	@Override
	public View getView(int paramInt, View _ConvertView, ViewGroup arg2) 
	{
		View view=_ConvertView;
		// For an empty list the given view is returned untouched.
		if(list.size()>0)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view=inflater.inflate(R.layout.outbox_list_item, null);
			TextView txtPunchStatus=(TextView)view.findViewById(R.id.txtPunchStatus);
			TextView txtDateTime=(TextView)view.findViewById(R.id.txtDateTime);
			ImageView imgpunchListIcon=(ImageView) view.findViewById(R.id.imgpunchListIcon);
			txtDateTime.setText(list.get(paramInt).getPunchDateTime());
			// Status is matched ignoring case. "enter" sets the label Punch-In with the enter icon
			// and "leave" sets Punch-Out with the out icon; "punchout" and "punchin" set only the
			// icon, leaving the label as the layout has it. Any other status leaves both the label
			// and the icon at the layout defaults.
			if(list.get(paramInt).getPunchStatus().equalsIgnoreCase("enter"))
			{
				txtPunchStatus.setText("Punch-In".trim());
				imgpunchListIcon.setImageResource(R.drawable.enter);
				
			}
			if(list.get(paramInt).getPunchStatus().equalsIgnoreCase("leave"))
			{
				txtPunchStatus.setText("Punch-Out".trim());
				imgpunchListIcon.setImageResource(R.drawable.out);
			}
			if(list.get(paramInt).getPunchStatus().equalsIgnoreCase("punchout"))
			{
				imgpunchListIcon.setImageResource(R.drawable.out);
			}
			if(list.get(paramInt).getPunchStatus().equalsIgnoreCase("punchin"))
			{
				imgpunchListIcon.setImageResource(R.drawable.enter);
			}
			
		}
		return view;
	}

}
