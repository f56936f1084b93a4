/*
 * Shows the ticket price, quantity and total for GlobalValues.selectedTrip, and opens the Paystack
 * screen when Done is tapped. The minus and plus buttons step the quantity down to 1 and up to 10,
 * and each change recomputes the total as quantity × price. Price, quantity, amount, route ids and
 * cart ids all arrive as intent extras. The class also holds a PayPal flow in a fixed order.
 * gotoPayment sends the booking and keeps the returned id in bookId and in the "listId"
 * preference, then callPaypalApi starts PayPal's PaymentActivity. onActivityResult passes a
 * completed payment to paySuccessfully, and confirmTrip reports it to the server before returning
 * to HomeActivity.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.payment.Paystack;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.BaseActivity;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class FillInformationActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btnBack, imgAdd, imgSub;
	private Button btnDone;
	private TextView tvPrice, tvTotal, tvQuatity;
	/**
	 * Starts as the "amount" extra and is replaced by quantity × price after any quantity change.
	 * The booking request and callPaypalApi both send this value.
	 */
	private Double amountTotal;
	/**
	 * Read once, when the activity object is created. paySuccessfully takes the prices it confirms
	 * from this trip.
	 */
	Trip trip = GlobalValues.selectedTrip;

	private String cart_id, cart_id_2;
	/**
	 * Written by the booking callback and read later, when PayPal's result reaches
	 * paySuccessfully.
	 */
	static String bookId;
	private Float price;
	/**
	 * person is the starting ticket count. id and id2 are sent as strings in the booking request,
	 * and are 0 when their extra is absent.
	 */
	private int person, id, id2;
	private EditText txtFirstName, txtPaypalAccount, txtLastName, txtAddress, txtCity, txtCountry, txtPhone, txtEmail;

	private static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * Passed to PayPal's PaymentActivity with every payment, set to the SDK's mock environment.
	 */
	private static PayPalConfiguration config = new PayPalConfiguration()
			.environment(PayPalConfiguration.ENVIRONMENT_MOCK).clientId("YOUR_PAYPAL_CLIENT_ID");
	/**
	 * Public and static so other classes can reach the current instance; it is set at the start of
	 * onAfterCreate.
	 */
	public static Activity self;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_fill_information;
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		self = this;

		if (getIntent().hasExtra("id")) {
			id = getIntent().getIntExtra("id", 0);
		}
		if (getIntent().hasExtra("id2")) {
			id2 = getIntent().getIntExtra("id2", 0);
		}
		if (getIntent().hasExtra("cart_id")) {
			cart_id = getIntent().getStringExtra("cart_id");
		}
		if (getIntent().hasExtra("cart_id_2")) {
			cart_id_2 = getIntent().getStringExtra("cart_id_2");
		}
		if (getIntent().hasExtra("person")) {
			person = getIntent().getIntExtra("person", 0);
		}
		// Missing price or amount extras default to 0, which makes every computed total 0.
		price = getIntent().getFloatExtra("price", 0);

		amountTotal = getIntent().getDoubleExtra("amount", 0);
		initUI();
		// The search key is cleared on entry, and again after a confirmed booking.
		GlobalValues.key="";
		initControl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a completed payment reaches paySuccessfully. A cancelled PayPal screen, or any
		// other request, goes to the superclass.
		if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
			paySuccessfully(data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void initUI() {
		btnBack = (ImageView) findViewById(R.id.btn_Back);
		btnDone = (Button) findViewById(R.id.btnDone);

		tvPrice = (TextView) findViewById(R.id.tvPrice);
		// For example, price 12.5 is shown as the currency text followed by "12.50/ticket".
		tvPrice.setText(getString(R.string.currency_value) + String.format("%.2f", price) + "/ticket");

		tvQuatity = (TextView) findViewById(R.id.tvQuatity);
		// The label starts at person and is the value onClick parses, so it is the single source
		// of the current quantity.
		tvQuatity.setText(String.valueOf(person));

		tvTotal = (TextView) findViewById(R.id.tvTotal);
		// The first total is the amount extra as passed, not recomputed from person × price.
		tvTotal.setText(getString(R.string.currency_value) + amountTotal);

		imgSub = (ImageView) findViewById(R.id.imgSub);
		imgAdd = (ImageView) findViewById(R.id.imgAdd);
	}

	private void initControl() {
		btnDone.setOnClickListener(this);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		imgSub.setOnClickListener(this);
		imgAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Parsed before the switch for every button, Done included. With no person extra, q is 0:
		// minus does nothing and plus sets it to 1.
		int q = Integer.parseInt(tvQuatity.getText().toString());
		switch (v.getId()) {
		case R.id.btnDone:
			Intent intent = new Intent(this, Paystack.class);
			startActivity(intent);
			break;
		case R.id.imgSub:
			if (q > 1) {
				tvQuatity.setText(String.valueOf(q - 1));
				// The product is a float. With price 12.5 and q 3, it gives 2 × 12.5 = 25.0, shown
				// as "25.0".
				tvTotal.setText(getString(R.string.currency_value) + (String.valueOf((q - 1) * price)));
				amountTotal = (double) ((q - 1) * price);
			}
			break;
		case R.id.imgAdd:
			// q <= 9 lets plus reach at most 10. For example, q 9 with price 12.5 gives 10 tickets
			// and a total of 125.0.
			if (q <= 9) {
				tvQuatity.setText(String.valueOf(q + 1));
				tvTotal.setText(getString(R.string.currency_value) + (String.valueOf((q + 1) * price)));
				amountTotal = (double) ((q + 1) * price);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		// Returns true for every key, so no key event reaches the superclass; only back calls
		// back().
		return true;
	}

	/**
	 * Dates are converted from MM/dd/yy to yyyy-MM-dd. PayPal starts only after the server answers
	 * the booking with its id; a response that cannot be parsed starts no payment.
	 */
	private void gotoPayment() {
		String timeDepart = StringUtility.formatDate("MM/dd/yy", GlobalValues.selectedTrip.getDateDepart(), "yyyy-MM-dd");
		String timeReturn = StringUtility.formatDate("MM/dd/yy", GlobalValues.selectedTrip.getDateReturn(), "yyyy-MM-dd");
		ModelManager.sendBookTrip(this, id + "", id2 + "", txtFirstName.getText().toString(), txtLastName.getText().toString(), txtAddress.getText()
				.toString(), txtCity.getText().toString(), txtCountry.getText().toString(), txtPhone.getText().toString(), txtEmail.getText().toString(),
				txtPaypalAccount.getText().toString(), timeDepart, timeReturn, cart_id, cart_id_2, tvQuatity.getText().toString(),
				String.valueOf(amountTotal), true, new ModelManagerListener() {

					@Override
					public void onSuccess(String object) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(object);
							bookId = jsonObject.getString("data");

							// Append the new booking id to the comma-separated list kept in preferences
							String list = GlobalValue.pref.getStringValue("listId");
							// An empty preference gets the id alone, so the stored value never
							// starts with a comma. For example, "5" followed by id 7 becomes
							// "5,7".
							if (list.equals("")) {
								list += jsonObject.getString("data");
							} else {
								list += "," + jsonObject.getString("data");
							}
							GlobalValue.pref.putStringValue("listId", list);
							callPaypalApi();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(VolleyError error) {
						String msg = ErrorNetworkHandler.processError(error);
						Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void callPaypalApi() {
		// Rounded to cents, as the total is shown, without the float product's binary digits.
		PayPalPayment payment = new PayPalPayment(new BigDecimal(amountTotal.doubleValue()).setScale(2, RoundingMode.HALF_UP), "USD", "Booking trip", PayPalPayment.PAYMENT_INTENT_SALE);

		Intent intent = new Intent(this, com.paypal.android.sdk.payments.PaymentActivity.class);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
		// PaymentActivity reads the configuration and the payment from these two extras.
		intent.putExtra("com.paypal.android.sdk.payment", payment);

		// The result returns to onActivityResult with REQUEST_CODE_PAYMENT.
		startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}

	private void paySuccessfully(Intent data) {
		PaymentConfirmation confirm = (PaymentConfirmation) data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
		// A missing confirmation ends the flow with nothing sent to the server.
		if (confirm != null) {
			try {
				String paymentDetails = confirm.toJSONObject().toString(4);
				// Only the transaction parameter depends on the payment kind; the booking id and
				// trip prices are the same in both branches.
				if (ParserUtility.paymentIsPaypal(paymentDetails)) {
					confirmTrip(bookId, trip.getPrice(), trip.getPrice2(), ParserUtility.getTransactionFromPaypal(paymentDetails));
				} else {
					confirmTrip(bookId, trip.getPrice(), trip.getPrice2(), ParserUtility.getTransactionFromCart(paymentDetails));
				}
			} catch (JSONException e) {
				Log.e(TAG, "an extremely unlikely failure occurred: ", e);
			}
		}
	}

	private void confirmTrip(String bookId, String price, String price2, String param) {
		ModelManager.confirmTrip(this, bookId, price, price2, param, true, new ModelManagerListener() {

			@Override
			public void onSuccess(String object) {
				showToastMessage("Successfully");
				Intent intent = new Intent(FillInformationActivity.this, HomeActivity.class);
				// CLEAR_TOP closes the activities above an existing HomeActivity in the task
				// instead of stacking a new one on them.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Resets the shared search state in GlobalValues once the server has confirmed the
				// booking.
				GlobalValues.i = 1;
				GlobalValues.key = "";
				GlobalValues.from = "";
				GlobalValues.to = "";
				GlobalValues.Position_id_Traveller = 0;
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}

			@Override
			public void onError(VolleyError error) {
				// On failure the user stays on this screen with a toast. The PayPal payment has
				// already gone through, and bookId keeps its value.
				String msg = ErrorNetworkHandler.processError(error);
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Checks the eight fields in order and stops at the first empty one. Whitespace-only text
	 * counts as filled, since isEmpty is used without trimming.
	 */
	public boolean checkRequireField() {
		boolean ok = true;
		if (txtFirstName.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtPaypalAccount.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtLastName.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtAddress.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtCity.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtEmail.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtPhone.getText().toString().isEmpty()) {
			ok = false;
		} else if (txtCountry.getText().toString().isEmpty()) {
			ok = false;
		}
		return ok;

	}
}
