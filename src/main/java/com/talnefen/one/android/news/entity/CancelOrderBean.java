package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * The server's answer to an order cancel: result "0" when done, else message says why.
 */
public class CancelOrderBean implements Serializable {

	private String result;
	private String message;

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
}
