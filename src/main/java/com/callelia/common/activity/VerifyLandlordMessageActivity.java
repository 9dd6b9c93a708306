/*
 * Shows a landlord checklist of three requirements, each row showing either an arrow or a check
 * mark, and gates the publish button on an overall verification flag. ButterKnife injects the
 * views and routes every click to onClick, which opens the screen for a row or the house release
 * screen. checkLandlordMessage runs from onResume, so the check marks are recomputed each time the
 * activity returns to the front, including after the identity or account screens it launched have
 * finished.
 */
package com.callelia.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.account.activity.AccountManagementActivity;
import com.obnevel.personal.account.activity.IdentifyInformationActivity;
import com.callelia.house.upload.common.activity.ReleaseHouseActivity;

public class VerifyLandlordMessageActivity extends BaseActivity {

    @BindView(R.id.bind_mobile_layout)
    LinearLayout bindMobileLayout;
    @BindView(R.id.verify_identification_layout)
    LinearLayout verifyIdentificationLayout;
    @BindView(R.id.add_name_layout)
    LinearLayout addNameLayout;
    @BindView(R.id.bind_mobile_arrow)
    ImageView bindMobileArrow;
    @BindView(R.id.verify_identification_arrow)
    ImageView verifyIdentificationArrow;
    @BindView(R.id.add_name_arrow)
    ImageView addNameArrow;
    @BindView(R.id.bind_mobile_checkbox)
    ImageView bindMobileCheckbox;
    @BindView(R.id.verify_identification_checkbox)
    ImageView verifyIdentificationCheckbox;
    @BindView(R.id.add_name_checkbox)
    ImageView addNameCheckbox;
    @BindView(R.id.publish_house)
    Button publishHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the generated binding looks up
        // every bound view in the window's decor view and throws if a required id is absent.
        setContentView(R.layout.activity_verify_landlord_message);
        StatusBarCompat.setStatusBarColor(VerifyLandlordMessageActivity.this, Color.WHITE, true);
        ButterKnife.bind(this);
        // context is a base-class field; it is cast back to this type so ActivityManager can
        // register the activity.
        context = this;
        ActivityManager.addActivity((VerifyLandlordMessageActivity) context);
    }

    /**
     * The generated binding wires all five ids to this one method, so a new clickable id has to be
     * added both to this annotation and as a case below.
     */
    @OnClick({R.id.back,R.id.bind_mobile_layout, R.id.verify_identification_layout, R.id.add_name_layout,R.id.publish_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish(0);
                break;
            case R.id.bind_mobile_layout:
                break;
            case R.id.verify_identification_layout:
                startActivity(IdentifyInformationActivity.class);
                break;
            case R.id.add_name_layout:
                startActivity(AccountManagementActivity.class);
                break;
            case R.id.publish_house:
                // The release screen opens only when KeysApplication reports the landlord
                // information as verified; otherwise the click changes nothing.
                if(KeysApplication.isVerifyLandlordMessage()){
                    startActivity(ReleaseHouseActivity.class);
                }
                break;
        }
    }

    /**
     * Each requirement toggles a pair of views in opposite directions: when its KeysApplication
     * flag is true the arrow is removed with GONE and the check mark shown, otherwise the reverse,
     * so exactly one view of each pair is visible.
     */
    public void checkLandlordMessage() {
        if (KeysApplication.isBindTelephone()) {
            bindMobileArrow.setVisibility(View.GONE);
            bindMobileCheckbox.setVisibility(View.VISIBLE);
        } else {
            bindMobileArrow.setVisibility(View.VISIBLE);
            bindMobileCheckbox.setVisibility(View.GONE);
        }
        if (KeysApplication.isVerifyIdentifyInfo()) {
            verifyIdentificationArrow.setVisibility(View.GONE);
            verifyIdentificationCheckbox.setVisibility(View.VISIBLE);
        } else {
            verifyIdentificationArrow.setVisibility(View.VISIBLE);
            verifyIdentificationCheckbox.setVisibility(View.GONE);
        }
        if (KeysApplication.isAddNameAndProtrait()) {
            addNameArrow.setVisibility(View.GONE);
            addNameCheckbox.setVisibility(View.VISIBLE);
        } else {
            addNameArrow.setVisibility(View.VISIBLE);
            addNameCheckbox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check here rather than in onCreate refreshes the rows after a launched
        // screen finishes and this one resumes.
        checkLandlordMessage();
    }
}
