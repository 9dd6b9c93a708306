package com.melnenor.one.android.bean;

/**
 * The answer of a registration: the new user.
 */
public class RegisteBean extends CommonBean {
	private LoginInfoBean userInfo;

	public LoginInfoBean getUserInfo() {
		return userInfo;
	}
}
