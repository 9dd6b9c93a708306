/*
 * Settings screen that toggles push delivery, shows and clears the cache size, opens the about and
 * feedback screens, signs out, opens the store page and checks for updates. onCreate syncs the
 * push switch from JPush state and reads the cache size, and OnClick routes each tapped row.
 * checkVersion asks the server for the latest version and compares it with the installed version
 * code. After the user confirms in a dialog, downloadNewAPK queues the package with the system
 * DownloadManager.
 */
package com.obnevel.personal.setting.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.CheckVersionResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.CacheUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.CheckVersionDialog;
import com.talnefen.view.dialog.PromptDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.suke.widget.SwitchButton;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置界面---消息设置、清除缓存、检测版本、关于KEYS、意见反馈、退出
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.push_switch_btn)
    SwitchButton switchButton;
    @BindView(R.id.cache_size)
    TextView cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,
                true);
        ButterKnife.bind(this);

        context=this;
        ActivityManager.addActivity((SettingActivity) context);
        initTitleBar();
        setTitle("设置");

         setBarBackground(R.color.colorWhite);

        // The switch starts from JPush's actual stopped state rather than from a saved preference.
        if(JPushInterface.isPushStopped(context)){
            switchButton.setChecked(false);
        }else {
            switchButton.setChecked(true);
        }

        // The listener is attached only after the initial setChecked, so syncing the switch does
        // not call stopPush or resumePush; only later toggles do.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    JPushInterface.resumePush(context);
                }else {
                    JPushInterface.stopPush(context);
                }
            }
        });
        // The label is refreshed again after a confirmed clear in OnClick.
        cacheSize.setText(CacheUtils.getCacheSize());
    }



    @OnClick({R.id.scoring_for_us_layout, R.id.clean_cache_layout, R.id.about_keys_layout, R.id.sign_out_btn,
            R.id.detect_version_layout, R.id.feedback_layout, R.id.sign_out_layout})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.about_keys_layout: // 关于KEYS界面
                startActivity(AboutUsActivity.class);
                break;
            case R.id.clean_cache_layout:
                // Nothing is deleted until the user confirms. The confirm callback clears the
                // cache, reports success and refreshes the size label.
                PromptDialog promptDialog=new PromptDialog(context,R.style.Customdialog);
                promptDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        CacheUtils.cleanCache();
                        showSuccessDialog("清除成功");
                        cacheSize.setText(CacheUtils.getCacheSize());
                    }
                });
                promptDialog.show();
                promptDialog.setTitle("清除缓存");
                promptDialog.setContent("您确定要清除缓存吗？",Gravity.CENTER);
                break;
            // User data is cleared first, then the other activities are finished and the login
            // screen is opened.
            case R.id.sign_out_btn:// 退出按钮
                KeysApplication.clearUserData();
                ActivityManager.finishAllExceptTargetActicity(1000,LoginActivity.class);
                startActivity(LoginActivity.class);
                break;

            case R.id.scoring_for_us_layout: // 给我们打分
                // An empty market package means no store app is targeted, so any app that handles
                // market links may open.
                launchAppDetail("com.talnefen.one.android","");
                break;

            case R.id.feedback_layout: // 意见反馈
                startActivity(SubmitFeedbackActivity.class);
                break;

            case R.id.detect_version_layout: // 检测版本
                checkVersion();
                break;

        }
    }

    /*检测新版本*/
    public void checkVersion(){
        // Both callbacks send 1002 before anything else, pairing with this 1101 message so it is
        // closed on success and on failure.
        sendMessage(1101,"检测中...");
        addSubscription(API.checkVersion(new HttpSubscriber<BaseResponse<CheckVersionResponse>>() {
            @Override
            public void onSuccessed(final BaseResponse<CheckVersionResponse> checkVersionResponse) {
                sendEmptyMessage(1002);
                // Only return code "0000" is treated as success; any other code shows the server's
                // message.
                if("0000".equals(checkVersionResponse.getReturn_code())){
                    // The server version string loses its dots and is parsed as an integer, e.g.
                    // "1.2.3" becomes 123, which is then compared with the local version code. A
                    // string with other non-digit characters makes parseInt throw.
                    int newVersionCode=Integer.parseInt(checkVersionResponse.getData().getVersion_code().replace(".",""));
                    int currentVersionCode=Utils.getVersionCode();
                    if(newVersionCode>currentVersionCode){
                        CheckVersionDialog checkVersionDialog=new CheckVersionDialog(context,R.style.Customdialog);
                        checkVersionDialog.setOnConfirmListener(new CheckVersionDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                /*下载最新安装包*/
                                String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                // Permissions are only checked, not requested. Without both
                                // storage permissions the download is skipped and a toast is
                                // shown.
                                if (EasyPermissions.hasPermissions(context, perms)) {
                                    downloadNewAPK(checkVersionResponse.getData().getApk_official_url(),checkVersionResponse.getData().getVersion_code());
                                } else {
                                    showToast("无法获取当前设备的读取文件权限，下载新版本安装包失败。");
                                }
                            }
                        });
                        checkVersionDialog.show();
                        checkVersionDialog.updateMessage(checkVersionResponse.getData());

                    }else {
                        showToast("当前已是最新版本");
                    }

                }else {
                    showToast(checkVersionResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    //下载最新的安装包
    public void downloadNewAPK(String apk_official_url,String versionCode){
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk_official_url));
        // The package is saved as keys.apk in a KEYS folder of the shared external storage.
        request.setDestinationInExternalPublicDir("KEYS","keys.apk");
        request.setTitle("KEYS潮宿");
        request.setDescription("正在下载KEYS潮宿最新版本"+versionCode);
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/com.melnenor.download.apk");
        // enqueue hands the download to the system service and returns without waiting for it.
        downloadManager.enqueue(request);
    }

    //打开应用商店搜索应用自己
    public void launchAppDetail(String appPkg,String marketPkg) {
        // Any failure to start the store, such as no app handling market links, is caught and only
        // logged.
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty or null marketPkg leaves the intent unrestricted, so the system picks among
            // the apps that handle market URIs.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
