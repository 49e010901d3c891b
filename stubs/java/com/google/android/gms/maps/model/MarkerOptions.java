// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions: what a new marker is made of
// (the stand-in map shows only its title; position, snippet and icon are accepted and ignored).
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private String title;

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public String getTitle() {
		return title;
	}
}
