package com.melnenor.one.android.bean;

/**
 * One choice of a search filter; state "1" while chosen.
 */
public class FilterItemTagBean {
	private String id;
	private String name;
	private String state;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
