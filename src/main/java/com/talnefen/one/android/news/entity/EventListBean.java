/*
 * Holds the server's event list reply: a result code, a message and the events as an EventBean
 * array.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * The events shown on the home page.
 */
public class EventListBean implements Serializable {

	private String result;
	private String message;
	/**
	 * Starts as an empty array rather than null, so a bean that was never given a list reads as
	 * zero events; the setter can still store null.
	 */
	private EventBean[] activityList = new EventBean[0];

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public EventBean[] getActivityList() {
		return activityList;
	}

	public void setActivityList(EventBean[] activityList) {
		this.activityList = activityList;
	}
}
