// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final String snippet;
	private final GoogleMap map;

	public Marker(MarkerOptions options, GoogleMap map) {
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
		this.map = map;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** Opens this marker's info window, asking the map's info window adapter for its view. */
	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
