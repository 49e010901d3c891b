// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: where the camera is to move (the
// stand-in map does not follow it).
package com.google.android.gms.maps;

public final class CameraUpdate {

	CameraUpdate() {
	}
}
