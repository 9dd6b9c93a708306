/*
 * Starts a third-party login through ShareSDK: it looks up the platform by name, turns away WeChat
 * when its client is missing or too old, sets a listener and then asks the platform for user info
 * with showUser. Each listener callback posts its work to a Handler on the application's main
 * looper, so the toasts and the network request run on the main thread whatever thread the
 * callback arrives on. Only ACTION_USER_INFOR results are acted on. On success, the stored token
 * and the openid are handed to the LoginActivity as a GetWXUserInfoNetHelper request. Errors and
 * cancels only show a toast.
 */
package com.talnefen.one.android.news.util;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.news.logic.GetWXUserInfoNetHelper;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.common.NetHeaderHelper;

import java.util.HashMap;

public class WXLoginUtil {
	public void thirdPartLogin(final LoginActivity loginActivity, String name) {
		final String s = name;
		Platform plat = ShareSDK.getPlatform(s);
		// The client check applies only to WeChat; any other platform name goes straight to the
		// listener setup.
		if (Wechat.NAME.equals(s) && !plat.isClientValid()) {
			UIUtil.toastShort(KeyOneApplication.getApp(), "您的客户端版本过低或未安装，需要安装客户端才能使用！");
			return;
		}
		// The listener is set before showUser, because showUser reports its outcome only through
		// this listener.
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				if (action == Platform.ACTION_USER_INFOR) {
					new Handler(KeyOneApplication.getApp().getMainLooper())
							.post(new Runnable() {
								@Override
								public void run() {
									UIUtil.toastShort(KeyOneApplication
											.getApp(), "登录失败");
								}
							});
				}

			}

			@Override
			public void onComplete(final Platform plat, final int action,
					final HashMap<String, Object> res) {
				new Handler(KeyOneApplication.getApp().getMainLooper())
						.post(new Runnable() {
							@Override
							public void run() {
								if (action == Platform.ACTION_USER_INFOR) {
									// The access token is read from the platform's local store,
									// while the openid comes from the result map; a missing openid
									// key passes null to the request.
									String access_token = plat.getDb()
											.getToken();
									String openid = (String) res
											.get("openid");
									loginActivity
											.requestNetData(new GetWXUserInfoNetHelper(
													NetHeaderHelper
															.getInstance(),
													loginActivity,
													access_token, openid));
								}
							}
						});

			}

			@Override
			public void onCancel(Platform platform, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					new Handler(KeyOneApplication.getApp().getMainLooper())
							.post(new Runnable() {
								@Override
								public void run() {
									UIUtil.toastShort(KeyOneApplication
											.getApp(), "登录取消");

								}
							});
				}

			}
		});
		// 获取用户信息
		plat.showUser(null);
	}
}
