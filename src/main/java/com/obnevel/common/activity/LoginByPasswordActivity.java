/*
 * Runs password login: the login button is enabled only while the mobile field holds a valid
 * number and the password field is filled. A click encrypts the credentials into a BaseRequest and
 * posts it through API.loginByPassword. On success it stores the token and user and closes
 * LoginActivity. It then picks the next screen from the stored role flag and from whether
 * ActivityManager reports GuestMainActivity as finished.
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
import com.talnefen.http.request.LoginByPasswordRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.LoginByPasswordResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.RuleUserDialog;

public class LoginByPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_password);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((LoginByPasswordActivity) context);

        initTitleBar();

        setTitle("密码登录");
        setRightText("找回密码");

        mobile.addTextChangedListener(this);
        password.addTextChangedListener(this);
    }

    @OnClick({R.id.back_image, R.id.right_text, R.id.login_btn, R.id.rule_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.right_text:
                startActivity(FindBackPasswordActivity.class);
                break;

            case R.id.login_btn:
                // Field values are read at click time. The button can only be clicked once
                // afterTextChanged has enabled it.
                loginByPassword(mobile.getText().toString(), password.getText().toString());
                break;

            case R.id.rule_layout:
                RuleUserDialog ruleUserDialog = new RuleUserDialog(context, R.style.Customdialog);
                ruleUserDialog.show();
                break;

            default:
                break;
        }
    }

    public void loginByPassword(String mobile, String password) {
        sendMessage(1101, "登录中...");

        LoginByPasswordRequest loginRequest = new LoginByPasswordRequest(mobile, password);
        String enRequest = encryptObject(loginRequest);

        addSubscription(API.loginByPassword(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<LoginByPasswordResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<LoginByPasswordResponse> response) {
                sendEmptyMessage(1002);

                // On 0000, the token comes from return_message and the user from data.
                // LoginActivity is closed first so it is not left in the stack behind the next
                // screen.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "登录成功");

                    String token = response.getReturn_message();
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    ActivityManager.finishSingleActivityByClass(LoginActivity.class);

                    // With a role already chosen, a new GuestMainActivity starts only when
                    // ActivityManager reports the old one finished; otherwise finishing with 1000
                    // returns to the one still open. Without a role, it finishes with 2000 and
                    // opens ChooseRoleActivity.
                    if (KeysApplication.isSelectRole()) {
                        if (ActivityManager.isActivityFinish(GuestMainActivity.class)) {
                            finish(1000);
                            startActivity(GuestMainActivity.class);
                        } else {
                            finish(1000);
                        }
                    } else {
                        finish(2000);
                        startActivity(ChooseRoleActivity.class, 1000);
                    }
                } else {
                    // Any code other than 0000 shows the server's return_message and leaves the
                    // form in place for another attempt.
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so it rechecks both of them whichever one changed. The
        // button is enabled only for a mobile number that passes Utils.isValidMobile and a
        // password that passes Utils.isNotNull.
        if (Utils.isValidMobile(mobile.getText().toString()) && Utils.isNotNull(password.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }
}
