/*
 * Response wrapping recommended Topic entries; the array starts empty, not null.
 */
package com.talnefen.one.android.news.entity;

public class HomeBrowseBean {
	// 首页 为你推荐
	public String result;
	public String message;

	public Topic[] browseList = new Topic[0];
}
