/*
 * Stand-in for Google Maps' Marker, which can't be had here: a line in the plain map's list
 * showing the marker's icon, title and position.
 */
package com.google.android.gms.maps.model;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap map;
	private final String id;
	private final String title;
	private final TextView view;

	public Marker(GoogleMap map, String id, MarkerOptions options, TextView view) {
		this.map = map;
		this.id = id;
		this.title = options.title;
		this.view = view;
		view.setText(title + " (" + options.position.latitude + ", " + options.position.longitude + ")");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(BitmapDescriptor icon) {
		view.setCompoundDrawablesWithIntrinsicBounds(icon.resourceId, 0, 0, 0);
	}

	public void showInfoWindow() {
		map.showInfoWindow(this, view);
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return map.isInfoWindowShown(this);
	}
}
