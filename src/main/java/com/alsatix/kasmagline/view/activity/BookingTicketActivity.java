/*
 * Shows a summary of a chosen bus trip and then hands off to payment. onAfterCreate reads the
 * route names, vehicle, times, ids, passenger count and prices from intent extras, then initUI
 * binds the views and initControl fills them from those fields and GlobalValues. At its end
 * initControl forwards to PaymentActivity and finishes this screen, so the summary never stays on
 * the back stack. processData can fill a separate set of fields from a framework response array. A
 * billing handler reacts to a finished purchase with a confirmation dialog that assembles a
 * bookingInfo record, and a runnable closes the progress dialog and reports success.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.framework.common.Response;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.TripOneWay;
import com.alsatix.kasmagline.objects.TripRoundTrip;
import com.alsatix.kasmagline.objects.bookingInfo;
import com.alsatix.kasmagline.payment.BillingHelper;
import com.alsatix.kasmagline.view.BaseActivity;

/**
 * Listens for clicks itself; the book button is wired to this in initControl.
 */
public class BookingTicketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * False selects the one-way trip object and true the round-trip object when processData
     * unpacks its array.
     */
    private boolean tripType;
    private String dateFrom;
    private String dateTo;

    private TripOneWay tripOneWay;
    private TripRoundTrip tripRoundTrip;
    private String priceTicket;
    /**
     * Set from the response array in processData and again by setNumberTicket(person) in
     * initControl, which also updates the passenger label.
     */
    private int numberTicket;

    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String country;
    private String phone;
    private String email;
    /**
     * Static and shadows BaseActivity's instance field of the same name; assigned in onAfterCreate
     * and cleared in onDestroy so other code can reach the live screen only while it exists.
     */
    public static Activity self;
    private String Vehicle;
    private TextView lblTitleBookTicket,
            lblTitleTripTimeDepart, lblTitleTripTimeReturn, lblTitlePassenger, lblTitleTotalTripPrice,
            lblTripCost,
            lblTripName, lblTripCompany, lblTripType, lblTripTimeDepart, lblTripTimeReturn,
            lblLocationDepart, lblLocationReturn,
            lblLocationDepartAddress, lblLocationReturnAddress,
            lblNumberPassenger, lblTotalTripCost;
    private LinearLayout layoutReturn;

    private ImageView imgFlightType;
    private Button btnBookTicket;

    private ProgressDialog mProgressDialog;

    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the UI thread.
     */
    private Handler bookingHandler = new Handler();

    private String totalTripCost;
    private String firstname;
    private String lastname;
    /**
     * total is the overall cost shown at the bottom and forwarded to payment, while totalticker is
     * the price shown in the underlined trip-cost label.
     */
    float total;
    float totalticker;
    int person;
    /**
     * id1 comes from the "id" extra and id2 from "id2"; both go to PaymentActivity and into the
     * booking record as the from and to stop ids.
     */
    private int id1, id2;

    private String busfromName, bustoName;
    private String Iduser;
    private String fromtimehours;
    private String totimehours;

    @Override
    public void processData(Response response) {
        // Only responses tagged FillInformationActivity, compared without regard to case, are
        // unpacked; any other tag leaves every field untouched.
        if (response.getTag().toString().equalsIgnoreCase("FillInformationActivity")) {
            // The array is read by fixed position, from 0 to 14, so the sender must use this exact
            // order and length or a cast or index exception follows.
            Object[] dataResponse = (Object[]) response.getData();

            tripType = (Boolean) dataResponse[0];
            dateFrom = dataResponse[1].toString();
            dateTo = dataResponse[2].toString();
            // Index 3 and index 6 both hold the ticket count; the later read from index 6 is the
            // one that remains.
            numberTicket = (Integer) dataResponse[3];

            // Index 4 holds a TripOneWay when tripType is false and a TripRoundTrip otherwise; a
            // mismatched object throws ClassCastException.
            if (!tripType)
                tripOneWay = (TripOneWay) dataResponse[4];
            else
                tripRoundTrip = (TripRoundTrip) dataResponse[4];

            priceTicket = (String) dataResponse[5];
            numberTicket = (Integer) dataResponse[6];
            totalTripCost = (String) dataResponse[7];
            firstName = (String) dataResponse[8];
            lastName = (String) dataResponse[9];
            address = (String) dataResponse[10];
            city = (String) dataResponse[11];
            country = (String) dataResponse[12];
            phone = (String) dataResponse[13];
            email = (String) dataResponse[14];
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        self = this;


        // Each extra is read only when present, so missing keys leave the field default: null for
        // strings and 0 for numbers.
        if (getIntent().hasExtra("busfromName"))
            busfromName = getIntent().getStringExtra("busfromName");

        if (getIntent().hasExtra("bustoName"))
            bustoName = getIntent().getStringExtra("bustoName");

        if (getIntent().hasExtra("firstname"))
            firstname = getIntent().getStringExtra("firstname");

        if (getIntent().hasExtra("lastname"))
            lastname = getIntent().getStringExtra("lastname");

        if (getIntent().hasExtra("total"))
            total = getIntent().getFloatExtra("total", 0);

        if (getIntent().hasExtra("id"))
            id1 = getIntent().getIntExtra("id", 0);
        if (getIntent().hasExtra("id2"))
            id2 = getIntent().getIntExtra("id2", 0);

        if (getIntent().hasExtra("Vehicle"))
            Vehicle = getIntent().getStringExtra("Vehicle");


        /** set total ticker*/
        if (getIntent().hasExtra("totalticker")) {
            totalticker = getIntent().getFloatExtra("totalticker", 0);
            Log.d("", "total ticker " + totalticker);
        }

        if (getIntent().hasExtra("person"))
            person = getIntent().getIntExtra("person", 1);

        if (getIntent().hasExtra("phone"))
            phone = getIntent().getStringExtra("phone");

        if (getIntent().hasExtra("email"))
            email = getIntent().getStringExtra("email");

        if (getIntent().hasExtra("Iduser"))
            Iduser = getIntent().getStringExtra("Iduser");

        if (getIntent().hasExtra("fromtimehours")) {
            fromtimehours = getIntent().getStringExtra("fromtimehours");
        }
        if (getIntent().hasExtra("totimehours")) {
            totimehours = getIntent().getStringExtra("totimehours");
        }


        // initUI must run before initControl, because initControl calls setText on the views that
        // initUI looks up.
        initUI();
        initControl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_book_ticket;
    }

    private void initUI() {
        lblTitleBookTicket = (TextView) findViewById(R.id.lblTitleBookTicket);
        lblTitleTripTimeDepart = (TextView) findViewById(R.id.lblTitleFlightTimeDepart);
        lblTitleTripTimeReturn = (TextView) findViewById(R.id.lblTitleFlightTimeReturn);
        lblTitlePassenger = (TextView) findViewById(R.id.lblTitlePassenger);
        lblTitleTotalTripPrice = (TextView) findViewById(R.id.lblTitleTotalTripCost);

        imgFlightType = (ImageView) findViewById(R.id.imgFlightType);


        lblLocationReturn = (TextView) findViewById(R.id.lblLocationReturn);
        lblLocationDepart = (TextView) findViewById(R.id.lblLocationDepart);
        lblLocationDepartAddress = (TextView) findViewById(R.id.lblLocationcDepartAddress);
        lblLocationReturnAddress = (TextView) findViewById(R.id.lblLocationReturnAddress);
        layoutReturn = (LinearLayout) findViewById(R.id.layout_return);

        lblTripCost = (TextView) findViewById(R.id.lblTripCost);

        // Mode "2" swaps in the round-trip icon, while initControl treats every mode other than
        // "1" as a round trip, so an unknown mode gets round-trip text with the default icon.
        if (GlobalValues.tripMode.equalsIgnoreCase("2")) {
            imgFlightType.setBackgroundResource(R.drawable.ic_round_trip);
        }

        lblTripName = (TextView) findViewById(R.id.lblFlightName);
        lblTripCompany = (TextView) findViewById(R.id.lblFlightCompany);
        lblTripType = (TextView) findViewById(R.id.lblFlightType);
        lblTripTimeDepart = (TextView) findViewById(R.id.lblFlightTimeDepart);
        lblTripTimeReturn = (TextView) findViewById(R.id.lblFlightTimeReturn);
        lblNumberPassenger = (TextView) findViewById(R.id.lblNumeberPassenger);
        lblTotalTripCost = (TextView) findViewById(R.id.lblTotalTripCost);

        btnBookTicket = (Button) findViewById(R.id.btnBookTicket);
    }

    private void initControl() {
        lblTitleBookTicket.setText(R.string.bookTicket);

        lblTitleTripTimeDepart.setText("Date :");
        lblTitleTripTimeReturn.setText("Date :");
        lblTitlePassenger.setText(R.string.passenger);
        lblTitleTotalTripPrice.setText(R.string.totalTripCost);
        btnBookTicket.setText("Book Ticket");


        // Formats to two decimals inside an underline tag, so 12.5 becomes "$ 12.50".
        // String.format uses the default locale, so the separator may be a comma.
        lblTripCost.setText(Html.fromHtml("<u>$ " + String.format("%.2f", totalticker) + "</u>"));

        // A one-way trip hides the whole return block and both return time rows; only the
        // departure stop and time are filled.
        if (GlobalValues.tripMode.equals("1")) {
            layoutReturn.setVisibility(View.GONE);

            lblLocationDepart.setText(GlobalValues.selectedTrip.getFrom_name());
            lblLocationDepartAddress.setText(GlobalValues.selectedTrip.getFrom_address());
            lblTripType.setText(R.string.oneWay);
            // String concatenation turns a missing route name into the text "null", for example
            // "null -> Central".
            lblTripName.setText(busfromName + " -> " + bustoName);
            lblTripCompany.setText(Vehicle);
            lblTripTimeDepart.setText(GlobalValues.time1 + " at " + fromtimehours);
            lblTripTimeReturn.setVisibility(View.GONE);
            lblTitleTripTimeReturn.setVisibility(View.GONE);


        } else {
            lblTripType.setText(R.string.roundTrip);

            lblLocationDepart.setText(GlobalValues.selectedTrip.getFrom_name());
            lblLocationReturn.setText(GlobalValues.selectedTrip.getTo_name());
            lblLocationDepartAddress.setText(GlobalValues.selectedTrip.getFrom_address());
            lblLocationReturnAddress.setText(GlobalValues.selectedTrip.getTo_address());
            // The round trip fills both stop names and addresses from the selected trip and joins
            // the route with a two-way arrow.
            lblTripName.setText(busfromName + " <-> " + bustoName);
            lblTripCompany.setText(Vehicle);
            lblTripTimeDepart.setText(GlobalValues.time1 + " at " + fromtimehours);
            lblTripTimeReturn.setText(GlobalValues.time2 + " at " + totimehours);


        }
        // Uses the passenger count from the extras, overriding any count taken from processData.
        setNumberTicket(person);
        // No tags are involved here, so the result is the plain text "$ " followed by total to two
        // decimals.
        lblTotalTripCost.setText(Html.fromHtml("$ " + String.format("%.2f", total)));


        btnBookTicket.setOnClickListener(this);
        // Selecting these labels lets long text marquee-scroll when their layout sets ellipsize to
        // marquee.
        lblTripTimeDepart.setSelected(true);
        lblTripTimeReturn.setSelected(true);
        lblLocationDepartAddress.setSelected(true);
        lblLocationDepart.setSelected(true);

        lblLocationReturnAddress.setSelected(true);
        lblLocationReturn.setSelected(true);
        // Forward straight to the payment screen
        onClickContinue();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only the exact button bound in initUI triggers it.
        if (v == btnBookTicket) {
            onClickContinue();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs BaseActivity's animated back path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }

        // Returning true for every key consumes all key presses, so the system's default handling,
        // volume included, never runs here.
        return true;
    }

    /**
     * The parameter shadows the field, so the explicit this is needed to store it.
     */
    private void setNumberTicket(int numberTicket) {
        this.numberTicket = numberTicket;
        lblNumberPassenger.setText("" + numberTicket);
    }

    private void onClickContinue() {
        // Only the total, the passenger count and the two stop ids are handed on; names, phone and
        // email are not put in the bundle.
        Bundle bundle = new Bundle();
        bundle.putFloat("total", total);
        bundle.putInt("person", person);
        bundle.putInt("id", id1);
        bundle.putInt("id2", id2);

        gotoActivity(this, PaymentActivity.class, bundle);
        // Must follow the activity start so the left-slide animation applies. Finishing afterwards
        // removes this screen, so back from payment skips it.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        finish();


    }


    /**
     * Creates a dialog only when none is showing, so repeated calls never stack them; it is
     * indeterminate and cannot be dismissed by the user.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, getString(R.string.app_name),
                    getString(R.string.sending), true);
            mProgressDialog.setIcon(R.drawable.ic_bus_stop);
            mProgressDialog.setCancelable(false);
        }
    }

    /**
     * Nulls the reference after cancelling so the next showProgressDialog builds a fresh dialog.
     */
    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    /**
     * Pressing OK dismisses the dialog and then finishes this activity.
     */
    private void showDialog(int titleId, int msgId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId)
                .setMessage(msgId)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });

        builder.show();
    }

    private void showDialog1(String title, String message) {
        // Built on the application context rather than the activity; the system-alert window type
        // set below lets it show outside this activity's window.
        AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The record mixes sources: first and last name and phone and email from
                        // extras, address, city and country from processData, times from
                        // GlobalValues.
                        bookingInfo imformationbooking = new bookingInfo();
                        imformationbooking.setFirstName(firstname);
                        imformationbooking.setLastName(lastname);
                        imformationbooking.setAddress(address);
                        imformationbooking.setCity(city);
                        imformationbooking.setCountry(country);
                        // Numbers are stored as text, so person 2 becomes "2" and a total of 45f
                        // becomes "45.0".
                        imformationbooking.setPerson(String.valueOf(person));
                        imformationbooking.setTotal(String.valueOf(total));
                        imformationbooking.setIdFromBusTop(String.valueOf(id1));
                        imformationbooking.setIdToBusTop(String.valueOf(id2));
                        imformationbooking.setEmail(email);
                        imformationbooking.setPhone(phone);
                        imformationbooking.setFromTime(GlobalValues.fromTime);
                        imformationbooking.setToTime(GlobalValues.toTime);
                    }

                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses the dialog, so no booking record is built.
                        dialog.dismiss();

                    }
                }).create();
        // TYPE_SYSTEM_ALERT windows need the system-alert-window permission on Android; the type
        // must be set before show.
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
    }

    /**
     * Product id passed to BillingHelper.requestPurchase by requirePayment.
     */
    protected static String ID_PAYMENT_PURCHASE = "YOUR_PRODUCT_ID";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the static field go, so it does not keep a destroyed screen alive.
        self = null;
        // A failure while stopping the billing service is only printed, so destruction still
        // completes.
        try {
            Log.d("", "abchdas");
            BillingHelper.stopService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void requirePayment() {
        // The purchase is requested only when billing is supported; otherwise the device just logs
        // and nothing is shown to the user.
        if (BillingHelper.isBillingSupported()) {
            BillingHelper.requestPurchase(getApplicationContext(), ID_PAYMENT_PURCHASE);
        } else {
            Log.i("Billing", "Can't purchase on this device");

        }
    }

    /**
     * Ignores the message contents and reads the outcome from BillingHelper.latestPurchase, so
     * that must be set before a message arrives.
     */
    public Handler mTransactionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The "Completed" toast appears for every message, whatever the purchase state.
            showToastMessage("Completed");
            Log.i(TAG, "Transaction complete");
            Log.i(TAG, "Transaction status: " + BillingHelper.latestPurchase.purchaseState);
            Log.i(TAG, "Item purchased is: " + BillingHelper.latestPurchase.productId);

            // The confirmation dialog opens only for a purchased state; other states end after
            // logging.
            if (BillingHelper.latestPurchase.isPurchased()) {
                showToastMessage("Purchased ok");

                showDialog1("Send Booking", "You really want to send book king");
                Log.i(TAG, "Payment Success");
            }
        }
    };

    /**
     * Closes the progress dialog before showing the success dialog, whose OK button then finishes
     * the activity.
     */
    private Runnable runnableBookingSuccess = new Runnable() {

        @Override
        public void run() {
            closeProgressDialog();
            showDialog(R.string.information, R.string.bookTicketSuccess);
        }
    };
}
