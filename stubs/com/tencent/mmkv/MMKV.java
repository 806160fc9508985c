// Stand-in for Tencent's MMKV key-value store, whose native library cannot load on the JVM that
// Robolectric runs on. It keeps the members the app calls, persisted in a SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context appContext;

    private MMKV() {
    }

    // Looked up on each call, so the store follows the context given to the latest initialize.
    private static SharedPreferences store() {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    // The crypt key is not applied: the store is app-private like MMKV's files.
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV();
    }

    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        store().edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putString(String key, String value) {
        store().edit().putString(key, value).commit();
        return this;
    }

    public MMKV remove(String key) {
        store().edit().remove(key).commit();
        return this;
    }

    public boolean commit() {
        return true;
    }
}
