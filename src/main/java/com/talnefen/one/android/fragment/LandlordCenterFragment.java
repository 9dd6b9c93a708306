/*
 * Builds the landlord-side personal center: a header with avatar and name, an unread-message
 * badge, menu rows that open other screens, and a drop-down popup under the title bar for
 * switching to the customer side. onCreateView binds the views, sends every click to onClick, then
 * calls init to fill the header from values cached in preferences. Each onResume requests the
 * message count and the user's basic info. A successful info response rewrites those preference
 * keys and calls init again, so the header shows the server's copy. The badge request and the
 * message-area click share the FANGDONG_MESSAGE_DATE_TIME preference: the click stores the current
 * time, and later count requests send it as date_time.
 */
package com.talnefen.one.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.ralrobex.activity.CleanOrderListActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.DaikezhidaoActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.activity.MineInfoActivity;
import com.talnefen.one.android.activity.WebviewActivity;
import com.talnefen.one.android.activity.landlord.FinancialAccountSettingsActivity;
import com.talnefen.one.android.activity.landlord.MessageActivity;
import com.talnefen.one.android.activity.landlord.MyProfitActivity;
import com.talnefen.one.android.model.landlord.ProfitModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AccountBaseVo;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.CameraDetailBean;
import com.talnefen.one.android.network.responsebean.GetMessageCountBean;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */

public class LandlordCenterFragment extends BaseRXAndroidFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout; kept so other methods can reach its child views after
     * onCreateView returns.
     */
    private View view;
    private ImageView ivTitle;
    /**
     * Created lazily on the first title or arrow tap and reused afterwards; onDestroyView
     * dismisses it if it is still showing.
     */
    private PopupWindow mPopupWindow;
    private ImageButton tvArrow;
    private LinearLayout llZindex;
    /**
     * Supplies the screen width so the popup spans the full width under the title bar.
     */
    private ScreenInfo screenInfo;
    private TextView tvSelectLandlord;
    private TextView tvSelectCustomer;
    private RelativeLayout relativeLayout;
    /**
     * Popup content, inflated only once; later taps reuse it and its listeners.
     */
    private View popupView;
    private RoundImageView userImg;
    private TextView userName;
    /**
     * Unread-message badge. It is visible only while the last count response held a count above
     * zero.
     */
    private TextView tvMessageCount;
    /**
     * Holds the rows built by getCameraDetail. Its top margin is raised only when at least one row
     * exists.
     */
    private LinearLayout flexableContainer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false so the fragment framework attaches the view itself.
        view = inflater.inflate(R.layout.fragment_landlordcenter, container, false);
        setTitleView(view);
        ivTitle = (ImageView) view.findViewById(R.id.title);
        ivTitle.setOnClickListener(this);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.title_view);
        screenInfo = new ScreenInfo(getActivity());
        tvArrow = (ImageButton) view.findViewById(R.id.tv_arrow);
        tvArrow.setVisibility(View.VISIBLE);
        tvArrow.setOnClickListener(this);
        RelativeLayout right = (RelativeLayout) view.findViewById(R.id.rl_message_count);
        right.setOnClickListener(this);
        tvMessageCount = (TextView) view.findViewById(R.id.tv_message_count);
        userImg = (RoundImageView) view.findViewById(R.id.user_img);
        userImg.setOnClickListener(this);
        userName = (TextView) view.findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        // Keeps the arrow visible and hides the split line, which sets how the shared title bar
        // looks on this screen.
        view.findViewById(R.id.tv_arrow).setVisibility(View.VISIBLE);
        view.findViewById(R.id.v_split).setVisibility(View.GONE);
        view.findViewById(R.id.receipt_settings).setOnClickListener(this);
        view.findViewById(R.id.collection).setOnClickListener(this);
        view.findViewById(R.id.profit).setOnClickListener(this);
        view.findViewById(R.id.more).setOnClickListener(this);
        view.findViewById(R.id.cleaning_service).setOnClickListener(this);
        flexableContainer = (LinearLayout) view.findViewById(R.id.flexable_container);

        // Fills the header from cached preferences before any network reply arrives. getData later
        // calls init again with fresh values.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, not just on first creation, so the badge and header
        // refresh when the user comes back from another screen.
        reqMessageCount();
        getData();
    }

    /**
     * Fetches a list of entries and adds one tappable row per entry to flexableContainer. Rows are
     * added after whatever the container already holds.
     */
    public void getCameraDetail() {
        Network.getCameraApi()
                .getCameraDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<List<CameraDetailBean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseResp<List<CameraDetailBean>> baseResp) {
                        super.onNext(baseResp);
                        // A 25dp top margin separates the rows from the content above. An empty
                        // list leaves the margin unchanged and adds no rows.
                        if (baseResp.getData().size() > 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flexableContainer.getLayoutParams();
                            layoutParams.topMargin = BaseActivity.dp2px(25);
                        }
                        for (int i = 0; i < baseResp.getData().size(); i++) {
                            final CameraDetailBean cameraDetailBean = baseResp.getData().get(i);
                            View flexableView = getActivity().getLayoutInflater().inflate(R.layout.item_landlord_flexable, null);
                            TextView textView = (TextView) flexableView.findViewById(R.id.text);
                            textView.setText(cameraDetailBean.getName());
                            ImageView imageView = (ImageView) flexableView.findViewById(R.id.icon);
                            // The icon comes from the app's assets, not the network. For example,
                            // an icon value of "camera" loads the asset "camera.png".
                            imageView.setImageBitmap(FileHelper.getImageFromAssetsFile(cameraDetailBean.getIcon() + ".png"));
                            flexableView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A bound phone number is required because it is appended to
                                    // the page URL.
                                    if (!StringUtils.isNull((((BaseActivity) getContext()).getUserTelephone()))) {
                                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                                        intent.putExtra("title", cameraDetailBean.getName());
                                        intent.putExtra("requestMethod", "get");
                                        // For an entry url u and a stored phone t, the page opened
                                        // is "u?mobile=t". The extras also ask for a GET request
                                        // and a hidden bar.
                                        intent.putExtra("url", cameraDetailBean.getUrl() + "?mobile=" + ((BaseActivity) getContext()).getUserTelephone());
                                        intent.putExtra("hideBar", true);
                                        startActivity(intent);
                                    } else {
                                        // Without a phone number, a prompt asks the user to bind
                                        // one. When the prompt is dismissed,
                                        // KeysUtil.gotoUserMessage is called.
                                        showMsgDialog("请先绑定手机号", new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                KeysUtil.gotoUserMessage(getContext());
                                            }
                                        });
                                    }
                                }
                            });
                            flexableContainer.addView(flexableView);
                        }
                    }
                });
    }

    /**
     * Sets the header from preferences only, with no network call. It is safe to call again after
     * getData has updated the stored values.
     */
    private void init() {
        String avatar = PreferencesUtils.getString(getActivity(), "USER_PHOTO");
        // The placeholder drawable shows while the avatar loads. NetImgUtil.getFullUrl turns the
        // stored photo value into the URL that Glide loads.
        GlideApp.with(this).asBitmap()
                .load(NetImgUtil.getFullUrl(avatar))
                .centerCrop()
                .placeholder(R.drawable.ic_mytrack_head)
                .into(userImg);

        String token = getToken();
        String lastname = PreferencesUtils.getString(getActivity(), "USER_LASTNAME");
        String firstname = PreferencesUtils.getString(getActivity(), "USER_FIRSTNAME");
        String telephone = PreferencesUtils.getString(getActivity(), "USER_TELEPHONE");
        // If either name part is present, the two are joined with no space: lastname "Wang" and
        // firstname "Fang" give "WangFang".
        if (!StringUtils.isNull(lastname) || !StringUtils.isNull(firstname)) {
            userName.setText(lastname + firstname);
        } else {
            userName.setText(telephone);
            // The register/login label is shown only when both the telephone and the token are
            // empty. With a token but no phone number, the name text is set to the empty telephone
            // value.
            if (StringUtils.isNull(telephone) && StringUtils.isNull(token)) {
                userName.setText("注册/登录");
            }
        }
    }

    /**
     * Loads the user's basic info with the token stored under "TOKEN". Only an errcode of "01"
     * copies the returned fields into preferences.
     */
    private void getData() {
        String token = PreferencesUtils.getString(getActivity(), "TOKEN");
        subscription = Network.getKeysApi().getUserBasicInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<AccountBaseVo>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress indicator is dismissed and the click lock is released on
                        // both the error path and the reply path, so a failed request does not
                        // leave the screen locked.
                        dismissProcess();
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onNext(BaseResp<AccountBaseVo> baseResp) {
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            PreferencesUtils.putString(getActivity(), "USER_ID", baseResp.getData().getUserid());
                            // Joins the two name parts and removes any literal "null" text. For
                            // example, lastname "Li" with a null firstname first becomes "Linull",
                            // and the stored value is "Li".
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
                            // Redraws the header from the values just stored. It runs only after
                            // those values are written.
                            init();
                        }
                        // Sent whatever the errcode is, so the click lock is released for non-"01"
                        // replies as well.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                });
    }

    /**
     * Asks for the unread-message count, and does nothing without a token. The badge keeps
     * whatever state it had until a reply or error arrives.
     */
    private void reqMessageCount() {
        String token = getToken();
        if (!StringUtils.isNull(token)) {
            String date_time = PreferencesUtils.getString(getActivity(), "FANGDONG_MESSAGE_DATE_TIME");
            if (StringUtils.isNull(date_time)) {
                // On first use, with no stored time, the request falls back to a fixed early date
                // so that earlier messages fall inside the range.
                date_time = "1990-01-01 00:00:00";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("date_time", date_time);
            // The parameters are turned into a single string by RequestUtils.processData before
            // they go in the request, together with the token.
            params.put("user_type", "01");

            String pa = RequestUtils.processData(params);
            // Cancels the subscription held in the inherited field before this request takes its
            // place.
            unsubscribe();
            subscription = Network.getKeysApi().getMessageCount(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp<GetMessageCountBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            tvMessageCount.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(BaseResp<GetMessageCountBean> messageCountBeanBaseResp) {
                            // The badge is shown only for a non-null reply with errcode "01", data
                            // present and a count above zero. Every other outcome, including
                            // onError, hides it.
                            if (messageCountBeanBaseResp != null && "01".equals(messageCountBeanBaseResp.getErrcode()) && messageCountBeanBaseResp.getData() != null) {
                                if (messageCountBeanBaseResp.getData().getMessage_count() > 0) {
                                    // The count is shown as a plain number, so a count of 3 shows
                                    // "3".
                                    tvMessageCount.setText(messageCountBeanBaseResp.getData().getMessage_count() + "");
                                    tvMessageCount.setVisibility(View.VISIBLE);
                                } else {
                                    tvMessageCount.setVisibility(View.GONE);
                                }
                            } else {
                                tvMessageCount.setVisibility(View.GONE);
                            }
                        }
                    });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the popup so it does not stay on screen after the fragment's views are gone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
            case R.id.tv_arrow:
                // Releases the click lock at once, because this branch opens no new screen.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if (popupView == null) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_landlord_customer_layout, null);
                    llZindex = (LinearLayout) popupView.findViewById(R.id.zindex_choose);
                    llZindex.setOnClickListener(this);
                    tvSelectLandlord = (TextView) popupView.findViewById(R.id.tv_select_landlord);
                    tvSelectLandlord.setOnClickListener(this);
                    // In the popup, the landlord option is hidden and the customer option is
                    // shown, so the only switch offered is to the customer side.
                    tvSelectLandlord.setVisibility(View.GONE);
                    tvSelectCustomer = (TextView) popupView.findViewById(R.id.tv_select_customer);
                    tvSelectCustomer.setOnClickListener(this);
                    tvSelectCustomer.setVisibility(View.VISIBLE);
                }
                if (mPopupWindow == null) {
                    // The popup is as wide as the screen and as tall as the title bar, read when
                    // the popup is first created. After that only the content view is set again.
                    mPopupWindow = new PopupWindow(popupView, screenInfo.getWidth(), relativeLayout.getHeight());
                    mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                    // With focus off and outside touches allowed, a tap outside the popup can
                    // close it without the popup taking input focus.
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.setOutsideTouchable(true);
                } else {
                    mPopupWindow.setContentView(popupView);
                }
                // The same tap toggles the popup. Showing it runs rotate180AnimRun on the arrow
                // and dismissing it runs rotate_180AnimRun, so the arrow's turn follows the
                // popup's state.
                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    AnimationUtil.rotate180AnimRun(tvArrow);
                    mPopupWindow.showAsDropDown(relativeLayout);
                } else {
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.user_img:
            case R.id.user_name:
                // Without a token, the user is sent to log in. With one, the profile screen opens
                // with from set to "landlord" and request code 635.
                if (StringUtils.isNull(getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                } else {
                    Intent intent = new Intent(getContext(), MineInfoActivity.class);
                    intent.putExtra("from", "landlord");
                    startActivityForResult(intent, 635);

                }
                break;
            case R.id.zindex_choose:
            case R.id.tv_select_landlord:
                // Tapping the popup background or the landlord option only closes the popup,
                // turning the arrow back if the popup was showing.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                }
                break;
            case R.id.rl_message_count:
                // Clears the badge and stores the current time as the new date_time for
                // reqMessageCount, so the next count request starts from this moment.
                tvMessageCount.setText("");
                tvMessageCount.setVisibility(View.GONE);
                PreferencesUtils.putString(getActivity(), "FANGDONG_MESSAGE_DATE_TIME", DateUtils.getYYYYMMDDHHMMSS(System.currentTimeMillis()));
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.collection:
                startActivity(new Intent(getContext(), DaikezhidaoActivity.class));
                break;
            case R.id.receipt_settings:
                startActivity(new Intent(getContext(), FinancialAccountSettingsActivity.class));
                break;
            case R.id.profit:
                // Cancels the previous subscription before requesting profit data. The profit
                // screen opens only after the reply arrives.
                unsubscribe();
                subscription = Network.getKeysApi().getMyprofit(getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<ProfitModel>(getActivity()) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResp<ProfitModel> ProfitModelBaseResp) {
                                super.onNext(ProfitModelBaseResp);
                                // An errcode of "01" passes the data to MyProfitActivity under
                                // "INTENT_Profit". Any other code shows an error toast and opens
                                // nothing.
                                if ("01".equals(ProfitModelBaseResp.getErrcode())) {
                                    Intent intent = new Intent(getActivity(), MyProfitActivity.class);
                                    intent.putExtra("INTENT_Profit", ProfitModelBaseResp.getData());
                                    startActivity(intent);
                                } else {
                                    showToast("请求错误");
                                }
                            }
                        });
                break;
            case R.id.cleaning_service:
                // Uses the same phone rule as the rows from getCameraDetail. The stored phone
                // number is passed to CleanOrderListActivity under "mobile".
                if (StringUtils.isNull(((BaseActivity) getActivity()).getUserTelephone())) {
                    showMsgDialog("预约keys服务前，请先绑定手机号", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            KeysUtil.gotoUserMessage(getContext());
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), CleanOrderListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", ((BaseActivity) getActivity()).getUserTelephone());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.more:
                // Passes a fixed number string to the contact helper inherited from the base
                // fragment.
                contact(getActivity(), "4000000000");
                break;
            case R.id.tv_select_customer:
                // Closes the popup first if it is showing. It then opens MainTabActivity and
                // finishes the current activity, so back navigation does not return to the
                // landlord side.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    AnimationUtil.rotate_180AnimRun(tvArrow);
                    mPopupWindow.dismiss();
                }
                MainTabActivity.start(getActivity());
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
