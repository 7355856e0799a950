package com.evrelio.androidshop.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences: the session cookie, cart id, cart count and chosen address.
 */
public class SharedPrefsUtils {

    /**
     * @return the stored value, or null when the key is unset
     */
    public static String getStringPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setIntegerPreference(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
