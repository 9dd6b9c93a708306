/*
 * Full-screen launch screen that records screen metrics into KeysApplication's static fields,
 * sizes the launch artwork from the screen height, and after one second routes to the guide, the
 * main screen or login. toNextActivity picks the route and posts a delayed message; the handler
 * starts that screen and finishes this one, and onDestroy drops any message still pending.
 */
package com.melnenor.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.PreferencesUtils;

public class WelcomeActivity extends BaseActivity {

    private RelativeLayout launchIconLayout;
    private ImageView lanuchIcon;
    /**
     * Overwritten in toNextActivity before it is read, so this initial true is never used.
     */
    private boolean isFirstOpen = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        KeysApplication.screenWidth = dm.widthPixels;
        KeysApplication.screenHeight = dm.heightPixels;
        KeysApplication.windowBarHeight = getStatusBarHeight(this);
        // Reads the theme's actionBarSize; getDimension falls back to 0 when the theme does not
        // define it, and recycle returns the array for reuse.
        TypedArray actionbarSizeTypedArray = obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        KeysApplication.actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
        launchIconLayout = (RelativeLayout) findViewById(R.id.launch_icon_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) launchIconLayout.getLayoutParams();
        // Height-driven sizing: a 1920-pixel height gives the background 548 high and the icon 349
        // high and 349 × 1.4702195 = 513 wide, after int truncation.
        layoutParams.height = (int) (getScreenInfo().getHeight() / 3.5f);
        lanuchIcon = (ImageView) findViewById(R.id.lanuch_icon);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) lanuchIcon.getLayoutParams();
        float scaleRatio = 1.4702195f;
        layoutParams2.height = (int) (getScreenInfo().getHeight() / 5.5f);
        layoutParams2.width = (int) (layoutParams2.height * scaleRatio);
        layoutParams2.bottomMargin = dp2px(25);
        toNextActivity();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MainTabActivity.start(WelcomeActivity.this);
                    break;
                case 1:
                    Intent it = new Intent(WelcomeActivity.this, LoginActivity.class);
                    it.putExtra("toMainFlag", true);
                    startActivity(it);
                    break;
                case 2:
                    Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                    break;
            }
            // Runs for every message, so each route leaves no welcome screen behind.
            WelcomeActivity.this.finish();
        }
    };

    public void toNextActivity() {
        // The stored "isFirstOpen" flag decides between the guide (message 2) and the login check;
        // GuideActivity writes it false once the guide is left.
        isFirstOpen = PreferencesUtils.getBoolean(this, "isFirstOpen");
        if (isFirstOpen) {
            //如果是第一次打开进入引导页
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            //如果已经登录直接进入首页
            if (KeysUtil.isLogin()) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the one-second message if the screen closes early, so no navigation fires after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
