// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: a marker icon (the
// stand-in map shows pins plainly, without it).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
