/*
 * Displays holiday calendar entries in a RecyclerView, each row showing a formatted date, the day
 * and the holiday text from a LeaveCalanderDto. onCreateViewHolder inflates
 * activity_leave_calander_items, and the ViewHolder caches its three TextViews. onBindViewHolder
 * reads the entry at the position and fills them. The caller's list is stored by reference.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.M_Attendance.Dto.LeaveCalanderDto;
import com.info.common.CommonFunction;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class LeaveCalanderAdapter extends RecyclerView.Adapter<LeaveCalanderAdapter.ViewHolder> {
    Context context;
    /**
     * There is no default value here, so the adapter depends on the constructor receiving a
     * non-null list before getItemCount is called.
     */
    ArrayList<LeaveCalanderDto> leaveCalanderDtoArrayList;

    public LeaveCalanderAdapter(Context context, ArrayList<LeaveCalanderDto> leaveCalanderDtoArrayList) {
        this.context = context;
        this.leaveCalanderDtoArrayList = leaveCalanderDtoArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_leave_calander_items, parent, false);

        // create ViewHolder

        LeaveCalanderAdapter.ViewHolder viewHolder = new LeaveCalanderAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LeaveCalanderAdapter.ViewHolder holder, int position) {
        LeaveCalanderDto dto = leaveCalanderDtoArrayList.get(position);
        // The raw date from the DTO is not shown directly; it goes through
        // CommonFunction.getChangeDate first, and that method's result is what the row displays.
        String dateto = CommonFunction.getChangeDate(dto.getDate());
        holder.date_txt.setText(dateto);
        holder.day_txt.setText(dto.getDay());
        holder.holiday_txt.setText(dto.getGovtLeave());
    }

    @Override
    public int getItemCount() {
        return leaveCalanderDtoArrayList.size();
    }

    /**
     * Looks up the date, day and holiday views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView date_txt,day_txt,holiday_txt;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            date_txt =(TextView) itemLayoutView.findViewById(R.id.date_txt);
            day_txt =(TextView) itemLayoutView.findViewById(R.id.day_txt);
            holiday_txt =(TextView) itemLayoutView.findViewById(R.id.holiday_txt);
        }
    }
}
