/*
 * Runs password recovery as two pages in one screen: a mobile plus SMS-code page, and a
 * new-password page. Next and the back key swap between them by toggling layout visibility and
 * header text colors. Both pages share one watcher that enables the three buttons. The smsCode
 * from a "0000" send reply is passed with the typed code and new password to findPassword. Each
 * request posts 1101 first, and its callbacks post 1002 whatever the outcome. Back on the second
 * page returns to the first page instead of going to super.
 */
package com.obnevel.common.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.FindPasswordRequest;
import com.talnefen.http.request.SendVerifyCodeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * 找回密码
 */
public class FindBackPasswordActivity extends BaseActivity implements OnFragmentInteractionListener, TextWatcher {

    @BindView(R.id.security_verification_text)
    TextView securityVerificationText;
    @BindView(R.id.modify_password_text)
    TextView modifyPasswordText;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.comfirm_password)
    EditText confirmPassword;
    @BindView(R.id.security_verification_layout)
    FrameLayout securityVerificatonLayout;
    @BindView(R.id.modify_password_layout)
    FrameLayout modifyPasswordLayout;

    /**
     * Holds the return_message of the last send reply with code "0000". It is null until then and
     * is sent as sms_no.
     */
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((FindBackPasswordActivity) context);
        initTitleBar();
        setTitle("找回密码");
        // All four inputs share this watcher, so any edit re-evaluates the get-code, next and
        // submit buttons together.
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);
        password.addTextChangedListener(this);
        confirmPassword.addTextChangedListener(this);

    }

    @OnClick({R.id.back_image, R.id.login_btn, R.id.next_btn, R.id.verify_code_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.login_btn:
                if (checkPasswordData()) {
                    findPassword(mobile.getText().toString(), smsCode, verifyCode.getText().toString(), password.getText().toString());
                }
                break;
            // Moves to the password page by hiding the verification layout and brightening the
            // second header. onKeyDown reverses this.
            case R.id.next_btn:
                securityVerificatonLayout.setVisibility(View.GONE);
                modifyPasswordLayout.setVisibility(View.VISIBLE);
                securityVerificationText.setTextColor(ContextCompat.getColor(context, R.color.colorWhiteHalfTransparent));
                modifyPasswordText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                break;
            case R.id.verify_code_btn:
                // Starts the countdown and the send only when isSMSTaskStop() is true and the
                // mobile is valid.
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
     * 找回密码
     */
    public void findPassword(String mobile, String sms_no, String verify_code, String password) {
        sendMessage(1101, "修改中...");
        FindPasswordRequest request = new FindPasswordRequest(mobile, sms_no, verify_code, password);
        String enRequest = encryptObject(request);
        addSubscription(API.findPassword(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                // Only "0000" finishes the screen; other codes show the server message and leave
                // both pages as they are.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    finish(1000);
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

    /**
     * The strength check runs only on a non-empty password. The equality check then decides the
     * rest. Example: "abc" twice fails strength; "abc123" against "abc124" fails equality. Two
     * empty fields would pass, but afterTextChanged keeps submit disabled until both are
     * non-empty.
     */
    public boolean checkPasswordData() {
        boolean flag = false;
        if (Utils.isNotNull(password.getText().toString()) && !Utils.isValidPassword(password.getText().toString())) {
            showToast("新密码(不少于6位，包含数字和字母)");
        } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            showToast("两次密码输入不一致");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes all three buttons from the current field contents. Get-code needs a valid mobile,
     * next also needs a code, and submit needs both password fields non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (Utils.isValidMobile(mobile.getText().toString())) {
            verifyCodeBtn.setEnabled(true);
        } else {
            verifyCodeBtn.setEnabled(false);
        }

        if (Utils.isValidMobile(mobile.getText().toString()) && Utils.isNotNull(verifyCode.getText().toString())) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }

        if (Utils.isNotNull(password.getText().toString()) &&  Utils.isNotNull(confirmPassword.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    /**
     * Back on the password page restores the verification page and colors without calling super.
     * Other keys, or back on the first page, go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (modifyPasswordLayout.getVisibility() == View.VISIBLE) {
                securityVerificatonLayout.setVisibility(View.VISIBLE);
                modifyPasswordLayout.setVisibility(View.GONE);
                securityVerificationText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                modifyPasswordText.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteHalfTransparent));
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
