/*
 * When the platform issues a new messaging token, reads it and registers it with the app's server
 * through ModelManager, together with the device's IMEI. The result is only logged: neither
 * success nor error changes any state or retries.
 */
package com.alsatix.kasmagline.fcm;

import android.util.Log;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.utility.FileUtility;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {
        Log.e("sendRegistration", "sending... token");
        registerDevice(refreshedToken);
    }

    private void registerDevice(String token) {
        // The call is asynchronous; the listener below only reports the outcome in the log.
        ModelManager.registerDevice(this, false, token, FileUtility.getIMEI(this), new ModelManagerListener() {
            @Override
            public void onError(VolleyError error) {
                Log.e("sendRegistration", "register device error");
            }

            @Override
            public void onSuccess(String message) {
                Log.e("sendRegistration", "register device success");
            }
        });

    }

}
