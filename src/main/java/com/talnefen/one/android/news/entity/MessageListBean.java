/*
 * Holds one page of messages: a result code, a message, the total count and a Message array.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * A page of the user's messages.
 */
public class MessageListBean implements Serializable {

	private String result;
	private String message;
	/**
	 * MessageFragment.bindView parses this with Integer.parseInt; when it is null or not a number
	 * the fragment treats the loaded rows as the total.
	 */
	private String totalCount;
	/**
	 * Empty array by default; MessageFragment still checks for null because the setter can store
	 * one.
	 */
	private Message[] messageList = new Message[0];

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

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public Message[] getMessageList() {
		return messageList;
	}

	public void setMessageList(Message[] messageList) {
		this.messageList = messageList;
	}
}
