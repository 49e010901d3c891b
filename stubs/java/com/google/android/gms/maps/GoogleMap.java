// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the markers (until cleared) and info window
// adapter it is given (the camera, map type and my-location flag are accepted and ignored). Its view
// (in the map fragment) lists each marker as a pin showing its title; tapping a pin opens that marker's
// info window below the pins, whose view comes from the info window adapter; tapping the window calls
// the info window click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	/** Gives the views of a marker's info window. */
	public interface InfoWindowAdapter {

		/** The whole window. */
		View getInfoWindow(Marker marker);

		/** The contents of a plain window (not asked for here). */
		View getInfoContents(Marker marker);
	}

	/** Told when a marker's info window is tapped. */
	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;
	private LinearLayout view;
	private View infoWindow;

	GoogleMap() {
	}

	/** Makes the map's view (called by the map fragment). */
	LinearLayout createView(Context context) {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		infoWindow = null;
		for (Marker marker : markers) {
			addPin(marker);
		}
		return view;
	}

	void dropView() {
		view = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMapType(int type) {
	}

	public void animateCamera(CameraUpdate update) {
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this);
		markers.add(marker);
		if (view != null) {
			addPin(marker);
		}
		return marker;
	}

	/** Removes every marker, its pin and any open info window. */
	public void clear() {
		markers.clear();
		if (view != null) {
			view.removeAllViews();
			infoWindow = null;
		}
	}

	/** Opens the marker's info window (called by Marker.showInfoWindow), closing any open one. */
	public void showInfoWindow(final Marker marker) {
		View window = infoWindowAdapter.getInfoWindow(marker);
		if (view == null) {
			return;
		}
		if (infoWindow != null) {
			view.removeView(infoWindow);
		}
		infoWindow = window;
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		view.addView(window);
	}

	private void addPin(final Marker marker) {
		TextView pin = new TextView(view.getContext());
		pin.setText(marker.getTitle());
		pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				marker.showInfoWindow();
			}
		});
		view.addView(pin);
	}
}
