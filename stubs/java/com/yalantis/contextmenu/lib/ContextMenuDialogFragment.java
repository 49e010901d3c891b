// Stand-in for yalantis Context-Menu.Android's ContextMenuDialogFragment: a small dialog listing the menu
// objects (icon and title). A tap tells the click listener the row's position and closes the menu; a
// long press tells the long-click listener.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.util.List;

public class ContextMenuDialogFragment extends DialogFragment {

	public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

	private MenuParams menuParams = new MenuParams();
	private OnMenuItemClickListener itemClickListener;
	private OnMenuItemLongClickListener itemLongClickListener;

	public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
		ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
		fragment.menuParams = menuParams;
		return fragment;
	}

	public void setItemClickListener(OnMenuItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setItemLongClickListener(OnMenuItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(menuParams.isClosableOutside());
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(inflater.getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		int rowHeight = menuParams.getActionBarSize() > 0 ? menuParams.getActionBarSize()
				: (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
						getResources().getDisplayMetrics());
		int padding = rowHeight / 5;
		List<MenuObject> objects = menuParams.getMenuObjects();
		for (int i = 0; i < objects.size(); i++) {
			MenuObject object = objects.get(i);
			final int position = i;
			LinearLayout row = new LinearLayout(inflater.getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, 0, padding, 0);

			ImageView icon = new ImageView(inflater.getContext());
			if (object.getDrawable() != null) {
				icon.setImageDrawable(object.getDrawable());
			} else if (object.getBitmap() != null) {
				icon.setImageBitmap(object.getBitmap());
			} else if (object.getResource() != 0) {
				icon.setImageResource(object.getResource());
			}
			icon.setPadding(padding, padding, padding, padding);
			row.addView(icon, new LinearLayout.LayoutParams(rowHeight, rowHeight));

			TextView title = new TextView(inflater.getContext());
			title.setText(object.getTitle());
			title.setTextColor(Color.BLACK);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title.setPadding(padding, 0, padding, 0);
			row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onMenuItemClick(v, position);
					}
					dismiss();
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (itemLongClickListener != null) {
						itemLongClickListener.onMenuItemLongClick(v, position);
					}
					dismiss();
					return true;
				}
			});
			list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
		}
		return list;
	}
}
