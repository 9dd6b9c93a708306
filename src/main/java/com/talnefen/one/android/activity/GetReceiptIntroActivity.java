/*
 * Shows the invoicing instructions: binds views with ButterKnife, sets the title "开票说明" and wires
 * the back button through base-class helpers.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.talnefen.one.android.R;

/**
 * 开票说明
 */
public class GetReceiptIntroActivity extends BaseRXAndroidActivity implements View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_receipt_intro_layout);
        ButterKnife.bind(this);
        setTitleView();
        setTitle("开票说明");
        initBack();
    }

    @Override
    public void onClick(View v) {
        // With no cases in the switch, a click only takes and releases the isClick lock.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
            }
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }
}
