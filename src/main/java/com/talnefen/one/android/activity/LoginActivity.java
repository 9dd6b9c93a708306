/*
 * Runs the sign-in screen: a looping background video, a phone-number form that switches between
 * password login and a verification-code flow, and QQ, WeChat and Weibo sign-in through ShareSDK.
 * Clicks go through one onClick switch, guarded by the inherited isClick flag and released by
 * posting UNLOCK_CLICK to unlockHandler. Requests run on the io scheduler and their results come
 * back on the main thread. A successful login writes the returned profile into preferences,
 * registers a JPush alias and tags on the password path, and then either opens MainTabActivity or
 * just closes, depending on the toMainFlag and INTENT_FINISH extras. The verification-code path
 * instead hands the phone and code to RegisterActivity and waits for its result under request code
 * 1766.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.SendVerifyCodeRequest;
import com.ralrobex.network.request.VerifyCodeRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.LoginVO;
import com.talnefen.one.android.util.ActivityUtil;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginActivity extends BaseRXAndroidActivity implements View.OnClickListener, PlatformActionListener {
    private             ImageView ivLogo;
    private             ScreenInfo screenInfo;
    private LinearLayout userArgeement;
    private EditText     etPhone;
    private EditText     etPwd;
    private Button       btnLogin;
    /**
     * Read once from the "toMainFlag" extra in onCreate; when true, a successful login or the
     * text_uk exit opens MainTabActivity before this screen finishes.
     */
    private boolean      toMainFlag       = false;
    /**
     * Set by loginThirdPart from the platform name. An unmatched name leaves the value from the
     * previous call, or null on the first call, and the null case blocks the request.
     */
    private String       loginType;
    private ImageView    llWeiboLogin;
    private ImageView    llWechatLogin;
    private ImageView    llQQLogin;
    private VideoView    bgVideoView;
    private MediaController mediaController;
    private TextView        btnReset;
    private TextView        btnForget;
    private TextView        btnSend;
    /**
     * 0 means password login and 1 means verification-code mode. The tv_forget_pwd click toggles
     * it, and btn_login reads it to pick which request to send.
     */
    private int             actMode =0;
    /**
     * Filled from the return_message of a successful send-code reply and echoed back inside the
     * VerifyCodeRequest when the code is checked.
     */
    private String smsCode;
    /**
     * Stops a second send-code request while one is in flight or its countdown runs. It is cleared
     * on a network error, on a reply other than "0000", and when the 60-second countdown ends.
     */
    private boolean sendMsg = false;
    /**
     * Holds the countdown stream so onDestroy can unsubscribe it and stop the background loop from
     * touching views after the screen is gone.
     */
    private Subscription countdownSubscription;
    private Handler mHandler;
    /**
     * The only message id MainTabHandler treats specially; it is swallowed there instead of
     * releasing the click lock.
     */
    private static final int MSG_SORT_TYPE_CHANGE = 101;

    /**
     * Builds the view, wires every clickable control to this activity, starts the background video
     * and creates the handler. ShareSDK is initialized here and again on each click.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this must
        // come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        ivLogo= (ImageView) findViewById(R.id.iv_logo);
        // When the status bar is hidden, the logo moves down by the status bar height on top of
        // the y154 dimension, so it is not drawn under the bar.
        if (hiddenSatusTitle()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            params.topMargin=(int)getResources().getDimension(R.dimen.y154) + getStatusBarHeight(this);
            ivLogo.setLayoutParams(params);
        }
        ShareSDK.initSDK(LoginActivity.this);
        toMainFlag = getIntent().getBooleanExtra("toMainFlag", false);
        findViewById(R.id.text_uk).setOnClickListener(this);
        mediaController=new MediaController(LoginActivity.this);
        bgVideoView = (VideoView) findViewById(R.id.index_video);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        llQQLogin = (ImageView) findViewById(R.id.ll_login_qq);
        llQQLogin.setOnClickListener(this);
        llWechatLogin = (ImageView) findViewById(R.id.ll_login_wechat);
        llWechatLogin.setOnClickListener(this);
        llWeiboLogin = (ImageView) findViewById(R.id.ll_login_weibo);
        llWeiboLogin.setOnClickListener(this);
        btnReset = (TextView) findViewById(R.id.tv_reset);
        btnReset.setOnClickListener(this);
        btnSend = (TextView) findViewById(R.id.tv_send);
        btnSend.setOnClickListener(this);
        btnForget = (TextView) findViewById(R.id.tv_forget_pwd);
        btnForget.setOnClickListener(this);
        userArgeement = (LinearLayout) findViewById(R.id.user_agreement);
        userArgeement.setOnClickListener(this);
        TextView usListTv = (TextView)findViewById(R.id.user_agreement_text);
        usListTv.setText("我已阅读并同意<<KEYS用户协议>>");
        // The video is addressed as a raw resource inside this package, so no file access is
        // needed to play it.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.splashvideo;
        bgVideoView.setVideoURI(Uri.parse(uri));
        bgVideoView.setMediaController(mediaController);
        // The controller is attached only to satisfy VideoView and is kept invisible, so the
        // background shows no playback controls.
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.setMediaPlayer(bgVideoView);
        bgVideoView.start();
        // Looping can only be set on the MediaPlayer, which exists once the video is prepared; the
        // listener therefore sets it on each prepare.
        bgVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        screenInfo = new ScreenInfo(LoginActivity.this);
        // The handler keeps only a weak reference to this activity, so pending messages do not
        // keep a finished screen in memory.
        mHandler=new MainTabHandler(LoginActivity.this);
    }
    /**
     * Entry point used when a session has expired. It shows the expiry toast and opens this screen
     * only when LoginActivity is not already on top, checked by its class name, so repeated calls
     * do not stack copies.
     */
    public static void start(Context context) {
        if (!ActivityUtil.isTopActivy(context, "com.talnefen.one.android.activity.LoginActivity")) {
            Toast toast = Toast.makeText(context, "抱歉，登录过期，请重新登录", Toast.LENGTH_SHORT);
            toast.show();
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
    /**
     * Receives the RegisterActivity result started from the verification-code branch. Only request
     * code 1766 with RESULT_OK is handled, and this screen always closes in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1766 && resultCode == RESULT_OK) {
            // The navigation matches the login success path: with toMainFlag set, INTENT_FINISH
            // just closes this screen, and otherwise MainTabActivity is opened before closing.
            if (toMainFlag){
                if ("INTENT_FINISH".equals(getIntent().getStringExtra("INTENT_FINISH"))) {
                    finish();
                } else {
                    MainTabActivity.start(LoginActivity.this);
                }
            }
            finish();
        }
    }
    /**
     * Every control routes here. isClick is set before the switch so a second tap is ignored until
     * a branch posts UNLOCK_CLICK. Async branches post it from their callbacks as well as right
     * after starting the request.
     */
    @Override
    public void onClick(View v) {

        if(isClick)
            return;
        isClick = true;

        // ShareSDK is initialized again on each click, before any platform lookup in the
        // third-party branches.
        ShareSDK.initSDK(LoginActivity.this);
        switch (v.getId()) {
            case R.id.btn_back:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                finish();
                break;
            case R.id.tv_reset:
                startActivity(new Intent(LoginActivity.this,ResetPasswordActivity.class));
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_send:
                // A blank phone number releases the lock silently, while a number that fails
                // CheckUtils.isChinaPhoneLegal shows a toast first.
                String phoneNum=etPhone.getText().toString();
                if (StringUtils.isNull(phoneNum)) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }else if (!CheckUtils.isChinaPhoneLegal(phoneNum)) {
                    showToast("请填入正确的手机号");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                } else {
                    // When sendMsg is already true, no request is made and only the lock is
                    // released below.
                    if (!sendMsg) {
                        sendMsg=true;
                        showProcess("正在发送验证码");
                        unsubscribe();
                        // The phone number and local IP go through encryptObject and are wrapped
                        // in a BaseRequest, which is the body format this API call takes.
                        String encryptData = encryptObject(new SendVerifyCodeRequest(phoneNum, Utils.getLocalIpAddress()));
                        Network.getCleaningServiceApi()
                                .sendVerifyCode(new BaseRequest(encryptData))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResponse>() {
                                    @Override
                                    public void onCompleted() {
                                    }
                                    // A failed send closes the progress dialog and clears sendMsg
                                    // so the user can try again.
                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProcess();
                                        sendMsg = false;
                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    }

                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                        dismissProcess();
                                        // "0000" is the success code for this API. Any other code
                                        // shows the server message and allows a new send.
                                        if ("0000".equals(baseResponse.getReturn_code())) {
                                            smsCode = baseResponse.getReturn_message();
                                            // Starts a one-second countdown on a fresh thread and
                                            // delivers each tick to the main thread to relabel the
                                            // send button.
                                            countdownSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                                                @Override
                                                public void call(Subscriber<? super Integer> subscriber) {
                                                    // Emits 0 through 59, one per second, so the
                                                    // countdown lasts about 60 seconds and then
                                                    // completes.
                                                    int timeNum = 60;
                                                    for (int i1 = 0; i1 < timeNum; i1++) {
                                                        // Checked before every tick so that unsubscribing,
                                                        // as onDestroy does, ends the loop within one second
                                                        // instead of running to 60.
                                                        if (subscriber.isUnsubscribed()) {
                                                            return;
                                                        }
                                                        subscriber.onNext(i1);
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                    subscriber.onCompleted();
                                                }
                                            })
                                                    .subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<Integer>() {
                                                        // Puts back the send label and clears sendMsg only
                                                        // after the full countdown, so the code cannot be
                                                        // requested again until then.
                                                        @Override
                                                        public void onCompleted() {
                                                            btnSend.setText("发送验证码");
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
                                                        public void onNext(Integer integer) {
                                                            dismissProcess();
                                                            // Shows the seconds left as 60 minus the tick. For
                                                            // example, tick 0 reads 60 and tick 15 reads 45; the
                                                            // last tick, 59, reads 1 before onCompleted restores
                                                            // the label.
                                                            btnSend.setText((60 - integer)+"秒后重新发送");
                                                        }
                                                    });
                                        } else {
                                            sendMsg = false;
                                            showErrorDialog(baseResponse.getReturn_message());
                                        }
                                    }
                                });
                    }
                    // Posted right after the request is started, so the button is usable while the
                    // reply is pending. sendMsg is what blocks a repeat send.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
            case R.id.user_agreement:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Both modes require a phone number. The second field holds the password in mode 0 and
            // the SMS code in mode 1.
            case R.id.btn_login:
                if (TextUtils.isEmpty(etPhone.getText())){
                    showToast("请输入手机号");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (actMode==0) {
                    if (TextUtils.isEmpty(etPwd.getText())) {
                        showToast("请输入密码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    showProcess("登录中");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("telephone",etPhone.getText().toString());
                    map.put("password",etPwd.getText().toString());
                    // The phone and password map is turned into the request payload by
                    // RequestUtils.processData before it is passed to newLogin.
                    String data = RequestUtils.processData(map);
                    unsubscribe();
                    // unsubscribe() is called before the call, and the new stream is kept in the
                    // inherited subscription field.
                    subscription = Network.getKeysApi().newLogin(data)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<LoginVO>(getApplicationContext()) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showErrorDialog("登录失败，网络异常！");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResp<LoginVO> loginVOBaseResp) {
                                    super.onNext(loginVOBaseResp);
                                    // "01" is this API's success code. Only then is the profile in
                                    // getData() stored and the user sent on; any other code shows
                                    // errmsg and stays here.
                                    if ("01".equals(loginVOBaseResp.getErrcode())) {
                                        PreferencesUtils.putString(LoginActivity.this, "USER_ID", loginVOBaseResp.getData().getUserid());
                                        // Concatenating null strings yields the text "null", which
                                        // replace then strips. For example, lastname null and
                                        // firstname "A" gives "nullA" and then "A".
                                        PreferencesUtils.putString(LoginActivity.this, "USER_NAME", (loginVOBaseResp.getData().getLastname() + loginVOBaseResp.getData().getFirstname()).replace("null", ""));
                                        PreferencesUtils.putString(LoginActivity.this, "USER_TELEPHONE", loginVOBaseResp.getData().getTelephone());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_SEX", loginVOBaseResp.getData().getSex());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_CARD_TYPE", loginVOBaseResp.getData().getCard_type());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_EMAIL", loginVOBaseResp.getData().getEmail());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_INVITE_COUNT", loginVOBaseResp.getData().getInvite_count());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_INVITE_CODE", loginVOBaseResp.getData().getInvite_code());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_LASTNAME", loginVOBaseResp.getData().getLastname());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_FIRSTNAME", loginVOBaseResp.getData().getFirstname());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_CARD_ID", loginVOBaseResp.getData().getCard_id());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_PHOTO", loginVOBaseResp.getData().getPhoto());
                                        PreferencesUtils.putString(LoginActivity.this, "USER_REDOMCHAR", loginVOBaseResp.getData().getRedomchar());
                                        // The push alias stays at its initial value unless the
                                        // returned telephone passes StringUtils.isNotNull, and
                                        // every user gets the same single tag.
                                        String alias="";
                                        if(StringUtils.isNotNull(loginVOBaseResp.getData().getTelephone())){
                                            alias = loginVOBaseResp.getData().getTelephone();
                                        }
                                        Set<String> tags = new HashSet();
                                        tags.add("KEYSAPPUSER");
                                        JPushInterface.setAliasAndTags(LoginActivity.this,alias,tags, KeysApplication.mAliasCallback);
                                        if (toMainFlag) {
                                            if ("INTENT_FINISH".equals(getIntent().getStringExtra("INTENT_FINISH"))) {
                                                finish();
                                            } else {
                                                MainTabActivity.start(LoginActivity.this);
                                            }
                                        }
                                        finish();
                                        dismissProcess();
                                    } else {
                                        showErrorDialog(loginVOBaseResp.getErrmsg());
                                    }
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }
                            });
                    // Runs as soon as the request is started, not after the reply arrives.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    // Code mode sends the typed code together with smsCode from the earlier send
                    // reply. A successful check continues to RegisterActivity instead of logging
                    // in.
                    if (TextUtils.isEmpty(etPwd.getText())) {
                        showToast("请输入验证码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    showProcess("加载中");
                    unsubscribe();
                    String encryptData = encryptObject(new VerifyCodeRequest(etPhone.getText().toString(), smsCode,
                            etPwd.getText().toString(), Utils.getLocalIpAddress()));
                    Network.getCleaningServiceApi()
                            .verifyCode(new BaseRequest(encryptData))
                            .subscribeOn(Schedulers.io())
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
                                public void onNext(BaseResponse baseResponse) {
                                    dismissProcess();
                                    // On "0000" the phone and typed code are passed to
                                    // RegisterActivity under request code 1766, which
                                    // onActivityResult answers. "0002" is reported as a wrong
                                    // code, and any other code as a generic failure.
                                    if ("0000".equals(baseResponse.getReturn_code())) {
                                        Intent resetIntent=new Intent(LoginActivity.this,RegisterActivity.class);
                                        resetIntent.putExtra("flag", 0);
                                        resetIntent.putExtra("yzm",etPwd.getText().toString());
                                        resetIntent.putExtra("phone",etPhone.getText().toString());
                                        startActivityForResult(resetIntent, 1766);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    } else if ("0002".equals(baseResponse.getReturn_code())) {
                                        showToast("验证码错误");
                                    } else {
                                        showToast("验证失败");
                                    }
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }
                            });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
            // Switches the whole form between the two modes: the side buttons, the field title,
            // the button labels and the agreement row. It also clears the field so a password is
            // never reused as a code, or a code as a password.
            case R.id.tv_forget_pwd:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if (actMode==0) {
                    actMode=1;
                    btnReset.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.password_tit)).setText("验证码");
                    btnForget.setText("使用密码登录");
                    btnLogin.setText("设置密码");
                    etPwd.setText("");
                    // In code mode the field shows plain text; the password mode below sets the
                    // password variation again so the input is masked.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    userArgeement.setVisibility(View.VISIBLE);
                }else {
                    actMode=0;
                    btnSend.setVisibility(View.GONE);
                    btnReset.setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.password_tit)).setText("密码");
                    btnForget.setText("立即注册");
                    btnLogin.setText("登录");
                    etPwd.setText("");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userArgeement.setVisibility(View.INVISIBLE);
                }
                break;
            // The QQ and WeChat cases pass false to SSOSetting, while Weibo passes true. The
            // result arrives later through the PlatformActionListener callbacks.
            case R.id.ll_login_qq://QQ登陆
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Platform qq= ShareSDK.getPlatform(LoginActivity.this, QQ.NAME);
                qq.SSOSetting(false);
                authorize(qq);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_login_wechat://微信登陆
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Platform wechat = ShareSDK.getPlatform(LoginActivity.this, Wechat.NAME);
                wechat.SSOSetting(false);
                authorize(wechat);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_login_weibo://微博登陆
                Platform sina = ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
                sina.SSOSetting(true);
                authorize(sina);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Leaves without logging in. With INTENT_FINISH it simply closes. Otherwise it clears
            // the stored user through KeysUtil, opens MainTabActivity if toMainFlag is set, and
            // closes.
            case R.id.text_uk: {
                if ("INTENT_FINISH".equals(getIntent().getStringExtra("INTENT_FINISH"))) {
                    finish();
                } else {
                    showProcess("加载中");
                    KeysUtil.claenUser(LoginActivity.this);
                    if (toMainFlag) {
                        MainTabActivity.start(LoginActivity.this);
                    }
                    finish();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    dismissProcess();
                }
                break;
            }
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }
    /**
     * Called from onComplete with the platform's user id. It exchanges that id for an account
     * through ashfordToken and, on success, stores the same profile fields as the password login
     * and navigates the same way, without the INTENT_FINISH check.
     */
    private void loginThirdPart(String plat,String userId,HashMap<String, Object> userInfo) {
        if (QQ.NAME.equals(plat)) {
            loginType="qq";
        } else if (SinaWeibo.NAME.equals(plat)) {
            loginType="weibo";
        } else if (Wechat.NAME.equals(plat)) {
            loginType="wechat";
        }
        // The request is skipped when either the user id or the mapped login type is missing by
        // StringUtils.isNull, so the call ends with no message.
        if (!StringUtils.isNull(userId) && !StringUtils.isNull(loginType)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("opensessionid", userId);
            map.put("type", loginType);
            String data = RequestUtils.processData(map);
            unsubscribe();
            subscription = Network.getKeysApi().ashfordToken(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<LoginVO>(LoginActivity.this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showErrorDialog("第三方登录失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<LoginVO> loginVOBaseResp) {
                            super.onNext(loginVOBaseResp);
                            // Success needs both the "01" code and a non-null data object.
                            // Otherwise the server errmsg is shown with the third-party failure
                            // prefix.
                            if ("01".equals(loginVOBaseResp.getErrcode()) && loginVOBaseResp.getData() != null) {
                                dismissProcess();
                                showToast("第三方登录成功");
                                PreferencesUtils.putString(LoginActivity.this, "USER_ID", loginVOBaseResp.getData().getUserid());
                                PreferencesUtils.putString(LoginActivity.this, "USER_NAME", (loginVOBaseResp.getData().getLastname() + loginVOBaseResp.getData().getFirstname()).replace("null", ""));
                                PreferencesUtils.putString(LoginActivity.this, "USER_TELEPHONE", loginVOBaseResp.getData().getTelephone());
                                PreferencesUtils.putString(LoginActivity.this, "USER_SEX", loginVOBaseResp.getData().getSex());
                                PreferencesUtils.putString(LoginActivity.this, "USER_CARD_TYPE", loginVOBaseResp.getData().getCard_type());
                                PreferencesUtils.putString(LoginActivity.this, "USER_EMAIL", loginVOBaseResp.getData().getEmail());
                                PreferencesUtils.putString(LoginActivity.this, "USER_INVITE_COUNT", loginVOBaseResp.getData().getInvite_count());
                                PreferencesUtils.putString(LoginActivity.this, "USER_INVITE_CODE", loginVOBaseResp.getData().getInvite_code());
                                PreferencesUtils.putString(LoginActivity.this, "USER_LASTNAME", loginVOBaseResp.getData().getLastname());
                                PreferencesUtils.putString(LoginActivity.this, "USER_FIRSTNAME", loginVOBaseResp.getData().getFirstname());
                                PreferencesUtils.putString(LoginActivity.this, "USER_CARD_ID", loginVOBaseResp.getData().getCard_id());
                                PreferencesUtils.putString(LoginActivity.this, "USER_PHOTO", loginVOBaseResp.getData().getPhoto());
                                PreferencesUtils.putString(LoginActivity.this, "USER_REDOMCHAR", loginVOBaseResp.getData().getRedomchar());
                                if (toMainFlag) {
                                    MainTabActivity.start(LoginActivity.this);
                                }
                                finish();
                            } else {
                                showErrorDialog("第三方登录失败，" + loginVOBaseResp.getErrmsg());
                            }
                        }
                    });
        }
    }
    /**
     * A null platform is ignored. An existing authorization is removed first so showUser always
     * asks the user to authorize again, and this activity receives the result.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            // 判断指定平台是否已经完成授权
            if (plat.isValid()) {
                plat.removeAccount();
            }
            plat.setPlatformActionListener(this);
            // Passing null asks for the authorized account's own profile. Its completion arrives
            // as ACTION_USER_INFOR in onComplete.
            plat.showUser(null);
        }
    }
    /**
     * ShareSDK reports a cancelled authorization here; it is only logged and announced with a
     * toast.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Log.e("devlog","Oncancel : " +platform.getName() + ", action : " +action);
        showToast("登录取消");
    }

    /**
     * Only the user-info action leads to a login. The platform's stored user id, not the returned
     * map, is what identifies the account to the server.
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            loginThirdPart(plat.getName(),plat.getDb().getUserId(), res);
        }
    }

    /**
     * Logs the failure twice with the platform name and action, prints the stack trace, and shows
     * a generic toast.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.e("devlog","onError : " + platform.getName() +", action : " +action + " , t : " + t.getMessage());
        t.printStackTrace();
        Log.e("devlog","onError : " + platform.getName() +", action : " +action + " , t : " + t.getMessage());
        showToast("第三方登录失败");
    }

    /**
     * Stops the countdown before the activity is torn down so no tick reaches destroyed views.
     */
    @Override
    protected void onDestroy() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //  缺省此方法处理隐藏键盘事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret=false;
        // Only the initial touch is checked, so a drag or release does not hide the keyboard
        // again. The event is always passed on to super so normal touch handling still happens.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                hideSoftInput(v.getWindowToken());
            }
        }
        ret=super.dispatchTouchEvent(ev);
        return ret;
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lands outside its
        // on-screen rectangle, and false for any other focus or none.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, a
            // field at (100, 400) sized 500×80 covers 100 to 600 by 400 to 480: a touch at (300,
            // 450) keeps the keyboard, and one at (300, 500) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A view without a window token has nothing to hide from, so the call is skipped.
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly by the user showing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static so it holds no hidden reference to the activity. It reaches the activity only through
     * the weak reference, and drops messages once the activity has been collected.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<LoginActivity> activityWeakReference;
        public MainTabHandler(LoginActivity activity) {
            if (activityWeakReference == null) {
                this.activityWeakReference = new WeakReference<LoginActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Looked up on each message because the activity can be collected between messages.
            LoginActivity mainTabActivity = activityWeakReference.get();
            if (mainTabActivity != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // MSG_SORT_TYPE_CHANGE does nothing, while every other message id releases the
                    // activity's click lock through its unlockHandler.
                    case MSG_SORT_TYPE_CHANGE:
                        break;
                    default:
                        mainTabActivity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
            }
        }
    }
}
