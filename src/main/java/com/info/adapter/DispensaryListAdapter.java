/*
 * Shows dispensaries as list rows with name, address, phone, opening hours, contact person and a
 * remotely loaded picture, and filters them by typed text. Two lists cooperate: the shown list is
 * the caller's own list, while a private copy taken at construction holds the full set. The filter
 * method rebuilds the shown list from that copy and then asks the view to redraw.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.info.M_Attendance.Dto.DispensaryDto;
import com.info.punchingapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Locale;

public class DispensaryListAdapter extends BaseAdapter{

	Context context;
	ArrayList<DispensaryDto> list;
	/**
	 * Snapshot of all items as they were at construction; filter reads only from this, because the
	 * shown list is cleared on each filter call.
	 */
	private ArrayList<DispensaryDto> arraylist;
	public  DispensaryListAdapter(Context context,ArrayList<DispensaryDto> AL){
		this.context=context;
		// The shown list is the caller's object itself, so filtering also empties and refills the
		// caller's list.
		list=AL;
		arraylist = new ArrayList<DispensaryDto>();
		arraylist.addAll(list);
		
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
	public View getView(int paramInt, View _convertView, ViewGroup arg2) {
		View view=_convertView;
		// With an empty list the passed-in view is returned unchanged.
		if(list.size()>0)
		{
			
			LayoutInflater saveinfo = LayoutInflater.from(context);
			view=saveinfo.inflate(R.layout.goverment_health_dispensary_items, null);
			ImageView imgservicddispensary=(ImageView)view.findViewById(R.id.img_dispensary);;
			TextView txt_dispensary_name=(TextView)view.findViewById(R.id.txt_dispensary_name);
			TextView txtaddress=(TextView)view.findViewById(R.id.txt_address);
			TextView txtphone=(TextView)view.findViewById(R.id.txtphone);
			TextView txthour=(TextView)view.findViewById(R.id.txthour);
			TextView txtavailable_doctor=(TextView)view.findViewById(R.id.txtavailable_doctor);
			RatingBar ratingbar_liked=(RatingBar)view.findViewById(R.id.ratingbar_liked);
			
			// Any failure while filling the row, such as a null field being trimmed, is printed
			// and the partly filled row is still returned.
			try
			{
				txt_dispensary_name.setText(list.get(paramInt).getDispensaryName().trim());
				txtaddress.setText(list.get(paramInt).getLocation().trim());
				txtphone.setText(list.get(paramInt).getLandLineNo().trim());
				txthour.setText(list.get(paramInt).getOpenHours().trim());
				txtavailable_doctor.setText(list.get(paramInt).getPOCName().trim());
				
				// The picture address is the fixed image folder followed by the item's image file
				// name.
				String pic = null;
				try 
				{
				
				pic = "http://app.example/commonimage/" + list.get(paramInt).getDispensaryImage();
				} catch (Exception e)
				{

				e.printStackTrace();
				}
				
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(
				ImageLoaderConfiguration.createDefault(context));
				// The placeholder image is shown while loading, on failure and for an empty
				// address; the view is reset before loading so a previous picture never flashes,
				// and results are cached in memory and on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.noimage)
				.showImageOnFail(R.drawable.noimage)
				.showImageOnLoading(R.drawable.noimage)
				.build();
				imageLoader.displayImage(pic, imgservicddispensary, options);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
				
		}

		return view;
	}
	
	/**
	 * Case-insensitive search by name or location. Example: text "Park" becomes "park"; an item
	 * named "Parkside" or located at "Park Road" is kept, and one matching both is added only once
	 * because of the else-if. Empty text restores every item.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		// Clearing first means the shown list contains only the current matches, never results
		// left over from an earlier search.
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} 
		else
		{
			for (DispensaryDto TA : arraylist)
			{
				if (TA.getDispensaryName().toLowerCase(Locale.getDefault()).contains(charText))
				{		
					list.add(TA);
				}
				else if(TA.getLocation().toLowerCase(Locale.getDefault()).contains(charText))
				{
					list.add(TA);
				}
			}
		}
		// Without this the list view would keep drawing the old rows.
		notifyDataSetChanged();

	}

}
