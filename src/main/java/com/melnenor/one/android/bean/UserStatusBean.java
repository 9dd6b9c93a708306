/*
 * A server answer extending CommonBean that wraps one UserStatus, which is null when absent.
 */
package com.melnenor.one.android.bean;

/**
 * The signed-in user's state.
 */
public class UserStatusBean extends CommonBean {
	private UserStatus userStatus;

	public UserStatus getUserStatus() {
		return userStatus;
	}
}
