/*
 * Carries a house's basic details: id, size, room, toilet and kitchen counts, Wi-Fi name and
 * password, a guest limit, a minimum stay and a list of Bed entries. Every count is held as a
 * string, so nothing here parses or range-checks it. Each field has a getter and a setter, so a
 * caller can fill the request in steps after construction.
 */
package com.talnefen.http.request;

import com.talnefen.model.Bed;

import java.io.Serializable;
import java.util.List;

public class SetBnbBasicInfoRequest implements Serializable{
	private String house_id;
	private String size;
	private String living_room_count;
	private String bed_room_count;
	private String toilet_count;
    private String kitchen_count;
    private String wifi_ssid;
    private String wifi_password;
    private String max_guest;
    private List<Bed> bed_info;
    private String min_stay;
    
	/**
	 * The parameter order differs from the field order: min_stay comes before bed_info here, so
	 * callers must follow this signature rather than the field list.
	 */
	public SetBnbBasicInfoRequest(String house_id, String size,
			String living_room_count, String bed_room_count,
			String toilet_count, String kitchen_count, String wifi_ssid,
			String wifi_password, String max_guest, String min_stay, List<Bed> bed_info) {
		super();
		this.house_id = house_id;
		this.size = size;
		this.living_room_count = living_room_count;
		this.bed_room_count = bed_room_count;
		this.toilet_count = toilet_count;
		this.kitchen_count = kitchen_count;
		this.wifi_ssid = wifi_ssid;
		this.wifi_password = wifi_password;
		this.max_guest = max_guest;
		// Stores the caller's list reference, not a copy, so later edits to that list change this
		// request.
		this.bed_info = bed_info;
		this.min_stay = min_stay;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getLiving_room_count() {
		return living_room_count;
	}

	public void setLiving_room_count(String living_room_count) {
		this.living_room_count = living_room_count;
	}

	public String getBed_room_count() {
		return bed_room_count;
	}

	public void setBed_room_count(String bed_room_count) {
		this.bed_room_count = bed_room_count;
	}

	public String getToilet_count() {
		return toilet_count;
	}

	public void setToilet_count(String toilet_count) {
		this.toilet_count = toilet_count;
	}

	public String getKitchen_count() {
		return kitchen_count;
	}

	public void setKitchen_count(String kitchen_count) {
		this.kitchen_count = kitchen_count;
	}

	public String getWifi_ssid() {
		return wifi_ssid;
	}

	public void setWifi_ssid(String wifi_ssid) {
		this.wifi_ssid = wifi_ssid;
	}

	public String getWifi_password() {
		return wifi_password;
	}

	public void setWifi_password(String wifi_password) {
		this.wifi_password = wifi_password;
	}

	public String getMax_guest() {
		return max_guest;
	}

	public void setMax_guest(String max_guest) {
		this.max_guest = max_guest;
	}

	public String getMin_stay() {
		return min_stay;
	}

	public void setMin_stay(String min_stay) {
		this.min_stay = min_stay;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this request.
	 */
	public List<Bed> getBed_info() {
		return bed_info;
	}

	public void setBed_info(List<Bed> bed_info) {
		this.bed_info = bed_info;
	} 
    
	
    
}
