/*
 * Confirms a card payment; the back button and the right "完成" text both open the main tab screen
 * directed to the order list and close this one.
 */
package com.melnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.MainTabActivity;

public class PayByCardSuccessActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_by_card_success);
        initTitle();
    }

    public void initTitle() {
        setTitleView();
        setTitle("支付成功");
        initBack().setOnClickListener(this);
        setRightText("完成").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("redirectFlag", "orderList");
                // Constant-first equals also copes with a missing "orderStatus" extra; only "01"
                // adds flag 1 to the outgoing intent.
                if ("01".equals(getIntent().getStringExtra("orderStatus"))) {
                    intent.putExtra("flag", 1);
                }
                MainTabActivity.start(this, intent);
                // Finishing after the start means returning from the main screen does not land
                // here again.
                finish();
                break;
        }
    }
}
