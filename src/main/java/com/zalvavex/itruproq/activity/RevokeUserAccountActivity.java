/*
 * Shows an account-deletion screen whose submit text opens a two-button confirmation dialog.
 * Confirming clears the saved phone and restarts at the login screen in a fresh task. If the
 * NO_RECORD preference is set, the window is marked secure.
 */
package com.zalvavex.itruproq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.itruproq.dialog.PromptDialog;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.rrq.itruproq.R;
import com.gyf.immersionbar.ImmersionBar;

/** 注销账号页 */
public final class RevokeUserAccountActivity extends AppCompatActivity {

    private PromptDialog confirmDialog;           // 二次确认弹窗
    private View backButton;                      // 标题返回键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 防截屏录屏（需要时）
        if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
            // Applied before setContentView; FLAG_SECURE blocks screenshots and screen recording
            // of this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        setContentView(R.layout.activity_revoke_activity);

        backButton = findViewById(R.id.back_image);
        ((TextView) findViewById(ViewIds.title_text)).setText("注销账号");

        backButton.setOnClickListener(v -> finish());

        // 点击注销 -> 二次确认弹窗
        findViewById(ViewIds.to_submit_text).setOnClickListener(v ->
                showRevokeConfirm()
        );
    }

    /** 展示注销确认弹窗（取消/注销账号） */
    private void showRevokeConfirm() {
        // The left button cancels and the right button confirms.
        confirmDialog = new PromptDialog(this, "温馨提示", "是否注销账号？注销后将不能恢复", "取消", "注销账号");
        confirmDialog.setListener(new PromptDialog.PromptDialogListener() {
            @Override
            public void onLeft() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRight() {
                confirmDialog.dismiss();
                // 清空本地保存的手机号并返回登录页
                SharePreferencesUtil.putString("phone", "");
                // NEW_TASK with CLEAR_TASK removes this screen and every other activity in the
                // task, so back cannot return here.
                startActivity(new Intent(RevokeUserAccountActivity.this, UserLoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        confirmDialog.show();
    }
}
