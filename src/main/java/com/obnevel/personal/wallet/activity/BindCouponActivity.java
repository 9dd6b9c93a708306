/*
 * Lets the user redeem a coupon or invite code. The receive button checks that the text field is
 * not empty, then sends an encrypted BindCouponRequest carrying the stored user's id. On return
 * code "0000" it shows a success message, sets result ADD_COUPON_CODE and finishes. Any other code
 * shows the server's message.
 */
package com.obnevel.personal.wallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BindCouponRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

public class BindCouponActivity extends BaseActivity {

    /**
     * Result code that is set and also passed to finish after a successful redemption.
     */
    public static final int ADD_COUPON_CODE = 1000;
    private User user;

    @BindView(R.id.coupon_edittext)
    EditText couponEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_coupon);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK,false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BindCouponActivity) context);
        initTitleBar();
        setTitle("领取优惠券");
        // Read once at creation; the receive button later sends this user's id.
        user = KeysApplication.getUser_2();
    }

    @OnClick({R.id.receive_coupon_btn})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.receive_coupon_btn:
                if (checkData()){
                    bindCoupon(user.getId(),couponEditText.getText().toString());
                }
                break;
        }
    }

    public boolean checkData(){

        // When Utils.isNull reports the field empty, a toast asks for a code and no request is
        // sent.
        if (Utils.isNull(couponEditText.getText().toString())){
            showToast("请填写请输入优惠卷/邀请码");
            return false;
        }
        return true;
    }

    public void bindCoupon(String user_id,String password){
        // Both callbacks below send message 1002 first, so the same step runs after this whether
        // the call succeeds or fails.
        sendMessage(1101,"兑换中...");
        // The request is encrypted with encryptObject and wrapped in a BaseRequest before posting;
        // the parameter named password carries the entered code.
        String enRequest = encryptObject(new BindCouponRequest(user_id,password));
        addSubscription(API.bindCoupon(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                BindCouponActivity.this.sendEmptyMessage(1002);
                // Calling equals on the literal makes a null return code count as a failure
                // instead of throwing.
                if ("0000".equals(response.getReturn_code())) {
                    BindCouponActivity.this.sendMessage(2101, "兑换成功");
                    BindCouponActivity.this.setResult(ADD_COUPON_CODE);
                    BindCouponActivity.this.finish(ADD_COUPON_CODE);
                } else {
                    BindCouponActivity.this.showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                BindCouponActivity.this.sendEmptyMessage(1002);
            }
        }));
    }
}
