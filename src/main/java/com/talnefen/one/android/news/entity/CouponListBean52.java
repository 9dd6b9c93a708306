/*
 * Coupon list response; couponList starts empty, and couponCount is a separate string that is not
 * derived from the array length.
 */
package com.talnefen.one.android.news.entity;

public class CouponListBean52 {
	//{"couponList":[{"id":"1","money":"5","validDate":"2014-11-20 14","usesCope":"满1000使用","status":"未使用（适用于合作或推荐的酒店）"}],
	public String result;
	public String message;
	public CouponItem52[] couponList = new CouponItem52[0];
	public String couponCount;
}
