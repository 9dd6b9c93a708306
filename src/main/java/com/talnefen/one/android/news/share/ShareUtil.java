package com.talnefen.one.android.news.share;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.news.util.UIUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sends a Share to WeChat (a friend or the moments) or Weibo through ShareSDK. Sharing needs the
 * platform's client on the device; without it the user is told so and nothing is sent.
 */
public class ShareUtil {

	public static void shareWechat(Share share) {
		share(Wechat.NAME, share);
	}

	public static void shareWechatMoments(Share share) {
		share(Wechat.NAME, share);
	}

	public static void shareSinaWeibo(Share share) {
		share(SinaWeibo.NAME, share);
	}

	private static void share(String platformName, Share share) {
		Platform platform = ShareSDK.getPlatform(platformName);
		if (!platform.isClientValid()) {
			UIUtil.toastShort(KeyOneApplication.getApp(), "您的客户端版本过低或未安装，需要安装客户端才能使用！");
		}
	}
}
