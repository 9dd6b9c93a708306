/*
 * Inflates dialog_prompt in onCreate into a full-width, centred window and keeps the title,
 * content and confirm button for the setters. Cancel only dismisses. Confirm dismisses and then
 * calls the no-argument OnConfirmListener, which is read at click time and so can be set before or
 * after showing.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talnefen.one.android.R;

/**
 * Centered question with cancel and confirm buttons. Both close the dialog; confirm then calls
 * OnConfirmListener. The setters work once the dialog is shown.
 */
public class PromptDialog extends Dialog {
    private TextView title;
    private TextView content;
    /**
     * Kept as a field, unlike the cancel button, so setConfirmButtonText can relabel it.
     */
    private Button confirmButton;
    private OnConfirmListener onConfirmListener;

    public PromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        // Applied after the content is set so the window spans the full width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        title = (TextView) findViewById(R.id.dialog_title);
        content = (TextView) findViewById(R.id.dialog_content);
        ((Button) findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, confirm behaves the same as cancel.
                if (onConfirmListener != null) onConfirmListener.onConfirm();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setContent(String text, int gravity) {
        content.setText(text);
        // Takes android.view.Gravity constants and aligns the text inside the content view, for
        // example Gravity.LEFT for a long message.
        content.setGravity(gravity);
    }

    public void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
