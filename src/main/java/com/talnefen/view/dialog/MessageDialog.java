/*
 * Inflates dialog_message into a full-width, centred window in onCreate and keeps the title and
 * content views for the two setters. The single button closes the dialog and then forwards the
 * click to the listener set by setConfirmButtonListener. Subclasses fill in their text by calling
 * the setters after super.onCreate.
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
 * Centered notice with a title, a message and one confirm button. Confirm closes the dialog, then
 * runs the listener given to setConfirmButtonListener. The setters work once the dialog is shown.
 */
public class MessageDialog extends Dialog {
    /**
     * Assigned in onCreate; setTitle and setContent write to them.
     */
    private TextView title;
    private TextView content;
    private View.OnClickListener confirmButtonListener;

    public MessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform otherwise rejects.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Applied after the content is set so the window spans the full width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        title = (TextView) findViewById(R.id.dialog_title);
        content = (TextView) findViewById(R.id.dialog_content);
        Button confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The button view is passed on, so the listener sees the click as coming from the
                // confirm button. With no listener set, the button only closes the dialog.
                if (confirmButtonListener != null) confirmButtonListener.onClick(v);
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * The listener is read at click time, so it can be set before or after showing.
     */
    public void setConfirmButtonListener(View.OnClickListener listener) {
        confirmButtonListener = listener;
    }
}
