/*
 * Wraps a message id that only the constructor sets, since there is no getter or setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetMessageReadRequest implements Serializable {
	private String message_id;// 消息id
	public SetMessageReadRequest(String message_id) {
		super();
		this.message_id = message_id;
	}
	
}
