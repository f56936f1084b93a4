package com.alsatix.kasmagline.utility;

import android.content.Context;

import com.alsatix.kasmagline.config.FruitySharedPreferences;

/**
 * Reads the booking ids that FillInformationActivity keeps under "listId".
 */
public class MySharedPreferences {

    private FruitySharedPreferences pref;

    public MySharedPreferences(Context context) {
        pref = new FruitySharedPreferences(context);
    }

    /**
     * The kept booking ids, comma-separated, e.g. "17,18"; "" when none.
     */
    public String getId() {
        return pref.getStringValue("listId");
    }
}
