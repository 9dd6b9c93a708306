/*
 * One coupon row, with every field held as a string, including money and the validity value.
 */
package com.talnefen.one.android.news.entity;

public class CouponItem52 {
	public String id;//:"1",
    public String money;//:"5",
    public String validDate;//":"2014-11-20 14",
    public String usesCope;//":"满1000使用",
    public String status;//":"未使用（适用于合作或推荐的酒店）"
}
