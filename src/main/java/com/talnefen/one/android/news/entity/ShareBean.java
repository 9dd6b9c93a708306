/*
 * Holds a share reply whose link sits inside a nested ShareInfo object, unlike ShareBean2, where
 * shareInfo is the link string itself.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * The share link of an event, a steward or a service.
 */
public class ShareBean implements Serializable {
	private String result;
	private String message;
	/**
	 * Has no default and stays null until set, so getShareInfo().getShareUrl() needs a null check
	 * on the outer object first.
	 */
	private ShareInfo shareInfo;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * Wraps only the share URL; it is Serializable so it can travel with the outer bean.
	 */
	public static class ShareInfo implements Serializable {
		private String shareUrl;

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}
	}
}
