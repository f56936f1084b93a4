package com.alsatix.kasmagline.config;

/**
 * App-wide values set at run time: the preferences opened at start, and the dates shown on the
 * result screen for its rows.
 */
public class GlobalValue {
    public static FruitySharedPreferences pref;
    public static String DATE_DEPART;
    public static String DATE_RETURN;
}
