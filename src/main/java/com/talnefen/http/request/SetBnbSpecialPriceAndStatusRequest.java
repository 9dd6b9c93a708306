/*
 * Pairs a listing id with a list of SpecialPrice entries. Both are set in one constructor call and
 * can be changed through the setters.
 */
package com.talnefen.http.request;

import com.talnefen.model.SpecialPrice;

import java.io.Serializable;
import java.util.List;

public class SetBnbSpecialPriceAndStatusRequest implements Serializable {
	private String house_id;// 房间 id
	private List<SpecialPrice> price_info;

	public SetBnbSpecialPriceAndStatusRequest(String house_id,
			List<SpecialPrice> price_info) {
		super();
		this.house_id = house_id;
		// The caller's list is stored as is, so an empty list, a null and any later edits to it
		// all pass through unchanged.
		this.price_info = price_info;
	}
	
	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	public List<SpecialPrice> getPrice_info() {
		return price_info;
	}



	public void setPrice_info(List<SpecialPrice> price_info) {
		this.price_info = price_info;
	}
}
