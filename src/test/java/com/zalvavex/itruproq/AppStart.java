/*
 * Runs the app once under Robolectric and prints the first screen that shows. It starts the local
 * stub server, stores its address as the cached host list, then builds AppSplashActivity. It waits
 * until either a dialog appears over the splash or the splash starts another activity, then prints
 * the visible texts of that dialog or that activity. A phone system property pre-seeds started and
 * phone in the preferences before the splash is built.
 */
package com.zalvavex.itruproq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvavex.itruproq.activity.AppSplashActivity;
import com.zalvavex.itruproq.common.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The start command (README): the stand-in server in-process, its address as the cached host
 * list, then FXApp and AppSplashActivity as the host starts them; prints the screen that shows.
 * Not part of the test run (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = Host.server();
        Host.pointAt(server.baseUrl());
        // With no phone property the default is empty, and nothing is pre-seeded.
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            SharePreferencesUtil.putBoolean("started", true);
            SharePreferencesUtil.putString("phone", phone);
        }
        Activity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // Host.waitFor idles the main looper every 20 ms and fails after 15 s if the splash has
        // neither shown a dialog nor started an activity.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null || shadowOf(splash).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog takes precedence: its texts are printed and no further activity is built.
        if (dialog != null) {
            print(dialog.getClass().getSimpleName() + " over " + splash.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            return;
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The activity is rebuilt from the class name in the started intent, and the intent is
        // passed along so its extras reach the new screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idle, then one real second so background network answers can return, then idle again to
        // run the callbacks they posted to the main looper.
        Host.waitFor(() -> true);
        Thread.sleep(1000);
        Host.waitFor(() -> true);
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        // The output is a header line followed by one line for each non-empty visible text,
        // indented by two spaces, in depth-first view order.
        StringBuilder out = new StringBuilder("\n=== Screen: " + screen + "\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with text are printed; empty labels would only add blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
