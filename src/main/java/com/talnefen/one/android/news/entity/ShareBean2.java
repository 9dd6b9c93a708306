/*
 * Holds a house share reply in which shareInfo is the link string itself, not a
 * ShareBean.ShareInfo object.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * The share link of a house.
 */
public class ShareBean2 implements Serializable {

	private String result;
	private String message;
	/**
	 * Read with getShareInfo() directly; there is no getShareUrl step as there is in ShareBean.
	 */
	private String shareInfo;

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

	public String getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}
}
