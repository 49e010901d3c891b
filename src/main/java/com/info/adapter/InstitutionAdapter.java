/*
 * Lists departments by name in a single text row and narrows them with a case-insensitive
 * substring filter. The shown list is the caller's own list, while a private copy taken at
 * construction keeps every department so filtering can always start again from the full set.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.DepartmentDto;
import com.info.punchingapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class InstitutionAdapter extends BaseAdapter {

	Context context;
	ArrayList<DepartmentDto> list;
	/**
	 * Full set captured at construction; filter reads from it because the shown list is cleared
	 * each time.
	 */
	private ArrayList<DepartmentDto> arraylist;

	public InstitutionAdapter(Context cxt, ArrayList<DepartmentDto> aryList) {
		context = cxt;
		list = aryList;
		arraylist = new ArrayList<DepartmentDto>();
		arraylist.addAll(list);
		Log.e("Log.e", " constructor ");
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.institute_layout, null);
		// The layout must contain a text view with the platform id text1, or this lookup returns
		// null.
		TextView departmentName = (TextView) view.findViewById(android.R.id.text1);
		departmentName.setText(list.get(position).getDepartmentName());
		return view;
	}

	/**
	 * Example: "MED" becomes "med" and keeps "Medicine" and "Biomedical"; empty text restores all
	 * departments. The shown list and the caller's list are the same object, so both change.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (DepartmentDto TA : arraylist) {
				if (TA.getDepartmentName().toLowerCase(Locale.getDefault()).contains(charText))
					list.add(TA);
			}
		}
		// Tells the attached view to redraw with the new contents.
		notifyDataSetChanged();
	}
}
