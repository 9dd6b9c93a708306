/*
 * Shows the signed-in guest's profile header, four order-status tabs with count badges and a set
 * of shortcut rows that open other screens. Each time the fragment resumes, updateUserInformation
 * reads the stored user, fills in the header and requests per-status order counts. The response
 * writes into tab_order_nums, and updateOrderCount then redraws the badges. While the app bar
 * collapses, a scroll listener fades the toolbar toward white and shows the avatar and name in the
 * toolbar. Tab taps and row taps open the order list or other activities, passing a tab index
 * where needed.
 */
package com.obnevel.personal.center.fragment;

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
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetOrderCountByStatusRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.obnevel.order.activity.GuestOrderListActivity;
import com.obnevel.personal.account.activity.AccountManagementActivity;
import com.obnevel.personal.collection.activity.MyCollectionActivity;
import com.obnevel.personal.invoice.activity.MyInvoiceActivity;
import com.obnevel.personal.message.activity.CommonMessageActivity;
import com.obnevel.personal.setting.activity.SettingActivity;
import com.obnevel.personal.share.ShareToGetCouponActivity;
import com.obnevel.personal.wallet.activity.MyWalletActivity;
import com.callelia.common.activity.LandlordMainActivity;

import java.util.Map;

public class PersonalCenterFragment extends LazyLoadFragment {
    @BindView(R.id.user_message_layout) RelativeLayout userMessageLayout;
    @BindView(R.id.user_protrait) ImageView userProtrait;
    @BindView(R.id.level) TextView level;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.appbarlayout) AppBarLayout appBarLayout;

    /**
     * The four tab arrays are parallel and indexed 0 to 3: confirmation, payment, check-in,
     * evaluation. The order of icons, labels, view ids and counts must stay aligned.
     */
    private RelativeLayout tabs[] = new RelativeLayout[4];
    private int tab_images[] = {R.drawable.icon_waiting_for_confirmation,
            R.drawable.icon_waiting_for_payment,
            R.drawable.icon_waiting_for_check_in,
            R.drawable.icon_waiting_for_evaluation};
    private int tab_Strings[] = {R.string.waiting_for_confirmation, R.string.waiting_for_payment, R.string.waiting_for_check_in, R.string.waiting_for_evaluation};
    private int tab_ids[] = {R.id.waiting_for_confirmation, R.id.waiting_for_payment, R.id.waiting_for_check_in, R.id.waiting_for_evaluation};
    /**
     * Counts start at zero, so badges stay hidden until a count response arrives. The fields
     * belong to the fragment instance, so values from an earlier response survive a rebuild of the
     * view.
     */
    private int tab_order_nums[] = {0, 0, 0, 0};

    private User user;
    private int tabIndex = 0;

    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }

    public PersonalCenterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        this.context = getActivity();
        ButterKnife.bind(this, rootView);
        initTitleBar();
        hideBack();
        hideSplitLine();
        setRightImage(R.drawable.icon_setting);

        // Each tab view stores its array index as a tag, which tabSelectedListener later reads
        // back to choose the order-list tab.
        for (int i = 0; i < tabs.length; i++) {
            RelativeLayout tab = (RelativeLayout) rootView.findViewById(tab_ids[i]);
            tab.setTag(i);
            ImageView icon = (ImageView) tab.findViewById(R.id.icon_image);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            TextView num = (TextView) tab.findViewById(R.id.num_text);
            icon.setImageResource(tab_images[i]);
            text.setText(getString(tab_Strings[i]));
            // A badge is shown only for a positive count. INVISIBLE rather than GONE keeps the tab
            // layout from shifting when it appears.
            if (tab_order_nums[i] > 0) {
                num.setText(tab_order_nums[i] + "");
                num.setVisibility(View.VISIBLE);
            } else {
                num.setVisibility(View.INVISIBLE);
            }
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the collapse range scrolled. For example, an offset of -270 with a
                // range of 300 gives 0.9, which shows the toolbar avatar and name. An offset of
                // -240 gives exactly 0.8, which is not above the threshold, so they stay hidden.
                float scrollRangePercent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (scrollRangePercent > 0.8) {
                    setLeftImageVisibility(View.VISIBLE);
                    setLeftTextVisibility(View.VISIBLE);
                } else {
                    setLeftImageVisibility(View.GONE);
                    setLeftTextVisibility(View.GONE);
                }
                // The same fraction is used as the toolbar's white alpha, so the bar goes from
                // transparent when expanded to opaque when fully collapsed.
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(getActivity(), R.color.colorWhite), scrollRangePercent));
            }
        });

        return rootView;
    }

    /**
     * Looks each tab up again from rootView by id rather than through the tabs array, then applies
     * the same badge rule used when the view was built.
     */
    public void updateOrderCount() {
        for (int i = 0; i < tabs.length; i++) {
            TextView num = (TextView) ((RelativeLayout) rootView.findViewById(tab_ids[i])).findViewById(R.id.num_text);
            if (tab_order_nums[i] > 0) {
                num.setText(tab_order_nums[i] + "");
                num.setVisibility(View.VISIBLE);
            } else {
                num.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void updateUserInformation() {
        // Nothing happens without a stored user, so the header keeps its layout defaults and no
        // count request is sent.
        if (KeysApplication.getUser_2() != null) {
            user = KeysApplication.getUser_2();
            Utils.loadUrlCircle(user.getAvatar(), userProtrait);
            // Falls back to the user's random value when there is no nickname. The header and the
            // collapsed toolbar text always show the same name.
            if (Utils.isNotNull(user.getNick_name())) {
                userName.setText(user.getNick_name());
                setLeftText(user.getNick_name());
            } else {
                userName.setText(user.getRandom());
                setLeftText(user.getRandom());
            }
            // A missing level shows as "LV.0". Otherwise the string is parsed as an int, so a
            // value such as "3" becomes "LV.3".
            int memberLevel = Utils.isNull(user.getMember_level()) ? 0 : Integer.parseInt(user.getMember_level());
            level.setText("LV." + memberLevel);

            setLeftImage(user.getAvatar());
            // Starts hidden, matching the expanded app bar. The scroll listener shows these once
            // the collapse passes 0.8.
            setLeftImageVisibility(View.GONE);
            setLeftTextVisibility(View.GONE);

            getOrderCountByStatus(KeysApplication.getUser_2().getId());
        }
    }

    @OnClick({R.id.right_image, R.id.my_score_layout, R.id.my_tracks_layout, R.id.user_message_layout, R.id.all_order_layout, R.id.my_wallet_layout, R.id.my_collection_layout, R.id.common_message_layout,
            R.id.my_invoice_layout, R.id.share_to_get_coupon_layout, R.id.switch_to_landlord_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_order_layout:
                Bundle bundle = new Bundle();
                // The all-orders row opens list tab 0. The status tabs use indexes 1 to 4.
                bundle.putInt("tabIndex", 0);
                startActivity(bundle, GuestOrderListActivity.class);
                break;
            case R.id.common_message_layout:
                startActivity(CommonMessageActivity.class);
                break;
            case R.id.user_message_layout:
                startActivity(AccountManagementActivity.class);
                break;
            case R.id.my_collection_layout:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.my_wallet_layout:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.my_invoice_layout:
                startActivity(MyInvoiceActivity.class);
                break;
            case R.id.share_to_get_coupon_layout:
                startActivity(ShareToGetCouponActivity.class);
                break;
            case R.id.switch_to_landlord_layout:
                // The landlord role flag is set before the landlord main screen starts, and then
                // this screen's activity is finished.
                KeysApplication.setLandlordRole(true);
                startActivity(LandlordMainActivity.class);
                finish(0);
                break;
            case R.id.right_image:
                startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the index stored during onCreateView and shifts it by one, past the all-orders
            // tab 0. For example, tapping the payment tab (index 1) opens list tab 2.
            tabIndex = (int) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", tabIndex + 1);
            startActivity(bundle, GuestOrderListActivity.class);
        }
    };

    public void getOrderCountByStatus(String user_id) {
        // The request is encrypted and subscribed through the hosting activity, so context must be
        // a BaseActivity.
        String enRequest = encryptObject(new GetOrderCountByStatusRequest(user_id));
        ((BaseActivity) context).addSubscription(API.getOrderCountByStatus(enRequest, new HttpSubscriber<BaseResponse<Map<String, Integer>>>() {
            @Override
            public void onSuccessed(BaseResponse<Map<String, Integer>> response) {
                // Message 1002 is sent on both success and failure, before the return code is
                // checked.
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    Map<String, Integer> counts = response.getData();
                    // Each response key fills one fixed tab slot. A missing key leaves that slot's
                    // previous count unchanged, and nothing is redrawn unless the return code is
                    // "0000".
                    if (counts.get("to_be_confirm") != null)
                        tab_order_nums[0] = counts.get("to_be_confirm");
                    if (counts.get("to_be_payment") != null)
                        tab_order_nums[1] = counts.get("to_be_payment");
                    if (counts.get("to_be_checkin") != null)
                        tab_order_nums[2] = counts.get("to_be_checkin");
                    if (counts.get("to_be_critique") != null)
                        tab_order_nums[3] = counts.get("to_be_critique");
                    updateOrderCount();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Profile and order counts reload on every resume, so changes made in screens opened from
        // here show up on return.
        updateUserInformation();
    }
}
