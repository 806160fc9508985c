package com.zalvavex.itruproq.common;

import android.app.Activity;
import android.view.View;

public final class StatusBarUtils {
    public static final void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        View decorView = activity.getWindow().getDecorView();
        activity.getWindow().clearFlags(67108864);
        // darkMode picks one of two fixed flag sets; this call replaces all previously set
        // visibility flags.
        decorView.setSystemUiVisibility(darkMode ? 9216 : 1280);
    }
}
