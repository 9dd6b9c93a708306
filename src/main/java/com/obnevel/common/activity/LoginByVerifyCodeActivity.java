/*
 * Signs a user in with a phone number and an SMS code. onCreate binds the views, registers the
 * screen with ActivityManager and attaches one shared TextWatcher to both inputs. afterTextChanged
 * then keeps each button enabled only while the inputs allow its action. The code button sends an
 * encrypted request and keeps the returned message in smsCode. The login button checks the inputs
 * with checkData and sends the number, that stored smsCode and the typed code. A successful login
 * saves the token and user, closes LoginActivity and picks the next screen by whether a role is
 * stored.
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
import com.talnefen.http.request.LoginByVerifyCodeRequest;
import com.talnefen.http.request.SendVerifyCodeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.LoginByVerifyCodeResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.RuleUserDialog;

public class LoginByVerifyCodeActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * Filled from the return message of a successful send and passed as sms_no at login; it stays
     * null until a send succeeds.
     */
    private String smsCode;//短信验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_verify_code);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((LoginByVerifyCodeActivity) context);
        initTitleBar();
        setTitle("验证码登录");
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);
    }

    /**
     * ButterKnife wires all four listed ids to this one handler, so an id added here needs a
     * matching case below.
     */
    @OnClick({R.id.back_image, R.id.rule_layout, R.id.verify_code_btn, R.id.login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.rule_layout://注册协议内容
                RuleUserDialog ruleUserDialog = new RuleUserDialog(context, R.style.Customdialog);
                ruleUserDialog.show();
                break;
            case R.id.verify_code_btn://获取验证码
                // Taps do nothing while isSMSTaskStop reports false. With a valid number, the task
                // is set up and started before the request goes out; an invalid number only shows
                // a toast.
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
            case R.id.login_btn:
                if (checkData())
                    loginByVerifyCode(mobile.getText().toString(), smsCode, verifyCode.getText().toString());
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode(String mobile) {
        // Both callbacks post message 1002 before anything else, whatever the outcome.
        sendMessage(1101, "发送中...");
        // The request object is encrypted into a string and wrapped in BaseRequest, and the local
        // IP address travels with the number.
        String enRequest = encryptObject(new SendVerifyCodeRequest(mobile, Utils.getLocalIpAddress()));
        addSubscription(API.sendVerifyCode(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse baseResponse) {
                        sendEmptyMessage(1002);
                        // Only return code 0000 stores the message as smsCode; any other code
                        // shows the server's message as a toast and leaves smsCode unchanged.
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            sendMessage(2101, "发送成功");
                            smsCode = baseResponse.getReturn_message();
                        } else
                            showToast(baseResponse.getReturn_message());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * 验证码登录
     */
    public void loginByVerifyCode(String mobile, String sms_no, String message) {
        sendMessage(1101, "登录中...");
        // The three values are encrypted together: sms_no is the value kept from the send, and
        // message is the code the user typed.
        String enRequest = encryptObject(new LoginByVerifyCodeRequest(mobile, sms_no, message));
        addSubscription(API.loginByVerifyCode(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse<LoginByVerifyCodeResponse>>() {
                    @Override
                    public void onSuccessed(BaseResponse<LoginByVerifyCodeResponse> response) {
                        sendEmptyMessage(1002);
                        //登录成功
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101, "登录成功");
                            // On success the token comes in return_message and the user in data,
                            // and both are written through KeysApplication before any screen
                            // change.
                            String token = response.getReturn_message();
                            User user = response.getData();
                            KeysApplication.writeUserData(token, user);
                            ActivityManager.finishSingleActivityByClass(LoginActivity.class);
                            // With a stored role, GuestMainActivity is started only when
                            // ActivityManager reports it finished, and this screen calls
                            // finish(1000) in either case. Without a role, the screen finishes and
                            // ChooseRoleActivity is started instead.
                            if (KeysApplication.isSelectRole()) {//用户有角色信息
                                if (ActivityManager.isActivityFinish(GuestMainActivity.class)) {
                                    finish(1000);
                                    startActivity(GuestMainActivity.class);
                                }
                                finish(1000);
                            } else {//用户无角色信息
                                finish(2000);
                                startActivity(ChooseRoleActivity.class, 1000);
                            }
                        }
                        //验证码错误
                        else if ("0002".equals(response.getReturn_code())) {
                            sendMessage(3101, "验证码错误");
                        } else
                            showToast(response.getReturn_message());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows: an empty
     * number, then a number Utils.isValidMobile rejects, then an empty code. The format of the
     * code is not checked here.
     */
    public boolean checkData() {
        if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写手机号");
            return false;
        }
        if (!Utils.isValidMobile(mobile.getText().toString())) {
            showToast("请填写正确的手机号");
            return false;
        }
        if (Utils.isNull(verifyCode.getText().toString())) {
            showToast("请填写验证码");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both inputs share this watcher, so an edit to either one re-evaluates both buttons from the
     * current field text rather than from s. Example: a valid number with an empty code enables
     * the code button and disables login. Typing one digit of code then enables login as well.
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
