package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * The home page: hot cities, banners, recently browsed houses, hot search words, the three topic
 * rows and the current activity pop-up.
 */
public class HomeBean implements Serializable {
	public String result;
	public String message;

	public City[] hotCityList = new City[0];
	public ActivityBean[] activityList = new ActivityBean[0];
	public Topic[] browseList = new Topic[0];
	public HotSearch[] hotSearchList = new HotSearch[0];

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	/** A banner: an event (isweburl not "1") or a web page at url. */
	public static class ActivityBean implements Serializable {
		public String id;
		public String banner_pic;
		public String isweburl;
		public String url;
	}

	/** A hot search word. */
	public static class HotSearch implements Serializable {
		public String keys;
	}
}
