/*
 * Builds a text-only Share from a key code and hands it to a new ShareManager for the share menu.
 */
package com.talnefen.one.android.news.logic;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;

/**
 * Offers a key code for sharing, through the app's share menu (ShareManager).
 */
public class ShareEngine2 {

	private final Activity activity;

	public ShareEngine2(Activity activity) {
		this.activity = activity;
	}

	public void showShareDialog(String keyCode, IWeiboShareAPI weiboShareAPI) {
		Share share = new Share();
		share.title = "KEYS";
		// The key code goes after the fixed prefix as the share text; shareUrl is left unset,
		// unlike ShareEngine.
		share.desc = "开门密码：" + keyCode;
		new ShareManager().showShareDialog(activity, share);
	}
}
