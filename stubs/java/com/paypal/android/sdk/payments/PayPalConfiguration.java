/*
 * Stand-in for the PayPal SDK's PayPalConfiguration, which can't be had here (no served version
 * has ENVIRONMENT_MOCK).
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable {
	public static final String ENVIRONMENT_MOCK = "mock";
	private String environment;
	private String clientId;

	public PayPalConfiguration environment(String environment) {
		this.environment = environment;
		return this;
	}

	public PayPalConfiguration clientId(String clientId) {
		this.clientId = clientId;
		return this;
	}
}
