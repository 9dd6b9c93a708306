package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * One event of the home page's event list: its banner picture (type_pic) and the activity it opens.
 */
public class EventBean implements Serializable {

	private String id;
	private String name;
	private String type_pic;
	private String isweburl;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType_pic() {
		return type_pic;
	}

	public void setType_pic(String type_pic) {
		this.type_pic = type_pic;
	}

	public String getIsweburl() {
		return isweburl;
	}

	public void setIsweburl(String isweburl) {
		this.isweburl = isweburl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
