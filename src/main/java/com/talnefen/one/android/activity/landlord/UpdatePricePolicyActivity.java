/*
 * Hosts the price-policy editor and picks its fragment from the room type sent in the intent.
 * onCreate binds the container, sets up the back button and title, then passes "INTENT_ROOM_TYPE"
 * to setFragment, which places the matching fragment in fl_fragment.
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
import com.talnefen.one.android.fragment.landlord.UpdateBbPricePolicyFragment;
import com.talnefen.one.android.fragment.landlord.UpdateHotelPricePolicyFragment;
import com.talnefen.one.android.util.StringUtils;

/**
 * 修改酒店政策
 *
 */
public class UpdatePricePolicyActivity extends BaseRXAndroidActivity {

    @BindView(R.id.fl_fragment)
    FrameLayout             flFragment;

    private Fragment        mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_price_policy);
        ButterKnife.bind(this);
        initTitle();
        setFragment(getIntent().getStringExtra("INTENT_ROOM_TYPE"));

    }

    /**
     * 初始化导航栏
     */
    private void initTitle() {
        initBack();
        setTitle("修改价格政策");
    }

    /**
     * "01" and any unrecognised type get UpdateHotelPricePolicyFragment and "02" gets
     * UpdateBbPricePolicyFragment. When StringUtils.isNull reports the type missing, no fragment
     * is added and the container stays empty.
     */
    private void setFragment(String type) {
        if (!StringUtils.isNull(type)) {
            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction transaction = fm.beginTransaction();

            switch (type) {
                case "01":
                    mFragment = new UpdateHotelPricePolicyFragment();
                    break;
                case "02":
                    mFragment = new UpdateBbPricePolicyFragment();
                    break;
                default:
                    mFragment = new UpdateHotelPricePolicyFragment();
                    break;
            }

            // replace removes any fragment already in fl_fragment before adding the new one.
            transaction.replace(R.id.fl_fragment, mFragment);

            // commit schedules the transaction, so the fragment is attached after onCreate returns
            // rather than at this call.
            transaction.commit();
        }
    }
}
