package com.melnenor.one.android.bean;

/**
 * The user's default way to pay.
 */
public class DefaultPayTypeBean {
	private String type;

	public String getType() {
		return type;
	}
}
