/*
 * Lets the user pick a bus stop and hands it back to the calling activity under the "result"
 * extra. The list comes from GlobalValues.arrAllBus when it already holds buses. Otherwise it
 * comes from a getbusList request, and the parsed buses are also stored in that global for later
 * visits. The keyword box filters the global list into listItemBus, the object the adapter was
 * built with. A row tap returns that row's ID directly, while the map link opens MapActivity and
 * the name it returns is forwarded from onActivityResult.
 */
package com.alsatix.kasmagline.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.framework.common.Response;
import com.android.framework.common.log.Logger;
import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Bus;
import com.alsatix.kasmagline.utility.indexlistview.IndexSectionListViewAdapter;
import com.alsatix.kasmagline.utility.indexlistview.IndexableListView;
import com.alsatix.kasmagline.utility.indexlistview.ListItem;
import com.alsatix.kasmagline.view.BaseActivity;

import java.util.ArrayList;

public class ChoosingBusStopActivity extends BaseActivity {
	private ImageView btnBack, btnMap;
	private TextView lblTitleChooseBusStop;
	private EditText txtKeywordBusStop;
	private boolean busStopType;
	private IndexableListView mListView;
	private IndexSectionListViewAdapter indexSectionListViewAdapter;
	/**
	 * Holds the rows currently shown. Filtering rewrites it in place and click() searches it, so
	 * its positions match the visible list.
	 */
	private ListItem<Bus> listItemBus;
	private String extraValue;

	@Override
	public void processData(Response response) {
		String from = response.getTag().toString();
		Logger.e(TAG, "from :" + from);
		// The cast needs the response data to be a Boolean: another type throws
		// ClassCastException, and null throws NullPointerException on unboxing.
		busStopType = (Boolean) response.getData();
	}

	@Override
	protected int getContentViewID() {
		return R.layout.activity_choose_bus_stop;
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);

		initUI();
		initControl();
	}

	private void initUI() {
		// The "1" extra wins when both are present; with neither, extraValue stays null.
		if (getIntent().hasExtra("1")) {
			extraValue = getIntent().getStringExtra("1");
		} else if (getIntent().hasExtra("2")) {
			extraValue = getIntent().getStringExtra("2");
		}

		btnBack = (ImageView) findViewById(R.id.btn_Back);

		lblTitleChooseBusStop = (TextView) findViewById(R.id.lblTitleChooseBusStop);
		txtKeywordBusStop = (EditText) findViewById(R.id.txtKeywordBusStop);
		mListView = (IndexableListView) findViewById(R.id.lsvBusStop);

		// Load the bus stops from the server when none are cached yet
		if (GlobalValues.arrAllBus == null || GlobalValues.arrAllBus.size() == 0) {
			ModelManager.getbusList(this, true, new ModelManagerListener() {
				@Override
				public void onSuccess(String object) {
					// Storing the full list globally sends later openings of this screen down the
					// cached branch with no request, and gives the keyword filter its source.
					GlobalValues.arrAllBus = ParserUtility.getAllBus(object);
					listItemBus = ParserUtility.parseBus(object);

					// Both callbacks only delegate: the map link goes to gotoMap and a row tap
					// goes to click.
					indexSectionListViewAdapter = new IndexSectionListViewAdapter(ChoosingBusStopActivity.this, listItemBus, new IndexSectionListViewAdapter.onLinkMap() {

						@Override
						public void onLinkMap(Bus bus) {
							gotoMap(bus);
						}
					}, new IndexSectionListViewAdapter.onClick() {
						@Override
						public void onClick(Bus bus) {
							click(bus);
						}
					});
					mListView.setAdapter(indexSectionListViewAdapter);
					mListView.setFastScrollEnabled(true);
				}

				@Override
				public void onError(VolleyError error) {
					String msg = ErrorNetworkHandler.processError(error);
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// Cached path: the same adapter setup as the network branch, but built from a new
			// ListItem filled with the global buses.
			listItemBus = new ListItem<Bus>();
			listItemBus.addAllItem(GlobalValues.arrAllBus);

			indexSectionListViewAdapter = new IndexSectionListViewAdapter(ChoosingBusStopActivity.this, listItemBus, new IndexSectionListViewAdapter.onLinkMap() {

				@Override
				public void onLinkMap(Bus bus) {
					gotoMap(bus);
				}
			}, new IndexSectionListViewAdapter.onClick() {
				@Override
				public void onClick(Bus bus) {
					click(bus);
				}
			});
			mListView.setAdapter(indexSectionListViewAdapter);
			mListView.setFastScrollEnabled(true);
		}
	}

	private void initControl() {

		lblTitleChooseBusStop.setText(R.string.chooseBusStop);

		txtKeywordBusStop.setHint(R.string.busStop);
		txtKeywordBusStop.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Each change filters from the full GlobalValues.arrAllBus, never from the previous
			// result, so deleting characters widens the list again. An empty keyword matches every
			// bus, because contains("") is true. This needs both arrAllBus and the adapter to be
			// set, which happens only after loading; a keyword typed before that is not applied.
			@Override
			public void afterTextChanged(Editable s) {
				if (listItemBus == null) return;
				// Filter by bus code or bus stop name, case-insensitively
				String keyword = s.toString().toLowerCase();
				// The list object handed to the adapter is cleared and refilled rather than
				// replaced, and notifyDataSetChanged then redraws the rows.
				listItemBus.clear();
				ListItem<Bus> list = new ListItem<Bus>();
				ArrayList<Bus> list1 = new ArrayList<Bus>();
				Log.e("", "test list : " + list1.toString());
				for (Bus bus : GlobalValues.arrAllBus) {
					// Both sides are lowercased before contains(), so the keyword "ma" keeps a bus
					// whose stop is "Main Street".
					if (bus.getCode().toLowerCase().contains(keyword) || bus.getBusStop().toLowerCase().contains(keyword)) {
						listItemBus.addItem(bus);
					}
				}
				indexSectionListViewAdapter.notifyDataSetChanged();
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	/**
	 * Matches with equals() against the currently filtered list and returns getID of that
	 * position, which is the bus code.
	 */
	private void click(Bus bus) {
		Intent Busstopintent = new Intent();
		// The loop does not break. If more than one position equals the bus, each match calls
		// setResult again, and the last match's ID is what the caller receives.
		for (int i = 0; i < listItemBus.size(); i++)
			if (bus.equals(listItemBus.get(i))) {
				Busstopintent.putExtra("result", listItemBus.getID(i));
				setResult(RESULT_OK, Busstopintent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result except RESULT_CANCELED is handled as the map's pick, whatever the request
		// code. data is expected to carry a "result" bundle with a "name" entry.
		if (resultCode != RESULT_CANCELED) {
			super.onActivityResult(requestCode, resultCode, data);
			Intent Busstopintent = new Intent();
			Bundle extras = data.getBundleExtra("result");
			Log.d("", "choosing bus to main: " + extras.getString("name"));
			// The map path returns the stop name, while click() returns the list ID; the caller
			// gets either one under the same "result" key.
			Busstopintent.putExtra("result", extras.getString("name"));
			setResult(RESULT_OK, Busstopintent);
			finish();
		}
	}

	private void gotoMap(Bus bus) {
		// Needs the launching intent to carry extras. Its "Place" value is passed on to
		// MapActivity unchanged, together with the bus code as "id".
		Bundle bundle = getIntent().getExtras();
		String place = bundle.getString("Place");
		Log.d("", "Place" + place);
		Intent MapIntent = new Intent(self, MapActivity.class);
		MapIntent.putExtra("Place", place);
		Log.d("", "id ========= " + bus.getCode());
		MapIntent.putExtra("id", bus.getCode());
		// The map's answer arrives in onActivityResult under request code 12.
		startActivityForResult(MapIntent, 12);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}
