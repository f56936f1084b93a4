/*
 * Boolean trip kinds; ResultFragment reads true as round trip and false as one way.
 */
package com.alsatix.kasmagline.view.define;

public class TripType {

	public static final boolean ONE_WAY = false;
	public static final boolean ROUND_TRIP = true;
}
