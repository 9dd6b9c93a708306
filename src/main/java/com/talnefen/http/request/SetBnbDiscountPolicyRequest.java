/*
 * Pairs a listing id with its list of PreferentialPolicy discount entries. Both are set once by
 * the constructor and can be changed through the setters.
 */
package com.talnefen.http.request;

import com.talnefen.model.PreferentialPolicy;

import java.io.Serializable;
import java.util.List;

public class SetBnbDiscountPolicyRequest implements Serializable {
	private String house_id;
	private List<PreferentialPolicy> discount_info;

	public SetBnbDiscountPolicyRequest(String house_id,
			List<PreferentialPolicy> discount_info) {
		super();
		this.house_id = house_id;
		// Keeps the passed list object rather than a copy, so edits the caller later makes to it
		// remain visible here.
		this.discount_info = discount_info;
	}
	
	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	public List<PreferentialPolicy> getDiscount_info() {
		return discount_info;
	}



	public void setDiscount_info(List<PreferentialPolicy> discount_info) {
		this.discount_info = discount_info;
	}
}
