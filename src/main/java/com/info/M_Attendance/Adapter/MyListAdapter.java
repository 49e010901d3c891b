/*
 * Renders a list of help images, one ImageView row per ImgDto, through BaseAdapter. getView
 * inflates helpimage and shows the entry's bitmap when it has one, or its drawable resource
 * otherwise.
 */
package com.info.M_Attendance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.M_Attendance.Dto.ImgDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {


    Context context;
    /**
     * This is reassigned from the context on every getView call rather than created once.
     */
    LayoutInflater inflater;

    ArrayList<ImgDto> list=new ArrayList<ImgDto>();
    int which=0;
    public MyListAdapter(Context mycontext, ArrayList<ImgDto> list) {
        this.context=mycontext;
        this.list=list;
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

        // Row ids are always 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater=LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.helpimage, null);
        ImageView imageview = (ImageView) convertView
                .findViewById(R.id.imgHelp);
        // A bitmap takes priority. Only when it is null is getImagedrawable used, so in that case
        // it must return a valid drawable resource id.
        if(list.get(position).getImageBitMap()==null)
        {
            imageview.setImageResource(list.get(position).getImagedrawable());
        }
        else
        {
            imageview.setImageBitmap(list.get(position).getImageBitMap());
        }


        return convertView;
    }
}
