/*
 * A server answer extending CommonBean that wraps one UserInfoDetailBean, which is null when
 * absent.
 */
package com.melnenor.one.android.bean;

/**
 * The signed-in user's profile.
 */
public class UserInfoBean extends CommonBean {
	private UserInfoDetailBean userInfo;

	public UserInfoDetailBean getUserInfo() {
		return userInfo;
	}
}
