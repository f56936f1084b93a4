/*
 * Stand-in for Google Play services' ConnectionResult, which can't be had here: only the status
 * the app compares against.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
