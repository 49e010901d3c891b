/*
 * Lists the sub-milestones of one milestone in a RecyclerView. The constructor receives the
 * sub-milestone list and a single milestone name, which every row shows in its title view.
 * onBindViewHolder writes the name, the description, the target, achieved and lagging values and
 * the up-to-date quantity. It also makes the row open UpdateQuantityActivity for that
 * sub-milestone, then converts and shows the start and end dates.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.M_Attendance.ProjectManagement.Activity.UpdateQuantityActivity;
import com.info.M_Attendance.ProjectManagement.Dto.MileStoneDto;
import com.info.common.CommonFunction;
import com.info.punchingapp.R;

import java.util.List;

public class SubMileStoneAdapter extends RecyclerView.Adapter<SubMileStoneAdapter.ViewHolder> {
    Context context;
    List<MileStoneDto.ProjectSubMilestone> subMilestoneList;
    String milestoneName;

    public SubMileStoneAdapter(Context context, List<MileStoneDto.ProjectSubMilestone> subMilestoneList,String milestoneName) {
        this.context = context;
        this.subMilestoneList = subMilestoneList;
        this.milestoneName=milestoneName;

    }

    @Override
    public SubMileStoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sub_milwatone_item, parent, false);
        SubMileStoneAdapter.ViewHolder vh = new SubMileStoneAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SubMileStoneAdapter.ViewHolder holder, final int position) {
        Log.e("payment History size.", subMilestoneList.size() + "");
        // The same milestoneName from the constructor goes into every row; the sub-milestone
        // entries are not asked for it.
        holder.txt_project_name.setText(milestoneName);
        holder.txt_milestoneName.setText(subMilestoneList.get(position).getSubMilestoneName()+"");
        holder.txt_milestoneDescription.setText(subMilestoneList.get(position).getSubMilestoneDesc()+"");
        // Values are shown exactly as stored, appended to "" to make text. No percent sign,
        // rounding or calculation is added here.
        holder.txt_target.setText( subMilestoneList.get(position).getTargetPer()+"");
        holder.txt_achieved.setText( subMilestoneList.get(position).getAchievePer()+"");
        holder.txt_lagging.setText( subMilestoneList.get(position).getLaggingPer()+"");
        holder.txt_quantity.setText( subMilestoneList.get(position).getUpToDateQuantity()+"");
        // On click, the listener reads the list at the captured position and passes the id and the
        // name as the String extras "sub_milestone_id" and "sub_milestone_Name".
        holder.parent_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, UpdateQuantityActivity.class);
                intent.putExtra("sub_milestone_id", subMilestoneList.get(position).getSubMilestoneId()+"");
                intent.putExtra("sub_milestone_Name", subMilestoneList.get(position).getSubMilestoneName()+"");
                context.startActivity(intent);

            }
        });
        // Both the start date and the end date must contain a "T". There is no try block here, so
        // a value without one, including a null turned into "null" by the concatenation, makes
        // index 1 throw out of onBindViewHolder. Only the date half is shown, after
        // getConvertDate.
        String[] startDate = (subMilestoneList.get(position).getStartDate()+"").split("T");
        String date1 = startDate[0];
        String time1 = startDate[1];
        String StartDate = CommonFunction.getConvertDate(date1);
        CommonFunction.getConvertTime(time1);
        holder.txt_startDate.setText(StartDate);
        String[] endDate = (subMilestoneList.get(position).getEndDate()+"").split("T");
        String date = endDate[0];
        String time = endDate[1];
        String EndDate = CommonFunction.getConvertDate(date);
        CommonFunction.getConvertTime(time);
        holder.txt_endDate.setText(EndDate);



    }


    @Override
    public int getItemCount() {
        // The row count is the sub-milestone list size; an empty list shows no rows.
        return subMilestoneList.size();
    }

    /**
     * Looks up each view of the inflated item once; parent_layouts is the view that receives the
     * row's click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_milestoneName,txt_milestoneDescription,txt_target,txt_achieved,txt_lagging,txt_quantity,txt_project_name,txt_startDate, txt_endDate;
        LinearLayout parent_layouts;


        public ViewHolder(View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            txt_project_name=(TextView) itemView.findViewById(R.id.txt_project_name);
            txt_endDate=(TextView) itemView.findViewById(R.id.txt_endDate);
            txt_startDate=(TextView) itemView.findViewById(R.id.txt_startDate);
            txt_milestoneName=(TextView) itemView.findViewById(R.id.txt_milestoneName);
            txt_milestoneDescription=(TextView) itemView.findViewById(R.id.txt_milestoneDescription);
            txt_target=(TextView) itemView.findViewById(R.id.txt_target);
            txt_achieved=(TextView) itemView.findViewById(R.id.txt_achieved);
            txt_lagging=(TextView) itemView.findViewById(R.id.txt_lagging);
            txt_quantity=(TextView) itemView.findViewById(R.id.txt_quantity);


        }


    }
}
