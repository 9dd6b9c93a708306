/*
 * Shows every order through an OrderInfoFragment created with flag 3 and an empty type, under a
 * title bar sized from heights cached in KeysApplication. Tapping the title slides a choice panel
 * in or out. Touching the panel closes it when the touch ends. The fragment is looked up first, so
 * one restored by the system after recreation is reused rather than added twice.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.OrderInfoFragment;

public class OrderInfoAllActivity extends BaseRXAndroidActivity implements
        View.OnClickListener {

    public OrderInfoFragment orderInfoFragment;
    LinearLayout choosePoup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo_all);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.order_title);
        choosePoup = (LinearLayout) findViewById(R.id.zindex_choose);
        View choosePoup1 = (View) findViewById(R.id.zindex_choose1);
        (choosePoup1.getBackground().mutate()).setAlpha(80);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.height = KeysApplication.actionBarHeight;
        if (hiddenSatusTitle()) {
            // windowBarHeight is not measured here, so the margin stays 0 until another screen has
            // stored the status bar height.
            params.topMargin = KeysApplication.windowBarHeight;
        }
        relativeLayout.setLayoutParams(params);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment in order_fragment, so a new
        // one is added only when the lookup returns null.
        orderInfoFragment = (OrderInfoFragment) fm.findFragmentById(R.id.order_fragment);
        if (orderInfoFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            orderInfoFragment = OrderInfoFragment.newInstance(3, "");
            transaction.add(R.id.order_fragment, orderInfoFragment);
            transaction.commitAllowingStateLoss();
        }

        View title = findViewById(R.id.tv_title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int showHeight = KeysApplication.actionBarHeight + KeysApplication.windowBarHeight;
                if (choosePoup.getVisibility() == View.GONE) {
                    showPoup();
                } else {
                    hidenPoup();
                }
            }
        });

        // The listener returns true for every event, so touches on the open panel never reach the
        // views beneath it; the panel closes only on ACTION_UP.
        choosePoup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (choosePoup.getVisibility() == View.VISIBLE)
                        hidenPoup();
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View view) {
    }

    public void showPoup() {
        // Starts the panel half its own height above its place and slides it down over 300 ms; a
        // 200 px tall panel begins 100 px higher.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.f,
                Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        choosePoup.startAnimation(animation);
        choosePoup.setVisibility(View.VISIBLE);
    }

    public void hidenPoup() {
        // Slides the panel up by half its height over 300 ms, in the reverse direction of
        // showPoup.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        animation.setDuration(300);
        choosePoup.startAnimation(animation);
        choosePoup.setVisibility(View.GONE);
    }


}
