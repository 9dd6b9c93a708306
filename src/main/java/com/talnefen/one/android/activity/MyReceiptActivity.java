/*
 * Entry screen for invoices: it sizes a banner image to the screen width and sends each tappable
 * item to its own activity. Clicks pass through the inherited isClick gate, and every branch sends
 * UNLOCK_CLICK before it starts the next screen.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.melnenor.activity.ZoomImageActivity;

public class MyReceiptActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private LinearLayout llGetReceiptByOrder;
    private LinearLayout llGetReceiptByMoney;
    private LinearLayout llHistory;
    private ImageView receipt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receipt_layout);
        setTitleView();
        setTitle("发票");
        initBack();
        setRightText("开票说明").setOnClickListener(this);
        llGetReceiptByOrder = (LinearLayout) findViewById(R.id.ll_get_receipt_by_order);
        llGetReceiptByOrder.setOnClickListener(this);
        llGetReceiptByMoney = (LinearLayout) findViewById(R.id.ll_get_receipt_by_money);
        llGetReceiptByMoney.setOnClickListener(this);
        llHistory = (LinearLayout) findViewById(R.id.ll_receipt_history);
        llHistory.setOnClickListener(this);

        receipt = (ImageView) findViewById(R.id.receipt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) receipt.getLayoutParams();
        // The image height follows the screen width at a fixed ratio; for example, a width of 1080
        // gives (int)(1080 × 0.58077997) = 627. The params object is changed in place and is not
        // set again.
        layoutParams.height = (int) (getScreenInfo().getWidth() * 0.58077997f);
        receipt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // A click that arrives while isClick is true is ignored; every case, default included,
        // sends UNLOCK_CLICK, so no accepted click ends without it.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    startActivity(new Intent(MyReceiptActivity.this, GetReceiptIntroActivity.class));
                    break;
                case R.id.ll_get_receipt_by_order:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intent = new Intent(MyReceiptActivity.this, GetReceiptByOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_get_receipt_by_money:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    intent = new Intent(MyReceiptActivity.this, GetReceiptByMoneyActivity.class);
                    // The by-amount screen is opened with extra "type" set to "00", while the
                    // by-order screen gets no extras.
                    intent.putExtra("type", "00");
                    startActivity(intent);
                    break;
                case R.id.ll_receipt_history:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    intent = new Intent(MyReceiptActivity.this, MyHistoryReceiptListActivity.class);
                    startActivity(intent);
                    break;

                case R.id.receipt:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    intent = new Intent(MyReceiptActivity.this, ZoomImageActivity.class);
                    startActivity(intent);
                    // Passing 0 for both animations opens the zoom screen with no transition.
                    overridePendingTransition(0, 0);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

}
