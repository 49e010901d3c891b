/*
 * Shows status comments in a RecyclerView, one row per comment. Each row gives the author with a
 * mobile number, the comment text and the converted creation date. onCreateViewHolder inflates
 * show_chat_item and the ViewHolder caches its text views. onBindViewHolder then fills them from
 * the list entry at the bound position. Rows have no click handling.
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

import com.info.M_Attendance.ProjectManagement.Dto.ShowChatDto;
import com.info.common.CommonFunction;
import com.info.punchingapp.R;

import java.util.List;

public class ShowChatAdapter extends RecyclerView.Adapter<ShowChatAdapter.ViewHolder> {
    Context context;
    List<ShowChatDto.StatusComment> statusComments;

    public ShowChatAdapter(Context context, List<ShowChatDto.StatusComment> statusComments) {
        this.context = context;
        this.statusComments = statusComments;

    }

    @Override
    public ShowChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_chat_item, parent, false);
        ShowChatAdapter.ViewHolder vh = new ShowChatAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ShowChatAdapter.ViewHolder holder, final int position) {
        Log.e("payment History size.", statusComments.size() + "");
        // The author label is the submitter, then the mobile number in parentheses with a space
        // before the closing bracket; for example "A" and "123" give "A (123 )". Null values print
        // as "null".
        holder.txt_Name.setText(statusComments.get(position).getSubmittedBy() + " " + "(" + statusComments.get(position).getMobileNo() + " )");
        holder.txt_comment.setText(statusComments.get(position).getComment() + "");
        // The creation date must contain a "T". Appending "" turns a null date into the string
        // "null", whose split has one element, so Date[1] would throw out of onBindViewHolder.
        // Only the date half is displayed, after getConvertDate.
        String[] Date = (statusComments.get(position).getCreatedDate()+"").split("T");
        String date = Date[0];
        String time = Date[1];
        String VeirificationDate = CommonFunction.getConvertDate(date);
        CommonFunction.getConvertTime(time);
        holder.txt_startDate.setText(VeirificationDate);



    }


    @Override
    public int getItemCount() {
        // The row count is the comment list size; an empty list shows no rows.
        return statusComments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_Name,txt_comment,txt_startDate;
        LinearLayout parent_layouts;


        public ViewHolder(View itemView) {
            super(itemView);

            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            txt_Name=(TextView) itemView.findViewById(R.id.txt_Name);
            txt_comment=(TextView) itemView.findViewById(R.id.txt_comment);
            txt_startDate=(TextView) itemView.findViewById(R.id.txt_startDate);


        }


    }
}
