/*
 * Stand-in for the store's in-app billing, which can't be had here: billing is never supported,
 * nothing is bought, and the latest purchase is an unpaid one.
 */
package com.alsatix.kasmagline.payment;

import android.content.Context;

public class BillingHelper {
	public static final Purchase latestPurchase = new Purchase();

	public static boolean isBillingSupported() {
		return false;
	}

	public static void requestPurchase(Context context, String productId) {
	}

	public static void stopService(Context context) {
	}

	public static final class Purchase {
		public final String purchaseState = "CANCELED";
		public final String productId = null;

		public boolean isPurchased() {
			return false;
		}
	}
}
