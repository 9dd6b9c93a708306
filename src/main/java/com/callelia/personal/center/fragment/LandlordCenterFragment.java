/*
 * Shows the signed-in user's profile header and a menu of rows under a collapsing AppBarLayout,
 * and refreshes the header from KeysApplication.getUser_2() on every resume. An offset listener on
 * the app bar computes how far it has collapsed. That value sets the toolbar background through
 * Utils.changeAlpha and decides whether the compact avatar and name show in the title bar. Row
 * taps are routed by view id to other activities, to a phone call through BaseActivity, or to a
 * role switch that leaves this screen.
 */
package com.callelia.personal.center.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.fragment.BaseFragment;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.personal.account.activity.AccountManagementActivity;
import com.obnevel.personal.setting.activity.SettingActivity;
import com.callelia.personal.clean.activity.CleanOrderListActivity;
import com.callelia.personal.income.activity.LandlordIncomeActivity;
import com.callelia.personal.receipt.activity.LandlordReceiptSettingActivity;

public class LandlordCenterFragment extends BaseFragment {

    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.user_message_layout)
    RelativeLayout userMessageLayout;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.user_protrait)
    ImageView userProtrait;
    @BindView(R.id.user_name)
    TextView userName;

    private User user;

    public LandlordCenterFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and stores nothing in the fragment's Bundle.
     */
    public static LandlordCenterFragment newInstance() {
        LandlordCenterFragment fragment = new LandlordCenterFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and context are fields inherited from BaseFragment. ButterKnife.bind must run
        // before the @BindView fields such as appBarLayout are used below.
        rootView = inflater.inflate(R.layout.fragment_landlord_center, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);

        initTitleBar();
        hideBack();
        hideSplitLine();
        setRightImage(R.drawable.icon_setting);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is the collapse fraction, 0 fully expanded and 1 fully collapsed. An
                // offset of -180 with a scroll range of 200 gives 0.9, which is above 0.8, so the
                // compact avatar and name appear.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (percent > 0.8) {
                    setLeftImageVisibility(View.VISIBLE);
                    setLeftTextVisibility(View.VISIBLE);
                } else {
                    setLeftImageVisibility(View.GONE);
                    setLeftTextVisibility(View.GONE);
                }
                // Runs on every offset change, so the toolbar color follows the scroll
                // continuously, starting from white and percent.
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(getActivity(), R.color.colorWhite), percent));

            }
        });
        return rootView;
    }

    /**
     * Does nothing when KeysApplication.getUser_2() returns null, which leaves the previous header
     * in place. Otherwise it fills both the header views and the compact title bar entries.
     */
    public void updateUserInformation() {
        if (KeysApplication.getUser_2() != null) {
            user = KeysApplication.getUser_2();
            Utils.loadUrlCircle(user.getAvatar(), userProtrait);
            // Falls back to user.getRandom() when the nickname fails Utils.isNotNull. The same
            // text goes to the header and the title bar.
            if (Utils.isNotNull(user.getNick_name())) {
                userName.setText(user.getNick_name());
                setLeftText(user.getNick_name());
            } else {
                userName.setText(user.getRandom());
                setLeftText(user.getRandom());
            }
            // A level that Utils.isNull treats as empty shows LV.0; otherwise it is parsed as a
            // decimal integer, e.g. "3" shows LV.3.
            int user_level = Utils.isNull(user.getMember_level()) ? 0 : Integer.parseInt(user.getMember_level());
            level.setText("LV." + user_level);
            setLeftImage(user.getAvatar());
            // The compact avatar and name are hidden here whatever the scroll position. The offset
            // listener shows them again on the next offset change above 0.8.
            setLeftImageVisibility(View.GONE);
            setLeftTextVisibility(View.GONE);
        }
    }

    /**
     * Ids listed here that have no case, my_score_layout and my_tracks_layout, fall through to
     * default and do nothing.
     */
    @OnClick({R.id.right_image, R.id.my_score_layout, R.id.my_tracks_layout, R.id.user_message_layout, R.id.landlord_service_layout, R.id.landlord_income_layout, R.id.landlord_receipt_setting_layout, R.id.landlord_customer_service_layout, R.id.switch_to_landlord_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_message_layout:
                startActivity(AccountManagementActivity.class);
                break;
            case R.id.right_image:
                startActivity(SettingActivity.class);
                break;
            // The landlord role flag is cleared before GuestMainActivity starts, and then this
            // screen is closed with finish(0).
            case R.id.switch_to_landlord_layout:
                //切换到房客模式
                KeysApplication.setLandlordRole(false);
                startActivity(GuestMainActivity.class);
                finish(0);
                break;
            // The Bundle is passed on empty.
            case R.id.landlord_service_layout:
                //房东服务
                Bundle serviceBundle = new Bundle();
                startActivity(serviceBundle, CleanOrderListActivity.class);

                break;
            case R.id.landlord_income_layout:
                startActivity(LandlordIncomeActivity.class);
                break;
            // Dials a fixed number through the hosting activity, which must be a BaseActivity or
            // the cast fails.
            case R.id.landlord_customer_service_layout:
                ((BaseActivity) getActivity()).callTelephone("4000000000");
                break;
            case R.id.landlord_receipt_setting_layout:
                startActivity(LandlordReceiptSettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshing on each resume shows any changes to KeysApplication's user made while another
        // screen was in front.
        super.onResume();
        //刷新用户信息
        updateUserInformation();
    }

}
