/*
 * Shows the share-for-coupon screen: onCreate sets the layout, a black status bar, view bindings,
 * ActivityManager registration and the title bar, then puts the invite code of the user held by
 * KeysApplication into the label. The back image finishes the activity.
 */
package com.obnevel.personal.share;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;

public class ShareToGetCouponActivity extends BaseActivity {

    @BindView(R.id.invide_code)
    TextView invideCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_get_coupon);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK,false);
        // Binding must follow setContentView so that invideCode and the back_image handler are
        // found in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ShareToGetCouponActivity) context);
        initTitleBar();
        setTitle("分享得优惠");
        // With no stored user, the label keeps the text the layout gives it.
        if (KeysApplication.getUser_2()!=null){
            invideCode.setText(KeysApplication.getUser_2().getInvite_code());
        }
    }

    @OnClick({R.id.back_image})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;
        }
    }
}
