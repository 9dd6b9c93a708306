package com.talnefen.one.android.news.logic;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;

/**
 * Offers a text and its link for sharing, through the app's share menu (ShareManager).
 */
public class ShareEngine {

	private final Activity activity;

	public ShareEngine(Activity activity) {
		this.activity = activity;
	}

	public void showShareDialog(String content, String shareUrl, IWeiboShareAPI weiboShareAPI) {
		Share share = new Share();
		share.title = "KEYS";
		share.desc = content;
		share.shareUrl = shareUrl;
		new ShareManager().showShareDialog(activity, share);
	}
}
