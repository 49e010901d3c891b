// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the markers, camera and info
// window adapter it is given (the map type and my-location flag are accepted and ignored). Its view
// (in the map fragment) draws each marker as a round pin placed around the camera target; tapping a
// pin opens that marker's info window, whose view comes from the info window adapter; tapping the
// window calls the info window click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	/** Gives the views of a marker's info window. */
	public interface InfoWindowAdapter {

		/** The whole window, or null to use a plain frame with getInfoContents. */
		View getInfoWindow(Marker marker);

		/** The contents of the plain frame, or null for the title and snippet. */
		View getInfoContents(Marker marker);
	}

	/** Told when a marker's info window is tapped. */
	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Float> hues = new ArrayList<Float>();
	private CameraPosition cameraPosition;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;
	private MapLayout view;
	private View infoWindow;
	private Marker infoWindowMarker;

	GoogleMap() {
	}

	/** Makes the map's view (called by the map fragment). */
	FrameLayout createView(Context context) {
		view = new MapLayout(context);
		infoWindow = null;
		infoWindowMarker = null;
		for (int i = 0; i < markers.size(); i++) {
			addPin(markers.get(i), hues.get(i));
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
		cameraPosition = new CameraPosition(update.target, update.zoom);
		if (view != null) {
			view.requestLayout();
		}
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this);
		float hue = options.getIcon() != null ? options.getIcon().getHue() : 0f;
		markers.add(marker);
		hues.add(hue);
		if (view != null) {
			addPin(marker, hue);
		}
		return marker;
	}

	/** The markers added so far (stand-in only, for checking). */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Opens the marker's info window (called by Marker.showInfoWindow), closing any open one. */
	public void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (view == null) {
			return;
		}
		if (window == null) {
			TextView text = new TextView(view.getContext());
			text.setTextColor(Color.BLACK);
			text.setText(marker.getSnippet() == null ? marker.getTitle()
					: marker.getTitle() + "\n" + marker.getSnippet());
			window = text;
		}
		if (window.getBackground() == null) {
			window.setBackgroundColor(Color.WHITE);
		}
		if (infoWindow != null) {
			view.removeView(infoWindow);
		}
		if (window.getParent() instanceof ViewGroup) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		infoWindow = window;
		infoWindowMarker = marker;
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
				}
			}
		});
		view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void addPin(final Marker marker, float hue) {
		int size = (int) (18 * view.getResources().getDisplayMetrics().density);
		ShapeDrawable dot = new ShapeDrawable(new OvalShape());
		dot.getPaint().setColor(Color.HSVToColor(new float[] { hue, 0.8f, 0.9f }));
		View pin = new View(view.getContext());
		pin.setBackground(dot);
		pin.setTag(marker);
		pin.setContentDescription(marker.getTitle());
		pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				marker.showInfoWindow();
			}
		});
		view.addView(pin, new FrameLayout.LayoutParams(size, size));
	}

	/** The map's view: places each pin and the info window by the camera. */
	private class MapLayout extends FrameLayout {

		MapLayout(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			LatLng target = cameraPosition != null ? cameraPosition.target
					: markers.isEmpty() ? new LatLng(0, 0) : markers.get(0).getPosition();
			float zoom = cameraPosition != null ? cameraPosition.zoom : 2f;
			// pixels per radian at this zoom (a world 256 dp wide at zoom 0)
			double scale = 256 * Math.pow(2, zoom) / (2 * Math.PI) * getResources().getDisplayMetrics().density;
			int w = right - left;
			int h = bottom - top;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				Marker marker = child == infoWindow ? infoWindowMarker : (Marker) child.getTag();
				if (marker == null || marker.getPosition() == null) {
					continue;
				}
				LatLng p = marker.getPosition();
				int x = (int) (w / 2 + Math.toRadians(p.longitude - target.longitude) * scale);
				int y = (int) (h / 2 - (mercator(p.latitude) - mercator(target.latitude)) * scale);
				int cw = child.getMeasuredWidth();
				int ch = child.getMeasuredHeight();
				if (child == infoWindow) {
					// above the pin
					y -= (int) (18 * getResources().getDisplayMetrics().density);
					child.layout(x - cw / 2, y - ch, x - cw / 2 + cw, y);
				} else {
					child.layout(x - cw / 2, y - ch / 2, x - cw / 2 + cw, y - ch / 2 + ch);
				}
			}
		}

		private double mercator(double latitude) {
			double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
			return Math.log(Math.tan(Math.PI / 4 + lat / 2));
		}
	}
}
