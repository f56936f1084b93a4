/*
 * Stand-in for the Paystack checkout, which can't be had here: a plain screen saying the payment
 * was not completed. It never pays; its result stays RESULT_CANCELED.
 */
package com.alsatix.kasmagline.payment;

import android.app.Activity;
import android.os.Bundle;

import com.alsatix.kasmagline.R;

public class Paystack extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paystack);
	}
}
