/*
 * Response carrying three separate Topic arrays, each empty until assigned.
 */
package com.talnefen.one.android.news.entity;

public class HomeTopicBean {

	public String result;
	public String message;

	public Topic[] topicList1 = new Topic[0];
	public Topic[] topicList2 = new Topic[0];
	public Topic[] topicList3 = new Topic[0];

}
