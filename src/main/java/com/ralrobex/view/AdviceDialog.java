/*
 * Dialog with a title, one text field, and cancel and confirm buttons; confirm hands the typed
 * text to an OnConfirmListener. The views are looked up in onCreate, so the setters that touch
 * title or editText work only after the dialog has been created, for example after show(). Before
 * that, these fields are null.
 */
package com.ralrobex.view;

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
    private Button cancalButton;
    private Button confirmButton;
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
        // The title id comes from the cn.pedant.SweetAlert library's R class, so dialog_advice
        // must contain a view with that id.
        title = (TextView) findViewById(cn.pedant.SweetAlert.R.id.title);
        editText = (EditText) findViewById(R.id.edit_text);
        cancalButton = (Button) findViewById(R.id.cancel_button);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceDialog.this.dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the listener gets the current text, which may be
                // empty. With no listener set, confirm only closes the dialog.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(editText.getText().toString());
                }
            }
        });
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public void setEditTextHint(String editTextHint) {
        editText.setHint(editTextHint);
    }

    public void setEditText(String editTextValue) {
        editText.setText(editTextValue);
        // Moves the cursor after the new text. editTextValue must be non-null because its length
        // is read.
        editText.setSelection(editTextValue.length());
    }

    /**
     * TextView.setMaxWidth takes the width in pixels.
     */
    public void setMaxWidth(int length) {
        editText.setMaxWidth(length);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String message);
    }


}
