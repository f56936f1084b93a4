/*
 * Stand-in for Google Maps' CameraUpdate, which can't be had here: a new target and/or zoom
 * (null keeps the current one).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
