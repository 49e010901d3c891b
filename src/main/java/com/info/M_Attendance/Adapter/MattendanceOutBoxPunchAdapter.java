/*
 * Shows stored punch records in an AdapterView, each row giving the punch time and an in or out
 * label with a matching icon. getItemId exposes each record's punch id. getView maps the record's
 * status string to the label and icon.
 */
package com.info.M_Attendance.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendancePunchDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class MattendanceOutBoxPunchAdapter extends BaseAdapter {
    Context context;
    ArrayList<MattendancePunchDto> list;
    public MattendanceOutBoxPunchAdapter(Context _context, ArrayList<MattendancePunchDto> _list) {
        this.context = _context;
        this.list = _list;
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
        // Unlike the other list adapters, the row id here is the record's punch id, so callbacks
        // receiving an id get the punch identifier.
        return list.get(position).getPunchId();
    }
    /**
     * This suppresses the lint "ResourceType" check for this method.
     */
    @SuppressLint("ResourceType")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // When the list is empty, the incoming view is returned unchanged. Otherwise a new row is
        // always inflated.
        if(list.size()>0)
        {
            view= LayoutInflater.from(context).inflate(R.layout.outbox_list_item,null);
            TextView txtPunchStatus=(TextView)  view.findViewById(R.id.txtPunchStatus);
            TextView txtDateTime=(TextView) view.findViewById(R.id.txtDateTime);
            ImageView imgpunchListIcon=(ImageView)view.findViewById(R.id.imgpunchListIcon);
            txtDateTime.setText(list.get(i).getPunchDateTime());
            // The status is compared case-insensitively in four separate checks: "enter" and
            // "punchin" both give the punch_in text with the enter icon, and "leave" and
            // "punchout" both give punch_out with the out icon. Any other value leaves the
            // layout's default text and image. A null status throws at the first check.
            if(list.get(i).getPunchStatus().equalsIgnoreCase("enter"))
            {
                txtPunchStatus.setText(context.getResources().getString(R.string.punch_in).trim());
                imgpunchListIcon.setImageResource(R.drawable.enter);
            }
            if(list.get(i).getPunchStatus().equalsIgnoreCase("leave"))
            {
                txtPunchStatus.setText(context.getResources().getString(R.string.punch_out).trim());
                imgpunchListIcon.setImageResource(R.drawable.out);
            }

            if(list.get(i).getPunchStatus().equalsIgnoreCase("punchout"))
            {
                txtPunchStatus.setText(context.getResources().getString(R.string.punch_out).trim());
                imgpunchListIcon.setImageResource(R.drawable.out);
            }
            if(list.get(i).getPunchStatus().equalsIgnoreCase("punchin"))
            {
                txtPunchStatus.setText(context.getResources().getString(R.string.punch_in).trim());
                imgpunchListIcon.setImageResource(R.drawable.enter);
            }
        }

        return view;
    }

}
