/*
 * Changes the password in two steps on one screen: a security step with the stored mobile number
 * and an SMS code, then a step with the new password and its confirmation. onCreate fills and
 * locks the mobile field from the cached user, or finishes the screen if there is none. The
 * activity watches all four fields itself to enable the next and confirm buttons. The verify-code
 * button starts a countdown and requests a code, keeping the returned message as smsCode. Confirm
 * validates and sends the mobile number, smsCode, the typed code and the new password. Back from
 * the second step returns to the first instead of leaving.
 */
package com.obnevel.personal.account.activity;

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
import com.talnefen.http.request.ResetPasswordRequest;
import com.talnefen.http.request.SendVerifyCodeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * 修改密码：先通过短信验证码进行安全验证，再设置新密码
 */

public class ModifyPasswordActivity extends BaseActivity implements OnFragmentInteractionListener, TextWatcher {
    /**
     * Filled from the return message of a successful code request and sent as sms_no on reset; it
     * stays null if no code was requested.
     */
    private String smsCode;
    @BindView(R.id.security_verification_layout)
    FrameLayout securityVerificatonLayout;

    @BindView(R.id.security_verification_text)
    TextView securityVerificationText;

    @BindView(R.id.modify_password_layout)
    FrameLayout modifyPasswordLayout;

    @BindView(R.id.modify_password_text)
    TextView modifyPasswordText;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.verify_code)
    EditText verifyCode;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.comfirm_password)
    EditText confirmPassword;

    @BindView(R.id.next_btn)
    Button nextBtn;

    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ModifyPasswordActivity) context);

        initTitleBar();
        setTitle("修改密码");

        // The mobile field is filled and locked only when a number is cached; otherwise a toast is
        // shown and the screen is finished.
        if (KeysApplication.getUser_2() != null && Utils.isNotNull(KeysApplication.getUser_2().getMobile())) {
            mobile.setText(KeysApplication.getUser_2().getMobile());
            mobile.setClickable(false);
            mobile.setLongClickable(false);
            mobile.setFocusable(false);
            verifyCodeBtn.setEnabled(true);
        } else {
            showToast("当前账号手机号有误，无法进行密码修改操作");
            finish(0);
        }
        // Registering all four fields makes afterTextChanged rerun on every edit, so both button
        // states track every field.
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);
        password.addTextChangedListener(this);
        confirmPassword.addTextChangedListener(this);
    }

    @OnClick({R.id.back_image, R.id.verify_code_btn, R.id.next_btn, R.id.login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Swaps the visible step and which header is dark; onKeyDown reverses these same
                // four changes.
                securityVerificatonLayout.setVisibility(View.GONE);
                modifyPasswordLayout.setVisibility(View.VISIBLE);
                securityVerificationText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                modifyPasswordText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.verify_code_btn:
                // Taps while the countdown is still running do nothing.
                if (isSMSTaskStop()) {
                    if (Utils.isValidMobile(mobile.getText().toString())) {
                        // The countdown starts before the request, so the button stays locked even
                        // if sending fails.
                        initSMSTask(verifyCodeBtn);
                        startTask();
                        sendVerifyCode(mobile.getText().toString());
                    } else {
                        showToast("请填写正确的手机号");
                    }
                }
                break;
            case R.id.login_btn:
                if (checkPasswordData()) {
                    // The typed code is still read here even though its layout is hidden, because
                    // the field keeps its text across the swap.
                    resetPassword(mobile.getText().toString(), smsCode, verifyCode.getText().toString(),
                            password.getText().toString());
                }
                break;
        }
    }

    public void sendVerifyCode(String mobile) {
        // The 1101 message sent before the request is matched by sendEmptyMessage(1002) in both
        // callbacks.
        sendMessage(1101, "发送中...");
        String enRequest = encryptObject(new SendVerifyCodeRequest(mobile, Utils.getLocalIpAddress()));
        addSubscription(API.sendVerifyCode(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if("0000".equals(baseResponse.getReturn_code())){
                    sendMessage(2101, "发送成功");
                    // The return message of a successful send is kept for the later reset call.
                    smsCode = baseResponse.getReturn_message();
                }else{
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public void resetPassword(String mobile, String sms_no, String verify_code, String password){
        sendMessage(1101, "修改中...");
        String enRequest = encryptObject(new ResetPasswordRequest(mobile, sms_no, verify_code, password));
        addSubscription(API.resetPassword(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if("0000".equals(baseResponse.getReturn_code())){
                    sendMessage(2101, "修改成功");
                    // Closes with code 1000 once the server accepts the new password.
                    finish(1000);
                }else{
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public boolean checkData(){
        boolean result = false;
        if(Utils.isNull(mobile.getText().toString()) || !Utils.isValidMobile(mobile.getText().toString())){
            showToast("手机号有误");
        }else if(Utils.isNull(verifyCode.getText().toString())){
            showToast("请填写验证码");
        }else{
            result = true;
        }
        return result;
    }

    public boolean checkPasswordData(){
        boolean result = false;
        // An empty password skips the strength check and goes on to the match check. The confirm
        // button, however, is enabled only when both fields are filled.
        if(Utils.isNotNull(password.getText().toString()) && !Utils.isValidPassword(password.getText().toString())){
            showToast("新密码(不少于6位，包含数字和字母)");
        }else if(!password.getText().toString().equals(confirmPassword.getText().toString())){
            showToast("两次密码输入不一致");
        }else{
            result = true;
        }
        return result;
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

    @Override
    public void afterTextChanged(Editable s) {
        // Next needs a valid mobile number and a non-empty code; confirm needs both password
        // fields non-empty. For example, a typed code with an invalid number keeps next disabled.
        if(Utils.isValidMobile(mobile.getText().toString())
                && Utils.isNotNull(verifyCode.getText().toString())){
            nextBtn.setEnabled(true);
        }else{
            nextBtn.setEnabled(false);
        }

        if(Utils.isNotNull(password.getText().toString()) && Utils.isNotNull(confirmPassword.getText().toString())){
            loginBtn.setEnabled(true);
        }else{
            loginBtn.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // On the password step the super call is skipped, so the activity stays open and shows the
        // verification step again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (modifyPasswordLayout.getVisibility() == View.VISIBLE) {
                securityVerificatonLayout.setVisibility(View.VISIBLE);
                modifyPasswordLayout.setVisibility(View.GONE);
                securityVerificationText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                modifyPasswordText.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
