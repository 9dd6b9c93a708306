package com.melnenor.one.android.bean;

/**
 * The answer to a used key code: the coupon it gave, if any.
 */
public class KeyCodeUsedBean extends CommonBean {
	private CouponItem couponInfo;

	public CouponItem getCouponInfo() {
		return couponInfo;
	}
}
