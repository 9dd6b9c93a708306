/*
 * Runs a two-step phone rebinding screen. The first step takes the current mobile and a code, the
 * second takes the new mobile and its code, and the screen moves between them by swapping two
 * FrameLayouts and recoloring two step labels. One TextWatcher on all four inputs recomputes which
 * buttons are enabled. Clicks move forward or request an SMS code, and the back key returns from
 * the second step to the first before leaving the activity.
 */
package com.obnevel.personal.account.activity;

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
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.personal.account.fragment.BindNewMobileFragment;
import com.obnevel.personal.account.fragment.SecurityVerificationFragment;

public class BindNewMobileActivity extends BaseActivity implements OnFragmentInteractionListener,TextWatcher {

    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @BindView(R.id.security_verification_layout)
    FrameLayout securityVerificatonLayout;
    @BindView(R.id.bind_new_mobile_layout)
    FrameLayout bindNewMobileLayout;
    @BindView(R.id.security_verification_text)
    TextView securityVerificationText;
    @BindView(R.id.modify_password_text)
    TextView modifyPasswordText;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.new_mobile)
    EditText newMobile;
    @BindView(R.id.new_verify_code)
    EditText newVerifyCode;

    private SecurityVerificationFragment securityVerificationFragment;
    private BindNewMobileFragment bindNewMobileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_mobile);
        // Black status bar; the false flag keeps its icons light so they stay visible on it.
        StatusBarCompat.setStatusBarColor(this ,0xff000000,false);
        ButterKnife.bind(this);
        ActivityManager.addActivity((BindNewMobileActivity)context);
        initTitleBar();
        setTitle("更换绑定");

        // Both fragments are found by id in the inflated layout, and the casts assume those ids
        // hold these fragment types.
        securityVerificationFragment = (SecurityVerificationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.security_verification_fragment);
        bindNewMobileFragment = (BindNewMobileFragment) getSupportFragmentManager()
                .findFragmentById(R.id.bind_new_mobile_fragment);

        // The same watcher is attached to every input, so any edit re-evaluates all three buttons.
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);
        newMobile.addTextChangedListener(this);
        newVerifyCode.addTextChangedListener(this);
    }

    @OnClick({R.id.back_image, R.id.login_btn,R.id.next_btn,R.id.verify_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.login_btn:
                // GuestMainActivity opens with an empty bundle, and only when checkData passes.
                if (checkData()) {
                    Bundle bundle = new Bundle();
                    startActivity(bundle,GuestMainActivity.class);
                }
                break;
            case R.id.next_btn:
                // Moves to step two: hides the verification frame, shows the new-mobile frame,
                // dims the first label and highlights the second. onKeyDown undoes exactly these
                // four changes.
                securityVerificatonLayout.setVisibility(View.GONE);
                bindNewMobileLayout.setVisibility(View.VISIBLE);
                securityVerificationText.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteHalfTransparent));
                modifyPasswordText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
            case R.id.verify_code_btn:
                // A tap while the SMS task is still running is ignored. Otherwise the current
                // mobile, not the new one, is checked before the task starts on verifyCodeBtn.
                if (isSMSTaskStop()) {
                    if (!Utils.isValidMobile(mobile.getText().toString())) {
                        showToast("请填写正确的手机号");
                    } else {
                        initSMSTask(verifyCodeBtn);
                        startTask();
                    }
                }
                break;
        }
    }

    /**
     * Checks in order that the mobile is present, the mobile is valid and the code is present. The
     * first failure shows its toast and returns false, so one call shows at most one message.
     * Example: an empty mobile shows the first prompt even if the code is also empty.
     */
    public boolean checkData() {
        boolean bool = false;
        if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写手机号");
        } else if (!Utils.isValidMobile(mobile.getText().toString())) {
            showToast("请填写正确的手机号");
        } else if (Utils.isNull(verifyCode.getText().toString())) {
            showToast("请填写验证码");
        } else {
            bool = true;
        }
        return bool;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Button states depend only on the final text, which afterTextChanged reads, so these two
     * hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // verifyCodeBtn follows the current mobile only, nextBtn also needs a non-empty code, and
        // confirmBtn uses the new mobile and the new code. Example: a valid mobile with an empty
        // code enables the code button but not next.
        if (Utils.isValidMobile(mobile.getText().toString())){
            verifyCodeBtn.setEnabled(true);
        }else {
            verifyCodeBtn.setEnabled(false);
        }

        if (Utils.isValidMobile(mobile.getText().toString())
                && Utils.isNotNull(verifyCode.getText().toString())){
            nextBtn.setEnabled(true);
        }else {
            nextBtn.setEnabled(false);
        }

        if (Utils.isValidMobile(newMobile.getText().toString())
                && Utils.isNotNull(newVerifyCode.getText().toString())){
            confirmBtn.setEnabled(true);
        }else {
            confirmBtn.setEnabled(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        // On step two, back returns to step one without calling super, so the activity stays open
        // and false is returned. On step one, and for any other key, the superclass handles the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (bindNewMobileLayout.getVisibility() == View.VISIBLE){
                securityVerificatonLayout.setVisibility(View.VISIBLE);
                bindNewMobileLayout.setVisibility(View.GONE);
                securityVerificationText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                modifyPasswordText.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteHalfTransparent));
            }else {
                bool = super.onKeyDown(keyCode, event);
            }
        }else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
