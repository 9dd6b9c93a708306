/*
 * Wraps one house id, which can only be set through the constructor because no accessors are
 * declared.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetHouseDumpSaleRequest implements Serializable {
	private String house_id;// 房间 id
	public SetHouseDumpSaleRequest(String house_id) {
		super();
		this.house_id = house_id;
	}
	
}
