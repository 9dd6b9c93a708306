/*
 * Wraps one house id string, stored unchanged and not exposed by any accessor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetStandardProductListRequest implements Serializable{
	private String house_id;

	public GetStandardProductListRequest(String house_id) {
		super();
		this.house_id = house_id;
	}

}
