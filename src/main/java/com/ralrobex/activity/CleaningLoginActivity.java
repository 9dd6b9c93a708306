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

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;

import java.util.Timer;
import java.util.TimerTask;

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

    private int smsCount = 0;

    /**
     * 初始化短信任务
     */
    public void initSMSTask() {
        smsCount = DEFAULT_SMS_COUNT;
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
                Intent intent = new Intent(this, CleanOrderListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.sms_image:
                initSMSTask();
                startTask();
                sendVerifyCode(mobile.getText().toString());
                smsImage.setEnabled(false);
                break;
        }
    }

    public void sendVerifyCode(String mobile) {

    }
}
