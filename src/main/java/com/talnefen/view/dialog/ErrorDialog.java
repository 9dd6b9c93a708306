/*
 * Shows a centred, title-less, content-sized dialog from the dialog_failed layout, with an
 * optional message passed through the three-argument constructor. The message is applied once in
 * onCreate and there is no setter, so it must be given at construction.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

public class ErrorDialog extends Dialog {

    private TextView message;

    private String messageString;

    private Context context;

    public ErrorDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ErrorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ErrorDialog(@NonNull Context context, @StyleRes int themeResId, String str) {
        super(context, themeResId);
        this.context = context;
        this.messageString = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, since Android rejects feature requests
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_failed);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        message = (TextView) findViewById(R.id.message);
        // When Utils.isNotNull rejects the string, the text defined in the layout is left as it
        // is.
        if (Utils.isNotNull(messageString)) {
            message.setText(messageString);
        }
    }

}
