/*
 * Host side of the Robolectric runs (tests and the start command), not part of the app: the
 * app's Controller, except that onTerminate, which Robolectric calls when each run ends, does not
 * end the host JVM through the app's System.exit(0).
 */
package com.alsatix.kasmagline.host;

import com.alsatix.kasmagline.controller.Controller;

public class HostController extends Controller {
	@Override
	public void onTerminate() {
	}
}
