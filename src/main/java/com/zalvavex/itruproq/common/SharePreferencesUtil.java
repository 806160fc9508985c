/*
 * Static getters and setters over FXApp's app-wide SharedPreferences, defaulting to false, 0 and
 * "" for missing keys.
 */
package com.zalvavex.itruproq.common;

import com.zalvavex.itruproq.FXApp;

public class SharePreferencesUtil {


    public static boolean getBoolean(String key) {
        return FXApp.getPreferences().getBoolean(key, false);
    }

    public static int getInt(String key) {
        return FXApp.getPreferences().getInt(key, 0);
    }

    public static String getString(String key) {
        return FXApp.getPreferences().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        FXApp.getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void putString(String key, String value) {
        FXApp.getPreferences().edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value) {
        FXApp.getPreferences().edit().putInt(key, value).commit();
    }


}
