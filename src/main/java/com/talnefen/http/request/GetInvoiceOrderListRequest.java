/*
 * Pairs a user id with a page index; the page index is kept as a string and is not validated.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetInvoiceOrderListRequest implements Serializable{
	private String user_id;
	private String page_index;
	
	public GetInvoiceOrderListRequest(String user_id, String page_index) {
		super();
		this.user_id = user_id;
		this.page_index = page_index;
	}
	
}
