/*
 * Robolectric tests for the login activity: loading config, sending SMS codes with a countdown,
 * the image captcha popup, the ordered login checks, and the fallbacks when no host answers. The
 * open helper clears "zc_key" in MMKV and waits until the activity's config request refills it, so
 * tests that use it start after the config answer. Other helpers count the stub server's reports
 * by action and its requests by path. The toast helper waits for a given text, then resets the
 * shadow toasts so an earlier toast cannot satisfy the next wait. Server flags such as smsGraph,
 * codeLogin and selectLogin are set before open, because the page reads them from the config
 * answer.
 */
package com.zalvavex.itruproq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.victor.loading.rotate.RotateLoading;
import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.popup.VerifyCodePopup;
import com.zalvavex.rrq.itruproq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /**
     * Action label of the report sent when the login page loads.
     */
    private static final String LOAD = "登录页加载与结束";

    /**
     * Counts the server's reports whose "action" equals the label. Tests compare counts before and
     * after a step to detect a new report.
     */
    private static long reports(StubServer s, String action) {
        return s.reports().stream().filter(r -> action.equals(r.get("action"))).count();
    }

    /**
     * Counts requests whose path matches exactly.
     */
    private static long requests(StubServer s, String path) {
        return s.requests().stream().filter(path::equals).count();
    }

    /** Opens the login page against the server and waits for the config answer. */
    private static UserLoginActivity open() {
        // Clearing the key gives waitFor something to detect, since it turns non-empty only once
        // the config answer is stored.
        MmkvHelper.getInstance().putString("zc_key", "");
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Host.waitFor(() -> !MmkvHelper.getInstance().getString("zc_key").isEmpty());
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    /**
     * The reset matters when the same text comes twice, as the send-success toast does in the
     * captcha test. Without it, the second wait would pass on the old toast.
     */
    private static void toast(String text) {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * The RotateLoading spinner must be stopped once a send request ends.
     */
    private static boolean spinning(Activity a) {
        return ((RotateLoading) a.findViewById(R.id.loadingView)).isStart();
    }

    private static Drawable image(Dialog d) {
        return ((ImageView) d.findViewById(R.id.ivCode)).getDrawable();
    }

    @Test
    public void configSetsUpPageAndReportsLoad() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        // An empty host list beforehand shows that the list is rewritten from the config answer.
        MmkvHelper.getInstance().putList(Collections.emptyList(), "api_key");
        // The count is taken before opening, so a later increase proves this load sent a report.
        long loads = reports(s, LOAD);
        UserLoginActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.codeLoginLayout).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.agreementCheckBox)).isChecked());
        assertEquals(Collections.singletonList(s.baseUrl()), MmkvHelper.getInstance().getList("api_key", ""));
        assertEquals(s.baseUrl() + "/page/zcxy.html", MmkvHelper.getInstance().getString("zc_key"));
        assertEquals(s.baseUrl() + "/page/ysxy.html", MmkvHelper.getInstance().getString("pri_key"));
        assertEquals(s.appMail, SharePreferencesUtil.getString("app_mail"));
        Host.waitFor(() -> reports(s, LOAD) > loads);

        // Code login off, box checked by default, captcha step on: login needs no code.
        s.codeLogin = "0";
        s.selectLogin = "1";
        s.smsGraph = 1;
        a = open();
        assertEquals(View.GONE, a.findViewById(R.id.codeLoginLayout).getVisibility());
        assertTrue(((CheckBox) a.findViewById(R.id.agreementCheckBox)).isChecked());
        type(a, R.id.phoneEdit, "13900000001");
        tap(a.getWindow().getDecorView(), R.id.sendCodeButton);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the popup sends nothing. The login below succeeds with no SMS code at all.
        ShadowDialog.getLatestDialog().dismiss();
        tap(a.getWindow().getDecorView(), R.id.loginButton);
        // A separate variable is needed because a is reassigned, and a lambda can only capture an
        // effectively final local.
        Activity page = a;
        Host.waitFor(page::isFinishing);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendCodeChecksPhoneThenCountsDownAndShowsServerRefusal() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        UserLoginActivity a = open();
        TextView button = a.findViewById(R.id.sendCodeButton);
        button.performClick();
        // Phone checks come in order: empty, then wrong format. A number starting 12 fails the
        // format check, while the same length starting 13 passes.
        toast("请输入手机号");
        type(a, R.id.phoneEdit, "12800000002");
        button.performClick();
        toast("请输入正确的手机号");

        type(a, R.id.phoneEdit, "13800000002");
        button.performClick();
        toast("发送成功");
        // After a successful send the spinner is stopped and the server holds a code for that
        // number.
        assertFalse(spinning(a));
        assertNotNull(s.smsCode("13800000002"));
        // During the countdown the button shows the remaining seconds and cannot be clicked.
        // Advancing the main looper 61 seconds lets it run out.
        assertTrue(button.getText().toString().matches("\\d+秒后可重新发送"));
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isClickable());

        // The server now wants an image code the page did not ask for: its msg shows.
        s.smsGraph = 1;
        button.performClick();
        toast("图形验证码错误");
    }

    @Test
    public void captchaPopupShowsRefreshesClosesAndSubmitsCode() throws Exception {
        StubServer s = Host.server();
        // This is set before open, so the config tells the page to use the captcha popup.
        s.smsGraph = 1;
        Host.pointAt(s.baseUrl());
        UserLoginActivity a = open();
        String phone = "13700000003";
        type(a, R.id.phoneEdit, phone);
        a.findViewById(R.id.sendCodeButton).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        View popup = d.findViewById(R.id.ivCode).getRootView();
        // The dialog's content is the VerifyCodePopup, showing a bitmap fetched from the server.
        assertTrue(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof VerifyCodePopup);
        assertNotNull(((BitmapDrawable) image(d)).getBitmap());

        // Submitting an empty code only shows a toast, and the popup stays open.
        tap(popup, R.id.tvSubmit);
        toast("请输入图形验证码");
        assertTrue(d.isShowing());

        // Tapping either the refresh text or the image makes exactly one more getGraphCode request
        // and replaces the drawable.
        for (int id : new int[] {R.id.tvRefresh, R.id.ivCode}) {
            long before = requests(s, "/app/user/getGraphCode");
            Drawable old = image(d);
            tap(popup, id);
            Host.waitFor(() -> image(d) != old);
            assertEquals(before + 1, requests(s, "/app/user/getGraphCode"));
        }

        // Closing hides the dialog. Sending again for the same phone reuses that dialog instance
        // but fetches a fresh image.
        tap(popup, R.id.ivClose);
        assertFalse(d.isShowing());
        Drawable old = image(d);
        a.findViewById(R.id.sendCodeButton).performClick();
        Host.waitFor(d::isShowing);
        assertSame(d, ShadowDialog.getLatestDialog());
        assertNotSame(old, image(d));

        ((EditText) d.findViewById(R.id.etCode)).setText(s.captcha(phone));
        // The server's captcha answer for this phone passes. The SMS is sent, the popup closes and
        // the spinner stops.
        tap(popup, R.id.tvSubmit);
        toast("发送成功");
        assertFalse(d.isShowing());
        assertFalse(spinning(a));
        assertNotNull(s.smsCode(phone));

        // A corrected phone number gets its own popup, and the code is sent to that number.
        String other = "13700000013";
        type(a, R.id.phoneEdit, other);
        a.findViewById(R.id.sendCodeButton).performClick();
        // The wait requires a dialog object other than d, proving a new popup was built for the
        // new number.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing());
        Dialog d2 = ShadowDialog.getLatestDialog();
        ((EditText) d2.findViewById(R.id.etCode)).setText(s.captcha(other));
        tap(d2.findViewById(R.id.ivCode).getRootView(), R.id.tvSubmit);
        toast("发送成功");
        assertNotNull(s.smsCode(other));
    }

    @Test
    public void loginChecksInOrderThenWrongCodeThenSuccess() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        UserLoginActivity a = open();
        View root = a.getWindow().getDecorView();
        View mask = a.findViewById(R.id.loadingMask);
        String phone = "13600000004";
        // Checks run in order: phone present, phone format (ten digits fails), code present,
        // agreement box checked. Only then does the server check the code.
        tap(root, R.id.loginButton);
        toast("请输入手机号");
        type(a, R.id.phoneEdit, "1360000000");
        tap(root, R.id.loginButton);
        toast("请输入正确的手机号");
        type(a, R.id.phoneEdit, phone);
        tap(root, R.id.loginButton);
        toast("验证码不能为空");
        tap(root, R.id.sendCodeButton);
        toast("发送成功");
        String sms = s.smsCode(phone);
        // Picks a six-digit code sure to differ from the one sent, so the server rejects it.
        type(a, R.id.codeEdit, "000000".equals(sms) ? "111111" : "000000");
        tap(root, R.id.loginButton);
        // The agreement check comes after the code is present but before any login request.
        toast("请阅读用户协议及隐私政策");

        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        tap(root, R.id.loginButton);
        toast("验证码错误");
        // After the server refuses, the loading mask is hidden again and the page stays open.
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(a.isFinishing());

        String ok = "登录按钮触发与结束(成功)";
        long before = reports(s, ok);
        type(a, R.id.codeEdit, sms);
        tap(root, R.id.loginButton);
        Host.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, mask.getVisibility());
        // The stored oaid is the id from the "oaid" preferences file followed by 28 zeros, 64
        // characters in all, so that id is 36 characters.
        String id = a.getSharedPreferences("oaid", Context.MODE_PRIVATE).getString("id", null);
        assertEquals(id + "0000000000000000000000000000", SharePreferencesUtil.getString("oaid"));
        assertEquals(64, SharePreferencesUtil.getString("oaid").length());
        // A successful login also stores the phone, the ip and a mobileType of 1.
        assertEquals(phone, SharePreferencesUtil.getString("phone"));
        assertEquals("127.0.0.1", SharePreferencesUtil.getString("ip"));
        assertEquals(1, SharePreferencesUtil.getInt("mobileType"));
        Host.waitFor(() -> reports(s, ok) > before);
    }

    @Test
    public void networkFailuresShowToastsAndLinksFallBackToBuiltInPages() throws Exception {
        Host.pointAt(Host.closedHost());
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Idling the main looper lets the failed config request finish before the links are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView links = a.findViewById(R.id.protocolText);
        // With no config stored, the first link falls back to a built-in registration page url
        // with type 1.
        Host.clickLink(links, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ProtocolDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        assertEquals("https://agreement.example/profile/opljdfq/zcxy.html", i.getStringExtra("url"));

        type(a, R.id.phoneEdit, "13500000005");
        a.findViewById(R.id.sendCodeButton).performClick();
        // A failed send shows a toast and stops the spinner. A failed login shows its own toast,
        // hides the mask and keeps the page open.
        toast("验证码发送失败");
        assertFalse(spinning(a));
        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        a.findViewById(R.id.loginButton).performClick();
        toast("登录失败");
        assertEquals(View.GONE, a.findViewById(R.id.loadingMask).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void agreementLinksUseStoredUrlsAndEmptyAreaHidesKeyboard() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        UserLoginActivity a = open();
        TextView links = a.findViewById(R.id.protocolText);
        // Link n opens the detail activity with type n+1. The first link uses the url stored under
        // "zc_key", the second the one under "pri_key", and each click starts exactly one intent.
        for (int n = 0; n < 2; n++) {
            Host.clickLink(links, n);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(ProtocolDetailActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(n + 1, i.getIntExtra("type", 0));
            assertEquals(MmkvHelper.getInstance().getString(n == 0 ? "zc_key" : "pri_key"), i.getStringExtra("url"));
        }
        assertTrue(shadowOf(a).getNextStartedActivity() == null);

        // A full phone number moves focus to the code field; a tap on the empty area hides the keyboard.
        type(a, R.id.phoneEdit, "13400000006");
        EditText code = a.findViewById(R.id.codeEdit);
        assertTrue(code.hasFocus());
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(code, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        shadowOf(a).setCurrentFocus(code); // Robolectric's getCurrentFocus does not follow the view focus
        // A click on the protocol area, with the code field as current focus, hides the keyboard.
        a.findViewById(R.id.protocolLayout).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
