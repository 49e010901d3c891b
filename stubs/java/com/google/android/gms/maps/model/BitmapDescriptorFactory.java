// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static final float HUE_ROSE = 330.0f;

	private BitmapDescriptorFactory() {
	}

	/** The default marker pin in the given hue (0 to 360). */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
