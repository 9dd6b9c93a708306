/*
 * Entry screen, shown full screen, that picks the next screen right away. toNextActivity starts
 * the landlord or guest main screen when KeysApplication holds a user, choosing by isLandlordRole.
 * Otherwise it starts the login screen, and in every case it then finishes this one.
 */
package com.obnevel.common.activity;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.callelia.common.activity.LandlordMainActivity;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    private static final int WELCOME_DELAY_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        ActivityManager.addActivity((WelcomeActivity) context);
        toNextActivity();
    }

    /**
     * Every branch passes 1000 to startActivity, and finish(1000) runs after whichever branch is
     * taken.
     */
    public void toNextActivity() {
        if (KeysApplication.getUser_2() != null) {
            if (KeysApplication.isLandlordRole())
                startActivity(LandlordMainActivity.class, 1000);
            else
                startActivity(GuestMainActivity.class, 1000);
        } else
            startActivity(LoginActivity.class, 1000);

        finish(1000);
    }

}
