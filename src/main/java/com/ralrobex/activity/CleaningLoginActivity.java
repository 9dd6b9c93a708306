/*
 * Signs a cleaning-service user in with a phone number and an SMS code. Tapping the SMS image
 * starts a 60-second countdown and requests a code; on success, the server's return_message
 * becomes smsNo. The next button sends smsNo along with the phone number, the typed code and the
 * local IP. A Timer thread ticks once a second and posts to UIHandler, so the countdown text
 * changes on the main thread. Both requests call unsubscribe() before storing themselves in the
 * shared subscription field, and a verified code opens CleanOrderListActivity with the mobile
 * extra.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.SendVerifyCodeRequest;
import com.ralrobex.network.request.VerifyCodeRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleaningLoginActivity extends BaseRXAndroidActivity {
    public static final int SMS_TASK_TAG = 2000;
    public static final int DEFAULT_SMS_COUNT = 60;

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.sms_count)
    TextView smsSecond;
    @BindView(R.id.sms_image)
    ImageView smsImage;

    /**
     * 短信任务
     */
    private TimerTask smsTask;
    /**
     * 短信定时器
     */
    private Timer smsTimer;
    private Handler UIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SMS_TASK_TAG:
                    // Shows the count before decrementing it. Starting from 60 the text reads 60s,
                    // 59s, down to 0s; on the tick that shows 0s the count drops to -1, which
                    // re-enables the SMS image and stops the timer after 61 ticks.
                    smsSecond.setText((smsCount--) + "s");
                    if (smsCount < 0) {
                        smsImage.setEnabled(true);
                        stopTask();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Seconds left in the countdown: 0 before the first send and -1 after a countdown ends, and
     * isSMSTaskStop treats both as stopped.
     */
    private int smsCount = 0;
    /**
     * 短信编号，发送验证码时由服务端返回，校验时一并提交
     */
    String smsNo;

    /**
     * 初始化短信任务
     */
    public void initSMSTask() {
        smsCount = DEFAULT_SMS_COUNT;
        // Cancels any timer still running from an earlier send before a new Timer replaces it. A
        // cancelled Timer cannot schedule again, so a fresh one is created each time.
        stopTask();
        smsTask = new TimerTask() {
            @Override
            public void run() {
                UIHandler.sendEmptyMessage(SMS_TASK_TAG);
            }
        };
        smsTimer = new Timer();
    }

    public void startTask() {
        if (smsTimer != null) {
            // Runs the task at once and then every 1000 ms; initSMSTask must run first, because it
            // creates the task and timer used here.
            smsTimer.schedule(smsTask, 0, 1000);
        }
    }

    public void stopTask() {
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    public boolean isSMSTaskStop() {
        return smsCount <= 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued ticks keeps handleMessage from touching views
        // after the activity is destroyed.
        stopTask();
        UIHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.sms_image, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                final String phone = mobile.getText().toString();
                // smsNo stays null unless a send has succeeded, and it is passed as is.
                unsubscribe();
                subscription = Network.getCleaningServiceApi()
                        .verifyCode(new BaseRequest(encryptObject(new VerifyCodeRequest(phone, smsNo,
                                verifyCode.getText().toString(), Utils.getLocalIpAddress()))))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                showErrorDialog("网络异常！");
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if ("0000".equals(baseResponse.getReturn_code())) {
                                    Intent intent = new Intent(CleaningLoginActivity.this, CleanOrderListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile", phone);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if ("0002".equals(baseResponse.getReturn_code())) {
                                    showToast("验证码错误");
                                } else {
                                    showToast("验证失败");
                                }
                            }
                        });
                break;
            case R.id.sms_image:
                // Resets and starts the countdown, sends the request, then disables the image so
                // it cannot be tapped again until the countdown ends, even if sending fails.
                initSMSTask();
                startTask();
                sendVerifyCode(mobile.getText().toString());
                smsImage.setEnabled(false);
                break;
        }
    }

    public void sendVerifyCode(String mobile) {
        unsubscribe();
        subscription = Network.getCleaningServiceApi()
                .sendVerifyCode(new BaseRequest(encryptObject(new SendVerifyCodeRequest(mobile, Utils.getLocalIpAddress()))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("发送失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            // On success, return_message is kept as smsNo for the verify request
                            // and is not shown to the user.
                            smsNo = baseResponse.getReturn_message();
                        } else {
                            showErrorDialog(baseResponse.getReturn_message());
                        }
                    }
                });
    }
}
