/*
 * Lays the activity's content out behind the status bar; darkMode true adds the light-status-bar
 * flag, which draws dark icons, while false adds the stable-layout flag instead.
 */
package com.zalvavex.itruproq.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class StatusBarUtils {
    public static final void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        View decorView = activity.getWindow().getDecorView();
        // The light-status-bar flag has no effect while the translucent status flag is set, so
        // that flag is cleared first.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(darkMode
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
