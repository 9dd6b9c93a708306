/*
 * Describes one room within an order update: its identity, status, price, guest count, stay times
 * and a list of bed add-ons. All scalar values are Strings and are stored exactly as given, with
 * no parsing or range checks.
 */
package com.talnefen.one.android.network.requestbean.landlord.order;

import java.util.ArrayList;

public class UpdateHotelOrderRoomReqBean {
	private String keys_app_room_id;//订单房详情ID
	private String status;//状态
	private String room_price;//房价
	/**
	 * Holds the room's add-on entries, one element per add-on. It stays null until setBeds is
	 * called, and the setter keeps the caller's list instance rather than a copy.
	 */
	private ArrayList<UpdateHotelOrderRoomBedReqBean> beds;
	private String guest_num;//入住人数
	private String special_requirements;//特殊要求
	/**
	 * Stored as free text with no format applied, so the caller supplies whatever date-time layout
	 * the receiving side expects.
	 */
	private String checkout_time;//退房时间
	private String checkin_time;//入住时间
	
	public String getKeys_app_room_id() {
		return keys_app_room_id;
	}
	public void setKeys_app_room_id(String keys_app_room_id) {
		this.keys_app_room_id = keys_app_room_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRoom_price() {
		return room_price;
	}
	public void setRoom_price(String room_price) {
		this.room_price = room_price;
	}
	public String getGuest_num() {
		return guest_num;
	}
	public void setGuest_num(String guest_num) {
		this.guest_num = guest_num;
	}
	public String getSpecial_requirements() {
		return special_requirements;
	}
	public void setSpecial_requirements(String special_requirements) {
		this.special_requirements = special_requirements;
	}
	public String getCheckout_time() {
		return checkout_time;
	}
	public void setCheckout_time(String checkout_time) {
		this.checkout_time = checkout_time;
	}
	public String getCheckin_time() {
		return checkin_time;
	}
	public void setCheckin_time(String checkin_time) {
		this.checkin_time = checkin_time;
	}
	public ArrayList<UpdateHotelOrderRoomBedReqBean> getBeds() {
		return beds;
	}
	public void setBeds(ArrayList<UpdateHotelOrderRoomBedReqBean> beds) {
		this.beds = beds;
	}
	
}
