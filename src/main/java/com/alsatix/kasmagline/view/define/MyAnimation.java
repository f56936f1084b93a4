/*
 * Names the two animation kinds, FLIGHT_TYPE and CABIN, as an enum.
 */
package com.alsatix.kasmagline.view.define;

public enum MyAnimation {
	FLIGHT_TYPE,
	CABIN
}
