// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (the real map needs Google Play
// services on the device): a support Fragment with a plain view that hands its GoogleMap to
// onMapReady. It can be declared in a layout with <fragment android:name="...SupportMapFragment">.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return map.createView(inflater.getContext());
	}

	@Override
	public void onDestroyView() {
		map.dropView();
		super.onDestroyView();
	}

	/** Hands the map to the callback on the main thread once the current work is done. */
	public void getMapAsync(final OnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapReady(map);
			}
		});
	}
}
