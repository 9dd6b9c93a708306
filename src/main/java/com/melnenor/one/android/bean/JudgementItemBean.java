/*
 * A read-only holder of one comment's text fields. With no setters, its values come only from
 * whatever fills the fields directly, and a field that is absent from the data stays null.
 */
package com.melnenor.one.android.bean;

/**
 * One guest's comment; score "1" to "3".
 */
public class JudgementItemBean {
	private String name;
	private String dateline;
	private String content;
	private String score;

	public String getName() {
		return name;
	}

	public String getDateline() {
		return dateline;
	}

	public String getContent() {
		return content;
	}

	public String getScore() {
		return score;
	}
}
