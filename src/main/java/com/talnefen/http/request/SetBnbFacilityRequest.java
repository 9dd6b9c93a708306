/*
 * Bundles a listing id with the list of Facility entries to set for it. Both are built through the
 * constructor and adjustable with the setters.
 */
package com.talnefen.http.request;

import com.talnefen.model.Facility;

import java.io.Serializable;
import java.util.List;

public class SetBnbFacilityRequest implements Serializable {
	private String house_id;
	private List<Facility> facility_info;

	public SetBnbFacilityRequest(String house_id, List<Facility> facility_info) {
		super();
		this.house_id = house_id;
		// The list is kept by reference, not copied.
		this.facility_info = facility_info;
	}

	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	public List<Facility> getFacility_info() {
		return facility_info;
	}



	public void setFacility_info(List<Facility> facility_info) {
		this.facility_info = facility_info;
	}
}
