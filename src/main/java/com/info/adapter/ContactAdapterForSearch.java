/*
 * Builds list rows for contact search results, showing each contact's name, designation and phone
 * number from the caller's list, which is held by reference. The row layout is the same one used
 * for top contacts, so both lists look alike.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.ContactDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class ContactAdapterForSearch extends BaseAdapter {
	Context context;
	ArrayList<ContactDto> list;

	public ContactAdapterForSearch(Context context,
			ArrayList<ContactDto> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0; callers pick an item by position rather than by id.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates a new row on each call instead of reusing convertView, so each row starts from
		// the layout's defaults.
		View item = inflater.inflate(R.layout.contact_item, null);
		TextView txtName = (TextView) item.findViewById(R.id.txtContactPersonName);
		TextView txtDesignation=(TextView) item.findViewById(R.id.txtDesignation);
		TextView txtContactNumber=(TextView)item.findViewById(R.id.txtContactNumber);
		txtName.setText(list.get(position).getConName().trim());
		// The image view keeps whatever the layout sets; only the three text fields are filled.
		ImageView img = (ImageView) item.findViewById(R.id.imgContact);
		txtDesignation.setText(list.get(position).getConDesignation().trim());
		txtContactNumber.setText(list.get(position).getConContact().trim()+"");
		return item;	
	}

}
