/*
 * Feeds MattendanceChartDTO rows into an AdapterView through BaseAdapter, showing day, week,
 * village name and ICDS name for each entry. getCount and getItem read straight from the stored
 * list. getView builds each row from scratch.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.M_Attendance.Dto.MattendanceChartDTO;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class MattendanceChartAdapter extends BaseAdapter
{
    Context context;
    ArrayList<MattendanceChartDTO> list;

    public MattendanceChartAdapter(Context _context, ArrayList<MattendanceChartDTO> _list) {

        this.context = _context;
        this.list = _list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused. The parent is
        // null, so the layout's root layout params are not applied.
        view = LayoutInflater.from(this.context).inflate(R.layout.anganwadi_chart_adapter, null);
        TextView txt_day = (TextView) view.findViewById(R.id.txt_day);
        TextView txt_week= (TextView) view.findViewById(R.id.txt_week);
        TextView txt_village_name = (TextView) view.findViewById(R.id.txt_village_name);
        TextView txt_icds = (TextView) view.findViewById(R.id.txt_icds_name);
        // Each field is trimmed before display, so any null field from the DTO throws
        // NullPointerException. Calling toString on the trimmed String returns the same string.
        txt_day.setText(list.get(i).getDay().trim());
        txt_week.setText(list.get(i).getWeek().trim().toString());
        txt_village_name.setText(list.get(i).getVillageName().trim().toString());
        txt_icds.setText(list.get(i).getICDSName().trim().toString());
         return view;
    }
}
