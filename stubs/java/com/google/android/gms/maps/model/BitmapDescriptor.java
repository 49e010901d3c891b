// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: a marker icon (here the
// hue of a default marker pin).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

	/** The pin's hue (stand-in only, read by the map to colour the pin). */
	public float getHue() {
		return hue;
	}
}
