/*
 * Shows a set of feedback images as list rows, each row using the item's bitmap if one is set or
 * else its drawable resource. The list passed to the constructor is held by reference.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.dto.ImgDto;
import com.info.punchingapp.R;

import java.util.ArrayList;

public class FeedbackImageAdapter extends BaseAdapter {

	Context context;
	/**
	 * This initial empty list is replaced by the constructor argument.
	 */
	ArrayList<ImgDto> list = new ArrayList<ImgDto>();
	int which = 0;
	LayoutInflater inflater;
	public FeedbackImageAdapter(Context ctx, ArrayList<ImgDto> likst) {
		context = ctx;
		list = likst;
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
		return 0;
	}

	@Override
	public View getView(int pos, View _ConertView, ViewGroup arg2) {
		inflater = LayoutInflater.from(context);
		// A new row is inflated per call; the recycled view is not reused.
		View pager = inflater.inflate(R.layout.feedbackimage, null);
		ImageView imgView = (ImageView) pager.findViewById(R.id.imgHelp);
		// Items without a bitmap fall back to their drawable resource id, so each item needs at
		// least one of the two.
		if (list.get(pos).getImageBitMap() == null) {
			imgView.setImageResource(list.get(pos).getImagedrawable());
		}
		else
		{
			imgView.setImageBitmap(list.get(pos).getImageBitMap());
		}
		return pager;
	}
}
