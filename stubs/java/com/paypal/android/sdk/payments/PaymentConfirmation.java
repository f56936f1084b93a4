/*
 * Stand-in for the PayPal SDK's PaymentConfirmation, which can't be had here: nothing is ever
 * paid, so none is ever made and it holds no proof of payment.
 */
package com.paypal.android.sdk.payments;

import org.json.JSONObject;

public class PaymentConfirmation {

	private PaymentConfirmation() {
	}

	public JSONObject toJSONObject() {
		return new JSONObject();
	}
}
