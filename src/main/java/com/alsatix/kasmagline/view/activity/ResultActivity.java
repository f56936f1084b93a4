/*
 * Fetches and lists trips for a route search. It reads stop names, dates, trip type and seat count
 * from the intent, copying several of them into GlobalValues, and requests trips through
 * ModelManager.getTrip with a URL built from those values. The reply is parsed into Trip objects
 * and shown with a one-way or a round-trip adapter. Header labels are filled straight away while
 * the request is still running. Tapping a row stamps dates on the Trip, stores it as
 * GlobalValues.selectedTrip and opens TripDetailActivity with a bundle of its fields.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.config.WebServiceConfig;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.MyProgressDialog;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.adapter.ResultOneWayBaseAdapter;
import com.alsatix.kasmagline.view.adapter.ResultRoundTripBaseAdapter;

import java.util.ArrayList;

public class ResultActivity extends BaseActivity {
	/**
	 * Static handle to the live instance, set in onAfterCreate. PaymentSuccessActivity finishes it
	 * and clears it.
	 */
	static public Activity self;

	private String tyle;// type
	private String seat;// số ghế
	ImageView btnBack;
	private TextView lblTitleResult, lblTripTypeResult, lblBusStopFromResult, lblDepartDateResult, lblCityToResult,
			lblReturnDateResult;
	private ImageView imgTripTypeResult;
	private ListView listitem;// list trip
	private ArrayList<Trip> listTrip;
	private String nameFromBusTop, nameToBusTop, fromTime, toTime;
	private String totimesend, fromtimesend;
	private MyProgressDialog myProgressDialog;
	private ResultOneWayBaseAdapter oneWayAdapter;
	private ResultRoundTripBaseAdapter roundTripAdapter;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_result_bus;
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		// Set first so that later screens can close this one.
		self = this;
		listitem = (ListView) findViewById(R.id.lsvResultFlight);
		 initUI();
		 initControl();
	}

	private void initUI() {
		// Resets the shared person count to 1 each time this screen is built.
		GlobalValues.Person = 1;
		lblTitleResult = (TextView) findViewById(R.id.lblTitleResult);
		lblTripTypeResult = (TextView) findViewById(R.id.lblTripTypeResult);
		lblBusStopFromResult = (TextView) findViewById(R.id.lblBusStopFromResult);
		lblDepartDateResult = (TextView) findViewById(R.id.lblDepartDateResult);
		lblCityToResult = (TextView) findViewById(R.id.lblCityToResult);
		lblReturnDateResult = (TextView) findViewById(R.id.lblReturnDateResult);
		imgTripTypeResult = (ImageView) findViewById(R.id.imgTripTypeResult);
		btnBack = (ImageView) findViewById(R.id.btn_Back);
		
		myProgressDialog = new MyProgressDialog(this);
	}

	private void initControl() {

		if (getIntent().hasExtra("NameFromBusTop")) {
			nameFromBusTop = getIntent().getStringExtra("NameFromBusTop");
		}
		if (getIntent().hasExtra("NameToBusTop")) {
			nameToBusTop = getIntent().getStringExtra("NameToBusTop");
		}

		if (getIntent().hasExtra("TimeFrom")) {
			fromTime = getIntent().getStringExtra("TimeFrom");
		}
		if (getIntent().hasExtra("TimeToSend")) {
			GlobalValues.toTime = getIntent().getStringExtra("TimeToSend");
			totimesend = getIntent().getStringExtra("TimeToSend");
			Log.e("kiemdv2", totimesend);
		}

		if (getIntent().hasExtra("TimeFromSend")) {
			GlobalValues.fromTime = getIntent().getStringExtra("TimeFromSend");
			fromtimesend = getIntent().getStringExtra("TimeFromSend");
		}
		if (getIntent().hasExtra("TimeTo")) {
			toTime = getIntent().getStringExtra("TimeTo");
		}

		// tyle must arrive in the intent, because the equalsIgnoreCase calls below need it
		// non-null. "1" selects one-way, and any other value is handled as a round trip.
		if (getIntent().hasExtra("type")) { // 1: 1 chiều, 2: 2chiều
			GlobalValues.tripMode = tyle = getIntent().getStringExtra("type");
		}

		if (getIntent().hasExtra("Seat")) {
			GlobalValues.seat = seat = getIntent().getStringExtra("Seat");
		}

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Starts empty so that the list exists before the reply; onSuccess replaces it.
		listTrip = new ArrayList<>();
		
		// Shown before the request and dismissed in both callbacks.
		myProgressDialog.show();
		
		ModelManager.getTrip(this, true, new ModelManagerListener() {
			@Override
			public void onSuccess(String object) {
                // The parsed list replaces listTrip. The adapter and the item-click handler both
                // index this same list, so a position maps to the right Trip.
                listTrip = ParserUtility.getTrip(object);
				// An empty result only shows a toast, and the list keeps whatever adapter it had,
				// if any.
				if (listTrip.size() == 0) {
					Toast.makeText(ResultActivity.this, getString(R.string.Error_no_trip_found), Toast.LENGTH_SHORT).show();
				} else if (tyle.equalsIgnoreCase("1")) {
					oneWayAdapter = new ResultOneWayBaseAdapter(ResultActivity.this, listTrip, seat);
					listitem.setAdapter(oneWayAdapter);
				} else {
					roundTripAdapter = new ResultRoundTripBaseAdapter(ResultActivity.this, listTrip, seat);
					listitem.setAdapter(roundTripAdapter);
				}
				
				myProgressDialog.dismiss();
			}

			@Override
			public void onError(VolleyError error) {
				Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
				myProgressDialog.dismiss();
			}
		}, WebServiceConfig.GET_URL_SEARCH(this) + GlobalValues.from + "&duration_id=" + GlobalValues.to + "&from_time="
				+ fromtimesend + "&seat=" + seat + "&type=" + tyle + "&duration_time=" + totimesend);
		
		// The header is filled at once and does not depend on the response.
		lblTitleResult.setText(R.string.tripSchedule);
		if (tyle.equalsIgnoreCase("1")){
			lblTripTypeResult.setText(R.string.oneWay);
			imgTripTypeResult.setImageResource(R.drawable.ic_one_wayt);
			// INVISIBLE keeps the return-date space in the layout, unlike GONE.
			lblReturnDateResult.setVisibility(View.INVISIBLE);
		} else {
			lblTripTypeResult.setText(R.string.roundTrip);
			imgTripTypeResult.setImageResource(R.drawable.ic_round_trip);
		}

		lblBusStopFromResult.setSelected(true);
		lblDepartDateResult.setSelected(true);
		lblCityToResult.setSelected(true);
		lblReturnDateResult.setSelected(true);

		lblBusStopFromResult.setText(nameFromBusTop);
		// Reformats the intent's four-digit-year date, so "03/15/2024" becomes "03/15/24". The
		// shown text is then kept in GlobalValue.DATE_DEPART.
		lblDepartDateResult.setText(StringUtility.formatDate("MM/dd/yyyy", fromTime, "MM/dd/yy"));
		GlobalValue.DATE_DEPART = lblDepartDateResult.getText().toString();
		lblCityToResult.setText(nameToBusTop);
		lblReturnDateResult.setText(StringUtility.formatDate("MM/dd/yyyy", toTime, "MM/dd/yy"));
		GlobalValue.DATE_RETURN = lblReturnDateResult.getText().toString();

		listitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The position comes from the adapter built on listTrip, so it indexes that list.
				Trip mTrip = listTrip.get(position);
				// Dates are stored on the Trip as MM/dd/yy, which is the pattern
				// PaymentSuccessActivity parses them with.
				mTrip.setDateDepart(StringUtility.formatDate("MM/dd/yyyy", fromTime, "MM/dd/yy"));
				mTrip.setDateReturn(StringUtility.formatDate("MM/dd/yyyy", toTime, "MM/dd/yy"));

				GlobalValues.selectedTrip = mTrip;
				bundle.putString("busfromName", nameFromBusTop);
				bundle.putString("bustoName", nameToBusTop);
				bundle.putString("tyle", tyle);
				bundle.putInt("id", mTrip.getId());
				bundle.putInt("id2", mTrip.getId2());
				bundle.putString("busfrom", mTrip.getFrom());
				bundle.putString("busto", mTrip.getTo());
				bundle.putString("description", mTrip.getDescription());
				// Float.parseFloat throws if the price string is not numeric.
				bundle.putFloat("price", Float.parseFloat(mTrip.getPrice()));
				bundle.putString("departTime", mTrip.getStarttimeDepart());
				bundle.putString("departTime1", mTrip.getEndtime());

				bundle.putString("cart_id", mTrip.getCart_id());
				bundle.putString("cart_id_2", mTrip.getCart_id_2());

				// Return-leg fields are added only for "2". Another non-"1" value still gets MODE
				// false but no return times or price2.
				if (tyle.equals("2")) {
					bundle.putString("returnTime", mTrip.getStartTimeReturn());
					bundle.putString("returnTime1", mTrip.getEndTimeReturn());
					bundle.putFloat("price2", Float.parseFloat(mTrip.getPrice2()));
				}
				bundle.putBoolean("MODE", tyle.equalsIgnoreCase("1"));// Mode:oneway
																		// =true,
																		// roundtrip
																		// =false.
				bundle.putString("seat", mTrip.getSeatremain());// so ghe khi
																// di
				bundle.putString("seat2", mTrip.getSeatRemainReturn());// so ghe
																		// khi
																		// ve
				bundle.putString("Vehicle", mTrip.getVehicle());// ten car

				bundle.putString("fromtimehours", mTrip.getStarttimeDepart());
				bundle.putString("totimehours", mTrip.getStartTimeReturn());

				// seat must be an integer string; otherwise, or when null, parseInt throws
				// NumberFormatException.
				bundle.putInt("person", Integer.parseInt(seat));
				bundle.putString("fromtimesettext", fromTime);
				bundle.putString("totimesettext", toTime);

				gotoActivity(ResultActivity.this, TripDetailActivity.class, bundle);
				// Called after the start so that the slide animation replaces the default
				// transition.
				ResultActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
	}

}
