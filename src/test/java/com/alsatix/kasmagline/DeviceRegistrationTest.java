/*
 * Starts the Firebase instance-ID service with a token-refresh intent. It then checks that the
 * backend server records one device, with the current token and the ANDROID_ID set in AppTest.
 */
package com.alsatix.kasmagline;

import android.content.Intent;

import com.alsatix.kasmagline.fcm.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceRegistrationTest extends AppTest {

	/**
	 * Wraps the checked exception so the count works inside the idleUntil lambda.
	 */
	private static int devices() {
		try {
			return BackendServer.devices().length();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void tokenRefreshRegistersTokenAndDeviceId() throws Exception {
		Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
				.create().startCommand(0, 1);
		// Registration completes asynchronously, so the test polls until the device appears.
		assertTrue(idleUntil(() -> devices() == 1));
		JSONObject device = BackendServer.devices().getJSONObject(0);
		assertEquals(FirebaseInstanceId.getInstance().getToken(), device.getString("gcm_id"));
		assertEquals("device-42", device.getString("ime"));
	}
}
