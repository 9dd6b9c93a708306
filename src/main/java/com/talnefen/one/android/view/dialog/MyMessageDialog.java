/*
 * Dialog that takes its theme from the caller, fills itself from a layout resource when created
 * and closes from its one button.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talnefen.one.android.R;

/**
 * Dialog showing the gift cards' rules of use, closed by its button.
 */
public class MyMessageDialog extends Dialog {

    public MyMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before findViewById, which searches that content for the button.
        setContentView(R.layout.dialog_my_message);
        findViewById(R.id.tv_message_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
