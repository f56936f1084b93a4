/*
 * Shows a list of trip results for either a one-way or a round-trip search, with a popup for
 * choosing a sort order, and opens a trip detail screen when a row is tapped. newInstance packs
 * the trip kind, dates, passenger count and a parcelable list adapter into the arguments Bundle.
 * onCreateView calls initUI to build the sort popup, then reads those arguments back and sets the
 * adapter on the ListView. The sort button and the popup's four rows share onClick, which either
 * toggles the popup or moves the check mark.
 */
package com.alsatix.kasmagline.view.indicator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.framework.common.Request;
import com.android.framework.common.log.Logger;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.view.ActivityID;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.alsatix.kasmagline.view.adapter.ResultOneWayBaseAdapter;
import com.alsatix.kasmagline.view.adapter.ResultRoundTripBaseAdapter;
import com.alsatix.kasmagline.view.define.Sorting;

import java.util.ArrayList;

public class ResultFragment extends Fragment implements View.OnClickListener {

	/**
	 * Argument Bundle keys. newInstance writes and onCreateView reads under the same strings, so a
	 * change here must cover both.
	 */
	private final String KEY_TRIP_ADAPTER = "TRIP_ADAPTER";
	private final String KEY_TRIP_TYPE = "TRIP_TYPE";
	private final String KEY_DATE_FROM = "DATE_FROM";
	private final String KEY_DATE_TO = "DATE_TO";
	private final String KEY_NUMBER_PASSENGER = "NUMBER_PASSENGER";

	/**
	 * Only one adapter is set, chosen by the trip flag: false fills oneWayAdapter and true fills
	 * roundTripAdapter.
	 */
	private ResultOneWayBaseAdapter oneWayAdapter;
	private ResultRoundTripBaseAdapter roundTripAdapter;

	private boolean tripType;// true: Round Trip, false One Way
	private final String TAG = "ResultFragment";

	private Button btnSort;
	private PopupWindow popupWindow;
	/**
	 * Tracks whether the sort popup is open, so that the next tap on the sort button dismisses it
	 * instead of showing it again.
	 */
	private boolean isShowSortList;

	/**
	 * Views for the four sort rows, found in the popup layout by initUI. Each row has a label and
	 * a check image, and setCheckSortList leaves exactly one image visible.
	 */
	private RelativeLayout layoutItemLeastExpensive;
	private RelativeLayout layoutItemShortestDuration;
	private RelativeLayout layoutItemDepartingSoonest;
	private RelativeLayout layoutItemArrivingSoonest;

	private TextView lblItemLeastExpensive;
	private TextView lblItemShortestDuration;
	private TextView lblItemDepartingSoonest;
	private TextView lblItemArrivingSoonest;

	private ImageView imgItemLeastExpensive;
	private ImageView imgItemShortestDuration;
	private ImageView imgItemDepartingSoonest;
	private ImageView imgItemArrivingSoonest;

	/**
	 * Trip list taken from whichever adapter onCreateView restores; the other list stays null.
	 */
	private ArrayList<Trip> resultOneWay;
	private ArrayList<Trip> resultRoundtrip;

	public ResultFragment() {

	}

	/**
	 * This is an instance method. It builds a separate fragment and returns it, while tripType and
	 * the adapter fields set below land on the calling instance. Pass a ResultOneWayBaseAdapter
	 * when tripType is false and a ResultRoundTripBaseAdapter when it is true; a mismatch throws
	 * ClassCastException at the cast.
	 */
	public ResultFragment newInstance(BaseAdapter baseAdapter, boolean tripType,
			String departureTime, String arrivalTime, int numberPassenger) {
		ResultFragment fragment = new ResultFragment();
		this.tripType = tripType;
		Logger.e(TAG, "state new instance");

		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_TRIP_TYPE, tripType);
		bundle.putString(KEY_DATE_FROM, departureTime);
		bundle.putString(KEY_DATE_TO, arrivalTime);
		bundle.putInt(KEY_NUMBER_PASSENGER, numberPassenger);
		// The Bundle is attached before the adapter goes in, and the adapter still reaches the
		// fragment because the fragment keeps this same Bundle object.
		fragment.setArguments(bundle);

		if (!tripType) {
			oneWayAdapter = (ResultOneWayBaseAdapter) baseAdapter;
			bundle.putParcelable(KEY_TRIP_ADAPTER, oneWayAdapter);
			Logger.e(TAG, "size: " + oneWayAdapter.getCount());
		} else {
			roundTripAdapter = (ResultRoundTripBaseAdapter) baseAdapter;
			bundle.putParcelable(KEY_TRIP_ADAPTER, roundTripAdapter);
		}

		return fragment;
	}

	/**
	 * Inflates the sort popup, wraps it in a WRAP_CONTENT PopupWindow, wires the four rows and the
	 * sort button to onClick, sets the row labels and starts with the least-expensive check shown.
	 */
	private void initUI(ResultActivity act) {

		btnSort.setOnClickListener(this);

		LayoutInflater layoutInflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_fliter, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		layoutItemLeastExpensive = (RelativeLayout) popupView
				.findViewById(R.id.layoutItemLeastExpensive);
		layoutItemShortestDuration = (RelativeLayout) popupView
				.findViewById(R.id.layoutItemShortestDuration);
		layoutItemDepartingSoonest = (RelativeLayout) popupView
				.findViewById(R.id.layoutItemDepartingSoonest);
		layoutItemArrivingSoonest = (RelativeLayout) popupView
				.findViewById(R.id.layoutItemArrivingSoonest);

		lblItemLeastExpensive = (TextView) popupView
				.findViewById(R.id.lblItemLeastExpensive);
		lblItemShortestDuration = (TextView) popupView
				.findViewById(R.id.lblItemShortestDuration);
		lblItemDepartingSoonest = (TextView) popupView
				.findViewById(R.id.lblItemDepartingSoonest);
		lblItemArrivingSoonest = (TextView) popupView
				.findViewById(R.id.lblItemArrivingSoonest);

		imgItemLeastExpensive = (ImageView) popupView
				.findViewById(R.id.imgItemLeastExpensive);
		imgItemShortestDuration = (ImageView) popupView
				.findViewById(R.id.imgItemShortestDuration);
		imgItemDepartingSoonest = (ImageView) popupView
				.findViewById(R.id.imgItemDepartingSoonest);
		imgItemArrivingSoonest = (ImageView) popupView
				.findViewById(R.id.imgItemArrivingSoonest);

		layoutItemLeastExpensive.setOnClickListener(this);
		layoutItemShortestDuration.setOnClickListener(this);
		layoutItemDepartingSoonest.setOnClickListener(this);
		layoutItemArrivingSoonest.setOnClickListener(this);

		lblItemLeastExpensive.setText(R.string.leastExpensive);
		lblItemShortestDuration.setText(R.string.shortestDuration);
		lblItemDepartingSoonest.setText(R.string.departingSoonest);
		lblItemArrivingSoonest.setText(R.string.arrivingSoonest);

		// Default selection, so one check mark is already visible when the popup first opens.
		setCheckSortList(Sorting.LEAST_EXSPENSIVE);

	}

	@Override
	public void onClick(View v) {

		// Views are matched by identity against the stored fields; a click from any other view
		// does nothing.
		if (v == btnSort) {
			onClickSortList();
		} else if (v == layoutItemLeastExpensive) {
			setCheckSortList(Sorting.LEAST_EXSPENSIVE);
		} else if (v == layoutItemShortestDuration) {
			setCheckSortList(Sorting.SHORTEST_DURATION);
		} else if (v == layoutItemDepartingSoonest) {
			setCheckSortList(Sorting.DEPARTING_SOONEST);
		} else if (v == layoutItemArrivingSoonest) {
			setCheckSortList(Sorting.ARRIVING_SOONEST);
		}
	}

	/**
	 * Toggles the popup. The first tap shows it below btnSort, 20 pixels lower and not shifted
	 * sideways, and the next tap dismisses it.
	 */
	private void onClickSortList() {

		if (isShowSortList) {
			isShowSortList = false;
			popupWindow.dismiss();
		} else {
			isShowSortList = true;
			popupWindow.showAsDropDown(btnSort, 0, 20);
		}

		Logger.e("", "trip type: " + tripType);
	}

	/**
	 * Shows the check image of the chosen row and hides the other three with GONE. For example,
	 * SHORTEST_DURATION leaves only imgItemShortestDuration visible.
	 */
	private void setCheckSortList(Sorting option) {

		switch (option) {
		case LEAST_EXSPENSIVE:
			imgItemLeastExpensive.setVisibility(ImageView.VISIBLE);
			imgItemShortestDuration.setVisibility(ImageView.GONE);
			imgItemDepartingSoonest.setVisibility(ImageView.GONE);
			imgItemArrivingSoonest.setVisibility(ImageView.GONE);
			break;
		case SHORTEST_DURATION:
			imgItemLeastExpensive.setVisibility(ImageView.GONE);
			imgItemShortestDuration.setVisibility(ImageView.VISIBLE);
			imgItemDepartingSoonest.setVisibility(ImageView.GONE);
			imgItemArrivingSoonest.setVisibility(ImageView.GONE);
			break;
		case DEPARTING_SOONEST:
			imgItemLeastExpensive.setVisibility(ImageView.GONE);
			imgItemShortestDuration.setVisibility(ImageView.GONE);
			imgItemDepartingSoonest.setVisibility(ImageView.VISIBLE);
			imgItemArrivingSoonest.setVisibility(ImageView.GONE);
			break;
		// Reached by ARRIVING_SOONEST, the only value not listed above.
		default:
			imgItemLeastExpensive.setVisibility(ImageView.GONE);
			imgItemShortestDuration.setVisibility(ImageView.GONE);
			imgItemDepartingSoonest.setVisibility(ImageView.GONE);
			imgItemArrivingSoonest.setVisibility(ImageView.VISIBLE);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)

	{

		// The popup is built before the root view is inflated. The cast fails unless the host
		// activity is a ResultActivity.
		initUI((ResultActivity) getActivity());

		// Inflated without the container, so the layout parameters on the XML root are not
		// applied.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_result_flight, null);

		final ListView listView = (ListView) rootView
				.findViewById(R.id.lsvResultFlight);

		// getArguments() is null unless the fragment was made by newInstance or given a Bundle
		// with these keys. In that case the getBoolean call below throws NullPointerException.
		Bundle bundle = getArguments();
		final boolean type = bundle.getBoolean(KEY_TRIP_TYPE);
		final String dateFrom = bundle.getString(KEY_DATE_FROM);
		final String dateTo = bundle.getString(KEY_DATE_TO);
		final int numberPassenger = bundle.getInt(KEY_NUMBER_PASSENGER);

		// The fragment returned by newInstance gets its trip kind only here, from its arguments.
		tripType = type;
		if (!tripType) {
			// The adapter comes back out of the arguments Bundle, and the cast must match the kind
			// stored under the same flag.
			oneWayAdapter = (ResultOneWayBaseAdapter) getArguments()
					.getParcelable(KEY_TRIP_ADAPTER);
			listView.setAdapter(oneWayAdapter);
			resultOneWay = oneWayAdapter.getArrTripOneWay();
		} else {
			roundTripAdapter = (ResultRoundTripBaseAdapter) getArguments()
					.getParcelable(KEY_TRIP_ADAPTER);
			listView.setAdapter(roundTripAdapter);
			resultRoundtrip = roundTripAdapter.getArrTripRoundTrip();
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> p, View v, int position,
					long id) {

				// The row's item, exactly as the list's adapter returns it for that position.
				Object obj = listView.getItemAtPosition(position);
				// Positional payload: trip flag, departure date, return date, passenger count,
				// then the item. Changing the order changes what each index holds for whoever
				// reads the request.
				Object[] data = { type, dateFrom, dateTo, numberPassenger, obj };

				// Tagged with this fragment's TAG and aimed at TRIP_DETAIL_ACTIVITY, then handed
				// to the hosting BaseActivity through go.
				Request request = new Request(TAG, data);
				request.setActivityID(ActivityID.TRIP_DETAIL_ACTIVITY);

				((BaseActivity) getActivity()).go(1, request, false,
						false, false);
			}
		});

		return rootView;
	}

}
