/*
 * Shows a dialog with a title, a text field and a switch, and reports the switch state and the
 * typed text to a listener when confirm is pressed. onCreate inflates the layout and looks up
 * every view, so the setters, which write straight to those views, work only after the dialog has
 * been created, for example after show(); before that the view fields are null. The switch starts
 * checked each time onCreate runs, and a later setSwitchButton or setEditPriceData overrides it.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.suke.widget.SwitchButton;

public class EditPriceDialog extends Dialog {

    private TextView title;
    private EditText editText;
    private Button cancalButton;
    private Button confirmButton;

    private OnConfirmListener onConfirmListener;
    private SwitchButton switchButton;

    public EditPriceDialog(@NonNull Context context) {
        super(context);
    }

    public EditPriceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_price);

        title            = (TextView)   findViewById(R.id.title);
        switchButton     = (SwitchButton)    findViewById(R.id.set_booking_enable_switch_btn);
        switchButton.setChecked(true);
        editText         = (EditText)   findViewById(R.id.edit_text);

        cancalButton     = (Button)     findViewById(R.id.cancel_button);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton    = (Button)     findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, then the listener gets the current switch state and the
                // raw text, which may be empty; with no listener set, the button only closes the
                // dialog.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(switchButton.isChecked(), editText.getText().toString());
                }
            }
        });
    }

    public void setTitle(String str) {
        title.setText(str);
    }

    public void setEditTextHint(String str) {
        editText.setHint(str);
    }

    public void setEditText(String str) {
        editText.setText(str);
        // Moves the cursor to the end of the new text; a null str throws here.
        editText.setSelection(str.length());
    }

    public void setSwitchButton(boolean isCheck){
        switchButton.setChecked(isCheck);
    }

    public void setMaxWidth(int maxWidth) {
        editText.setMaxWidth(maxWidth);
    }

    public void setEditPriceData(String net_price , Boolean enable){
        // The price string is parsed as a double and cast to int, which drops the fraction toward
        // zero, so "199.9" becomes "199". Non-numeric text throws NumberFormatException, and a
        // null enable throws on unboxing.
        editText.setText(""+(int)Double.parseDouble(net_price));
        switchButton.setChecked(enable);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(boolean enable,String str);
    }
}
