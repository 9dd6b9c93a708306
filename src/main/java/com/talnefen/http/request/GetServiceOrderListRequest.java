/*
 * Carries a mobile, a status and a page index as strings; the constructor stores them without
 * checking their values.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetServiceOrderListRequest implements Serializable{
	private String mobile;
	private String status;
	private String page_index;

	public GetServiceOrderListRequest(String mobile, String status,
			String page_index) {
		super();
		this.mobile = mobile;
		this.status = status;
		this.page_index = page_index;
	}
}
