/*
 * Shows the landlord receipt-save screen: onCreate calls the base onCreate and sets
 * activity_landlord_receipt_save. The three @BindView fields name that layout's bank-name,
 * account-number and account-name text views.
 */
package com.callelia.personal.receipt.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;

public class LandlordReceiptSaveActivity extends BaseActivity {


    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.account_no)
    TextView accountNo;
    @BindView(R.id.account_name)
    TextView accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_receipt_save);
    }
}
