/*
 * Shows a dialog with a title, one text field and cancel/confirm buttons, and passes the typed
 * text to a listener when confirm is pressed. onCreate inflates the layout and binds the views.
 * The setters that touch the title or the text field therefore work only once the dialog has been
 * created, usually by show(). Cancel only dismisses, while confirm dismisses and then reports the
 * text.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;

public class AdviceDialog extends Dialog {
    private TextView title;
    private EditText editText;
    private Button cancalButton, confirmButton;
    private OnConfirmListener onConfirmListener;

    public AdviceDialog(@NonNull Context context) {
        super(context);
    }

    public AdviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advice);
        title = (TextView) findViewById(R.id.title);
        editText = (EditText) findViewById(R.id.edit_text);
        cancalButton = (Button) findViewById(R.id.cancel_button);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and it is dismissed even when
                // no listener is registered.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(editText.getText().toString());
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditText(String text) {
        editText.setText(text);
        // This moves the cursor past the last character. text must be non-null because its length
        // is read.
        editText.setSelection(text.length());
    }

    public void setMaxWidth(int maxWidth) {
        editText.setMaxWidth(maxWidth);
    }

    /**
     * This can be called before or after onCreate, because the field is read only when confirm is
     * clicked.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String reason);
    }
}
