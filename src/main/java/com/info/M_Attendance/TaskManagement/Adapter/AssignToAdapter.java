/*
 * Shows one editable row per list entry, filled from getTMEmpName, with a submit button whose
 * click reads the row's current text. Rows are looked up once in the ViewHolder and refilled on
 * every bind, so a recycled row never keeps text typed for another entry.
 */
package com.info.M_Attendance.TaskManagement.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.info.M_Attendance.TaskManagement.Dto.AssignToDto;
import com.info.punchingapp.R;

import java.util.List;

public class AssignToAdapter extends RecyclerView.Adapter<AssignToAdapter.ViewHolder> {

    Context context;
    List<AssignToDto.CategoryEmployee> categoryList;
    String str_emp_id;
    public AssignToAdapter(Context context, List<AssignToDto.CategoryEmployee> categoryList, String str_emp_id) {
        this.context=context;
        this.categoryList=categoryList;
        this.str_emp_id=str_emp_id;

    }

    @Override
    public AssignToAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_assign_to_item, parent, false);

        return new AssignToAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AssignToAdapter.ViewHolder holder, final int position) {

        holder.task_name_txt.setText(categoryList.get(position).getTMEmpName());
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text as it is at click time, so any edit the user made to the bound
                // name is what is seen here.
                String str_category_name=holder.task_name_txt.getText().toString();


            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Binds the row's views from edit_assign_to_item by id once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent_layout;
        Button ll_submit,ll_sub_category;
        ImageButton ll_delete;
        EditText task_name_txt;
        public ViewHolder(View item) {
            super(item);
            parent_layout=item.findViewById(R.id.parent_layout);
            ll_submit=item.findViewById(R.id.ll_submit);
            ll_sub_category=item.findViewById(R.id.ll_sub_category);
            ll_delete=item.findViewById(R.id.ll_delete);
            task_name_txt=item.findViewById(R.id.task_name_txt);
        }
    }
}
