/*
 * Shows a consent dialog whose body text is assembled from five fixed pieces, trimmed, then
 * decorated so the two bracketed agreement titles are colored and clickable. Button taps and title
 * taps are all forwarded to one optional PrivacyDialogListener set through setListener. With no
 * listener set, every tap is ignored, and no handler here dismisses the dialog, so the listener
 * decides what happens next.
 */
package com.zalvavex.itruproq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.rrq.itruproq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 隐私协议授权弹窗
 */
public final class PrivacyDialog extends Dialog {
    /**
     * Null until setListener is called; every handler checks it first, so taps before then do
     * nothing.
     */
    private PrivacyDialogListener listener;
    /**
     * Handed to Color.parseColor for both highlight spans; it must stay in a format parseColor
     * accepts or onCreate throws.
     */
    private String highlightColor = "#1572F5";

    public PrivacyDialog(Context context) {
        super(context, R.style.tran_dialog);
    }

    /**
     * The anonymous ClickableSpans read the listener through this at click time, so a listener set
     * after onCreate is still used.
     */
    public static final PrivacyDialogListener getListener(PrivacyDialog dialog) {
        return dialog.listener;
    }

    /**
     * Forwards to onAgree only when a listener exists; closing the dialog is left to the listener.
     */
    private static final void onAgreeClicked(PrivacyDialog dialog, View view) {
        PrivacyDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onAgree();
        }
    }

    private static final void onRefuseClicked(PrivacyDialog dialog, View view) {
        PrivacyDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onRefuse();
        }
    }

    public final void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash_dialog);
        this.setCanceledOnTouchOutside(false);


        this.findViewById(ViewIds.agree).setOnClickListener(v -> onAgreeClicked(this, v));
        this.findViewById(ViewIds.refuse).setOnClickListener(v -> onRefuseClicked(this, v));


        // The five pieces must stay in this order: the span offsets below use index 1 and 3 for
        // the two titles, 2 for the joining word and 4 for the trailing text.
        List<String> list = new ArrayList<>();
        list.add("为了保障软件服务的安全、运营的质量及效率，我们会收集您的设备信息和服务日志，具体内容请参照隐私条款；为了预防恶意程序，确保运营质量及效率，我们会收集安装的应用信息或正在进行的进程信息。如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。\n\n我们非常重视对您个人信息的保护，您需要同意");
        list.add("《注册服务协议》");
        list.add("和");
        list.add("《用户隐私协议》");
        list.add("，才能继续使用我们的服务。");


        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
        }

        ((TextView) this.findViewById(ViewIds.privacyText)).setText(stringBuffer.toString());
        String string = ((TextView) this.findViewById(ViewIds.privacyText)).getText().toString();
        String tempString = string;
        int len = string.length();
        int end = len - 1;
        int start = 0;
        boolean startFlag = false;


        // 去掉首尾不大于空格的字符
        while (start <= end) {
            boolean isBlank;
            if (startFlag) {
                isBlank = tempString.charAt(end) <= ' ';
            } else {
                isBlank = tempString.charAt(start) <= ' ';
            }

            if (startFlag) {
                if (!isBlank) {
                    break;
                }

                --end;
            } else if (!isBlank) {
                startFlag = true;
            } else {
                ++start;
            }
        }

        // end + 1 because end indexes the last kept char while the upper bound of subSequence is
        // exclusive.
        string = tempString.subSequence(start, end + 1).toString();
        SpannableString spannableString = new SpannableString(string);

        //    用户协议
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PrivacyDialog.getListener(PrivacyDialog.this) != null) {
                    PrivacyDialog.PrivacyDialogListener listener = PrivacyDialog.getListener(PrivacyDialog.this);
                    listener.onUserAgreementClick();
                }

            }
        };

        // Offsets count back from the end, so trimming at the front can't shift them. Trailing
        // text (13 chars) + 《用户隐私协议》 (8) + 和 (1) = 22, so this span covers [length-30, length-22).
        spannableString.setSpan(userAgreementSpan, spannableString.length() - list.get(4).length() - list.get(3).length() - list.get(2).length() - list.get(1).length(), spannableString.length() - list.get(4).length() - list.get(3).length() - list.get(2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(this.highlightColor)), spannableString.length() - list.get(4).length() - list.get(3).length() - list.get(2).length() - list.get(1).length(), spannableString.length() - list.get(4).length() - list.get(3).length() - list.get(2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PrivacyDialog.getListener(PrivacyDialog.this) != null) {
                    PrivacyDialog.PrivacyDialogListener listener = PrivacyDialog.getListener(PrivacyDialog.this);
                    listener.onPrivacyPolicyClick();
                }

            }
        };


        // Offsets again count from the end: trailing text is 13 chars and the title 8, so this
        // span covers [length-21, length-13).
        spannableString.setSpan(privacyPolicySpan, spannableString.length() - list.get(4).length() - list.get(3).length(), spannableString.length() - list.get(4).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(this.highlightColor)), spannableString.length() - list.get(4).length() - list.get(3).length(), spannableString.length() - list.get(4).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) this.findViewById(ViewIds.privacyText)).setText(spannableString);
        ((TextView) this.findViewById(ViewIds.privacyText)).setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override
    public void show() {
        super.show();


    }

    /**
     * Two methods answer the buttons and two answer taps on the agreement titles in the body text.
     */
    public interface PrivacyDialogListener {
        void onAgree();

        void onRefuse();

        void onUserAgreementClick();

        void onPrivacyPolicyClick();
    }
}
