/*
 * Robolectric tests drive the splash activity through its outcomes: the first-run privacy dialog,
 * agreeing to it, refusing it, and routing on later launches. State lives in the MMKV store and
 * shared preferences. Tests aim the activity at a host with Host.pointAt or by writing a host list
 * under "api_key", and they seed "started" and "phone" as needed. After building the activity,
 * they read back what it stored. Host supplies the stub server, hosts that are closed or give a
 * fixed answer, and waitFor, which polls until background work lands. Assertions come only after
 * those waits.
 */
package com.zalvavex.itruproq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.dialog.PrivacyDialog;
import com.zalvavex.rrq.itruproq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchWithoutServerShowsPrivacyDialogAndAgreeOpensLogin() throws Exception {
        // A host list holding only a closed host makes every config request fail, so this shows
        // the dialog appears without any server answer.
        MmkvHelper.getInstance().putList(Collections.singletonList(Host.closedHost()), "api_key");
        ActivityController<AppSplashActivity> splash = Robolectric.buildActivity(AppSplashActivity.class).setup();
        // The dialog is not up when setup returns, so the test polls for it instead of reading it
        // at once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.privacyText);
        Spanned spanned = (Spanned) text.getText();
        // Exactly two clickable spans are expected, in text order: the registration agreement
        // title first, then the privacy agreement title.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《注册服务协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《用户隐私协议》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());

        // Agreeing must do three things: start the login activity, set the "started" flag that
        // later launches check, and finish the splash.
        dialog.findViewById(R.id.agree).performClick();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharePreferencesUtil.getBoolean("started"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void launchAgainstServerStoresConfigAndRefuseCloses() throws Exception {
        StubServer server = Host.server();
        Host.pointAt(server.baseUrl());
        ActivityController<AppSplashActivity> splash = Robolectric.buildActivity(AppSplashActivity.class).setup();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // The dialog and the stored config arrive independently, so the test also waits for
        // "app_mail" before checking the store.
        Host.waitFor(() -> !SharePreferencesUtil.getString("app_mail").isEmpty());
        // The host list is replaced by the server's single base URL, and the two agreement keys
        // are that URL plus fixed page paths.
        assertEquals(Collections.singletonList(server.baseUrl()), MmkvHelper.getInstance().getList("api_key", ""));
        assertEquals(server.baseUrl() + "/page/zcxy.html", MmkvHelper.getInstance().getString("zc_key"));
        assertEquals(server.baseUrl() + "/page/ysxy.html", MmkvHelper.getInstance().getString("pri_key"));
        assertEquals(server.appMail, SharePreferencesUtil.getString("app_mail"));
        // The uuid is checked only by its length of 32 characters.
        assertEquals(32, SharePreferencesUtil.getString("uuid").length());

        // Refusing finishes the splash and leaves "started" unset, so the first-run state stays in
        // place.
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(SharePreferencesUtil.getBoolean("started"));
    }

    @Test
    public void laterLaunchesRouteByHostAndSavedPhone() throws Exception {
        StubServer server = Host.server();
        Host.pointAt(server.baseUrl());
        // With "started" set, no dialog shows and routing turns on the saved phone: none gives
        // login, a saved one gives the main home page.
        SharePreferencesUtil.putBoolean("started", true);
        assertEquals(UserLoginActivity.class.getName(), launchTarget());

        SharePreferencesUtil.putString("phone", "13800138000");
        assertEquals(MainHomeActivity.class.getName(), launchTarget());

        // No host answers: login, even with a saved phone.
        Host.pointAt(Host.closedHost());
        assertEquals(UserLoginActivity.class.getName(), launchTarget());
        // None of the launches in this test created a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A host that answers HTTP 500 still routes; the selector counts that answer as success.
        Host.pointAt(Host.fixedHost(500, null));
        assertEquals(MainHomeActivity.class.getName(), launchTarget());

        // A config whose host list can't be decrypted still routes, and the cached hosts stay.
        String unreadable = Host.fixedHost(200, "{\"code\":200,\"data\":{\"backCom\":\"\"}}");
        Host.pointAt(unreadable);
        assertEquals(MainHomeActivity.class.getName(), launchTarget());
        assertEquals(Collections.singletonList(unreadable), MmkvHelper.getInstance().getList("api_key", ""));
    }

    /**
     * Builds a fresh splash, waits for it to start its next activity, and returns that activity's
     * class name. Each call also requires the splash to be finishing.
     */
    private static String launchTarget() {
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
