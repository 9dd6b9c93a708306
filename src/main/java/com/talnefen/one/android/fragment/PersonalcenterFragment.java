/*
 * Shows the user's profile screen: avatar, display name, three order-status counters, a column of
 * menu rows, and a drop-down popup under the title for switching to landlord mode. onCreateView
 * inflates the layout once, caches it and connects the clickable views to onClick. onResume resets
 * the counters, redraws the profile from preferences and starts two network requests. getData
 * stores the fetched profile in preferences and then redraws through init, while getMyOrderCount
 * fills the counters by status code. Both requests assign the inherited subscription field, so it
 * ends up holding whichever request was started last. onClick first highlights the tapped menu
 * row, then routes by view id, sending the user to LoginActivity where a stored token is required
 * but missing.
 */
package com.talnefen.one.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.FreqInfoActivity;
import com.talnefen.one.android.activity.LandlordMainActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MineInfoActivity;
import com.talnefen.one.android.activity.MoreActivity;
import com.talnefen.one.android.activity.MyCollectionActivity;
import com.talnefen.one.android.activity.MyReceiptActivity;
import com.talnefen.one.android.activity.MyTrackActivity;
import com.talnefen.one.android.activity.OrderInfoActivity;
import com.talnefen.one.android.activity.ShareForCouponActivity;
import com.talnefen.one.android.activity.WalletActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AccountBaseVo;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.MyOrderCountBean;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */
public class PersonalcenterFragment extends BaseRXAndroidFragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * and its listeners stay attached.
     */
    private View view;//UI根视图
    private ScreenInfo screenInfo;// 屏幕信息类
    private ImageView ivTitle;// 标题点击按钮
    /**
     * Created lazily on the first title or arrow tap and reused afterwards. onDestroyView
     * dismisses it if it is still showing.
     */
    private PopupWindow mPopupWindow;//popupwindow信息类
    private View popupView;// popupwindow界面
    private LinearLayout llZindex;// popupwindow界面隐藏按钮
    private TextView tvSelectLandlord;
    private TextView tvSelectCustomer;
    private ImageButton tvArrow;
    private RelativeLayout relativeLayout;

    private RoundImageView userImg;
    private TextView userName;
    private TextView tvDzf;
    private TextView tvDrz;
    private TextView tvDpj;

    /**
     * The three arrays are parallel: index i of meuns_normal and meuns_choose gives the normal and
     * highlighted icon for row meuns[i]. onClick indexes all three with the same i, so they must
     * keep the same length and order.
     */
    public int[] meuns = new int[]{R.id.wallet,R.id.collection,R.id.tracks,R.id.use,R.id.invoice,R.id.coupon,R.id.more};
    public int[] meuns_normal = new int[]{R.drawable.wallet_3x,R.drawable.collection_3x,R.drawable.tracks_3x,R.drawable.use_3x,R.drawable.invoice_3x,R.drawable.coupon_3x,R.drawable.more_3x};
    public int[] meuns_choose = new int[]{R.drawable.wallet_choose3x,R.drawable.collection_choose3x,R.drawable.tracks_choose3x,R.drawable.use_choose3x,R.drawable.invoice_choose3x,R.drawable.coupon_choose3x,R.drawable.more_choose3x};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // On a repeat call the cached view may still be attached to its old container. It is
        // removed from that parent first, because Android refuses to add a view that already has a
        // parent. The early return skips the wiring below, since the cached views already hold
        // their listeners.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
            return view;
        }else {
            view = inflater.inflate(R.layout.fragment_personalcenter,container,false);
        }

        // Only the screen width is used, to size the popup across the full screen.
        screenInfo = new ScreenInfo(getActivity());
        ivTitle = (ImageView) view.findViewById(R.id.title);
        ivTitle.setOnClickListener(this);
        tvArrow = (ImageButton) view.findViewById(R.id.tv_arrow);
        tvArrow.setVisibility(View.VISIBLE);
        tvArrow.setOnClickListener(this);
        view.findViewById(R.id.v_split).setVisibility(View.GONE);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.title_view);

        // The response is delivered on the main thread, which is running this method. So onNext,
        // and the init call inside it, cannot run until userImg and userName below have been
        // assigned. onResume calls getData as well, so the first display requests the profile
        // twice.
        getData();

        // The listener is set on each menu row. Several of these ids are set again below, which
        // only replaces the same listener.
        for(int i=0;i<meuns.length;i++){
            view.findViewById(meuns[i]).setOnClickListener(this);
        }
        userImg = (RoundImageView) view.findViewById(R.id.user_img);
        userImg.setOnClickListener(this);
        userName = (TextView) view.findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        view.findViewById(R.id.person_dzf).setOnClickListener(this);
        view.findViewById(R.id.person_drz).setOnClickListener(this);
        view.findViewById(R.id.person_dpj).setOnClickListener(this);
        view.findViewById(R.id.orders).setOnClickListener(this);
        view.findViewById(R.id.coupon).setOnClickListener(this);
        view.findViewById(R.id.tracks).setOnClickListener(this);
        view.findViewById(R.id.collection).setOnClickListener(this);
        view.findViewById(R.id.invoice).setOnClickListener(this);

        tvDzf = (TextView) view.findViewById(R.id.tv_dzf);
        tvDrz = (TextView) view.findViewById(R.id.tv_drz);
        tvDpj = (TextView) view.findViewById(R.id.tv_dpj);
        return view;
    }

    /**
     * Renders the cached profile from preferences, so it also shows something before any network
     * reply arrives. getData calls it again after storing fresh values.
     */
    public void init(){
        String photo = PreferencesUtils.getString(getActivity(), "USER_PHOTO");
        GlideApp.with(this).asBitmap()
                .load(NetImgUtil.getFullUrl(photo))
                .centerCrop()
                .placeholder(R.drawable.ic_mytrack_head)
                .into(userImg);
        String token = getToken();
        String lastName = PreferencesUtils.getString(getActivity(), "USER_LASTNAME");
        String firstName = PreferencesUtils.getString(getActivity(), "USER_FIRSTNAME");
        String phone = PreferencesUtils.getString(getActivity(), "USER_TELEPHONE");

        // Name choice, for example: lastName "张" and firstName null gives "张". Both names null
        // with a phone stored shows the phone. Both names, the phone and the token all null shows
        // the login prompt. With both names null, no phone and a token present, the null phone
        // value is set.
        if(StringUtils.isNull(lastName) && StringUtils.isNull(firstName)){
            userName.setText(phone);
            if(StringUtils.isNull(phone) && StringUtils.isNull(token)){
                userName.setText("注册/登录");
            }
        }else {
            userName.setText((StringUtils.isNull(lastName) ? "" : lastName) + (StringUtils.isNull(firstName) ? "" : firstName));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        tvDzf.setText("待支付 0");
        tvDrz.setText("待入住 0");
        tvDpj.setText("待评价 0");
        init();
        getData();
        getMyOrderCount();
    }

    /**
     * Reads the token straight from the "TOKEN" preference, which getMyOrderCount may have
     * rewritten. On success it copies each profile field into preferences.
     */
    private void getData() {

        String token = PreferencesUtils.getString(getActivity(),"TOKEN");

        subscription = Network.getKeysApi()
                .getUserBasicInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<AccountBaseVo>(getActivity()) {
                    @Override
                    public void onNext(BaseResp<AccountBaseVo> baseResp) {
                        dismissProcess();
                        // "01" is the success code checked here and in getMyOrderCount. With any
                        // other code, nothing is stored or redrawn.
                        if ("01".equals(baseResp.getErrcode())) {
                            PreferencesUtils.putString(getActivity(), "USER_ID", baseResp.getData().getUserid());
                            // Java string concatenation turns a null part into the text "null",
                            // which replace then strips. For example, null + "明" gives "null明",
                            // which is stored as "明".
                            PreferencesUtils.putString(getActivity(), "USER_NAME", (baseResp.getData().getLastname() + baseResp.getData().getFirstname()).replace("null", ""));
                            PreferencesUtils.putString(getActivity(), "USER_TELEPHONE", baseResp.getData().getTelephone());
                            PreferencesUtils.putString(getActivity(), "USER_SEX", baseResp.getData().getSex());
                            PreferencesUtils.putString(getActivity(), "USER_CARD_TYPE", baseResp.getData().getCard_type());
                            PreferencesUtils.putString(getActivity(), "USER_EMAIL", baseResp.getData().getEmail());
                            PreferencesUtils.putString(getActivity(), "USER_INVITE_COUNT", baseResp.getData().getInvite_count());
                            PreferencesUtils.putString(getActivity(), "USER_INVITE_CODE", baseResp.getData().getInvite_code());
                            PreferencesUtils.putString(getActivity(), "USER_LASTNAME", baseResp.getData().getLastname());
                            PreferencesUtils.putString(getActivity(), "USER_FIRSTNAME", baseResp.getData().getFirstname());
                            PreferencesUtils.putString(getActivity(), "USER_CARD_ID", baseResp.getData().getCard_id());
                            PreferencesUtils.putString(getActivity(), "USER_PHOTO", baseResp.getData().getPhoto());
                            // Redraws the avatar and name from the values just stored.
                            init();
                        }
                        // The click lock is released whatever the error code, and onError releases
                        // it too.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                });
    }

    /**
     * Fills the three order counters from a list of status/count pairs. It also stores a refreshed
     * token when the response carries one.
     */
    private void getMyOrderCount() {
        String token = PreferencesUtils.getString(getActivity(), "TOKEN");

        subscription = Network.getKeysApi().myOrderCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<MyOrderCountBean>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseListResponse<MyOrderCountBean> baseResp) {
                        // The new token is saved even when the error code is not a success.
                        if (baseResp != null && StringUtils.isNotNull(baseResp.getToken())) {
                            PreferencesUtils.putString(getActivity(), "TOKEN", baseResp.getToken());
                        }
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            List<MyOrderCountBean> beans = baseResp.getData();
                            // A null or empty list leaves the zeros set in onResume.
                            if(beans != null && !beans.isEmpty()){
                                tvDzf.setText("待支付 0");
                                tvDrz.setText("待入住 0");
                                tvDpj.setText("待评价 0");
                                // Example: entries {status "01", count 2} and {status "20", count
                                // 1} give "待支付 2", "待入住 0" and "待评价 1". Other status codes are
                                // ignored. If a status repeats, its last entry wins.
                                for(int i=0;i<beans.size();i++){
                                    if("01".equals(beans.get(i).status)){
                                        tvDzf.setText("待支付 " + beans.get(i).count);
                                    }else if("02".equals(beans.get(i).status)){
                                        tvDrz.setText("待入住 " + beans.get(i).count);
                                    }else if("20".equals(beans.get(i).status)){
                                        tvDpj.setText("待评价 " + beans.get(i).count);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The popup is dismissed so it is not left showing after the fragment's view goes away. The
     * cached view field is kept, so the next onCreateView reuses it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The highlight loop runs for every click, including the title, the popup and the avatar. For
     * those, no row id matches, so every row returns to its normal icon and grey label.
     */
    @Override
    public void onClick(View v) {
        for (int i=0;i < meuns.length;i++) {
            // Each row must be a LinearLayout whose child 0 is the indicator, child 1 the icon and
            // child 2 the label. Any other structure fails the casts below.
            final LinearLayout linearLayout = (LinearLayout) getView().findViewById(meuns[i]);
            if(meuns[i] == v.getId()) {
                linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
                ((ImageView) linearLayout.getChildAt(1)).setImageResource(meuns_choose[i]);
                ((TextView) linearLayout.getChildAt(2)).setTextColor(Color.parseColor("#30a8ff"));
            }else {
                linearLayout.getChildAt(0).setVisibility(View.INVISIBLE);
                ((ImageView) linearLayout.getChildAt(1)).setImageResource(meuns_normal[i]);
                ((TextView) linearLayout.getChildAt(2)).setTextColor(Color.parseColor("#cacaca"));
            }
        }

        // An empty or null token is treated as logged out by every branch that checks it.
        String token = getToken();
        switch (v.getId()) {
            case R.id.title:// 标题点击按钮
            case R.id.tv_arrow:// 小箭头点击按钮
                // Releases the click lock at once, because opening or closing the popup starts no
                // screen.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if (popupView == null) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_landlord_customer_layout, null);// 获取popupwindow界面
                    llZindex = (LinearLayout) popupView.findViewById(R.id.zindex_choose);
                    llZindex.setOnClickListener(this);
                    tvSelectLandlord = (TextView) popupView.findViewById(R.id.tv_select_landlord);
                    tvSelectLandlord.setOnClickListener(this);
                    tvSelectLandlord.setVisibility(View.VISIBLE);
                    tvSelectCustomer = (TextView) popupView.findViewById(R.id.tv_select_customer);
                    tvSelectCustomer.setOnClickListener(this);
                    tvSelectCustomer.setVisibility(View.GONE);
                }
                if (mPopupWindow == null) {
                    // The popup is as wide as the screen and as tall as the title bar measured at
                    // tap time. showAsDropDown then places it directly below that bar.
                    mPopupWindow = new PopupWindow(popupView, screenInfo.getWidth(), relativeLayout.getHeight());
                    mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setTouchable(true);
                } else {
                    mPopupWindow.setContentView(popupView);
                }
                // Acts as a toggle: one tap shows the popup and rotates the arrow, the next tap
                // rotates it back and dismisses the popup. mPopupWindow is never null at this
                // point, so only isShowing decides the branch.
                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    AnimationUtil.rotate180AnimRun(tvArrow);
                    mPopupWindow.showAsDropDown(relativeLayout);// 显示popupwindow
                } else {
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                    mPopupWindow.dismiss();
                }
                break;
            // Avatar and name share one action. It opens login when there is no token, otherwise
            // the profile editor for request code 635. onActivityResult only calls super, so that
            // result is not handled here.
            case R.id.user_img:
            case R.id.user_name:
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    Intent intent = new Intent(getContext(), MineInfoActivity.class);
                    startActivityForResult(intent, 635);
                }
                break;
            // The popup is closed first, so the arrow is rotated back before leaving. With a
            // token, the landlord main screen starts and the hosting activity finishes.
            case R.id.tv_select_landlord:// 房东按钮
                if (mPopupWindow != null && mPopupWindow.isShowing()) {// 关闭popupwindow浮窗
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                    mPopupWindow.dismiss();
                }
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    LandlordMainActivity.start(getActivity());
                    getActivity().finish();
                }
                break;
            // The popup's background area and the customer option both just close the popup. The
            // customer option is hidden when the popup is built.
            case R.id.zindex_choose:// 隐藏popupwindow窗口
            case R.id.tv_select_customer:// 客户按钮
                if (mPopupWindow != null && mPopupWindow.isShowing()) {// 关闭popupwindow浮窗
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.collection://我的收藏
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                }
                break;
            case R.id.use://常用出行人
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    startActivity(new Intent(getContext(), FreqInfoActivity.class));
                }
                break;
            // The only menu entry that opens without a login check.
            case R.id.more://更多设置
                startActivity(new Intent(getContext(), MoreActivity.class));
                break;
            // The four order entries all open OrderInfoActivity and differ only in the "flag"
            // extra. Pending payment passes 0, pending check-in 1, pending review 2 and all orders
            // 3.
            case R.id.person_dzf://待支付
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
                break;
            case R.id.person_drz://待入住
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.person_dpj://待评价
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
                break;
            case R.id.orders://全部订单
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }
                break;
            case R.id.wallet://我的钱包
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    // Unlike the other entries, this one is started through the host activity
                    // rather than the fragment.
                    getActivity().startActivity(new Intent(getContext(), WalletActivity.class));
                }
                break;
            case R.id.tracks://我的足迹
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    startActivity(new Intent(getContext(), MyTrackActivity.class));
                }
                break;

            case R.id.invoice:
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    startActivity(new Intent(getActivity(), MyReceiptActivity.class));
                }
                break;

            case R.id.coupon://优惠券
                if(StringUtils.isNull(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else {
                    startActivity(new Intent(getContext(), ShareForCouponActivity.class));
                }
                break;
            // Any click id without its own case still releases the click lock.
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Only delegates to super, so the result from request 635 is not processed in this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
