/*
 * Resets a password by phone: the user requests an SMS code, enters it with a new password, and
 * the title's submit button sends all three through ResetPasswordNetHelper. Text watchers copy
 * each input into phoneStr, codeStr and passwordStr, which the code request and the validation
 * both read, and they also toggle each field's clear icon together with the focus listener.
 * CodeGettingState gates code requests. A Handler drives a countdown on the code button after
 * getCodeSuccess, or restores the button after getCodeFailed. initData shows the server message
 * and closes the screen.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetPhoneCodeNetHelper;
import com.melnenor.one.android.nethelper.ResetPasswordNetHelper;

public class ForgetPasswordActivity extends KeyOneBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView backBtn, title;
    private RelativeLayout backRL;
    private TextView rightBtn;
    private RelativeLayout rightRL;

    /**
     * Whether the password is shown as plain text; the eye icon toggles it, and process resets it
     * to false.
     */
    private boolean isShowPsd = false;

    private EditText phoneNumTxt, codeTxt, passwordTxt;
    private TextView getCodeBtn;
    private ImageView phoneNumClear, codeClear, passwordClear, psdShowImg;
    private LinearLayout psdShowImgLL;

    /**
     * Mirrors of the three inputs, updated on each keystroke; each stays null until the user first
     * types in that field.
     */
    public String phoneStr;
    public String codeStr;
    public String passwordStr;

    /**
     * 当前获取验证码状态，0-未获取，1-正在获取中，2-已获取，等待重发验证码
     */
    private int CodeGettingState = 0;
    /**
     * 当前获取到的验证码剩余时间
     */
    private int codeCount = 60;
    /**
     * 获取验证码剩余时间
     */
    private Handler codeReGetTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are ignored, so the button is
            // not touched on a closing screen.
            if (!ForgetPasswordActivity.this.isFinishing()) {
                switch (msg.what) {
                    // 1001 starts the countdown: state 1 blocks new requests, the button turns
                    // gray and shows 60 seconds, and the first tick is scheduled one second out.
                    case 1001: {
                        CodeGettingState = 1;

                        codeCount = 60;
                        getCodeBtn.setBackgroundResource(R.anim.btn_gray);
                        getCodeBtn.setTextColor(getResources().getColor(R.color.black));
                        getCodeBtn.setText(codeCount + "秒后重发验证码");
                        codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
                    }
                        break;
                    // 1002 is one tick: it decrements and redraws, then schedules either the next
                    // tick or, once the count reaches zero, 1003. Starting from 60 that is 60
                    // ticks, the last showing 0 seconds, and the button resets one second later,
                    // about 61 seconds after 1001.
                    case 1002: {
                        codeCount--;

                        getCodeBtn.setText(codeCount + "秒后重发验证码");
                        if (codeCount > 0) {
                            codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
                        } else {
                            codeReGetTimeHandler.sendEmptyMessageDelayed(1003, 1000);
                        }
                    }
                        break;
                    // 1003 gives the button back its blue, clickable look and sets state 0, so a
                    // new code can be requested.
                    case 1003:
                        CodeGettingState = 0;

                        getCodeBtn.setBackgroundResource(R.anim.btn_blue);
                        getCodeBtn.setTextColor(getResources().getColor(R.color.white));
                        getCodeBtn.setText("点击获取验证码");
                        break;
                }
            }
        }
    };

    /**
     * Uses the title bar views on the activity layout: the left button finishes the screen, and
     * the right one checks the inputs and then sends the reset request.
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.title);
        title.setText("忘记密码");
        backBtn = (TextView) findViewById(R.id.left_text);
        backBtn.setText("取消");
        backRL = (RelativeLayout) findViewById(R.id.leftBtn);
        backRL.setVisibility(View.VISIBLE);
        backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        rightBtn = (TextView) findViewById(R.id.right_text);
        rightBtn.setText("提交");
        rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
        rightRL.setVisibility(View.VISIBLE);
        rightRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRegisteInfo()) {
                    requestNetData(new ResetPasswordNetHelper(NetHeaderHelper.getInstance(), phoneStr, codeStr, passwordStr,
                            ForgetPasswordActivity.this));
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a dialog and focuses
     * that field: empty phone, phone format via Utils.isTruePhone, empty code, empty password, a
     * password shorter than 5 characters, then Utils.isPassword. For example, "abcd" fails the
     * length check before the character check runs, while "abcde" goes on to it.
     */
    private boolean checkRegisteInfo() {
        if (Utils.isEmpty(phoneStr)) {
            showSimpleConfirmAlertDialog("请输入手机号！");
            phoneNumTxt.requestFocus();
            return false;
        } else if (!Utils.isTruePhone(phoneStr)) {
            showSimpleConfirmAlertDialog("输入有误，请输入正确的手机号哦~");
            phoneNumTxt.requestFocus();
            return false;
        } else if (Utils.isEmpty(codeStr)) {
            showSimpleConfirmAlertDialog("请输入验证码！");
            codeTxt.requestFocus();
            return false;
        } else if (Utils.isEmpty(passwordStr)) {
            showSimpleConfirmAlertDialog("请输入密码！");
            passwordTxt.requestFocus();
            return false;
        } else if (passwordStr.length() < 5) {
            showSimpleConfirmAlertDialog("密码太短了，最少5位英文、数字或常用符号哦~");
            passwordTxt.requestFocus();
            return false;
        } else if (!Utils.isPassword(passwordStr)) {
            showSimpleConfirmAlertDialog("输入有误，仅支持英文、数字或常用符号哦~");
            passwordTxt.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    protected void initPageView() {
        // Only looks up views here; the layout itself comes from initPageLayoutID.
        initTitle();

        phoneNumTxt = (EditText) findViewById(R.id.forgetpassword_phoneNum);
        phoneNumClear = (ImageView) findViewById(R.id.forgetpassword_phoneNum_clear);
        codeTxt = (EditText) findViewById(R.id.forgetpassword_code);
        codeClear = (ImageView) findViewById(R.id.forgetpassword_code_clear);
        passwordTxt = (EditText) findViewById(R.id.forgetpassword_password);
        passwordClear = (ImageView) findViewById(R.id.forgetpassword_password_clear);

        getCodeBtn = (TextView) findViewById(R.id.forgetpassword_codeBtn);
        psdShowImg = (ImageView) findViewById(R.id.forgetpassword_password_showImg);
        psdShowImgLL = (LinearLayout) findViewById(R.id.forgetpassword_password_showImg_ll);
    }

    @Override
    protected void initPageViewListener() {
        // The activity itself takes these clicks and focus changes; onClick and onFocusChange
        // dispatch on the view id.
        getCodeBtn.setOnClickListener(this);
        phoneNumClear.setOnClickListener(this);
        codeClear.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        phoneNumTxt.setOnFocusChangeListener(this);
        codeTxt.setOnFocusChangeListener(this);
        passwordTxt.setOnFocusChangeListener(this);
        psdShowImgLL.setOnClickListener(this);

        // Copies the text into phoneStr and shows the clear icon only while the field is
        // non-empty; GONE also removes the icon from the layout.
        phoneNumTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneStr = s.toString();
                if (s != null && s.length() > 0) {
                    phoneNumClear.setVisibility(View.VISIBLE);
                } else {
                    phoneNumClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern for the code field, feeding codeStr.
        codeTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeStr = s.toString();
                if (s != null && s.length() > 0) {
                    codeClear.setVisibility(View.VISIBLE);
                } else {
                    codeClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern for the password field, feeding passwordStr, which checkRegisteInfo and the
        // reset request read.
        passwordTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordStr = s.toString();
                if (s != null && s.length() > 0) {
                    passwordClear.setVisibility(View.VISIBLE);
                } else {
                    passwordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Each run starts with the show-password flag off, which matches the eye icon's normal
        // state.
        isShowPsd = false;
    }

    /**
     * Called once the code has been sent: the state becomes 2, and message 1001 then switches it
     * to 1 for the length of the countdown.
     */
    public void getCodeSuccess() {
        CodeGettingState = 2;

        codeReGetTimeHandler.sendEmptyMessage(1001);
    }

    /**
     * Goes back to state 0 at once and sends 1003, so the button is clickable again without a
     * countdown.
     */
    public void getCodeFailed() {
        CodeGettingState = 0;

        codeReGetTimeHandler.sendEmptyMessage(1003);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_phoneNum_clear:
                phoneNumTxt.setText("");
                break;
            case R.id.forgetpassword_code_clear:
                codeTxt.setText("");
                break;
            case R.id.forgetpassword_codeBtn:
                // The phone must pass Utils.isTruePhone before any request; otherwise a dialog
                // asks for a valid number and focus moves to the phone field.
                if (Utils.isTruePhone(phoneStr)) {
                    // 先判断验证码的状态，如果是未获取，则请求验证码
                    if (CodeGettingState == 0) {
                        // 置为正在获取中状态
                        CodeGettingState = 1;
                        // Request signature: MD5 of (MD5 of a fixed salt + MD5 of the phone +
                        // dateline). Dateline is whole seconds since the epoch as a string; for
                        // example 12345678 ms gives "12345". The same dateline string is passed
                        // along with the hash.
                        String dateline = String.valueOf(System.currentTimeMillis() / 1000);
                        String encryptionStr = MD5Tool.encode(MD5Tool.encode("YOUR_SALT_HERE")
                                + MD5Tool.encode(phoneStr) + dateline);
                        // The state stays 1 while this request is pending, until getCodeSuccess or
                        // getCodeFailed changes it, so repeated taps send no second request.
                        requestNetData(new GetPhoneCodeNetHelper(NetHeaderHelper.getInstance(), phoneStr, encryptionStr, dateline, "1",
                                this));
                    }
                } else {
                    showSimpleAlertDialog("请输入有效手机号码");
                    phoneNumTxt.requestFocus();
                }
                break;
            case R.id.forgetpassword_password_clear:
                passwordTxt.setText("");
                break;
            case R.id.forgetpassword_password_showImg_ll:
                // Switches the input type between masked and visible password and swaps the eye
                // icon to match; isShowPsd records which mode is active.
                if (isShowPsd) {
                    isShowPsd = false;
                    psdShowImg.setImageResource(R.drawable.register_psdshow_normal);
                    passwordTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isShowPsd = true;
                    psdShowImg.setImageResource(R.drawable.register_psdshow_selected);
                    passwordTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For each field, gaining focus shows its clear icon only if the field already holds text,
        // and losing focus always hides it.
        switch (v.getId()) {
            case R.id.forgetpassword_phoneNum:
                if (hasFocus) {
                    if (phoneStr != null && phoneStr.length() > 0) {
                        phoneNumClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    phoneNumClear.setVisibility(View.GONE);
                }
                break;
            case R.id.forgetpassword_code:
                if (hasFocus) {
                    if (codeStr != null && codeStr.length() > 0) {
                        codeClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    codeClear.setVisibility(View.GONE);
                }
                break;
            case R.id.forgetpassword_password:
                if (hasFocus) {
                    if (passwordStr != null && passwordStr.length() > 0) {
                        passwordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    passwordClear.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows the message carried by the reset response and closes the screen.
     */
    public void initData(CommonBean data) {
        showToast(data.getMessage());
        finish();
    }
}
