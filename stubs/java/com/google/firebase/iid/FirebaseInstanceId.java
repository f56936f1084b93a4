/*
 * Stand-in for Firebase's FirebaseInstanceId, which can't be had here: the token is a random id
 * made once and kept in the app's private preferences, so it is stable per install. The instance
 * is set up when FirebaseInstanceIdService is created.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
	static FirebaseInstanceId instance;
	private final SharedPreferences prefs;

	FirebaseInstanceId(Context context) {
		prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
	}

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	public String getToken() {
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			prefs.edit().putString("token", token).commit();
		}
		return token;
	}
}
