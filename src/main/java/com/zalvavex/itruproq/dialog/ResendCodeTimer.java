/*
 * Counts down on a resend-code TextView, keeping it unclickable and showing the remaining seconds
 * on each tick. When time runs out, it restores the resend text and makes the view clickable
 * again.
 */
package com.zalvavex.itruproq.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ResendCodeTimer extends CountDownTimer {
    private TextView countdownView;


    public ResendCodeTimer(TextView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdownView = countdownView; // 保存 TextView
    }


    @Override
    public void onFinish() {
        // 倒计时结束执行的操作
        countdownView.setText("重新获取验证码");
        countdownView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 每次计时间隔执行的操作
        countdownView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as 59.
        countdownView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
    }
}
