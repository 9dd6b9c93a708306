/*
 * Bundles a house id, check-in and check-out dates, a policy id, an extra breakfast count, a house
 * count and a list of extra bed entries. Every field has a getter and setter, so a caller can
 * build the request once and adjust single values later. Counts are kept as strings, so nothing
 * here checks that they are numeric or positive.
 */
package com.talnefen.http.request;

import java.io.Serializable;
import java.util.List;

public class GetHouseOrderAmountRequest implements Serializable{
	private String id;
	private String checkin_date;
	private String checkout_date;
	private String policy_id;
	private String addition_breakfast_count;
	private String house_count;
	/**
	 * Reuses the bed-info element type nested in CreateHouseOrderRequest, so both requests carry
	 * the same kind of bed entry.
	 */
	private List<CreateHouseOrderRequest.AdditionBedInfo> bed_info;
	
	public GetHouseOrderAmountRequest(String id, String checkin_date,
			String checkout_date, String policy_id,
			String addition_breakfast_count, String house_count,
			List<CreateHouseOrderRequest.AdditionBedInfo> bed_info) {
		super();
		this.id = id;
		this.checkin_date = checkin_date;
		this.checkout_date = checkout_date;
		this.policy_id = policy_id;
		this.addition_breakfast_count = addition_breakfast_count;
		this.house_count = house_count;
		this.bed_info = bed_info;
	}
	
	
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getCheckin_date() {
		return checkin_date;
	}


	public void setCheckin_date(String checkin_date) {
		this.checkin_date = checkin_date;
	}


	public String getCheckout_date() {
		return checkout_date;
	}


	public void setCheckout_date(String checkout_date) {
		this.checkout_date = checkout_date;
	}


	public String getPolicy_id() {
		return policy_id;
	}


	public void setPolicy_id(String policy_id) {
		this.policy_id = policy_id;
	}


	public String getAddition_breakfast_count() {
		return addition_breakfast_count;
	}


	public void setAddition_breakfast_count(String addition_breakfast_count) {
		this.addition_breakfast_count = addition_breakfast_count;
	}


	public String getHouse_count() {
		return house_count;
	}


	public void setHouse_count(String house_count) {
		this.house_count = house_count;
	}


	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * request.
	 */
	public List<CreateHouseOrderRequest.AdditionBedInfo> getBed_info() {
		return bed_info;
	}


	public void setBed_info(List<CreateHouseOrderRequest.AdditionBedInfo> bed_info) {
		this.bed_info = bed_info;
	}


}
