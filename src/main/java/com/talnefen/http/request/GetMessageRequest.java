/*
 * Holds a user id, a user type, a type and a page index, all strings stored as given with no
 * accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetMessageRequest implements Serializable{
	private String user_id;
	private String user_type;
	private String type;
	private String page_index;


	public GetMessageRequest(String user_id, String user_type, String type,
			String page_index) {
		super();
		this.user_id = user_id;
		this.user_type = user_type;
		this.type = type;
		this.page_index = page_index;
	}

}
