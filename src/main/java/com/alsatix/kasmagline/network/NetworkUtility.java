/*
 * Reports whether any network is connected, using ConnectivityManager's active network. Each
 * getInstance call makes a new object that holds only the application context.
 */
package com.alsatix.kasmagline.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtility {
    private final Context context;

    private NetworkUtility(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkUtility getInstance(Context context) {
        return new NetworkUtility(context);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active. A connected network says nothing
        // about whether the backend itself answers.
        return info != null && info.isConnected();
    }
}
