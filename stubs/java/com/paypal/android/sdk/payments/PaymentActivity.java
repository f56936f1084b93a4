/*
 * Stand-in for the PayPal SDK's PaymentActivity, which can't be had here: it never pays and
 * finishes at once with RESULT_CANCELED.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
