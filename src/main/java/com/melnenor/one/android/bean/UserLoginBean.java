package com.melnenor.one.android.bean;

/**
 * The answer of a login.
 */
public class UserLoginBean extends CommonBean {
	private LoginInfoBean userInfo;

	public LoginInfoBean getUserInfo() {
		return userInfo;
	}
}
