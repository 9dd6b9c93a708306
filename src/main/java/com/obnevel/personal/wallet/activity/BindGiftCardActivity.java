/*
 * Activates a gift card from the password typed by the user. The button's click checks that the
 * field is not empty, then sends the user id and the password as an encrypted BindCouponRequest
 * wrapped in a BaseRequest. On return code "0000" it shows the success text, sets result 1000 and
 * closes. Any other code keeps the screen open with the server's message, so the user can correct
 * the password and try again.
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
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * Activates a gift card for the current user by its card password; returns result code 1000,
 * on which MyGiftCardActivity reloads its lists.
 */
public class BindGiftCardActivity extends BaseActivity {

    @BindView(R.id.gift_card_edittext)
    EditText giftCardEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gift_card);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BindGiftCardActivity) context);
        initTitleBar();
        setTitle("绑定礼品卡");
    }

    @OnClick({R.id.bind_gift_card_btn})
    public void onClick(View v) {
        // An empty field stops here with a prompt, and no request is sent.
        if (Utils.isNull(giftCardEditText.getText().toString())) {
            showToast("请输入礼品卡密码");
            return;
        }
        sendMessage(1101, "绑定中...");
        // The field is read again as typed, without trimming, so any spaces are sent with the
        // password.
        String enRequest = encryptObject(new BindCouponRequest(KeysApplication.getUser_2().getId(), giftCardEditText.getText().toString()));
        addSubscription(API.bindGiftCard(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Sent first in both callbacks, so it always follows the 1101 sent before the
                // call.
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "绑定成功");
                    // The result is set before finishing so the caller receives 1000 when this
                    // screen closes.
                    setResult(1000);
                    finish(1000);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a network failure the typed password stays in the field for a retry, and no
                // message is shown.
                sendEmptyMessage(1002);
            }
        }));
    }
}
