/*
 * A server answer extending CommonBean that describes one promotion in six read-only text fields:
 * an id, a title, a message, a footnote, a banner and a link.
 */
package com.melnenor.one.android.bean;

/**
 * The current promotion.
 */
public class NewActivityBean extends CommonBean {
	private String activityId;
	private String activityTitle;
	private String activityMessage;
	private String activityFootnote;
	private String activityBanner;
	/**
	 * This is kept as text, and nothing here checks that it is a valid URL.
	 */
	private String activityUrl;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public String getActivityMessage() {
		return activityMessage;
	}

	public String getActivityFootnote() {
		return activityFootnote;
	}

	public String getActivityBanner() {
		return activityBanner;
	}

	public String getActivityUrl() {
		return activityUrl;
	}
}
