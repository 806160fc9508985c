/*
 * Shows the about page: a white status bar, the title, the app name, a version line built from
 * MiscUtils.getAppVersion, and a back image that finishes the activity.
 */
package com.zalvavex.itruproq.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.itruproq.common.MiscUtils;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.rrq.itruproq.R;
import com.gyf.immersionbar.ImmersionBar;

import common.base.ui.activity.BaseActivity;

/** 关于我们 */
public final class GuanYuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防截屏录屏（需要时）
        if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
            // FLAG_SECURE is added before the content view is set, so screenshots and screen
            // recording are blocked from the first frame while NO_RECORD is true.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        setContentView(R.layout.activity_guan_yu);
        ((TextView) findViewById(ViewIds.title_text)).setText("关于我们");
        ((TextView) findViewById(R.id.app_name_text)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.version_text)).setText("版本号：" + MiscUtils.getAppVersion(this));
        findViewById(ViewIds.backButton).setOnClickListener(v -> finish());
    }
}
