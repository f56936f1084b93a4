/*
 * Two boolean constants that tell one stop role, FROM as true, from the other, TO as false.
 */
package com.alsatix.kasmagline.view.define;

public class BusStopType {

	public static final boolean FROM = true;
	public static final boolean TO = false;

}
