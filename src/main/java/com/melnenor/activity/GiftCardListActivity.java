/*
 * Hosts the gift card list layout, publishing its launch extras in two public static fields and
 * opening the card-binding screen from the title's right text.
 */
package com.melnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnevel.personal.wallet.activity.BindGiftCardActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;

public class GiftCardListActivity extends BaseRXAndroidActivity implements View.OnClickListener {


    public static boolean isFromOrder = false;
    public static String selectedGiftCardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields keep the values from the latest launch and remain after this activity
        // finishes; a missing "selectedGiftCardId" extra sets null, replacing the "" default.
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        selectedGiftCardId = getIntent().getStringExtra("selectedGiftCardId");
        setContentView(R.layout.activity_gift_card_list);
        initTitle();
    }

    public void initTitle() {
        setTitleView();
        setTitle("使用潮宿礼遇卡");
        initBack();
        setRightText("绑定新卡").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, BindGiftCardActivity.class));
    }


}
