package com.melnenor.one.android.bean;

/**
 * The guest of an order, as the manager sees it.
 */
public class GuestInfoItem {
	private String name;
	private String mobile;
	private String photoIdentification;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhotoIdentification() {
		return photoIdentification;
	}
}
