/*
 * Stand-in for the in-house Android framework, which is served nowhere: logging that the
 * controller turns on or off (AbstractController.setShowLogger).
 */
package com.android.framework.common.log;

import android.util.Log;

public class Logger {
	private static boolean show;

	public static void setShow(boolean show) {
		Logger.show = show;
	}

	public static void e(String tag, String message) {
		if (show) {
			Log.e(tag, message);
		}
	}

	public static void d(String tag, String message) {
		if (show) {
			Log.d(tag, message);
		}
	}
}
