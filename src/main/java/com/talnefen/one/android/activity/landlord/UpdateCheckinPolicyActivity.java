/*
 * Hosts a fragment for editing a room's check-in rules, chosen by the INTENT_ROOM_TYPE extra. Type
 * "02" gets the Bb fragment, while "01" and any other non-empty value get the hotel fragment. Each
 * fragment is built with the INTENT_ROOM_ID extra.
 */
package com.talnefen.one.android.activity.landlord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.fragment.landlord.UpdateBbCheckinRuleFragment;
import com.talnefen.one.android.fragment.landlord.UpdateHotelCheckinRuleFragment;
import com.talnefen.one.android.util.StringUtils;

public class UpdateCheckinPolicyActivity extends BaseRXAndroidActivity {
    private Fragment mFragment;

    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the price screen and supplies the fl_fragment container that
        // setFragment fills.
        setContentView(R.layout.activity_update_price_policy);
        ButterKnife.bind(this);
        initTitle();
        setFragment(getIntent().getStringExtra("INTENT_ROOM_TYPE"));
    }

    private void initTitle() {
        initBack();
        setTitle("修改房客守则");
    }

    private void setFragment(String type) {
        // A null or empty type adds no fragment, leaving the container blank under the title.
        if (!StringUtils.isNull(type)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            switch (type) {
                case "01":
                    mFragment = new UpdateHotelCheckinRuleFragment(getIntent().getStringExtra("INTENT_ROOM_ID"));
                    break;
                case "02":
                    mFragment = new UpdateBbCheckinRuleFragment(getIntent().getStringExtra("INTENT_ROOM_ID"));
                    break;
                // Unrecognised types fall back to the hotel rules fragment, as "01" does.
                default:
                    mFragment = new UpdateHotelCheckinRuleFragment(getIntent().getStringExtra("INTENT_ROOM_ID"));
                    break;
            }
            // replace swaps out whatever fragment already sits in the container instead of
            // stacking a second one.
            transaction.replace(R.id.fl_fragment, mFragment);
            transaction.commit();
        }
    }
}
