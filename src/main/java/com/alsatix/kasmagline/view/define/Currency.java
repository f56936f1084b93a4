/*
 * Maps the integer codes USD, EUR and VND to a rate and a display symbol. Both are read by the
 * same index from parallel arrays, with USD at rate 1.0.
 */
package com.alsatix.kasmagline.view.define;

public class Currency {

	public static int USD = 0;
	public static int EUR = 1;
	public static int VND = 2;
	private static double[] rates = {1.0d, 0.749d, 20755.0d };
	private static String[] unitCurrencys = { "$", "€", "VND" };
	
	public static double getRate(int type) {
		return rates[type];
	}
	
	public static String getunitCurrency(int type) {
		return unitCurrencys[type];
	}
}
