/*
 * Shows the "my tracks" screen with a black status bar, the shared title bar and a share icon as
 * its right image. onCreate registers the activity with ActivityManager, and binding routes
 * right_image clicks to onClick.
 */
package com.obnevel.personal.tracks;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class MyTracksActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tracks);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK,false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((MyTracksActivity) context);
        initTitleBar();
        setTitle("我的足迹");
        // This right image is the view whose clicks the binding forwards to onClick.
        setRightImage(R.drawable.icon_share);
    }

    @OnClick({R.id.right_image})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.right_image:

                break;
        }
    }

}
