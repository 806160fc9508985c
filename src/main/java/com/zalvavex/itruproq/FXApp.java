package com.zalvavex.itruproq;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/** 应用入口：保存全局实例，初始化 MMKV */
public class FXApp extends Application {
    private static FXApp instance;

    public static FXApp getInstance() {
        return instance;
    }

    // 全局 SharedPreferences
    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences("fx_app", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MmkvHelper opens the default store, which needs MMKV initialised first.
        MMKV.initialize(this);
    }
}
