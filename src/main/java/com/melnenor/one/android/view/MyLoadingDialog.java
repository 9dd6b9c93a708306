/*
 * A Dialog with the given theme whose content is built in code in onCreate: a centred vertical
 * column with an indeterminate spinner above the message text. The message is fixed at
 * construction, so showing a different text needs a new dialog.
 */
package com.melnenor.one.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The loading dialog: a spinner with a message ("加载中..." unless another is given). */
public class MyLoadingDialog extends Dialog {
    private final String message;

    public MyLoadingDialog(Context context, int theme) {
        this(context, theme, "加载中...");
    }

    public MyLoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        layout.addView(text);
        // The layout is set on each onCreate, so it replaces any content the theme might provide.
        setContentView(layout);
    }
}
