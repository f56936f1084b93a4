/*
 * Persists a few app settings as key-value pairs in one private SharedPreferences file, with typed
 * put/get pairs for long, int, String, boolean and float. Each accessor looks the file up again by
 * name through the stored Context, so no preferences handle is kept between calls. Writes go
 * through an Editor and commit() before returning. The first-install, language and currency
 * helpers fix the key and delegate to the boolean and int methods.
 */
package com.alsatix.kasmagline;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    /**
     * Every accessor opens the file by this name, so all keys share one namespace; a key written
     * as one type and read as another makes SharedPreferences throw ClassCastException.
     */
    private final String PREFERENCES_NAME = "FRUITY_FLIGHT_PREFERENCES";
    private final String APPLICATION_INSTALL_FIRST_TIME = "APPLICATION_INSTALL_FIRST_TIME";
    private final String LANGUAGE = "LANGUAGE";
    private final String CURRENCY = "CURRENCY";
    /**
     * Used only to reach the preferences file on each call.
     */
    private Context context;

    public Config(Context context)
    {
        this.context = context;
    }
    public void  putFirstIstallStatus(){
        // Only ever stores true; getFirstInstallStatus returns false until this has run once.
        putBooleanValue(APPLICATION_INSTALL_FIRST_TIME,true);
    }
    public boolean getFirstInstallStatus(){
        return getBooleanValue(APPLICATION_INSTALL_FIRST_TIME);
    }
    public void putLanguage(int value)
    {
        putIntValue(LANGUAGE,value);
    }
    /**
     * Returns 0 when no language has been stored, so 0 also stands for unset; getCurrency behaves
     * the same way.
     */
    public int getLanguage(){return getIntValue(LANGUAGE);}

    public void putCurrentcy(int value)
    {
        putIntValue(CURRENCY,value);
    }
    public int getCurrency(){return getIntValue(CURRENCY);}

    public void putLongValue(String key,long value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key,value);
        // commit() writes synchronously and returns a boolean success flag, which is not checked
        // here.
        editor.commit();
    }

    public long getLongValue(String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key,0);
    }

    public void putIntValue(String key,int value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    public int getIntValue(String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,0);
    }

    public void putStringValue(String key,String value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public String getStringValue(String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key comes back as an empty string rather than null; the overload below lets
        // the caller pick the default.
        return sharedPreferences.getString(key,"");
    }
    public String getStringValue(String key,String defaultValue)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,defaultValue);
    }

    private void putBooleanValue(String key,Boolean value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    private boolean getBooleanValue(String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false.
        return sharedPreferences.getBoolean(key,false);
    }

    // Save Config Float

    public void putFloatValue(String key,float value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key,value);
        editor.commit();
    }
    public float getFloatValue(String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An absent key reads as 0.0f, since the int literal 0 is widened to float.
        return sharedPreferences.getFloat(key,0);
    }
    // End Float Save Config
}
