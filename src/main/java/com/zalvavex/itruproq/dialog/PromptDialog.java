/*
 * Shows a two-button prompt whose title, message and button labels are fixed at construction and
 * written into the layout in onCreate. The left and right label views act as the buttons, each
 * forwarding a tap to the optional PromptDialogListener. If none is set, taps do nothing, and no
 * handler here dismisses the dialog.
 */
package com.zalvavex.itruproq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.rrq.itruproq.R;

public final class PromptDialog extends Dialog {
    private final String title;
    private final String prompt;
    private final String leftText;
    private final String rightText;
    /**
     * The only mutable field; it can be set or replaced at any time, because the handlers read it
     * when tapped.
     */
    private PromptDialogListener listener;

    public PromptDialog(Context context, String title, String promptStr, String leftStr, String rightStr) {
        super(context);
        this.title = title;
        this.prompt = promptStr;
        this.leftText = leftStr;
        this.rightText = rightStr;
    }

    /**
     * Reads the listener at tap time and calls onLeft only when one is set; onRightClicked mirrors
     * this for onRight.
     */
    private static final void onLeftClicked(PromptDialog dialog, View view) {
        PromptDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onLeft();
        }
    }

    private static final void onRightClicked(PromptDialog dialog, View view) {
        PromptDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onRight();
        }
    }

    public final void setListener(PromptDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog);
        // Each id must exist in the prompt_dialog layout; otherwise findViewById returns null and
        // the following setText call fails.
        TextView titleView = (TextView) this.findViewById(ViewIds.titleView);
        titleView.setText(title);
        ((TextView) this.findViewById(ViewIds.promptView)).setText(prompt);
        ((TextView) this.findViewById(ViewIds.leftTextView)).setText(leftText);
        ((TextView) this.findViewById(ViewIds.rightTextView)).setText(rightText);
        this.findViewById(ViewIds.leftTextView).setOnClickListener((v) -> {
            onLeftClicked(this, v);
        });
        this.findViewById(ViewIds.rightTextView).setOnClickListener((v) -> {
            onRightClicked(this, v);
        });
    }

    public interface PromptDialogListener {
        void onLeft();

        void onRight();
    }
}
