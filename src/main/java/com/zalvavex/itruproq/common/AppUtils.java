/*
 * Reads the running package's version name from the package manager, returning null when no
 * PackageInfo comes back. Any exception, including the checked lookup failure, is rethrown
 * unchanged through sneakyThrow's generic cast instead of being wrapped.
 */
package com.zalvavex.itruproq.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUtils {
    public static final String getVersionName(Context context) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null PackageInfo gives a null result rather than an exception.
            if (packageInfo == null) {
                versionName = null;
            } else {
                versionName = packageInfo.versionName;
            }
            return versionName;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
