package com.alsatix.kasmagline.utility;

import android.content.Context;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class FileUtility {

    /**
     * Sets the calling thread's StrictMode policy to permit all, as SplashActivity does, so
     * screens may reach the network from it.
     */
    public static void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * The device id: the IMEI where READ_PHONE_STATE is granted and the system gives it out,
     * otherwise the device's ANDROID_ID.
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // not granted, or (API 29 on) kept from ordinary apps
        }
        return id != null ? id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
