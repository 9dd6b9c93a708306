/*
 * Two-button message dialog: builder inflates the layout, creates the Dialog and sizes its box,
 * and every setter after it works on those views, so builder must come first. Both buttons share
 * setButton, which shows the button, sets its text and optional colour, and wraps the listener so
 * the dialog closes after it runs.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;

/**
 * Message dialog with up to two buttons; builder() must run first. A button runs its listener and then
 * closes the dialog.
 */
public class MyAlertDialog {

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public MyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The box takes 85% of the screen width, truncated: on a 1080-pixel screen it is 918
        // pixels wide, with height fitting its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, ColorStateList color, final View.OnClickListener listener) {
        return setButton(btn_pos, text, color, listener);
    }

    public MyAlertDialog setNegativeButton(String text, ColorStateList color, final View.OnClickListener listener) {
        return setButton(btn_neg, text, color, listener);
    }

    private MyAlertDialog setButton(Button button, String text, ColorStateList color, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // A null colour keeps the text colour from the layout.
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still leaves a button that closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Shows whatever was set; buttons never passed to a setter keep the visibility the layout
        // gives them.
        dialog.show();
    }
}
