/*
 * Drives the account-related screens under Robolectric against the local stub server: the me tab
 * of the home screen, the about, revoke-account and protocol pages, and the privacy dialog the
 * splash shows. Helpers click a row and wait on the main looper for a new PromptDialog or a
 * started intent. Each test then presses the dialog's left button (which keeps the state) or right
 * button (which acts) and checks toasts, the clipboard, the stored phone and the next activity.
 * State passes through SharePreferencesUtil and MmkvHelper keys such as phone, NO_RECORD, zc_key
 * and pri_key.
 */
package com.zalvavex.itruproq.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.dialog.PrivacyDialog;
import com.zalvavex.itruproq.dialog.PromptDialog;
import com.zalvavex.rrq.itruproq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Host.server() resets the server's config flags on every call, so a test that sets videoTape to
 * "1" does not carry it into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /** The home screen on its third tab (me), with the server reachable. */
    private static MainHomeActivity meTab() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        // The phone is stored before the activity is built, so the me tab has a number to show.
        SharePreferencesUtil.putString("phone", "13800138000");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // false jumps straight to the third page. The wait is needed because the page's fragment
        // view appears only after the pager lays the page out on the looper.
        home.<ViewPager2>findViewById(R.id.viewPager).setCurrentItem(2, false);
        Host.waitFor(() -> home.findViewById(R.id.tvLogout) != null);
        return home;
    }

    private static PromptDialog prompt(Activity a, int row) {
        // The dialog already recorded is remembered, so the wait ends only when a new PromptDialog
        // appears, not on one left over from an earlier click.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(row).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PromptDialog);
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static boolean secure(Activity a) {
        // True when the FLAG_SECURE bit is set in the window's flags.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    /**
     * Runs at 360dp width and xxhdpi, so the screen is 1080 px wide and each row must be 1080 × 81
     * / 390 = 224 px tall (87480 / 390 = 224.3, truncated). The row checks run before any dialog
     * is opened.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void meTabShowsPhoneSizesRowsAndOpensPages() throws Exception {
        MainHomeActivity home = meTab();
        assertEquals("13800138000", home.<TextView>findViewById(R.id.tvPhone).getText().toString());
        for (int id : new int[]{R.id.clZC, R.id.clYS, R.id.clKF, R.id.clGY, R.id.clGX, R.id.clzx}) {
            assertEquals(1080 * 81 / 390, home.findViewById(id).getLayoutParams().height);
        }
        MmkvHelper.getInstance().putString("zc_key", "http://stored/zc.html");
        // zc_key holds an address that clZC must pass on. pri_key is empty, so clYS must fall back
        // to a built-in default.
        MmkvHelper.getInstance().putString("pri_key", "");
        home.findViewById(R.id.clZC).performClick();
        Intent zc = next(home, ProtocolDetailActivity.class);
        // Type 1 marks the register agreement; 602 expects type 2 for privacy.
        assertEquals(1, zc.getIntExtra("type", 0));
        assertEquals("http://stored/zc.html", zc.getStringExtra("url"));
        home.findViewById(R.id.clYS).performClick();
        Intent ys = next(home, ProtocolDetailActivity.class);
        assertEquals(2, ys.getIntExtra("type", 0));
        assertEquals("https://app.example/profile/docs/ysxy.html", ys.getStringExtra("url"));
        home.findViewById(R.id.clGY).performClick();
        next(home, GuanYuActivity.class);
        home.findViewById(R.id.clzx).performClick();
        next(home, RevokeUserAccountActivity.class);

        // The clGX prompt is opened twice: the left button shows the closed toast, the right one
        // the opened toast, and both dismiss the dialog.
        PromptDialog push = prompt(home, R.id.clGX);
        push.findViewById(R.id.leftTextView).performClick();
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isShowing());
        push = prompt(home, R.id.clGX);
        push.findViewById(R.id.rightTextView).performClick();
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isShowing());
    }

    /**
     * The mail is fetched when the row is tapped. Left dismisses the prompt without touching the
     * clipboard; right copies the mail, shows a toast and dismisses.
     */
    @Test
    public void customerServiceShowsMailAndCopiesIt() throws Exception {
        MainHomeActivity home = meTab();
        String mail = Host.server().appMail;
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        PromptDialog d = prompt(home, R.id.clKF);
        assertEquals(mail, text(d, R.id.promptView));
        d.findViewById(R.id.leftTextView).performClick();
        assertFalse(d.isShowing());
        assertFalse(clip.hasPrimaryClip());

        d = prompt(home, R.id.clKF);
        d.findViewById(R.id.rightTextView).performClick();
        assertEquals(mail, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());

        // A failed fetch shows nothing.
        Host.pointAt(Host.closedHost());
        home.findViewById(R.id.clKF).performClick();
        // Half a second of real time passes while the looper is idled, so a failing request can
        // return. The latest dialog must still be the earlier one.
        long end = System.currentTimeMillis() + 500;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    /**
     * Left must keep both the phone and the home screen. Right must empty the stored phone, start
     * the login page and finish home.
     */
    @Test
    public void logoutAsksThenClearsPhoneAndOpensLogin() throws Exception {
        MainHomeActivity home = meTab();
        PromptDialog d = prompt(home, R.id.tvLogout);
        assertEquals("确定退出当前登录", text(d, R.id.promptView));
        d.findViewById(R.id.leftTextView).performClick();
        assertFalse(d.isShowing());
        assertEquals("13800138000", SharePreferencesUtil.getString("phone"));
        assertFalse(home.isFinishing());

        prompt(home, R.id.tvLogout).findViewById(R.id.rightTextView).performClick();
        assertEquals("", SharePreferencesUtil.getString("phone"));
        next(home, UserLoginActivity.class);
        assertTrue(home.isFinishing());
    }

    /**
     * The first page is built before NO_RECORD is stored, showing that the flag alone decides
     * FLAG_SECURE.
     */
    @Test
    public void aboutPageShowsNameAndVersionAndHonoursNoRecord() {
        GuanYuActivity plain = Robolectric.buildActivity(GuanYuActivity.class).setup().get();
        assertFalse(secure(plain));
        SharePreferencesUtil.putBoolean("NO_RECORD", true);
        GuanYuActivity about = Robolectric.buildActivity(GuanYuActivity.class).setup().get();
        assertTrue(secure(about));
        assertEquals(about.getString(R.string.app_name), about.<TextView>findViewById(R.id.app_name_text).getText().toString());
        assertTrue(about.<TextView>findViewById(R.id.version_text).getText().toString().endsWith("1.0.0"));
        about.findViewById(R.id.back_image).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Confirming must start login with exactly NEW_TASK and CLEAR_TASK, which wipes the back
     * stack. An extra flag fails the equality check.
     */
    @Test
    public void revokeConfirmClearsPhoneAndOpensLoginOnNewTask() {
        SharePreferencesUtil.putString("phone", "13800138000");
        RevokeUserAccountActivity page = Robolectric.buildActivity(RevokeUserAccountActivity.class).setup().get();
        assertEquals("注销账号", page.<TextView>findViewById(R.id.title_text).getText().toString());
        PromptDialog d = prompt(page, R.id.to_submit_text);
        d.findViewById(R.id.leftTextView).performClick();
        assertFalse(d.isShowing());
        assertEquals("13800138000", SharePreferencesUtil.getString("phone"));
        assertNull(shadowOf(page).getNextStartedActivity());

        d = prompt(page, R.id.to_submit_text);
        d.findViewById(R.id.rightTextView).performClick();
        assertFalse(d.isShowing());
        assertEquals("", SharePreferencesUtil.getString("phone"));
        Intent login = next(page, UserLoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        page.findViewById(R.id.back_image).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * setup() takes the page through create, start and resume, with the type and url extras in its
     * intent.
     */
    private static ActivityController<ProtocolDetailActivity> protocol(int type, String url) {
        Intent i = new Intent().putExtra("type", type).putExtra("url", url);
        return Robolectric.buildActivity(ProtocolDetailActivity.class, i).setup();
    }

    /**
     * Type 1 gives the agreement title and loads the given url with the settings checked below.
     * With two history entries, the first back key goes back inside the WebView instead of
     * finishing. The second back key, with no history left, finishes the page. Destroying the
     * activity detaches the WebView and destroys it. A later privacy page, with videoTape set to
     * "1", turns secure once its config answer arrives and stores NO_RECORD as true.
     */
    @Test
    public void agreementPageTitleByTypeLoadsUrlAndWalksHistory() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        ActivityController<ProtocolDetailActivity> c = protocol(1, s.baseUrl() + "/page/zcxy.html");
        ProtocolDetailActivity page = c.get();
        assertEquals(page.getString(R.string.user_service_agreement), page.<TextView>findViewById(R.id.title_tv).getText().toString());
        WebView web = page.findViewById(R.id.ysxy_view);
        assertEquals(s.baseUrl() + "/page/zcxy.html", shadowOf(web).getLastLoadedUrl());
        WebSettings ws = web.getSettings();
        assertTrue(ws.getJavaScriptEnabled());
        assertTrue(ws.getDomStorageEnabled());
        assertEquals(100, ws.getTextZoom());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, ws.getCacheMode());

        shadowOf(web).pushEntryToHistory(s.baseUrl() + "/page/zcxy.html");
        shadowOf(web).pushEntryToHistory(s.baseUrl() + "/page/ysxy.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // true means the page used the key itself, for WebView navigation, rather than passing it
        // on.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
        c.pause().stop().destroy();
        assertNull(web.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());

        s.videoTape = "1";
        ProtocolDetailActivity privacy = protocol(2, s.baseUrl() + "/page/ysxy.html").get();
        assertEquals(page.getString(R.string.privacy_policy), privacy.<TextView>findViewById(R.id.title_tv).getText().toString());
        Host.waitFor(() -> secure(privacy));
        assertTrue(SharePreferencesUtil.getBoolean("NO_RECORD"));
    }

    /**
     * The splash's privacy dialog carries two link spans. Link 0 opens type 1 with the zc_key
     * address and link 1 opens type 2 with pri_key, and both addresses come from the server
     * config. The back key is then sent as a down and an up event.
     */
    @Test
    public void splashPrivacyLinksOpenAgreementPagesAndBackIsSwallowed() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        ActivityController<AppSplashActivity> c = Robolectric.buildActivity(AppSplashActivity.class).setup();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacyText);
        for (int i = 0; i < 2; i++) {
            Host.clickLink(text, i);
            Intent p = next(c.get(), ProtocolDetailActivity.class);
            assertEquals(i + 1, p.getIntExtra("type", 0));
            assertEquals(MmkvHelper.getInstance().getString(i == 0 ? "zc_key" : "pri_key"), p.getStringExtra("url"));
        }
        assertEquals(s.baseUrl() + "/page/zcxy.html", MmkvHelper.getInstance().getString("zc_key"));
        // After the first resume the back key is swallowed: the dialog and the page stay.
        Dialog d = ShadowDialog.getLatestDialog();
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing());
        assertFalse(c.get().isFinishing());
    }
}
