// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final String title;
	private final GoogleMap map;

	public Marker(MarkerOptions options, GoogleMap map) {
		this.title = options.getTitle();
		this.map = map;
	}

	public String getTitle() {
		return title;
	}

	/** Opens this marker's info window, asking the map's info window adapter for its view. */
	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
