/*
 * Stand-in for Google Maps' GoogleMap, which can't be had here: no map is drawn. The list it is
 * given shows the camera on its first line, then each marker as a line with its icon and title;
 * tapping a marker shows its info window below it, and tapping the window calls the app's
 * listener.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final LinearLayout list;
	private final TextView cameraView;
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private int markerCount;
	private Marker shownMarker;
	private View shownWindow;

	GoogleMap(LinearLayout list) {
		this.list = list;
		cameraView = new TextView(list.getContext());
		list.addView(cameraView);
		showCamera();
	}

	/** The plain map has no location layer, so this changes nothing. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		TextView view = new TextView(list.getContext());
		final Marker marker = new Marker(this, "m" + markerCount++, options, view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				marker.showInfoWindow();
			}
		});
		list.addView(view);
		return marker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void moveCamera(CameraUpdate update) {
		camera = new CameraPosition(update.target != null ? update.target : camera.target,
				update.zoom != null ? update.zoom : camera.zoom);
		showCamera();
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	private void showCamera() {
		cameraView.setText("Camera: " + camera.target.latitude + ", " + camera.target.longitude
				+ " zoom " + camera.zoom);
	}

	/** Called by Marker.showInfoWindow: the window is marked shown only once the adapter has made it. */
	public void showInfoWindow(final Marker marker, View markerView) {
		hideInfoWindow(shownMarker);
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null) {
			TextView title = new TextView(list.getContext());
			title.setText(marker.getTitle());
			window = title;
		}
		if (window.getParent() != null) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onInfoWindowClickListener != null) {
					onInfoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		list.addView(window, list.indexOfChild(markerView) + 1);
		shownMarker = marker;
		shownWindow = window;
	}

	public void hideInfoWindow(Marker marker) {
		if (marker != null && marker == shownMarker) {
			list.removeView(shownWindow);
			shownMarker = null;
			shownWindow = null;
		}
	}

	public boolean isInfoWindowShown(Marker marker) {
		return marker == shownMarker;
	}
}
