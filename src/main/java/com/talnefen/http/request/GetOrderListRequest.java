/*
 * Carries a mobile, a status and a free text string, all stored as given by the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderListRequest implements Serializable{
	private String mobile;
	private String status;
	private String text;
	
	public GetOrderListRequest(String mobile, String status, String text) {
		super();
		this.mobile = mobile;
		this.status = status;
		this.text = text;
	}

}
