/*
 * Stand-in for Google Maps' SupportMapFragment, which can't be had here: no map is drawn; its
 * view is a plain scrolling list that the GoogleMap stand-in fills.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;
	private OnMapReadyCallback pending;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(inflater.getContext());
		LinearLayout list = new LinearLayout(inflater.getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		map = new GoogleMap(list);
		return scroll;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (pending != null) {
			OnMapReadyCallback callback = pending;
			pending = null;
			callback.onMapReady(map);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		map = null;
	}

	/** Hands the map at once if the view exists, else as soon as it is made. */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (map != null) {
			callback.onMapReady(map);
		} else {
			pending = callback;
		}
	}
}
