package com.zalvavex.itruproq;

/**
 * The host's part under Robolectric: Retrofit and OkHttp tell Android from the JVM by
 * java.vm.name, so this makes Retrofit deliver callbacks on the main looper as on a device.
 */
public class TestApp extends FXApp {
    @Override
    public void onCreate() {
        okhttp3.internal.platform.Platform.get();
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
    }
}
