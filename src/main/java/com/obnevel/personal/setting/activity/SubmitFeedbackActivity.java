/*
 * Collects feedback text plus a mobile number and/or email, validates them, and sends them to the
 * server with device and app details. A TextWatcher on the feedback field keeps a length counter
 * up to date and turns the count red past maxTextLength. Tapping the title bar's right text runs
 * checkData and, only if it passes, feedBackCreate.
 */
package com.obnevel.personal.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.FeedbackCreateRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * 提交反馈界面
 */
public class SubmitFeedbackActivity extends BaseActivity  implements TextWatcher {

    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.text_length_msg)
    TextView textLengthMsg;
    /**
     * Limit used for the counter display; checkData applies the same 500-character limit as a
     * literal.
     */
    private int maxTextLength=500;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_feedback);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,
                true);
        ButterKnife.bind(this);

        context=this;
        ActivityManager.addActivity((SubmitFeedbackActivity) context);
        initTitleBar();
        setTitle("意见反馈");
        setRightText("提交");

        // The activity itself is the watcher, so onTextChanged below runs on each edit of the
        // feedback field.
        feedback.addTextChangedListener(this);
        user=KeysApplication.getUser_2();

    }

    @OnClick({R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.right_text: // 提交
                if(checkData()){
                    // The id and nickname come from the user loaded in onCreate; the remaining
                    // arguments describe the device and the app version.
                    feedBackCreate(user.getId(),feedback.getText().toString(),mobile.getText().toString(),user.getNick_name(),
                            email.getText().toString(),Utils.getDeviceBand(),"Android",
                            Utils.getSdkVersion(),Utils.getVersionName(),Utils.getLocalIpAddress());
                }
                break;

        }

    }


    /*校验数据*/
    public boolean checkData(){
        // Checks run in order and only the first failure is shown. For example, an empty mobile
        // with a bad email yields the email message.
        boolean dataFlag=false;
        if(Utils.isNull(feedback.getText().toString())){
            showToast("请填写您的意见反馈");
        }else if(feedback.getText().toString().length()>500){
            showToast("意见反馈不能多于500个字");
        } else if(Utils.isNull(mobile.getText().toString())&&Utils.isNull(email.getText().toString())){
            showToast("请填写至少一种联系方式");
        } else if(Utils.isNotNull(mobile.getText().toString())&&!Utils.isValidMobile(mobile.getText().toString())){
            showToast("请填写正确的手机号");
        } else if(Utils.isNotNull(email.getText().toString())&&!Utils.isValidEmail(email.getText().toString())){
            showToast("请填写正确的邮箱");
        }else {
            dataFlag=true;
        }
        return dataFlag;
    }

    //意见反馈添加接口
    public void feedBackCreate(String user_id,String message,String mobile,String name ,
                               String email,String device_type,String system_name,String system_version,String app_version,String ip){
        sendMessage(1101,"提交中...");
        // encryptObject turns the request object into a string, and only that string is wrapped in
        // BaseRequest.
        String enRequest=encryptObject(new FeedbackCreateRequest(user_id,message,mobile,name,email,device_type,system_name
                ,system_version,app_version,ip));
        addSubscription(API.feedbackCreate(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // 1002 is sent in both callbacks, pairing with the 1101 sent before the request.
                sendEmptyMessage(1002);
                // On success the screen is finished. Any other return code keeps it open and shows
                // the server's message.
                if("0000".equals(baseResponse.getReturn_code())){
                    sendMessage(2101,"提交成功");
                    finish(1000);
                }else {
                    showToast(baseResponse.getReturn_message());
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
        setTextLengthMsgColor(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setTextLengthMsgColor(String s){
        // The text reads count/limit, e.g. 512 characters gives "512/500". The span covers only
        // the count digits, 0 to 3 here, and is red because 512 exceeds 500, black otherwise.
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(s.length()+"/"+maxTextLength);
        String curTextNum=s.length()+"";
        if(s.length()>maxTextLength){
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED),0,curTextNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK),0,curTextNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textLengthMsg.setText(spannableStringBuilder);
    }
}
