/*
 * Shows the login entry screen over a looping background video and sends the user to password
 * login, code login, guest mode or a third-party login. On creation it asks for location
 * permission and, once that is granted, for external storage. Location updates arriving here are
 * stored only when they succeeded. A third-party login goes through ShareSDK's showUser callback,
 * which builds a ThirdLogin and posts a message to handler. handler then asks the server whether
 * that account exists, and the reply code picks between storing the user and moving on, binding a
 * mobile number, or showing the server's message.
 */
package com.obnevel.common.activity;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CheckThirdExistRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.CheckThirdExistResponse;
import com.talnefen.model.ThirdLogin;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, AMapLocationListener {

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.logo_image)
    ImageView logonImage;

    @BindView(R.id.password_login)
    Button passwordLoginBtn;

    @BindView(R.id.verify_code_login)
    Button verifyCodeLoginBtn;

    @BindView(R.id.login_qq)
    ImageView loginQQ;

    @BindView(R.id.login_wx)
    ImageView loginWX;

    @BindView(R.id.login_weibo)
    ImageView loginWeibo;

    @BindView(R.id.visitor_layout)
    LinearLayout visitorLayout;

    private MediaController mediaController;

    /**
     * Message code that handler turns into a checkThirdExist call.
     */
    private static final int CHECK_THIRD_LOGIN_TAG = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ActivityManager.addActivity((LoginActivity) context);
        Utils.checkApplicationFolder();

        mediaController = new MediaController(this);

        videoView = (VideoView) findViewById(R.id.video_view);

        //加载路径
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.login_video;

        videoView.setVideoURI(Uri.parse(uri));
        videoView.setMediaController(mediaController);
        // The controller is attached but hidden, so the video plays without visible playback
        // controls.
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.setMediaPlayer(videoView);

        videoView.start();


        // Looping is switched on once the player is prepared, so the background video repeats
        // without stopping.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        // Only screens shorter than this threshold get smaller top margins for the logo and the
        // code-login button. This runs in onCreate before the first layout, so the changed params
        // apply without a requestLayout call.
        if (Utils.screenHeight() < Utils.dp2px(650)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logonImage.getLayoutParams();
            layoutParams.topMargin = Utils.dp2px(130);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) verifyCodeLoginBtn.getLayoutParams();
            layoutParams1.topMargin = Utils.dp2px(60);
        }

        // Starts the permission chain: location comes first, then external storage once
        // onPermissionsGranted sees the location code.
        grandLoacatePermmision();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only results with error code 0 are stored. Null or failed results are dropped, and
        // whatever location data was stored earlier stays.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                KeysApplication.writeLocationData(aMapLocation);
            }
        }
    }

    /**
     * Request code 2000 marks the location group and 1000 the storage group. onPermissionsGranted
     * and onPermissionsDenied switch on these same codes, so the values must stay in step.
     */
    public void grandLoacatePermmision() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            ActivityCompat.requestPermissions((Activity) context, perms, 2000);
        }
    }

    public void grandExternalFilePermmision() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) context, perms, 1000);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2000:
                grandExternalFilePermmision();
                break;

            default:
                break;
        }
    }

    /**
     * A denial asks again for the same permission group, unless a permission in it can no longer
     * be asked for.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (!canAskAgain(perms)) {
            return;
        }
        switch (requestCode) {
            case 1000:
                grandExternalFilePermmision();
                break;

            case 2000:
                grandLoacatePermmision();
                break;

            default:
                break;
        }
    }

    /**
     * Returns false as soon as any permission has no rationale to show, and true for an empty
     * list. The system also reports no rationale for a permission that has never been asked for.
     */
    private boolean canAskAgain(List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Seeking to 0 on every resume makes the video start from the beginning each time the
        // screen comes back.
        videoView.seekTo(0);
        videoView.start();
    }

    @OnClick({R.id.logo_image, R.id.verify_code_login, R.id.password_login, R.id.visitor_layout, R.id.login_qq, R.id.login_wx, R.id.login_weibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code_login:
                startActivity(LoginByVerifyCodeActivity.class);
                break;

            case R.id.password_login:
                startActivity(LoginByPasswordActivity.class);
                break;

            case R.id.visitor_layout:
                startActivity(GuestMainActivity.class);
                break;

            case R.id.login_qq:
                loginByThird(QQ.NAME);
                break;

            case R.id.login_wx:
                loginByThird(Wechat.NAME);
                break;

            case R.id.login_weibo:
                loginByThird(SinaWeibo.NAME);
                break;

            default:
                break;
        }
    }

    public void loginByThird(final String typeName) {
        // Every later exit from this flow sends 1002 after this 1101: a missing WeChat client, an
        // error, a completion or a cancel.
        sendMessage(1101, "登录中...");

        ShareSDK.initSDK(KeysApplication.getInstance());
        final Platform platform = ShareSDK.getPlatform(typeName);

        // Only WeChat is checked for an installed client. QQ and Weibo go straight on to showUser.
        if (Wechat.NAME.equals(typeName)) {
            if (!platform.isClientValid()) {
                sendEmptyMessage(1002);
                showToast("请安装微信客户端");
                return;
            }
        }

        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform errorPlatform, int action, Throwable throwable) {
                throwable.printStackTrace();

                sendEmptyMessage(1002);
                sendMessage(3101, "登录失败");
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                sendEmptyMessage(1002);

                // A null result calls authorize() and waits for another callback. Otherwise the
                // platform name is mapped to the type sent to the server, and any name other than
                // QQ or WeChat counts as weibo.
                if (res != null) {
                    String type;
                    if (QQ.NAME.equals(typeName)) {
                        type = "qq";
                    } else if (Wechat.NAME.equals(typeName)) {
                        type = "wechat";
                    } else {
                        type = "weibo";
                    }
                    // The ThirdLogin goes into a field before the message is posted because
                    // handler reads it from there. BindMobileActivity later receives the same
                    // object.
                    thirdLogin = new ThirdLogin(type, platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getUserIcon());
                    handler.sendEmptyMessage(CHECK_THIRD_LOGIN_TAG);
                } else {
                    platform.authorize();
                }
            }

            @Override
            public void onCancel(Platform cancelledPlatform, int action) {
                sendEmptyMessage(1002);
            }
        });
        platform.showUser(null);
    }

    private ThirdLogin thirdLogin;

    /**
     * Created in a field initializer while the activity is being constructed, so this Handler uses
     * the main thread's looper. checkThirdExist therefore runs there, whatever thread the ShareSDK
     * callback came from.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CHECK_THIRD_LOGIN_TAG:
                    checkThirdExist(thirdLogin.getThirdType(), thirdLogin.getOpenId());
                    break;

                default:
                    break;
            }
        }
    };

    public void checkThirdExist(String third_type, String open_id) {
        CheckThirdExistRequest checkThirdExistRequest = new CheckThirdExistRequest(third_type, open_id);
        String enRequest = encryptObject(checkThirdExistRequest);
        addSubscription(API.checkThirdExist(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<CheckThirdExistResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<CheckThirdExistResponse> checkThirdExistResponse) {
                sendEmptyMessage(1002);

                // On 0000, return_message carries the token and data carries the user. Codes 0001
                // to 0003 pass the third-party identity to BindMobileActivity, and any other code
                // shows return_message as a toast.
                if ("0000".equals(checkThirdExistResponse.getReturn_code())) {
                    sendMessage(2101, "登录成功");

                    String token = checkThirdExistResponse.getReturn_message();
                    User user = checkThirdExistResponse.getData();
                    KeysApplication.writeUserData(token, user);

                    // The stored role flag decides whether the next screen is the main screen or
                    // role selection.
                    if (KeysApplication.isSelectRole()) {
                        startActivity(GuestMainActivity.class, 1000);
                    } else {
                        startActivity(ChooseRoleActivity.class, 1000);
                    }
                } else if ("0001".equals(checkThirdExistResponse.getReturn_code()) || "0002".equals(checkThirdExistResponse.getReturn_code()) || "0003".equals(checkThirdExistResponse.getReturn_code())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("thirdLogin", thirdLogin);
                    startActivity(bundle, BindMobileActivity.class);
                } else {
                    showToast(checkThirdExistResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling super, so super's back handling does not
        // run from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
