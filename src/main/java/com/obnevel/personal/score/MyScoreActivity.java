/*
 * Shows the member score screen titled "我的积分". onCreate sets the layout, a black status bar, view
 * binding and registration with ActivityManager. The only bound click, on the back image, finishes
 * the activity.
 */
package com.obnevel.personal.score;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;

/**
 * Member score screen; the back image closes it.
 */
public class MyScoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        // context was just set to this, so the cast always succeeds.
        ActivityManager.addActivity((MyScoreActivity) context);
        initTitleBar();
        setTitle("我的积分");
    }

    @OnClick({R.id.back_image})
    public void onClick(View v) {
        // Only back_image is listed in @OnClick, so this branch is the only one that is ever
        // taken.
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }
}
