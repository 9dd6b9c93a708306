/*
 * Holds one int message_count, which reads 0 until setMessage_count is called.
 */
package com.talnefen.one.android.network.responsebean;

public class GetMessageCountBean {

	private int message_count;

	public int getMessage_count() {
		return message_count;
	}

	public void setMessage_count(int message_count) {
		this.message_count = message_count;
	}
}
