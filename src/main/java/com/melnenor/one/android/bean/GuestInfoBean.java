package com.melnenor.one.android.bean;

/**
 * A guest's profile, as the hotel manager sees it.
 */
public class GuestInfoBean extends CommonBean {
	private UserInfoDetailBean userInfo;

	public UserInfoDetailBean getUserInfo() {
		return userInfo;
	}
}
