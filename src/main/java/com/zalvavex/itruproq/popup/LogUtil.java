/*
 * Static wrappers over android.util.Log that write error or debug lines under a fixed tag or a tag
 * the caller gives.
 */
package com.zalvavex.itruproq.popup;

import android.util.Log;

public class LogUtil {
    private static String TAG = "-----";

    // 打印错误日志
    public static void logError(String text) {
        Log.e(TAG, text);
    }

    // 打印指定标签的错误日志
    public static void logErrorWithTag(String tag,String text) {
        Log.e(tag, text);
    }

    // 打印调试日志
    public static void log(String text) {
        Log.d(TAG, text);
    }
}
