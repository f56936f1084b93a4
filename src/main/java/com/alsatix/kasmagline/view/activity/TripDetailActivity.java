/*
 * Shows the details of a chosen bus trip, one-way or round trip, and passes the booking on to
 * FillInformationActivity. onAfterCreate copies the intent extras into fields and then calls
 * initUI, which binds the views, hides the return panel for trip type "1" and calls fillData.
 * fillData reads the shared GlobalValues.selectedTrip, fills the labels and stores the fare for
 * all passengers in the static totalFare. Tapping the choose button runs onClick, which packs the
 * prices, ids, seats, cart ids and totalFare into a Bundle, resets a few GlobalValues fields and
 * opens the next screen.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.framework.common.Response;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.objects.TripOneWay;
import com.alsatix.kasmagline.objects.TripRoundTrip;
import com.alsatix.kasmagline.view.BaseActivity;

public class TripDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Set to the current instance in onAfterCreate; being static, it holds the most recently
     * created instance.
     */
    public static Activity self;
    private TextView lblLocationDepart, lblLocationReturn, lblTimeDepart,
            lblPickupDepart, lblDestinationGo, lblDateTitleDepart,
            lblDateTitleReturn, lblTimeReturn, lblPickupReturn,
            lblDestinationReturn, btnChooseThisBus, lblSeatleftDepart,
            lblSeatLeftReturn, lbl_time_1, lbl_description_1, lbl_time_2,
            lbl_description_2, lbl_departure_1, lbl_departure_location_1,
            lbl_departure_2, lbl_departure_location_2, lbl_destination_1,
            lbl_destination_location_1, lbl_destination_2,
            lbl_destination_location_2, lbl_price_1, lbl_price_2,
            lblRouterDepart, lblRouterReturn;
    /**
     * Filled from intent extras of the same or similar name; a field whose extra is absent stays
     * null.
     */
    private String Vehicle, tripType, description, cart_id, cart_id_2,dateFrom, dateTo,
            departTime, departTime1, returnTime, returnTime1, seat, seat2,
            busfrom, busto, busfromName, bustoName, totimesettext,
            fromtimesettext, fromtimehours, totimehours;
    private boolean isOneWay = false;
    private Object[] data;
    /**
     * Boxed Float so that null marks an absent extra; onClick tells one-way from round trip by
     * testing price2 for null.
     */
    private Float price, price2;
    /**
     * Each of these stays 0 when its extra is missing.
     */
    private int id,id2,numberPassenger;

    public static TripOneWay tripOneWay;
    public static TripRoundTrip tripRoundTrip;
    /**
     * Static, so it outlives the activity: fillData overwrites it only when a trip is selected,
     * and onClick sends it as "amount".
     */
    static double totalFare;

    ImageView btnBack;

    private LinearLayout layouReturnRoundTriptDetail;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_detail_trip;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        self = this;
        // "MODE" defaults to false when the extra is absent.
        isOneWay = getIntent().getBooleanExtra("MODE", false);

        // Each extra is copied only if present, so a missing key leaves its field at the default
        // declared above.
        if (getIntent().hasExtra("busfromName")) {
            busfromName = getIntent().getStringExtra("busfromName");
        }
        if (getIntent().hasExtra("totimesettext")) {
            totimesettext = getIntent().getStringExtra("totimesettext");
        }
        if (getIntent().hasExtra("fromtimesettext")) {
            fromtimesettext = getIntent().getStringExtra("fromtimesettext");
        }
        if (getIntent().hasExtra("bustoName")) {
            bustoName = getIntent().getStringExtra("bustoName");
        }
        if (getIntent().hasExtra("busfrom")) {
            busfrom = getIntent().getStringExtra("busfrom");
        }
        // With no "person" extra the passenger count stays 0, and fillData then computes a
        // totalFare of 0.
        if (getIntent().hasExtra("person")) {
            numberPassenger = getIntent().getIntExtra("person", 0);
        }
        if (getIntent().hasExtra("busto")) {
            busto = getIntent().getStringExtra("busto");
        }
        if (getIntent().hasExtra("price")) {
            price = getIntent().getFloatExtra("price", 0);
        }
        if (getIntent().hasExtra("departTime")) {
            departTime = getIntent().getStringExtra("departTime");
        }
        if (getIntent().hasExtra("departTime1")) {
            departTime1 = getIntent().getStringExtra("departTime1");
        }
        if (getIntent().hasExtra("returnTime1")) {
            returnTime1 = getIntent().getStringExtra("returnTime1");
        }
        if (getIntent().hasExtra("returnTime")) {
            returnTime = getIntent().getStringExtra("returnTime");
        }
        if (getIntent().hasExtra("Vehicle")) {
            Vehicle = getIntent().getStringExtra("Vehicle");
        }
        // The trip type arrives under the key "tyle"; "1" hides the return panel in initUI and "2"
        // means round trip in fillData.
        if (getIntent().hasExtra("tyle")) {
            tripType = getIntent().getStringExtra("tyle");
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", 0);
        }
        if (getIntent().hasExtra("id2")){
            id2 = getIntent().getIntExtra("id2",0);
        }
        if (getIntent().hasExtra("price2")){
            price2 = getIntent().getFloatExtra("price2",0);
        }
        if (getIntent().hasExtra("seat")) {
            seat = getIntent().getStringExtra("seat");
        }
        if (getIntent().hasExtra("seat2")) {
            seat2 = getIntent().getStringExtra("seat2");
        }
        if (getIntent().hasExtra("fromtimehours")) {
            fromtimehours = getIntent().getStringExtra("fromtimehours");
        }
        if (getIntent().hasExtra("totimehours")) {
            totimehours = getIntent().getStringExtra("totimehours");
        }
        if (getIntent().hasExtra("description")) {
            description = getIntent().getStringExtra("description");
        }
        if (getIntent().hasExtra("cart_id")) {
            cart_id = getIntent().getStringExtra("cart_id");
        }
        if (getIntent().hasExtra("cart_id_2")) {
            cart_id_2 = getIntent().getStringExtra("cart_id_2");
        }

        // Must run after the extras are read, because initUI tests tripType and fillData uses
        // busfromName, bustoName and numberPassenger.
        initUI();
    }

    @Override
    public void processData(Response response) {

    }

    @Override
    public void onClick(View v) {
        // Only the choose button is routed here; the back button has its own listener set in
        // initUI.
        if (v == btnChooseThisBus) {
            Bundle b = new Bundle();
            float ticketPrice;
            // Adds both legs when a return price was passed, e.g. price 12.5 and price2 10 give
            // 22.5; price itself is unboxed, so the "price" extra is required.
            if (price2 != null){
                ticketPrice = price + price2;
            }else {
                ticketPrice = price;
            }
            // The per-ticket sum goes under both "price" and "total", while "amount" carries the
            // fare for all passengers from fillData.
            b.putFloat("price", ticketPrice);
            b.putFloat("total", ticketPrice);
            b.putDouble("amount",totalFare);
            b.putString("busfromName", busfromName);
            b.putString("bustoName", bustoName);
            b.putInt("id",id);
            b.putString("Vehicle", Vehicle);
            b.putInt("id2",id2);
            b.putString("description",description);
            b.putString("cart_id",cart_id);
            b.putString("cart_id_2",cart_id_2);
            b.putString("seat",seat);
            b.putInt("person",numberPassenger);
            // A null or empty seat2 is not put at all, so the receiver sees no "seat2" key for a
            // one-way booking.
            if (seat2 != null && !seat2.equals("")) {
                b.putString("seat2", seat2);
            }
            b.putString("fromtimehours", fromtimehours);
            b.putString("totimehours", totimehours);
            // Resets these shared GlobalValues fields to their starting values before the next
            // screen opens.
            GlobalValues.key = "";
            GlobalValues.i = 1;
            GlobalValues.Position_id_Traveller = 0;
            gotoActivity(this, FillInformationActivity.class, b);
            // Called after the activity starts so the slide animation replaces the default
            // transition.
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_left);
        }

    }

    /**
     * Binds every label, wires the choose and back buttons, then fills the data; tripType must be
     * non-null here because equals is called on it.
     */
    private void initUI() {
        btnBack = (ImageView) findViewById(R.id.btn_Back);
        lblDateTitleDepart = (TextView) findViewById(R.id.lblDateTitleDepart);
        lblDateTitleReturn = (TextView) findViewById(R.id.lblDateTitleReturn);
        lblRouterDepart = (TextView) findViewById(R.id.lblRouterDepart);
        lblRouterReturn = (TextView) findViewById(R.id.lblRouteReturn);

        // oneway
        lbl_time_1 = (TextView) findViewById(R.id.lbl_time_1);
        lbl_price_1 = (TextView) findViewById(R.id.lbl_price_1);
        lbl_departure_1 = (TextView) findViewById(R.id.lbl_departion_1);
        lbl_departure_location_1 = (TextView) findViewById(R.id.lbl_departure_location_1);
        lbl_destination_1 = (TextView) findViewById(R.id.lbl_destination_1);
        lbl_destination_location_1 = (TextView) findViewById(R.id.lbl_destination_location_1);
        lbl_description_1 = (TextView) findViewById(R.id.lbl_description_1);

        // return
        lbl_time_2 = (TextView) findViewById(R.id.lbl_time_2);
        lbl_price_2 = (TextView) findViewById(R.id.lbl_price_2);
        lbl_departure_2 = (TextView) findViewById(R.id.lbl_departure_2);
        lbl_departure_location_2 = (TextView) findViewById(R.id.lbl_departure_location_2);
        lbl_destination_2 = (TextView) findViewById(R.id.lbl_destination_2);
        lbl_destination_location_2 = (TextView) findViewById(R.id.lbl_destination_location_2);
        lbl_description_2 = (TextView) findViewById(R.id.lbl_description_2);

        btnChooseThisBus = (TextView) findViewById(R.id.btnChooseThisBus);
        btnChooseThisBus.setOnClickListener(this);

        layouReturnRoundTriptDetail = (LinearLayout) findViewById(R.id.layouReturnRoundTriptDetail);

        // The comparison is case-sensitive and only an exact "1" hides the return panel; any other
        // value leaves it visible.
        if (tripType.equals("1")) {
            layouReturnRoundTriptDetail.setVisibility(View.GONE);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs last because it writes into the views bound above.
        fillData();
    }

    /**
     * If GlobalValues.selectedTrip is null, every label keeps its layout text and totalFare keeps
     * whatever value it held before.
     */
    private void fillData() {
        Trip selectedTrip = GlobalValues.selectedTrip;
        if (selectedTrip != null) {
            Log.e("DATE_DEPART2:","date: "+selectedTrip.getDateDepart());
            // For a round trip the fare per passenger adds both leg prices parsed from strings,
            // e.g. "15.00" + "12.00" = 27.0, times 2 passengers gives 54.0; a non-numeric price
            // makes parseDouble throw NumberFormatException.
            if (tripType.equalsIgnoreCase("2")) {
                double farePerPassenger = Double.parseDouble(selectedTrip.getPrice()) + Double.parseDouble(selectedTrip.getPrice2());
                totalFare = farePerPassenger * numberPassenger;
            }else {
                double farePerPassenger = Double.parseDouble(selectedTrip.getPrice());
                totalFare = farePerPassenger * numberPassenger;
            }
            //One Way
            lblDateTitleDepart.setText(selectedTrip.getDateDepart());
            // The route reads as the origin name, the localized "to" word, then the destination
            // name.
            lblRouterDepart.setText(busfromName +" "+getString(R.string.to)+" "+bustoName);
            lblRouterDepart.setSelected(true);/// for the text scroll if it is too long
            // Shows the currency string, then the raw price string, then "/ticket", with no number
            // formatting.
            lbl_price_1.setText(getString(R.string.currency_value) + selectedTrip.getPrice()+"/ticket");
            lbl_departure_1.setText(selectedTrip.getFrom_name());
            lbl_departure_location_1.setText(selectedTrip.getFrom_address());
            lbl_destination_1.setText(selectedTrip.getTo_name());
            lbl_destination_location_1.setText(selectedTrip.getTo_address());
            lbl_description_1.setText(selectedTrip.getDescription());
            lbl_time_1.setText(selectedTrip.getStarttimeDepart() + " - " + selectedTrip.getEndtime());
            // The return leg reuses the outbound stops with ends swapped: it departs from the
            // trip's to name and address and arrives at its from name and address.
            if (tripType.equalsIgnoreCase("2")) {
                //Round Trip
                lblDateTitleReturn.setText(selectedTrip.getDateReturn());
                lbl_time_2.setText(selectedTrip.getStartTimeReturn() + " - " + selectedTrip.getEndtime2());
                lbl_price_2.setText(getString(R.string.currency_value) + selectedTrip.getPrice2()+"/ticket");
                lbl_destination_2.setText(selectedTrip.getFrom_name());
                lbl_departure_location_2.setText(selectedTrip.getTo_address());
                lbl_departure_2.setText(selectedTrip.getTo_name());
                lbl_destination_location_2.setText(selectedTrip.getFrom_address());
                lblRouterReturn.setText(bustoName +" "+getString(R.string.to)+" "+busfromName);
                lblRouterReturn.setSelected(true);/// for the text scroll if it is too long
                // The return description joins getDuration_name and getFrom_name_2 with tab
                // separators.
                lbl_description_2.setText("From \t"+selectedTrip.getDuration_name()+"\t"+"To \t"+selectedTrip.getFrom_name_2());
            }
        }
    }
}
