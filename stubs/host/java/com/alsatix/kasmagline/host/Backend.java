/*
 * Host side, not part of the app: starts the backend stand-in (stubs/backend) once per JVM on the
 * port that server_backend_link names, and runs the main looper, where Volley hands its replies,
 * until a condition holds.
 */
package com.alsatix.kasmagline.host;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Backend {
	private Backend() {
	}

	public static void start() throws Exception {
		BackendServer.start(18080);
	}

	/** Idles the main looper until the condition holds or the time is up; returns the condition. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}
}
