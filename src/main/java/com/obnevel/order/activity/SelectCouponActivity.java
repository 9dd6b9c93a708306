/*
 * Lists the coupons that apply to an order and house for the current user, and marks the one whose
 * id arrived as coupon_id. Tapping a usable coupon returns its id to the caller with RESULT_OK. A
 * code typed into the text field is bound to the user through bindCoupon, after which
 * getCouponList2 reloads the list. The data list is shared with SelectCouponAdapter: it is cleared
 * and refilled in place, then notifyDataSetChanged redraws it.
 */
package com.obnevel.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BindCouponRequest;
import com.talnefen.http.request.GetCouponListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Coupon2;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MessageDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.SelectCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity {
    @BindView(R.id.coupon_recyclerview) RecyclerView couponRecyclerView;
    @BindView(R.id.coupon_edittext) EditText couponEditText;

    private SelectCouponAdapter selectCouponAdapter;
    /**
     * Rows backing the adapter, passed to its constructor; the field is never reassigned, only
     * cleared and refilled.
     */
    private List<SelectCouponAdapter.SelectCouponItem> data = new ArrayList<>();
    private String orderId;
    private String houseId;
    /**
     * Id of the caller's current coupon; getCouponList2 calls equals on it, so it must not be
     * null.
     */
    private String couponId;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        StatusBarCompat.setStatusBarColor(this,Color.WHITE,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(((SelectCouponActivity)context));
        initTitle();
        initEmptyView("您还没有兑换过优惠券",R.drawable.icon_no_coupon,Utils.dp2px(100));

        orderId = getIntent().getExtras().getString("order_id");
        houseId = getIntent().getExtras().getString("house_id");
        couponId = getIntent().getExtras().getString("coupon_id");
        // Read once here; its id is used both for loading the list and for binding a code.
        user = KeysApplication.getUser_2();

        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        selectCouponAdapter = new SelectCouponAdapter(context,data,R.layout.item_select_coupon,0);
        couponRecyclerView.setAdapter(selectCouponAdapter);

        selectCouponAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter(){
            @Override
            public void OnItemClick(View view, int position) {
                // only coupons marked usable ("1") can be selected
                if("1".equals(data.get(position).getCoupon().getCanuse())) {
                    // Exactly one row ends selected, the tapped one, and the redraw runs before
                    // the result is set.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setSelected(true);
                        }else{
                            data.get(i).setSelected(false);
                        }
                    }
                    selectCouponAdapter.notifyDataSetChanged();
                    // Reusing the launching intent returns its original extras too. putExtras
                    // overwrites the incoming coupon_id with the tapped coupon's id, which
                    // PayOrderActivity reads to refetch amounts.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon_id",data.get(position).getCoupon().getCoupon_id());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK,intent);
                    finish(100);
                }
            }
        });
        // The first load runs only after the adapter and click listener are in place, so the
        // response always finds them set.
        getCouponList2(orderId,houseId,user.getId());
    }

    public void initTitle() {
        initTitleBar();
        setTitle("使用优惠券");
        setRightText("使用说明");
    }

    @OnClick({R.id.right_text,R.id.receive_coupon_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.receive_coupon_btn:
                // An entry that Utils.isNull rejects shows a toast and sends no request.
                if(checkData()) {
                    bindCoupon(user.getId(),couponEditText.getText().toString());
                }
                break;
            case R.id.right_text:
                MessageDialog messageDialog = new MessageDialog(this,R.style.Customdialog);
                messageDialog.show();
                messageDialog.setTitle("使用规则");
                messageDialog.setContent("1.优惠券（晚安券）是仅限在Acme旅居app以及小程序使用，按面值总额减免支付的优惠码。\n" +
                        "2.优惠券的主要类型为满减券；\n" +
                        "3.优惠券获取方式：通过Acme旅居app领取，参与活动或分享得优惠的方式自动发放到个人账户；\n" +
                        "4.使用优惠券提交的订单，若订单被支付后，取消订单，优惠券均不返还；\n" +
                        "6.优惠券不能进行兑现、出售、转让或其他用途；\n" +
                        "7.本规则由Acme旅居依据国家相关法律法规及规章制度予以解释。");
                break;
        }
    }

    public void updateView() {
        selectCouponAdapter.notifyDataSetChanged();
    }

    public boolean checkData() {
        if(Utils.isNull(couponEditText.getText().toString())) {
            showToast("请填写请输入优惠卷／邀请码");
            return false;
        }
        return true;
    }

    /**
     * password carries the typed code. On "0000" the list reloads so a newly bound coupon appears,
     * and the current selection is kept through couponId.
     */
    public void bindCoupon(String user_id, String password){
        sendMessage(1101,"兑换中...");
        String enRequest = encryptObject(new BindCouponRequest(user_id,password));
        addSubscription(API.bindCoupon(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>(){
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())) {
                    sendMessage(2101,"兑换成功");
                    getCouponList2(orderId,houseId,user.getId());
                }else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * A row is selected only if its id equals couponId. For example, an incoming "c2" with coupons
     * c1, c2, c3 gives selections false, true, false. A failed request or non-"0000" code leaves
     * the previous rows.
     */
    public void getCouponList2(String order_id, String house_id, String user_id) {
        sendMessage(1101,"加载中...");
        String enRequest = encryptObject(new GetCouponListRequest(order_id,house_id,user_id));
        ((BaseActivity)context).addSubscription(API.getCouponList2(enRequest, new HttpSubscriber<BaseResponse<List<Coupon2>>>(){
            @Override
            public void onSuccessed(BaseResponse<List<Coupon2>> response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())) {
                    data.clear();
                    for (Coupon2 coupon : response.getData()) {
                        if(couponId.equals(coupon.getCoupon_id())) {
                            data.add(new SelectCouponAdapter.SelectCouponItem(true,coupon));
                        }else{
                            data.add(new SelectCouponAdapter.SelectCouponItem(false,coupon));
                        }
                    }
                    updateView();
                    // The empty view becomes INVISIBLE rather than GONE when rows exist, so it
                    // still takes layout space.
                    if(response.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
