/*
 * Detail response for one activity: display text, coupon and share fields, a usekey flag and a
 * list of related hotels. Every value, prices and distances included, is a string, and
 * activityList starts empty.
 */
package com.talnefen.one.android.news.entity;

public class HotActivityInfoBean {
	public String result;
	public String message;

	public String topic_pic;
	public String title;
	public String content;
	public String coupon_key;
	public String coupon_money;
	public String share_pic;
	public String url;
	public String usekey; // 该活动是否可以使用 1 可以使用，其他不可以使用

	public ActivityBean[] activityList = new ActivityBean[0];

	public static class ActivityBean {
		public String pic;
		public String name;
		public String hotel_id;
		public String address;
		public String distance;
		public String love_num;
		public String price;
	}
}
