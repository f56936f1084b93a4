/*
 * Stand-in for Firebase's FirebaseInstanceIdService, which can't be had here: when started it
 * tells the app's subclass of this install's token through onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		FirebaseInstanceId.instance = new FirebaseInstanceId(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onTokenRefresh();
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void onTokenRefresh() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
