/*
 * Shows a centered, wrap-sized dialog with two labelled text lines for a courier company and a
 * tracking number. Only the four-argument constructor supplies those values, and onCreate writes
 * them into the views. With the other constructors the fields stay null, and string concatenation
 * shows the text "null" after each label.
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

public class DeliveryDialog extends Dialog {
    private Context context;
    private TextView company;
    private TextView order_no;
    private String companyString;
    private String orderNoString;


    public DeliveryDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DeliveryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DeliveryDialog(@NonNull Context context, int themeResId, String company, String order_no) {
        super(context, themeResId);
        this.context = context;
        companyString = company;
        orderNoString = order_no;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delivery);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        company = (TextView) findViewById(R.id.company);
        order_no = (TextView) findViewById(R.id.order_no);
        // The stored strings are read only here, so assigning the fields after the dialog is
        // created does not update the text.
        company.setText("快递公司：" + companyString);
        order_no.setText("快递单号：" + orderNoString);

    }
}
