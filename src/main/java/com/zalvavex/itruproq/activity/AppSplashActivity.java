/*
 * On launch the splash screen stores a random device ID if none exists, reads the consent flag and
 * the saved phone from shared preferences, and then asks ApiDomainSelector to pick a host from the
 * cached list or from the default list. The selector's callback goes to postCheckResult, which
 * moves onto the UI thread through a view post. From there it either routes straight to the home
 * or login screen or, if consent was never given, shows the privacy dialog. Agreeing sets the
 * "started" flag so later launches skip the dialog, and refusing finishes the activity.
 */
package com.zalvavex.itruproq.activity;

import kotlin.jvm.internal.StringCompanionObject;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.itruproq.network.ApiClient;
import com.zalvavex.itruproq.network.ApiDomainSelector;
import com.zalvavex.itruproq.dialog.PrivacyDialog;
import com.zalvavex.itruproq.common.CollectionUtils;
import com.zalvavex.itruproq.common.MiscUtils;
import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.rrq.itruproq.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.UUID;

/**
 * App 启动页逻辑
 * - 启动时：生成设备 UUID，选择可用的后端域名
 * - 首次启动：弹“隐私政策”弹窗
 *   - 不同意：关闭页面
 *   - 同意：保存已启动标记 -> 进入登录页
 * - 非首次启动：按域名选择结果和本地手机号跳转首页或登录页
 */
public final class AppSplashActivity extends AppCompatActivity {

    /**
     * Only onResume sets this, and nothing shown resets it, so the dialog's back-key exit works
     * only before the first onResume.
     */
    private boolean resumed; // 是否已恢复到前台（用于弹窗的返回键处理）
    private boolean hasStarted; // 是否已同意过隐私政策（首次启动标记）
    /**
     * False always routes to the login page.
     */
    private boolean hostFound; // 域名选择是否成功
    /**
     * Kept in a field so that onAgree can dismiss the same instance that showPrivacyDialog
     * created.
     */
    private PrivacyDialog privacyDialog; // 隐私政策弹窗
    /**
     * An empty value sends a returning user to the login page even when a host was found.
     */
    private String phone = ""; // 本地保存的手机号（决定跳首页还是登录页）
    /**
     * Rebuilt on every agreement or policy click, so values from an earlier click never carry
     * over.
     */
    private Bundle protocolArgs; // 传给协议详情页的参数

    /**
     * The order matters: hasStarted and phone must be loaded before requestAppConfig, because its
     * callback decides navigation from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1) 设置状态栏
        ImmersionBar.with(this).statusBarColor(R.color.white).init();

        // The layout must be set before postCheckResult looks up title_logo_img to post onto the
        // UI thread.
        setContentView(R.layout.activity_app_splash);

        // 2) 首次安装：生成并持久化 UUID
        ensureUuid();

        // 3) 读取启动标记（是否同意过隐私政策）
        hasStarted = SharePreferencesUtil.getBoolean("started");

        // 4) 读取本地保存的手机号，决定后续跳转
        phone = SharePreferencesUtil.getString("phone");

        // 5) 选择可用的后端域名，完成后决定跳转
        requestAppConfig();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so the flag is already true by the time the activity is in
        // the foreground.
        resumed = true;
        super.onResume();
    }

    // 为设备生成一个 UUID（去掉连字符）并保存
    private void ensureUuid() {
        String uuid = SharePreferencesUtil.getString("uuid");
        // Writes only when no ID is stored, so the value survives later launches; with the hyphens
        // removed a random UUID is 32 hex characters.
        if (TextUtils.isEmpty(uuid)) {
            SharePreferencesUtil.putString(
                    "uuid",
                    UUID.randomUUID().toString().replace("-", "")
            );
        }
    }

    // 选择后端可用域名，无论成功与否都继续决定跳转
    private void requestAppConfig() {
        // 优先使用本地缓存的候选域名
        ArrayList<String> cached = MmkvHelper.getInstance().getList("api_key", StringCompanionObject.INSTANCE.toString());
        // A missing or empty cached list falls back to the default hosts; both paths use the same
        // callback and ignore the error message.
        if (CollectionUtils.isNotEmpty(cached)) {
            // The cached host list comes from MMKV under "api_key".
            ApiDomainSelector.create().selectHost(cached, new ApiDomainSelector.ResultCallback() {
                @Override
                public void onResult(boolean success, String errorMessage) {
                    postCheckResult(success);
                }
            });
        } else {
            // 使用默认域名列表兜底
            ApiDomainSelector.create().selectHost(ApiClient.DEFAULT_HOSTS, new ApiDomainSelector.ResultCallback() {
                @Override
                public void onResult(boolean success, String errorMessage) {
                    postCheckResult(success);
                }
            });
        }
    }

    // 显示隐私政策弹窗；同意后保存“已读”标记，并跳转登录页
    private void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog(this);
        // Every call builds a new listener on a new dialog instance.
        privacyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 尚未恢复到前台时按返回键直接关闭页面，其余按键均被拦截
                if (keyCode == KeyEvent.KEYCODE_BACK && !resumed) {
                    finish();
                    return false;
                }
                return true;
            }
        });
        privacyDialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                // 记录“已读协议”，后续不再弹窗；同时跳转登录页
                SharePreferencesUtil.putBoolean("started", true);
                privacyDialog.dismiss();
                MiscUtils.startActivity(AppSplashActivity.this, UserLoginActivity.class, null);
                // Finishing removes the splash screen from the back stack, so back from the login
                // page does not return here.
                finish();
            }

            @Override
            public void onUserAgreementClick() {
                // 查看《用户协议》
                protocolArgs = new Bundle();
                // Type 1 marks the user agreement; the URL stored under "zc_key" is used when
                // present, otherwise a built-in default.
                protocolArgs.putInt("type", 1);
                String zc = MmkvHelper.getInstance().getString("zc_key");
                if (TextUtils.isEmpty(zc)) {
                    protocolArgs.putString("url", "https://app.example/profile/opljdfq/zcxy.html");
                } else {
                    protocolArgs.putString("url", zc);
                }
                MiscUtils.startActivity(AppSplashActivity.this, ProtocolDetailActivity.class, protocolArgs);
            }

            @Override
            public void onPrivacyPolicyClick() {
                // 查看《隐私政策》
                protocolArgs = new Bundle();
                // Type 2 marks the privacy policy, read from "pri_key" with the same fallback.
                protocolArgs.putInt("type", 2);
                String yszc = MmkvHelper.getInstance().getString("pri_key");
                if (TextUtils.isEmpty(yszc)) {
                    protocolArgs.putString("url", "https://app.example/profile/opljdfq/ysxy.html");
                } else {
                    protocolArgs.putString("url", yszc);
                }
                MiscUtils.startActivity(AppSplashActivity.this, ProtocolDetailActivity.class, protocolArgs);
            }

            @Override
            public void onRefuse() {
                // 用户不同意：关闭页面
                finish();
            }
        });
        privacyDialog.show();
    }

    // 域名选择完成后，按结果和本地手机号分发到首页或登录页
    private void postCheckResult(boolean success) {
        // 确保 UI 操作在主线程
        findViewById(ViewIds.title_logo_img).post(() -> {
            hostFound = success;

            if (hasStarted) {
                Class<?> target;
                // Consented with a host and a saved phone goes home; consented in any other case
                // goes to login; not consented shows the dialog.
                if (hostFound) {
                    target = TextUtils.isEmpty(phone) ? UserLoginActivity.class : MainHomeActivity.class;
                } else {
                    target = UserLoginActivity.class;
                }
                MiscUtils.startActivity(AppSplashActivity.this, target, null);
                finish();
            } else {
                // 首次启动：先弹隐私政策；同意后再进入登录页
                showPrivacyDialog();
            }
        });
    }
}
