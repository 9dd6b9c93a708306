/*
 * Holds one message as five strings: its id, title, content, status and dateline.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * One message of the user's message list.
 */
public class Message implements Serializable {

	private String id;
	private String message_title;
	private String message_content;
	/**
	 * The status stays the text that was set; this class gives no meaning to its values.
	 */
	private String message_status;
	/**
	 * Dateline is a string, so showing, comparing or sorting by date means parsing whatever text
	 * it holds; nothing here does that.
	 */
	private String dateline;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage_title() {
		return message_title;
	}

	public void setMessage_title(String message_title) {
		this.message_title = message_title;
	}

	public String getMessage_content() {
		return message_content;
	}

	public void setMessage_content(String message_content) {
		this.message_content = message_content;
	}

	public String getMessage_status() {
		return message_status;
	}

	public void setMessage_status(String message_status) {
		this.message_status = message_status;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
}
