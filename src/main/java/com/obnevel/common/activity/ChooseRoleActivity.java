/*
 * Lets the user pick a guest or landlord role. The choice is saved through KeysApplication, and
 * the matching main screen is opened. The select-role flag set here is the one BindMobileActivity
 * reads to decide whether to route a user here again.
 */
package com.obnevel.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.common.activity.LandlordMainActivity;

/**
 * 房客入住 / 房东放租 选择界面
 */
public class ChooseRoleActivity extends BaseActivity {

    @BindView(R.id.guest_role_layout)
    LinearLayout guestRoleLayout;
    @BindView(R.id.landlord_role_layout)
    LinearLayout landlordRoleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ChooseRoleActivity) context);
    }

    @OnClick({R.id.guest_role_layout, R.id.landlord_role_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both branches set the same two flags and differ only in the landlord value and the
            // target screen. This screen finishes itself after starting the next one.
            case R.id.guest_role_layout:
                KeysApplication.setLandlordRole(false);
                KeysApplication.setSelectRole(true);
                startActivity(GuestMainActivity.class);
                finish(0);
                break;
            case R.id.landlord_role_layout:
                KeysApplication.setLandlordRole(true);
                KeysApplication.setSelectRole(true);
                startActivity(LandlordMainActivity.class);
                finish(0);
                break;
        }
    }


}
