/*
 * Lets a landlord choose between adding an Alipay or a UnionPay payout account, then hands off to
 * the form for that type. The is_default flag arrives in the launching intent and is passed
 * unchanged to whichever form is opened. Once a form has started, this chooser finishes itself.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;

public class AddFinancialAccountSelectTypeActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private boolean isDefault;
    private LinearLayout llAddAliPay;
    private LinearLayout llAddUnionPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_addfinancialaccount_selecttype_layout);
        // When the caller sets no is_default extra, false is used.
        isDefault = getIntent().getBooleanExtra("is_default",false);
        initTitle();
        llAddAliPay = (LinearLayout) findViewById(R.id.ll_add_aliPay);
        llAddAliPay.setOnClickListener(this);
        llAddUnionPay = (LinearLayout) findViewById(R.id.ll_add_unionPay);
        llAddUnionPay.setOnClickListener(this);
    }

    private void initTitle(){
        setTitle("选择收款方式");
        initBack();
    }

    @Override
    public void onClick(View v) {
        // The shared isClick flag drops repeat taps while one is being handled, and every case
        // below sends UNLOCK_CLICK to release it.
        if(isClick)
            return;
        isClick = true;
        switch (v.getId()){
            case R.id.back:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                finish();
                break;
            case R.id.ll_add_aliPay:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intent = new Intent(this,AddOrUpdateAlipayAccountActivity.class);
                intent.putExtra("is_default",isDefault);
                startActivity(intent);
                // Finishing right after the form starts removes this chooser from the stack, so
                // Back from the form does not return here.
                finish();
                break;
            case R.id.ll_add_unionPay:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intentM = new Intent(this,AddOrUpdateUnionpayAccountActivity.class);
                intentM.putExtra("is_default",isDefault);
                startActivity(intentM);
                finish();
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }
}
