/*
 * Adds the array of the user's coupons to the common result and message.
 */
package com.melnenor.one.android.bean;

/**
 * The user's coupons.
 */
public class CouponListBean extends CommonBean {
	private CouponItem[] couponList;

	public CouponItem[] getCouponList() {
		return couponList;
	}
}
