/*
 * Lists doctor schedule entries in a RecyclerView, one row per DispensaryDoctorScheduleDto showing
 * its time range and doctor name. onCreateViewHolder inflates govt_clinic_timing_list and the
 * ViewHolder caches the two TextViews. onBindViewHolder only sets text, so rows carry no click
 * handling or other state.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.M_Attendance.Dto.DispensaryDoctorScheduleDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class GovermentClinicTimingAdapter  extends RecyclerView.Adapter<GovermentClinicTimingAdapter.ViewHolder> {
    Context context;
    /**
     * The initial empty list is overwritten by the constructor, so a null argument leads to
     * NullPointerException in getItemCount.
     */
    ArrayList<DispensaryDoctorScheduleDto> dispensaryDoctorScheduleArrayList = new ArrayList<DispensaryDoctorScheduleDto>();

    public GovermentClinicTimingAdapter(Context context, ArrayList<DispensaryDoctorScheduleDto> dispensaryDoctorScheduleArrayList) {
        this.context = context;
        this.dispensaryDoctorScheduleArrayList = dispensaryDoctorScheduleArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.govt_clinic_timing_list, parent, false);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The range is built as "from - to". For example, "10:00" and "14:00" give "10:00 -
        // 14:00". A null time is rendered as the word "null" by string concatenation.
        holder.txttime.setText(dispensaryDoctorScheduleArrayList.get(position).getFromTime()+" - "+
                dispensaryDoctorScheduleArrayList.get(position).getToTime());
        holder.txtdoctorname.setText(dispensaryDoctorScheduleArrayList.get(position).getDoctorName());

    }

    @Override
    public int getItemCount() {
        return dispensaryDoctorScheduleArrayList.size();
    }

    /**
     * Caches the time and doctor-name views for one row so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView txttime,txtdoctorname;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txttime = (TextView) itemLayoutView.findViewById(R.id.txttime);
            txtdoctorname = (TextView) itemLayoutView .findViewById(R.id.txtdoctorname);
        }
    }
}
