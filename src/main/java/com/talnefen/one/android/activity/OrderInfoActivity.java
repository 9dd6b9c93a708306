/*
 * Shows a list of orders whose category comes from the launching intent's "flag" extra, hosting an
 * OrderInfoFragment built from that flag and the chosen accommodation type. When the flag is 3,
 * tapping the title or arrow toggles a full-screen popup of type choices. Each choice sets
 * selectType, dismisses the popup and calls initView again, which replaces the fragment and
 * retitles the bar. The popup is not focusable, so the back key still reaches onBackPressed, which
 * closes an open popup before leaving the screen.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.OrderInfoFragment;
import com.talnefen.one.android.util.ScreenInfo;

public class OrderInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private TextView mTitleView;
    private ImageView mImageView;
    private PopupWindow mPopupWindow;
    private OrderInfoFragment orderInfoFragment;
    /**
     * Order category read in initView, 0 when the extra is absent; only 3 shows the search button
     * and arrow and enables the type popup.
     */
    private int flag;
    /**
     * Stays null until a popup choice sets it to "", "00", "01", "02" or "03"; it is passed to the
     * fragment and picks the title when flag is 3.
     */
    private String selectType;
    /**
     * Inflated on the first title or arrow tap and reused afterwards, so its five option listeners
     * are attached only once.
     */
    private View popupView;
    private Button btnSearch;
    private RelativeLayout relativeLayout;
    private TextView tvSelectAll;
    private TextView tvSelectBb;
    private TextView tvSelectFlat;
    private TextView tvSelectHotel;
    private TextView tvSelectKezhan;

    /**
     * Gives the width and height used to size the popup when it is first created.
     */
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo);
        screenInfo = new ScreenInfo(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.order_title);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mImageView = (ImageView) findViewById(R.id.tv_arrow);
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnSearch = (Button) findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mImageView.setOnClickListener(this);

        // The title bar's margin is only changed when hiddenSatusTitle() is true, so the bar is
        // pushed down by the status bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        if (hiddenSatusTitle()) {
            // The status bar height is kept in a static on KeysApplication and measured here only
            // while it is still 0, so later screens reuse it.
            if (KeysApplication.windowBarHeight == 0) {
                KeysApplication.windowBarHeight = getStatusBarHeight(OrderInfoActivity.this);
            }
            params.topMargin = KeysApplication.windowBarHeight;
        }
        relativeLayout.setLayoutParams(params);

        initView();
    }

    /**
     * Called from onCreate and again after each popup choice; every call builds a new fragment
     * from the current flag and selectType and resets the title views.
     */
    public void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        orderInfoFragment = OrderInfoFragment.newInstance(flag, selectType);
        transaction.replace(R.id.order_fragment, orderInfoFragment);
        // Allowing state loss lets this commit go through even when it runs from a click after the
        // state has been saved, at the cost of the change being lost on restore.
        transaction.commitAllowingStateLoss();
        // Both views are hidden first and only the flag 3 branch shows them again, so switching
        // types never leaves them in the wrong state.
        mImageView.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);
        switch (flag) {
            case 0:
                mTitleView.setText("待支付");
                break;
            case 1:
                mTitleView.setText("待入住");
                break;
            case 2:
                mTitleView.setText("待评价");
                break;
            case 3:
                btnSearch.setVisibility(View.VISIBLE);
                mTitleView.setText("全部订单");
                mImageView.setVisibility(View.VISIBLE);
                // On the first call selectType is null, so no branch matches and the title keeps
                // the all-orders text set above; after tapping the hotel option, selectType is
                // "01" and the title becomes the matching label.
                if ("00".equals(selectType)) {
                    mTitleView.setText("民宿");
                } else if ("01".equals(selectType)) {
                    mTitleView.setText("酒店");
                } else if ("03".equals(selectType)) {
                    mTitleView.setText("公寓");
                } else if ("02".equals(selectType)) {
                    mTitleView.setText("客栈");
                } else if ("".equals(selectType)) {
                    mTitleView.setText("全部订单");
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while isClick is set; each branch sends UNLOCK_CLICK to
        // unlockHandler, including the default branch for unknown views.
        if (!isClick) {
            isClick = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (v.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    OrderInfoActivity.this.finish();
                    break;
                case R.id.tv_title:
                case R.id.tv_arrow:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Title and arrow taps do nothing for flags 0 to 2.
                    if (3 == flag) {
                        if (null == popupView) {
                            popupView = getLayoutInflater().inflate(R.layout.popupwindow_orderinfo_layout, null);
                            tvSelectAll = (TextView) popupView.findViewById(R.id.tv_select_all);
                            tvSelectAll.setOnClickListener(this);
                            tvSelectBb = (TextView) popupView.findViewById(R.id.tv_select_bb);
                            tvSelectBb.setOnClickListener(this);
                            tvSelectFlat = (TextView) popupView.findViewById(R.id.tv_select_flat);
                            tvSelectFlat.setOnClickListener(this);
                            tvSelectHotel = (TextView) popupView.findViewById(R.id.tv_select_hotel);
                            tvSelectHotel.setOnClickListener(this);
                            tvSelectKezhan = (TextView) popupView.findViewById(R.id.tv_select_kezhan);
                            tvSelectKezhan.setOnClickListener(this);
                        }
                        if (null == mPopupWindow) {
                            // The popup is sized to the full screen size from ScreenInfo and
                            // created only once; later taps just set the same content view again.
                            mPopupWindow = new PopupWindow(popupView, screenInfo.getWidth(), screenInfo.getHeight());
                            mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                            mPopupWindow.setFocusable(false);
                            mPopupWindow.setOutsideTouchable(true);
                        } else {
                            mPopupWindow.setContentView(popupView);
                        }
                        // A second tap on the title or arrow while the popup is open dismisses it
                        // instead of showing it again.
                        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                            mPopupWindow.showAsDropDown(relativeLayout);
                        } else {
                            mPopupWindow.dismiss();
                        }
                    }
                    break;
                case R.id.tv_select_all:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The empty string selects all types; initView then rebuilds the fragment with
                    // "".
                    selectType = "";
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    mTitleView.setText("全部订单");
                    initView();
                    break;
                case R.id.tv_select_bb:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    selectType = "00";
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    initView();
                    break;
                case R.id.tv_select_hotel:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    selectType = "01";
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    initView();
                    break;
                case R.id.tv_select_flat:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    selectType = "03";
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    initView();
                    break;
                case R.id.tv_select_kezhan:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    selectType = "02";
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    initView();
                    break;
                case R.id.btn_search:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    startActivity(new Intent(this, OrderSearchActivity.class));
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

}
