/*
 * Menu screen offering two batch edits, price policy and check-in rule, for the rooms passed in as
 * the INTENT_ROOM_ID and INTENT_ROOM_TYPE extras. onCreate binds the two rows with Butter Knife,
 * keeps both extras and sets this activity as their click listener. onClick forwards both values
 * unchanged, under the same keys, to UpdatePricePolicyActivity or UpdateCheckinPolicyActivity.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;

public class BatchUpdateRoomPannelActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.ll_update_price_policy)
    LinearLayout llUpdatePricePolicy;
    @BindView(R.id.ll_update_checkin_rule)
    LinearLayout llUpdateCheckinRule;
    /**
     * Kept as the single string received and passed on as is, without being split or checked.
     */
    private String ids;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_update_room_pannel_layout);
        // Must follow setContentView, because the required rows are looked up in the inflated
        // layout and a missing one fails the bind.
        ButterKnife.bind(this);
        ids = getIntent().getStringExtra("INTENT_ROOM_ID");
        type = getIntent().getStringExtra("INTENT_ROOM_TYPE");
        setTitle("修改信息");
        initBack();

        llUpdateCheckinRule.setOnClickListener(this);
        llUpdatePricePolicy.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // isClick is set before acting, so further clicks do nothing until it is cleared. Every
        // branch, the default included, posts UNLOCK_CLICK to unlockHandler, which is defined
        // outside this class.
        if (!isClick) {
            isClick = true;
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_update_price_policy:
                    intent = new Intent(BatchUpdateRoomPannelActivity.this, UpdatePricePolicyActivity.class);
                    intent.putExtra("INTENT_ROOM_ID", ids);
                    intent.putExtra("INTENT_ROOM_TYPE", type);
                    startActivity(intent);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_update_checkin_rule:
                    intent = new Intent(BatchUpdateRoomPannelActivity.this, UpdateCheckinPolicyActivity.class);
                    intent.putExtra("INTENT_ROOM_ID", ids);
                    intent.putExtra("INTENT_ROOM_TYPE", type);
                    startActivity(intent);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }
}
