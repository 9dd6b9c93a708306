/*
 * Groups a classification name, a string state flag that starts at "0", and an array of
 * FilterItemTagBean entries that starts empty.
 */
package com.melnenor.one.android.bean;

public class FilterItemBean {

	private String tagClassifyName;

	public String getTagClassifyName() {
		return tagClassifyName;
	}

	public void setTagClassifyName(String tagClassifyName) {
		this.tagClassifyName = tagClassifyName;
	}

	private String state = "0";

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	private FilterItemTagBean[] tags = new FilterItemTagBean[0];

	public FilterItemTagBean[] getTags() {
		return tags;
	}

	/**
	 * Replaces the whole array, and getTags hands back this same array, not a copy.
	 */
	public void setTag(FilterItemTagBean[] tags) {
		this.tags = tags;
	}
}
