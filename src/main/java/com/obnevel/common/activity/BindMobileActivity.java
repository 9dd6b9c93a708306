/*
 * Drives the phone-binding step that follows a third-party login. The user types a mobile number,
 * requests an SMS code, then submits. Submitting calls verifyCode, and only a "0000" reply from it
 * leads on to bindMobile. The smsCode field carries the return_message of the send call into the
 * verify call. The loading message 1101 posted by verifyCode is paired with 1002, which is posted
 * either in verifyCode's non-"0000" and failure paths or inside bindMobile's callbacks. On a
 * "0000" bind, the token and user are stored, the login screen is closed, and the next screen
 * depends on whether a role was already chosen.
 */
package com.obnevel.common.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BindMobileRequest;
import com.talnefen.http.request.SendVerifyCodeRequest;
import com.talnefen.http.request.VerifyCodeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.BindMobileResponse;
import com.talnefen.model.ThirdLogin;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;

/**
 * 完善信息绑定手机号码
 */
public class BindMobileActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;

    /**
     * Filled from return_message only when a send reply has code "0000"; stays null otherwise. The
     * submit button can be enabled without any send, so null may be passed as sms_no.
     */
    private String smsCode;
    /**
     * Read from the "thirdLogin" extra. bindMobile sends its type, open id, nickname and avatar.
     */
    private ThirdLogin thirdLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BindMobileActivity) context);
        initTitleBar();
        setTitle("绑定手机号");
        // getExtras() returns null when the intent has no extras, so starting this screen without
        // them throws NullPointerException here.
        thirdLogin = (ThirdLogin) getIntent().getExtras().getSerializable("thirdLogin");
        // Both fields share one watcher, so editing either one re-evaluates both buttons in
        // afterTextChanged.
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);

    }

    @OnClick({R.id.back_image, R.id.login_btn, R.id.verify_code_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish(0);
                break;
            case R.id.login_btn:
                if (checkData()) {
                    verifyCode(mobile.getText().toString(), smsCode, verifyCode.getText().toString());
                }
                break;
            case R.id.verify_code_btn:
                // Nothing happens unless isSMSTaskStop() is true, so a tap while it is false sends
                // no second code.
                if (isSMSTaskStop()) {
                    if (Utils.isValidMobile(mobile.getText().toString())) {
                        initSMSTask(verifyCodeBtn);
                        startTask();
                        sendVerifyCode(mobile.getText().toString());
                    } else {
                        showToast("请填写正确的手机号");
                    }

                }
                break;
        }
    }

    /**
     * 发送验证码接口
     */
    public void sendVerifyCode(String mobile) {
        sendMessage(1101, "发送中...");
        SendVerifyCodeRequest request = new SendVerifyCodeRequest(mobile, Utils.getLocalIpAddress());
        String enRequest = encryptObject(request);
        // Each callback posts 1002 before anything else, closing the 1101 message posted above
        // whatever the outcome.
        addSubscription(API.sendVerifyCode(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "发送成功");
                    smsCode = baseResponse.getReturn_message();
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 绑定账户-检查手机验证码正确性
     */
    public void verifyCode(String mobile, String sms_no, String verifyCode) {
        sendMessage(1101, "绑定中...");
        VerifyCodeRequest request = new VerifyCodeRequest(mobile, sms_no, verifyCode);
        String enRequest = encryptObject(request);

        addSubscription(API.verifyCode(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // On "0000" no 1002 is posted here; the 1101 message stays up until bindMobile's
                // callbacks post 1002.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // Inside the callback, mobile is this method's String parameter, which shadows
                    // the EditText field.
                    bindMobile(thirdLogin.getThirdType(), thirdLogin.getOpenId(), mobile, thirdLogin.getNickName(), thirdLogin.getAvatar());
                } else {
                    sendEmptyMessage(1002);
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 第三方登录-绑定手机号
     */
    public void bindMobile(String third_type, String open_id, String mobile, String nick_name, String avatar) {
        BindMobileRequest request = new BindMobileRequest(third_type, open_id, mobile, nick_name, avatar);
        String enRequest = encryptObject(request);
        // Posts no 1101 of its own, since it runs only as the continuation of verifyCode.
        addSubscription(API.bindMobile(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<BindMobileResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<BindMobileResponse> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendEmptyMessage(2001);
                    // On "0000" the token arrives in return_message and the user in getData();
                    // both are saved before any navigation.
                    String token = response.getReturn_message();
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    ActivityManager.finishSingleActivityByClass(LoginActivity.class);

                    // The role flag is set by ChooseRoleActivity. When it is not set, the user is
                    // sent there instead of to a main screen.
                    if (KeysApplication.isSelectRole()) {  // 已经选择过角色
                        if (ActivityManager.isActivityFinish(GuestMainActivity.class)) {
                            finish(1000);
                            startActivity(GuestMainActivity.class);
                        }
                        finish(1000);
                    } else {  // 第一次选择角色
                        finish(2000);
                        startActivity(ChooseRoleActivity.class, 1000);
                    }
                } else if ("0002".equals(response.getReturn_code())) {
                    showToast("手机号已经被其他账号绑定，请使用手机登录");
                } else {
                    sendEmptyMessage(3001);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. Example: an empty
     * mobile shows only the first toast, even if the code is also empty. Returns true only when
     * all three checks pass.
     */
    public boolean checkData() {
        boolean flag = false;
        if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写手机号");
        } else if (!Utils.isValidMobile(mobile.getText().toString())) {
            showToast("请填写正确的手机号");
        } else if (Utils.isNull(verifyCode.getText().toString())) {
            showToast("请填写验证码");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes both buttons from the current text of both fields, whichever field changed. The
     * get-code button needs a valid mobile, and the submit button also needs a non-empty code.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (Utils.isValidMobile(mobile.getText().toString())) {
            verifyCodeBtn.setEnabled(true);
        } else {
            verifyCodeBtn.setEnabled(false);
        }

        if (Utils.isValidMobile(mobile.getText().toString()) && Utils.isNotNull(verifyCode.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }
}
