/*
 * Holds the unread message count for one message type, alongside the result code and message.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * How many unread messages the user has.
 */
public class MessageNumBean implements Serializable {

	private String result;
	private String message;
	/**
	 * MessageActivity.bindView compares this text with "0" instead of parsing it: null or "0"
	 * shows the plain tab label, and any other text is shown in brackets.
	 */
	private String messageNum;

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

	public String getMessageNum() {
		return messageNum;
	}

	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}
}
