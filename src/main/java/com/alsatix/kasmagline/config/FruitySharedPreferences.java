package com.alsatix.kasmagline.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values by key in the app's private preferences; a missing key reads as "".
 */
public class FruitySharedPreferences {

    private static final String PREFERENCES_NAME = "FRUITY_PREFERENCES";
    private SharedPreferences preferences;

    public FruitySharedPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
