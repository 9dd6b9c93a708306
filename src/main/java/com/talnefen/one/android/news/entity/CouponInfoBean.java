/*
 * Response wrapper for one coupon lookup: a result code, a message and a nested CouponInfo that
 * stays null until assigned. The nested class models type, useId and name.
 */
package com.talnefen.one.android.news.entity;

public class CouponInfoBean {
	 /**
	  * {"result":"2","message":"成功","couponInfo":{"name":"年会不加价","money":5,
	  * "dateline":1420531200,"type":"1","useId":"127cee469d664dc0b41fcfa99105f7b3",
	  * "requirement":100}}
	 */
	public String result;
	public String message;
	public CouponInfo couponInfo;
	
	public static class CouponInfo {
		public String type;//:"1",
		public String useId;//:"",
		public String name;//:"222元",
	}
}
