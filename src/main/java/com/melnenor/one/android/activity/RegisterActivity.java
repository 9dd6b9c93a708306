/*
 * Runs a sign-up screen that collects a phone number, SMS code, email and password, then registers
 * the user and fetches a session token. Four text watchers copy each field's text into the public
 * string fields, and validation and network requests read those fields rather than the views. The
 * code button starts a code request, and getCodeSuccess or getCodeFailed drive a Handler countdown
 * that locks and later re-enables that button. The "next" button validates the fields and submits
 * the registration. On a successful reply, initData stores the user id and requests a token, and
 * initToken stores that token and opens the user-info screen. Request code 1005 ties the screens
 * this one starts back to onActivityResult, which closes this screen once the user is logged in.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.logic.LoginLogNetHelper;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RegisteBean;
import com.melnenor.one.android.bean.TokenBean;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetPhoneCodeNetHelper;
import com.melnenor.one.android.nethelper.GetTokenNetHelper;
import com.melnenor.one.android.nethelper.RegisteNetHelper;

/**
 * 注册一级页面
 */
public class RegisterActivity extends KeyOneBaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    /** 头 **/
    private TextView title;
    private TextView backBtn;
    private RelativeLayout backRL;
    private TextView rightBtn;
    private RelativeLayout rightRL;
    
    /** 输入框 **/
    private EditText phoneNumTxt;
    private ImageView phoneNumClear;
    private EditText codeTxt;
    private ImageView codeClear;
    private EditText emailTxt;
    private ImageView emailClear;
    private EditText passwordTxt;
    private ImageView passwordClear;
    
    /** 获取验证码按钮 **/
    private TextView getCodeBtn;
    
    /** 密码显示按钮 **/
    private LinearLayout psdShowImgLL;
    private ImageView psdShowImg;
    
    /** 页面数据 **/
    public String phoneStr;//电话号码 
    public String codeStr;//验证码
    public String emailStr;//邮箱
    public String passwordStr;//密码
    
    /** 密码是否显示判定 **/
    private boolean isShowPsd = false;
    
    /** 获取验证码状态 **/
    private int CodeGettingState = 0;// 未获取
    //0未获取 1正在获取 2已获取
    
    /** 获取验证码 再次获取时间 **/
    private int codeCount = 60;// 获取验证码时间 60S
    
    /** 注册结束标签 **/
    private boolean finishTag = false;
    /**
     * When true, the "log in" link simply finishes this screen instead of opening LoginActivity;
     * set from the launching intent in process.
     */
    private boolean FromLoginTag = false;
    
    /** 验证码倒计时 **/
    private Handler codeReGetTimeHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            // Delayed messages stay queued after finish(), so this guard stops them from touching
            // views or rescheduling once the screen is closing.
            if (isFinishing()) { 
                return;
            }
            switch (msg.what) {
            // Entered from getCodeSuccess: locks the button grey and shows 60 seconds, then ticks
            // once per second through 1002.
            case 1001:// 开始计时

                CodeGettingState = 1;//1正在获取
                codeCount = 60;// 获取验证码时间 60S
                getCodeBtn.setBackgroundResource(R.anim.btn_gray);
                getCodeBtn.setTextColor(getResources().getColor(R.color.black)); 
                getCodeBtn.setText(codeCount + "秒后重发验证码");
                codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
                break;
            case 1002:
                // Counts down one per tick: the first tick shows 59 and the last shows 0. After 0
                // it waits one more second and sends 1003, so the lock lasts about 61 seconds in
                // all.
                codeCount--;
                getCodeBtn.setText(codeCount + "秒后重发验证码");
                
                if (codeCount > 0) {
                    codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
                } else {
                    codeReGetTimeHandler.sendEmptyMessageDelayed(1003, 1000);
                }
                break;
            // Unlocks the button and sets the state back to 0, so the next click in onClick can
            // issue a new request; also sent directly by getCodeFailed.
            case 1003:// 计时结束或获取失败
                CodeGettingState = 0;
                getCodeBtn.setBackgroundResource(R.anim.btn_blue);
                getCodeBtn.setTextColor(getResources().getColor(R.color.white)); 
                getCodeBtn.setText("点击获取验证码");
                break;
            }
        };
    };
    
    /**  初始化头部 **/
    private void initTitle(){
        /** 头部** **/
        title = (TextView) findViewById(R.id.title);
        title.setText("创建账户");
        
        /** 返回按钮 **/
        backBtn = (TextView) findViewById(R.id.left_text);
        backBtn.setText("取消");
        backRL = (RelativeLayout) findViewById(R.id.leftBtn);
        backRL.setVisibility(View.VISIBLE);
        backRL.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        /** 下一步操作按钮 **/
        rightBtn = (TextView) findViewById(R.id.right_text);
        rightBtn.setText("下一步");
        rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
        rightRL.setVisibility(View.VISIBLE);
        // Validation comes first; only when it passes are the email saved and the registration
        // request sent. The reply is handled in initData.
        rightRL.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //注册下一步
                if (checkRegisteInfo()) {
                    //存储邮箱地址
                    UserHelper.getInstance(RegisterActivity.this).setUserEmail(emailStr);
                    requestNetData(new RegisteNetHelper(NetHeaderHelper.getInstance(), 
                            RegisterActivity.this));
                }
            }
        });
    }
    
    /** 注册验证数据 **/
    private boolean checkRegisteInfo(){
        // Checks run in a fixed order, and only the first failure shows its dialog and moves focus
        // to the field at fault. For example, "ab!" fails on length (3 < 5) before the character
        // check runs. The method returns true only if every check passes.
        boolean passTag = false;
        if (Utils.isEmpty(phoneStr)) {
            showSimpleConfirmAlertDialog("请输入手机号！");
            phoneNumTxt.requestFocus();
        } else if (!Utils.isTruePhone(phoneStr)){
            showSimpleConfirmAlertDialog("输入有误，请输入正确的手机号哦~");
            phoneNumTxt.requestFocus();
        } else if (Utils.isEmpty(codeStr)) {
            showSimpleConfirmAlertDialog("请输入验证码！");
            codeTxt.requestFocus();
        } else if (Utils.isEmpty(emailStr)) {
            showSimpleConfirmAlertDialog("请输入邮箱地址！");
            emailTxt.requestFocus();
        } else if (!Utils.isTrueEmail(emailStr)){
            showSimpleConfirmAlertDialog("输入有误，请输入正确的邮箱地址哦~");
            emailTxt.requestFocus();
        } else if (Utils.isEmpty(passwordStr)) {
            showSimpleConfirmAlertDialog("请输入密码！");
            passwordTxt.requestFocus();
        } else if (passwordStr.length()<5) {
            showSimpleConfirmAlertDialog("密码太短了，最少5位英文、数字或常用符号哦~");
            passwordTxt.requestFocus();
        } else if (!Utils.isPassword(passwordStr)) {
            showSimpleConfirmAlertDialog("输入有误，仅支持英文、数字或常用符号哦~");
            passwordTxt.requestFocus();
        } else {
            passTag = true;
        }
        return passTag;
    }
    
    @Override
    protected void initPageView() {
        // Must run before the lookups below; the title bar's click handlers rely on the fields it
        // fills.
        initTitle();
        
        /** 输入框 **/
        phoneNumTxt = (EditText) findViewById(R.id.register_phoneNum);
        phoneNumClear = (ImageView) findViewById(R.id.register_phoneNum_clear);
        codeTxt = (EditText) findViewById(R.id.register_code);
        codeClear = (ImageView) findViewById(R.id.register_code_clear);
        emailTxt = (EditText) findViewById(R.id.register_email);
        emailClear = (ImageView) findViewById(R.id.register_email_clear);
        passwordTxt = (EditText) findViewById(R.id.register_password);
        passwordClear = (ImageView) findViewById(R.id.register_password_clear);
        
        /** 获取验证码按钮 **/
        getCodeBtn = (TextView) findViewById(R.id.register_codeBtn);
        
        /** 密码显示按钮 **/
        psdShowImg = (ImageView)findViewById(R.id.register_password_showImg);
        psdShowImgLL = (LinearLayout)findViewById(R.id.register_password_showImg_ll);
    }

    @Override
    protected void initPageViewListener() {
        // The clear icons, the code button, the show-password toggle and the login link all share
        // this activity's onClick, which switches on the view id.
        getCodeBtn.setOnClickListener(this);
        phoneNumClear.setOnClickListener(this);
        codeClear.setOnClickListener(this);
        emailClear.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        
        // Focus changes show or hide each field's clear icon; see onFocusChange.
        phoneNumTxt.setOnFocusChangeListener(this);
        codeTxt.setOnFocusChangeListener(this);
        emailTxt.setOnFocusChangeListener(this);
        passwordTxt.setOnFocusChangeListener(this);
        
        psdShowImgLL.setOnClickListener(this);
        findViewById(R.id.register_login_txt).setOnClickListener(this);
        
        phoneNumTxt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps phoneStr in step with the field on every edit, so validation and the code
                // request read the current text without querying the view.
                phoneStr = s.toString();
                // The clear icon is visible only while the field has text and is hidden once it is
                // emptied.
                if(s!=null && s.length() > 0){
                    phoneNumClear.setVisibility(View.VISIBLE);
                }else{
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
        
        codeTxt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the code field into codeStr and toggles its clear icon, the same way as
                // the phone watcher.
                codeStr = s.toString();
                if(s!=null && s.length() > 0){
                    codeClear.setVisibility(View.VISIBLE);
                }else{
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
        
        emailTxt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the email field into emailStr; checkRegisteInfo and the "next" handler
                // read this value.
                emailStr = s.toString();
                if(s!=null && s.length() > 0){
                    emailClear.setVisibility(View.VISIBLE);
                }else{
                    emailClear.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        passwordTxt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the password field into passwordStr, which is what the length and
                // character checks inspect.
                passwordStr = s.toString();
                if(s!=null && s.length() > 0){
                    passwordClear.setVisibility(View.VISIBLE);
                }else{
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
        return R.layout.activity_register;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The password starts hidden, so the first toggle click shows it.
        isShowPsd = false;
        // A missing intent or extra leaves both flags false. FinishTag chooses between a plain
        // start and a start-for-result of the user-info screen in initToken.
        finishTag = getIntent() != null ? getIntent().getBooleanExtra("FinishTag", false) : false;
        FromLoginTag = getIntent() != null ? getIntent().getBooleanExtra("FromLoginTag", false) : false;
    }

    /**
     * 验证码获取成功
     */
    public void getCodeSuccess(){
        // The state is set to 2 here, but message 1001 sets it to 1 when the handler runs. In both
        // cases it is non-zero, which blocks another request until 1003 resets it.
        CodeGettingState = 2;
        codeReGetTimeHandler.sendEmptyMessage(1001);
    }
    
    /**
     * 验证码获取失败
     */
    public void getCodeFailed(){
        CodeGettingState = 0;
        codeReGetTimeHandler.sendEmptyMessage(1003);
    }
    
    /**
     * 注册数据处理
     * @param data
     */
    public void initData(RegisteBean data){
        // Only result "0" continues the flow. Any other result does nothing here, so the user
        // stays on the form.
        if (data.getResult().equals("0")) {
            // The user id is saved before the follow-up requests, which may read it from
            // UserHelper.
            String userId = data.getUserInfo().getUserId();
            //存储user id
            UserHelper.getInstance(RegisterActivity.this).setUserId(userId);
            
            //上传登录日志并设置极光推送别名
            requestNetData(new LoginLogNetHelper(NetHeaderHelper.getInstance(),
                    RegisterActivity.this, 2));
            setJPushAlias();
            
            //获取用户token
            String mDateLine = String.valueOf(System.currentTimeMillis() / 1000);
            // The key is MD5 of (MD5 of a constant string + MD5 of the user id + the current Unix
            // time in seconds). The same seconds value is sent as mDateLine so the pair can be
            // checked together.
            String mKey = MD5Tool.encode(MD5Tool.encode("API_SALT_PLACEHOLDER")
                    + MD5Tool.encode(userId) + mDateLine);
            requestNetData(new GetTokenNetHelper(NetHeaderHelper.getInstance(),userId, mKey,
                    mDateLine, RegisterActivity.this));
        }
    }

    @Override
    public void initToken(TokenBean data) {
        // 设置token
        UserHelper.getInstance(this).setUserToken(data.getTokenInfo().getToken());
        UserHelper.getInstance(this).setUserTokenExpires(data.getTokenInfo().getExpires());
        
        //跳转完善用户信息页
        if (!finishTag) {
            Intent intent = new Intent();
            intent.setClass(RegisterActivity.this, SetUserInfoActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(RegisterActivity.this, SetUserInfoActivity.class);
            intent.putExtra("FinishTag", true);
            startActivityForResult(intent, 1005);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.register_phoneNum_clear:
            phoneNumTxt.setText("");
            break;
        case R.id.register_code_clear:
            codeTxt.setText("");
            break;
        case R.id.register_codeBtn:
            // The phone format is checked before any request, so an invalid number only shows a
            // dialog and focuses the phone field.
            boolean ifTrueNum = Utils.isTruePhone(phoneStr);
            if (ifTrueNum) {
                // State 0 means no request or countdown is active; any other state makes repeated
                // clicks do nothing.
                if (CodeGettingState == 0) {// 没有获取
                    // The state is set at once, before the network reply, so a second tap while
                    // the request is in flight is ignored.
                    CodeGettingState = 1;
                    
                    String dateLine = String.valueOf(System.currentTimeMillis() / 1000);
                    // The key is built like the token key, with the phone number in place of the
                    // user id and the current time in seconds.
                    String key = MD5Tool.encode(MD5Tool.encode("API_SALT_PLACEHOLDER")
                            + MD5Tool.encode(phoneStr)+dateLine);
                    //获取验证码
                    requestNetData(new GetPhoneCodeNetHelper(NetHeaderHelper.getInstance(),
                            phoneStr, key, dateLine, RegisterActivity.this));
                }                
            }else{
                showSimpleAlertDialog("请输入有效手机号码");
                phoneNumTxt.requestFocus();
            }
            break;
        case R.id.register_email_clear:
            emailTxt.setText("");
            break;
        case R.id.register_password_clear:
            passwordTxt.setText("");
            break;
        case R.id.register_password_showImg_ll:
            if (isShowPsd) {
                isShowPsd = false;
                psdShowImg.setImageResource(R.drawable.register_psdshow_normal);
                // 129 is Android's text input class combined with the password variation, which
                // masks the characters.
                passwordTxt.setInputType(129);//隐藏
            } else {
                isShowPsd = true;
                psdShowImg.setImageResource(R.drawable.register_psdshow_selected);
                // 145 is Android's text input class combined with the visible-password variation,
                // which shows the characters.
                passwordTxt.setInputType(145);//显示
            }
            break;
        case R.id.register_login_txt:
            // When this screen was opened from login, finishing returns to that login screen
            // instead of stacking a new one.
            if (FromLoginTag) {
                finish();
            } else {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("FinifhTag", true);
                intent.putExtra("FromRegisterTag", true);
                // Uses the same request code 1005 as the user-info screen, so a login completed
                // there also closes this screen through onActivityResult.
                startActivityForResult(intent, 1005);
            }
            break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch(v.getId()){
        case R.id.register_phoneNum:
            if (hasFocus) {
                // On focus gain the icon appears only if the field already has text; on focus loss
                // it is always hidden, so at most the focused field shows one.
                if(phoneStr!=null && phoneStr.length() > 0){
                    phoneNumClear.setVisibility(View.VISIBLE);
                }
            } else {
                phoneNumClear.setVisibility(View.GONE);
            }
            break;
        case R.id.register_code:
            if (hasFocus) {
                // Same rule as the phone field, applied to the code field's clear icon.
                if(codeStr!=null && codeStr.length() > 0){
                    codeClear.setVisibility(View.VISIBLE);
                }
            } else {
                codeClear.setVisibility(View.GONE);
            }
            break;
        case R.id.register_email:
            if (hasFocus) {
                // Same rule, applied to the email field's clear icon.
                if(emailStr!=null && emailStr.length() > 0){
                    emailClear.setVisibility(View.VISIBLE);
                }
            } else {
                emailClear.setVisibility(View.GONE);
            }
            break;
        case R.id.register_password:
            if (hasFocus) {
                // Same rule, applied to the password field's clear icon.
                if(passwordStr!=null && passwordStr.length() > 0){
                    passwordClear.setVisibility(View.VISIBLE);
                }
            } else {
                passwordClear.setVisibility(View.GONE);
            }
            break;
        }        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens started with 1005 lead here. If the user is now logged in, result 1005 is
        // passed on to whatever started this screen, and this screen closes. Otherwise the user
        // stays on the form.
        if (requestCode == 1005 && UserHelper.getInstance(RegisterActivity.this).isLogin()) {
            setResult(1005);
            finish();
        }
    }
    
}
