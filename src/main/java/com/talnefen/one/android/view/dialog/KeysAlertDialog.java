/*
 * Wraps a styled Dialog that holds a title, a text input, and cancel and OK buttons. The
 * constructor only captures the display; builder or builderConfirm must run before show, dimess or
 * any getter, because they inflate the layout, create the dialog and fill the view fields. Cancel
 * dismisses the dialog itself. OK gets no listener here, so callers attach one through getOk and
 * read the input through getEtName.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;

public class KeysAlertDialog {

    public Context context;
    private Dialog dialog;
    public LinearLayout contextLayout;
    private Display display;
    private EditText etName;
    private TextView cancle;
    private TextView ok;
    private TextView tvTitle;

    public KeysAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The title goes into the title view, and the content is sized to 85% of the screen width, for
     * example 918 px on a 1080 px display.
     */
    public KeysAlertDialog builder(String title) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.alert_view_input, null);

        // 获取自定义Dialog布局中的控件
        contextLayout = (LinearLayout) view.findViewById(R.id.alert_view_input);
        etName = (EditText) view.findViewById(R.id.et_name);
        cancle = (TextView) view.findViewById(R.id.tv_cancel);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        tvTitle = (TextView) view.findViewById(R.id.alert_title);
        tvTitle.setText(title);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the dialog field at click time, so it sees the Dialog
                // assigned a few lines below.
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        contextLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }
    /**
     * Builds the same layout as builder, with the message placed in the title view.
     */
    public KeysAlertDialog builderConfirm(String msg) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.alert_view_input, null);

        // 获取自定义Dialog布局中的控件
        contextLayout = (LinearLayout) view.findViewById(R.id.alert_view_input);
        etName = (EditText) view.findViewById(R.id.et_name);
        cancle = (TextView) view.findViewById(R.id.tv_cancel);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        tvTitle = (TextView) view.findViewById(R.id.alert_title);
        tvTitle.setText(msg);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        contextLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public EditText getEtName() {
        return etName;
    }

    public TextView getCancle() {
        return cancle;
    }

    /**
     * This class sets no click listener on this button, so callers must set one to act on
     * confirmation.
     */
    public TextView getOk() {
        return ok;
    }

    public void show() {
        // Prevents a second show call when the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dimess() {
        dialog.dismiss();
    }
}
