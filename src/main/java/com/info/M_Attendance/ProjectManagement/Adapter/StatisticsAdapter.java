/*
 * Lists project totals in a RecyclerView, one row for each statistics entry. Each row shows five
 * counts from its entry: total, incomplete, complete, CastExceed and DateExceed projects.
 * onCreateViewHolder inflates the statistics item layout and the ViewHolder caches the text views.
 * onBindViewHolder then copies each count into its view as text. Rows have no click listeners, so
 * the list is display only.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.ProjectManagement.Dto.StatisticsDto;
import com.info.punchingapp.R;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {
    Context context;
    List<StatisticsDto.TotalStatistic> totalStatistics;

    public StatisticsAdapter(Context context, List<StatisticsDto.TotalStatistic> totalStatistics) {
        this.context = context;
        this.totalStatistics = totalStatistics;
    }

    @Override
    public StatisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_item, parent, false);
        StatisticsAdapter.ViewHolder vh = new StatisticsAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final StatisticsAdapter.ViewHolder holder, final int position) {
        // Each getter result is appended to "" so that setText receives text; for example 12 shows
        // as "12". If a getter returns an int, this matters because setText(int) would treat the
        // number as a string resource id. A null object value would show as "null".
        Log.e("payment History size.", totalStatistics.size() + "");
        holder.txt_total_project.setText(totalStatistics.get(position).getTotalProject() + "");
        holder.txt_incomplete_project.setText(totalStatistics.get(position).getIncompleteProject() + "");
        holder.txt_complete_project.setText(totalStatistics.get(position).getCompleteProject() + "");
        holder.txt_cast_exceed_project.setText(totalStatistics.get(position).getCastExceedProject() + "");
        holder.txt_date_exceed_project.setText(totalStatistics.get(position).getDateExceedProject() + "");


    }


    @Override
    public int getItemCount() {
        // The row count is the totals list size; an empty list shows no rows.
        return totalStatistics.size();
    }

    /**
     * Looks up each count view of the inflated item once, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent_layouts;
        TextView txt_total_project;
        TextView txt_incomplete_project;
        TextView txt_complete_project;
        TextView txt_cast_exceed_project;
        TextView txt_date_exceed_project;

        public ViewHolder(View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            txt_total_project = (TextView) itemView.findViewById(R.id.txt_total_project);
            txt_incomplete_project = (TextView) itemView.findViewById(R.id.txt_incomplete_project);
            txt_complete_project = (TextView) itemView.findViewById(R.id.txt_complete_project);
            txt_cast_exceed_project = (TextView) itemView.findViewById(R.id.txt_cast_exceed_project);
            txt_date_exceed_project = (TextView) itemView.findViewById(R.id.txt_date_exceed_project);


        }


    }
}
