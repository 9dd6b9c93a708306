package com.melnenor.one.android.bean;

/**
 * The signed-in user's id and account state.
 */
public class LoginInfoBean {
	private String userId;
	private String haveAccount;

	public String getUserId() {
		return userId;
	}

	public String getHaveAccount() {
		return haveAccount;
	}
}
