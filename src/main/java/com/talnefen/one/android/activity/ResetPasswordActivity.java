/*
 * Drives a two-step password reset. A tap on the code label asks the server to send a verification
 * code to the entered phone and starts a 60-second countdown on that label. A tap on submit checks
 * the form, verifies the code with the server, and on a "0000" reply sends the new password
 * through a second API. The sendMsg flag, the stored smsCode and the countdown subscription are
 * the state these callbacks and onDestroy share. onClick ignores taps while the inherited isClick
 * flag is set and sets it itself, so each branch posts UNLOCK_CLICK to unlockHandler when it
 * finishes or bails out.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.SendVerifyCodeRequest;
import com.ralrobex.network.request.VerifyCodeRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.LoginVO;
import com.talnefen.one.android.network.requestbean.ResetPasswordBean;
import com.talnefen.one.android.util.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ModelName 找回密码
 */
public class ResetPasswordActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private EditText etPhone,etVerifyCode,etPassword,etPasswordAgain;
    private TextView tvYzm;
    private Button btnSubmit;

    /**
     * True from the moment a code request starts until the countdown completes or a failure path
     * clears it; while true, further taps on the code label only post UNLOCK_CLICK.
     */
    private boolean sendMsg;
    /**
     * Filled from the return message of a send-code reply with code "0000" and later sent
     * alongside the typed code in the verify request; stays null if no send has gone through.
     */
    private String smsCode;
    /**
     * Held apart from the inherited subscription so onDestroy can stop the countdown thread on its
     * own.
     */
    private Subscription countdownSubscription;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setTitleView();
        setTitle("找回密码");
        initBack();
        etPhone = (EditText) findViewById(R.id.et_phone);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        tvYzm = (TextView) findViewById(R.id.tv_yzm);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // Both clickable views route to onClick below, which tells them apart by view id.
        tvYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap arriving while isClick is already set is dropped entirely, and no UNLOCK_CLICK is
        // posted for it.
        if (!isClick){
            isClick = true;
            switch (v.getId()){
                case R.id.tv_yzm:
                    // A send or countdown is already running, so the tap does nothing beyond
                    // posting UNLOCK_CLICK.
                    if(sendMsg){
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // An empty phone field stops here before any network call or change to
                    // sendMsg.
                    if(StringUtils.isNull(etPhone.getText().toString())){
                        showToast("请填写手机号");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                        return;
                    }

                    showProcess("正在发送验证码");
                    final String phone = etPhone.getText().toString();
                    unsubscribe();
                    // Set before the request leaves, so a second tap during the network round trip
                    // is ignored; onError and a reply other than "0000" reset it.
                    sendMsg = true;
                    // The payload is the phone plus the device's local IP, passed through the
                    // inherited encryptObject and wrapped in a BaseRequest.
                    String content = encryptObject(new SendVerifyCodeRequest(phone, Utils.getLocalIpAddress()));
                    Network.getCleaningServiceApi().sendVerifyCode(new BaseRequest(content))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProcess();
                                    sendMsg =false;
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResponse basePro) {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    dismissProcess();
                                    // Only a "0000" return code starts the countdown, and the
                                    // return message of that reply is what later goes out as
                                    // smsCode.
                                    if("0000".equals(basePro.getReturn_code())){
                                        smsCode = basePro.getReturn_message();

                                        countdownSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                                            @Override
                                            public void call(Subscriber<? super Integer> subscriber) {
                                                // Emits 0 to 59 on a new thread with a one-second
                                                // sleep after each emission, checking for
                                                // unsubscription before each one, so onDestroy stops
                                                // the loop within about a second.
                                                int time = 60;
                                                for (int i = 0;i<time;i++){
                                                    if (subscriber.isUnsubscribed()) {
                                                        return;
                                                    }
                                                    subscriber.onNext(i);
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                subscriber.onCompleted();
                                            }
                                        }).subscribeOn(Schedulers.newThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<Integer>() {

                                                    @Override
                                                    public void onCompleted() {
                                                        // Runs after the 60th tick: the label goes back to
                                                        // its send text and sendMsg is cleared, so another
                                                        // code can be requested.
                                                        tvYzm.setText("发送验证码");
                                                        sendMsg = false;
                                                        dismissProcess();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        sendMsg = false;
                                                        dismissProcess();
                                                        showErrorDialog("发送失败");
                                                    }

                                                    @Override
                                                    public void onNext(Integer aLong) {
                                                        dismissProcess();
                                                        // The label counts down from the tick index: tick 0
                                                        // shows 60, tick 59 shows 1, so the text runs from
                                                        // "60后重新发送" to "1后重新发送".
                                                        tvYzm.setText((60 - aLong)+"后重新发送");
                                                    }
                                                });
                                    }else{
                                        // Any other return code shows the server's message and
                                        // clears sendMsg, so the user can request a code again at
                                        // once.
                                        sendMsg =false;
                                        showErrorDialog(basePro.getReturn_message());
                                    }
                                }
                            });

                    // Posted as soon as the request is subscribed, before any reply arrives;
                    // sendMsg still blocks a duplicate send in the meantime.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.btn_submit:
                    // Fields are checked in screen order and only the first problem is reported.
                    // The two passwords must match exactly, with no trimming.
                    if(StringUtils.isNull(etPhone.getText().toString())){
                        showToast("请填写手机号");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if(StringUtils.isNull(etVerifyCode.getText().toString())){
                        showToast("请填写验证码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if(StringUtils.isNull(etPassword.getText().toString())){
                        showToast("请输入新密码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if(StringUtils.isNull(etPasswordAgain.getText().toString())){
                        showToast("请再次确认密码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if(!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())){
                        showToast("新密码与确认密码必须相同");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    showProcess("加载中");
                    unsubscribe();
                    // The verify request carries the phone, the smsCode kept from the send step,
                    // the typed code and the local IP; if no code was sent in this session,
                    // smsCode is null here.
                    final String s =encryptObject(new VerifyCodeRequest(etPhone.getText().toString(),smsCode,etVerifyCode.getText().toString(),Utils.getLocalIpAddress()));
                    Network.getCleaningServiceApi().verifyCode(new BaseRequest(s)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    showErrorDialog("网络异常！");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResponse basePro) {
                                    dismissProcess();
                                    // A "0000" reply starts the second request. The form is read
                                    // again at this point, so edits made during the round trip are
                                    // what gets submitted.
                                    if("0000".equals(basePro.getReturn_code())){
                                        ResetPasswordBean resetPasswordBean = new ResetPasswordBean();
                                        resetPasswordBean.setTelephone(etPhone.getText().toString());
                                        resetPasswordBean.setCode(etVerifyCode.getText().toString());
                                        resetPasswordBean.setPassword(etPassword.getText().toString());
                                        resetPasswordBean.setB_pass("1");
                                        // RequestUtils.processData turns the bean into the string
                                        // argument for forgetPW, and the new call is stored in the
                                        // inherited subscription.
                                        String pa = RequestUtils.processData(resetPasswordBean);
                                        showProcess("提交中");
                                        unsubscribe();
                                        subscription = Network.getKeysApi()
                                                .forgetPW(pa)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseTokenObserver<LoginVO>(ResetPasswordActivity.this) {
                                                    @Override
                                                    public void onCompleted() {
                                                        super.onCompleted();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        dismissProcess();
                                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                                        // Local cleanup runs first, then the base observer's
                                                        // onError, then a network-failure toast.
                                                        super.onError(e);
                                                        showToast("提交失败，网络异常");
                                                    }

                                                    @Override
                                                    public void onNext(BaseResp<LoginVO> baseResponse) {
                                                        super.onNext(baseResponse);
                                                        dismissProcess();
                                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                                        // Errcode "01" shows the server message and closes
                                                        // the screen; any other errcode shows the message
                                                        // and leaves the form open for another attempt.
                                                        if ("01".equals(baseResponse.getErrcode())) {
                                                            showToast(baseResponse.getErrmsg());
                                                            finish();
                                                        }else {
                                                            showToast(baseResponse.getErrmsg());
                                                        }
                                                    }
                                                });
                                    }else{
                                        showToast(basePro.getReturn_message());
                                    }
                                    // Posted for every verify reply, whichever branch ran, even
                                    // while the forgetPW call is still in flight.
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }
                            });
                    break;
                default:
                    // A click from any other view only posts UNLOCK_CLICK.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so the tapped view
        // receives the touch after the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown loop, so its thread stops sleeping and it no longer updates tvYzm
        // after the activity is gone.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    // 判断点击位置是不是editText
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls strictly
        // outside its window bounds; a null or non-EditText focus never hides the keyboard.
        // Example: a field at left 40, top 200, 600 wide and 100 high keeps the keyboard for a
        // touch at (100, 250) but hides it for one at (100, 350). A touch exactly on an edge
        // counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // Does nothing without a window token. HIDE_NOT_ALWAYS leaves a keyboard that was opened
        // with SHOW_FORCED on screen.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
