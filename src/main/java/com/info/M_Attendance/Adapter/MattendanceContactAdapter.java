/*
 * Supplies MattendanceTopContactDto entries to an AdapterView through BaseAdapter, showing each
 * contact's name, designation and number. Counts and items come straight from the list given to
 * the constructor, and getView inflates contact_item afresh for every row.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendanceTopContactDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class MattendanceContactAdapter extends BaseAdapter{

    Context context;
    ArrayList<MattendanceTopContactDto> list;
    public MattendanceContactAdapter(Context _context, ArrayList<MattendanceTopContactDto> _list) {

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
        // All rows share id 0, so the id carries no identity.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is overwritten with a new inflation, and the null parent
        // means root layout params from contact_item are dropped.
        view= LayoutInflater.from(context).inflate(R.layout.contact_item,null);
        TextView txtContactPersonName=(TextView)view.findViewById(R.id.txtContactPersonName);

        TextView txtDesignation=(TextView)view.findViewById(R.id.txtDesignation);

        TextView txtContactNumber=(TextView)view.findViewById(R.id.txtContactNumber);

        // The name, designation and number are each trimmed, so a null value in any of them throws
        // rather than showing blank.
        txtContactPersonName.setText(list.get(i).getContactName().trim());

        ImageView imgContact=(ImageView)view.findViewById(R.id.imgContact);

        txtDesignation.setText(list.get(i).getContactDesignation().trim());

        txtContactNumber.setText(list.get(i).getContactNumber().trim().toString());
        return view;
    }

}
