/*
 * Entry screen for invoices. One row opens invoicing by order, another opens the invoice history,
 * and the title bar's right-hand text opens a dialog that explains invoicing. It keeps no state of
 * its own and only routes taps.
 */
package com.obnevel.personal.invoice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.view.dialog.InvoiceIntroduceDialog;
import com.githang.statusbar.StatusBarCompat;

public class MyInvoiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((MyInvoiceActivity) context);
        initTitleBar();
        setTitle("我要发票");
        setRightText("开票说明");
    }

    /**
     * ButterKnife binds these three ids to this one method, which tells them apart by view id;
     * each case opens its screen or dialog and nothing is passed along.
     */
    @OnClick({R.id.invoice_by_order_layout, R.id.invoice_history_layout, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_by_order_layout:
                startActivity(InvoiceByOrderActivity.class);
                break;
            case R.id.invoice_history_layout:
                startActivity(InvoiceHistoryActivity.class);
                break;
            case R.id.right_text:
                InvoiceIntroduceDialog invoiceIntroduceDialog = new InvoiceIntroduceDialog(MyInvoiceActivity.this,
                        R.style.Customdialog);
                invoiceIntroduceDialog.show();
                break;
        }

    }
}
