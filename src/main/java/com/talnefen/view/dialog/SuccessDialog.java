/*
 * Small centered dialog that shows the dialog_success layout, sized to its content, and optionally
 * replaces the text of its message view with a string passed to the constructor.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

/**
 * 成功
 */
public class SuccessDialog extends Dialog {

    private Context context;
    private TextView message;
    /**
     * Set only by the three-argument constructor; the other two leave it null.
     */
    private String messageString;

    public SuccessDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SuccessDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public SuccessDialog(@NonNull Context context, int theme, String message){
        super(context, theme);
        this.context = context;
        this.messageString = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        // Wraps the content in both directions and centers it, unlike the full-width bottom
        // pickers.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        message = (TextView) findViewById(R.id.message);
        // The layout's text is replaced only when Utils.isNotNull accepts messageString.
        if(Utils.isNotNull(messageString)){
            message.setText(messageString);
        }

    }
}
