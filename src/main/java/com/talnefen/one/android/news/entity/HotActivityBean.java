/*
 * Response whose activityInfo starts as a new HotActivity rather than null, so id and topic_pic
 * can be read at once.
 */
package com.talnefen.one.android.news.entity;

public class HotActivityBean {
	public String result;
	public String message;
	public HotActivity activityInfo = new HotActivity();

	public static class HotActivity {
		public String id;
		public String topic_pic;
	}
}
