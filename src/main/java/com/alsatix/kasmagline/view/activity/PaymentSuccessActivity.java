/*
 * Shows the booking confirmation once payment has gone through. It reads the chosen trip, trip
 * mode and state names from GlobalValues, and the passenger count and order id from the launching
 * intent. It then fills the labels with route, dates, total fare, locations and leg times.
 * onCreate must bind the views in initUI before fillData writes to them. Back finishes the earlier
 * booking screens through their static self fields, resets several GlobalValues entries and opens
 * HomeActivity.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.utility.StringUtility;

public class PaymentSuccessActivity extends Activity {

	private TextView lblNumberPassenger, lblTotalFare, lblTimeDepart, lblTimeReturn, lblPickupDepart,
			lblPickupReturn, lblLocationDepart, lblLocationReturn, lblRouteSummary, lblDateSummary, lblBookingNumber;

	/**
	 * Holds the return-leg details; initUI hides it for one-way trips.
	 */
	private LinearLayout layouReturnRoundTriptDetail;

	private int numberPassenger = 0;
	private String tripMode;
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_success);

		initUI();

		fillData();
	}

	private void initUI(){
		lblTimeDepart = (TextView) findViewById(R.id.lblTimeDepart);
		lblTimeReturn = (TextView) findViewById(R.id.lblTimeReturn);
		lblPickupDepart = (TextView) findViewById(R.id.lblPickupDepart);
		lblPickupReturn = (TextView) findViewById(R.id.lblPickupReturn);
		lblLocationDepart = (TextView) findViewById(R.id.lblLocationDepart);
		lblLocationReturn = (TextView) findViewById(R.id.lblLocationReturn);
		lblTotalFare = (TextView) findViewById(R.id.lblTotalFare);
		lblNumberPassenger = (TextView) findViewById(R.id.lblNumberPassenger);
		lblRouteSummary = (TextView) findViewById(R.id.lblRouteSummary);
		lblDateSummary = (TextView) findViewById(R.id.lblDateSummary);
		lblBookingNumber = (TextView) findViewById(R.id.lblBookingNumber);

		layouReturnRoundTriptDetail = (LinearLayout) findViewById(R.id.layouReturnRoundTriptDetail);

		// Mode "1" is one-way, and any other value keeps the return block visible.
		// GlobalValues.tripMode must be non-null here; ResultActivity sets it from its "type"
		// extra.
		if (GlobalValues.tripMode.equals("1")) {
			layouReturnRoundTriptDetail.setVisibility(View.GONE);
		}
	}

	private void fillData(){
		tripMode = GlobalValues.tripMode;
		// Falls back to 0 when the extra is absent, which makes the total fare show as "$ 0.00".
		numberPassenger = getIntent().getIntExtra("NUMBER_PASS", 0);
		// Null when the extra is missing; string concatenation then shows the booking number as
		// "null".
		orderId = getIntent().getStringExtra("ORDER_ID");

		Trip selectedTrip = GlobalValues.selectedTrip;

		lblRouteSummary.setText(selectedTrip.getFromCode() + " " + getString(R.string.to) + " " + selectedTrip.getToCode());

		// The per-passenger price is the sum of both legs, and both strings must parse as doubles
		// or a NumberFormatException is thrown. For example, "12.50" plus "0" with 3 passengers
		// gives 37.5, shown as "$ 37.50".
		double price = (Double.parseDouble(selectedTrip.getPrice()) + Double.parseDouble(selectedTrip.getPrice2()));
		double totalPrice = price * numberPassenger;
		
		lblNumberPassenger.setText(numberPassenger + "");

		lblTotalFare.setText(String.format("$ %.2f", totalPrice));

		// Round trips show "depart-return". Both dates are read as the MM/dd/yy that the result
		// screen stores.
		if (!tripMode.equalsIgnoreCase("1")) {
			lblDateSummary.setText(StringUtility.formatDate("MM/dd/yy", selectedTrip.getDateDepart(), "MM/dd/yy") + "-"
					+ StringUtility.formatDate("MM/dd/yy", selectedTrip.getDateReturn(), "MM/dd/yy"));
		} else {
			lblDateSummary.setText(StringUtility.formatDate("MM/dd/yy", selectedTrip.getDateDepart(), "MM/dd/yy"));
		}
		
		lblBookingNumber.setText("Booking Number : " + orderId);

		// The depart location joins the trip's address and name with the state name kept globally
		// for the origin.
		lblLocationDepart.setText(selectedTrip.getFrom_address() + ", "
				+ selectedTrip.getFrom_name() + ", "
				+ GlobalValues.stateNameFrom);

		lblLocationReturn.setText(selectedTrip.getTo_address() + ", "
				+ selectedTrip.getTo_name() + ", "
				+ GlobalValues.stateNameTo);

		lblPickupDepart.setText(selectedTrip.getFrom_name());
		lblPickupReturn.setText(selectedTrip.getTo_name());

		// Html.fromHtml renders the bold tags and the line break. The depart line runs from
		// fromCode at the start time to toCode at the end time, and the date is expanded to a form
		// such as "March 15, 2024".
		String strDetailDepartTime = String.format("<b>%s</b><br/><b>%s</b> %s -> <b>%s</b> %s",
				StringUtility.formatDate("MM/dd/yy", selectedTrip.getDateDepart(), "MMMM dd, yyyy"), 
				selectedTrip.getFromCode(), selectedTrip.getStarttime(), 
				selectedTrip.getToCode(), selectedTrip.getEndtime());
		lblTimeDepart.setText(Html.fromHtml(strDetailDepartTime));

		// The return line swaps the codes and uses the second-leg times. It is filled even for
		// one-way trips, where its layout is only hidden.
		String strDetailReturnTime = String.format("<b>%s</b><br/><b>%s</b> %s -> <b>%s</b> %s",
				StringUtility.formatDate("MM/dd/yy", selectedTrip.getDateReturn(), "MMMM dd, yyyy"), 
				selectedTrip.getToCode(), selectedTrip.getStarttime2(), 
				selectedTrip.getFromCode(), selectedTrip.getEndtime2());
		lblTimeReturn.setText(Html.fromHtml(strDetailReturnTime));
	}

	/**
	 * Does not call super. The screens behind are finished by hand, the shared values are reset,
	 * and this screen finishes before HomeActivity is started.
	 */
	@Override
	public void onBackPressed() {

		// xoa cac class truoc day
		stopAllActivity();
		GlobalValues.key = "";
		GlobalValues.i = 1;
		GlobalValues.to = "";
		GlobalValues.from = "";
		GlobalValues.Position_id_Traveller = 0;

		this.finish();

		Intent intent = new Intent(PaymentSuccessActivity.this, HomeActivity.class);
		startActivity(intent);
	}

	/**
	 * Each tracked screen is finished and its static reference set to null, so the finished
	 * activity is no longer held. The null checks skip screens that are already gone.
	 */
	private void stopAllActivity() {
		if (ResultActivity.self != null) {
			ResultActivity.self.finish();
			ResultActivity.self = null;
		}
		if (TripDetailActivity.self != null) {
			TripDetailActivity.self.finish();
			TripDetailActivity.self = null;
		}
		if (FillInformationActivity.self != null) {
			FillInformationActivity.self.finish();
			FillInformationActivity.self = null;
		}
		if (BookingTicketActivity.self != null) {
			BookingTicketActivity.self.finish();
			BookingTicketActivity.self = null;
		}
		if (MainActivity.self != null) {
			MainActivity.self.finish();
			MainActivity.self = null;
		}

	}

}
