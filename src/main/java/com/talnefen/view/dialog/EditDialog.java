/*
 * Builds a full-width, centred input dialog from the dialog_edit layout when the dialog is first
 * created. onCreate finds the title and input views and wires both buttons. The setters write
 * straight into those views, so they rely on onCreate having run. The confirm listener is read
 * only at click time, so it can be set before or after showing.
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
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;

/**
 * Centered one-line input. Both buttons close the dialog; confirm then hands the text to
 * OnConfirmListener. The setters work once the dialog is shown.
 */
public class EditDialog extends Dialog {
    /**
     * View references assigned in onCreate; they are null until then.
     */
    private TextView title;
    private EditText editText;
    private OnConfirmListener onConfirmListener;

    public EditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        // Set after the content so the window spans the full width instead of wrapping the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        title = (TextView) findViewById(R.id.dialog_title);
        editText = (EditText) findViewById(R.id.edit_text);
        ((Button) findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((Button) findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. The EditText still holds what was
                // typed, so the read below sees the input.
                dismiss();
                if (onConfirmListener != null) onConfirmListener.onConfirm(editText.getText().toString());
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the preset text.
        editText.setSelection(editText.getText().length());
    }

    /** The widest input, in characters. */
    public void setMaxWidth(int maxEms) {
        // The value is passed through as ems.
        editText.setMaxEms(maxEms);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
