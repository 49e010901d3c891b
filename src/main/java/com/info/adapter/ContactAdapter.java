/*
 * Builds list rows for top contacts, each row showing a contact's name, designation and phone
 * number, trimmed of surrounding spaces. The adapter holds the caller's list by reference, so the
 * caller's later changes show up once the owning view refreshes.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.TopContactDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter
{
	Context context;
	ArrayList<TopContactDto> list;

	public ContactAdapter(Context context, ArrayList<TopContactDto> list) {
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
		// Every row reports id 0, so item ids cannot be used to tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call; the recycled convertView is ignored, so no stale
		// values carry over between rows.
		View item = inflater.inflate(R.layout.contact_item, null);
		TextView txtName = (TextView) item.findViewById(R.id.txtContactPersonName);
		TextView txtDesignation=(TextView) item.findViewById(R.id.txtDesignation);
		TextView txtContactNumber=(TextView)item.findViewById(R.id.txtContactNumber);
		txtName.setText(list.get(position).getContactName().trim());
		// The image view is looked up but left as the layout defines it.
		ImageView img = (ImageView) item.findViewById(R.id.imgContact);
		txtDesignation.setText(list.get(position).getContactDesignation().trim());
		txtContactNumber.setText(list.get(position).getContactNumber().trim()+"");
		return item;	
	}
}
