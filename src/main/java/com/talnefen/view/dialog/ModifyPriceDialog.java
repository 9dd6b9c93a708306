/*
 * Shows a dialog with a title, a price field with a clear icon and a maximum-refund label, and
 * hands the typed text to a listener on confirm. onCreate finds every view, so the setters, which
 * write straight to those views, need the dialog to have been created. The stored listener is
 * typed as EditDialog.OnConfirmListener and receives a single string.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;

public class ModifyPriceDialog extends Dialog {

    private TextView maxRefundAmount ;
    private TextView title;
    private EditText editText;
    private Button cancalButton;
    private Button confirmButton;
    private ImageView clearImage;

    private EditDialog.OnConfirmListener onConfirmListener;

    public ModifyPriceDialog(@NonNull Context context) {
        super(context);
    }

    public ModifyPriceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_price);

        title            = (TextView)   findViewById(R.id.title);

        editText         = (EditText)   findViewById(R.id.edit_text);
        clearImage       = (ImageView)    findViewById(R.id.clear_image);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; no callback is made.
                editText.setText("");
            }
        });

        maxRefundAmount = (TextView)   findViewById(R.id.refund_amount);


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
                // Confirm does not dismiss, so the dialog stays open until the listener or the
                // cancel button closes it; the text passed on may be empty.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(editText.getText().toString());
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

    public void setEditable(boolean editable) {
        // Disabling the field blocks typing, but the clear icon keeps its own listener and can
        // still empty it.
        editText.setEnabled(editable);
    }


    public void setEditText(String str) {
        editText.setText(str);
        // Moves the cursor to the end of the new text; a null str throws here.
        editText.setSelection(str.length());
    }

    public void setMaxRefundAmountText(String str){
         // Prefixes a fixed label and the yuan sign, so "50" is shown as "最多可退¥50".
         maxRefundAmount.setText("最多可退"+"¥"+str);
    }

    public void setMaxWidth(int maxWidth) {
        editText.setMaxWidth(maxWidth);
    }

    public void setOnConfirmListener(EditDialog.OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String str);
    }
}
