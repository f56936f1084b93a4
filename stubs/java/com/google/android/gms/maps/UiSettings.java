/*
 * Stand-in for Google Maps' UiSettings, which can't be had here: the plain map has no zoom
 * controls, so the setting changes nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
