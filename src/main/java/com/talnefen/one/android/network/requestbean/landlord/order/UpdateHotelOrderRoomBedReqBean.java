/*
 * Describes one extra-bed and breakfast add-on for an order room, with every count and price kept
 * as a String. Nothing here validates the values or derives one from another. The caller must
 * therefore keep total_price and breakfast_total_price consistent with the unit prices and counts
 * it sets.
 */
package com.talnefen.one.android.network.requestbean.landlord.order;

public class UpdateHotelOrderRoomBedReqBean {
	/**
	 * The count is text, so the zero code must be sent as the string "0"; an unset field is null,
	 * not "0".
	 */
	private String add_bed_num;//1,2,3...,0:无 加床数
	private String add_bed_type_id;//加床类型
	private String add_breakfast_num;//1,2,3...,份数
	/**
	 * The same rule applies to the price: "0" marks no charge, while null means the value was
	 * never set.
	 */
	private String price;//100，200，0：无
	private String total_price;//总价
	private String breakfast_price;//单价
	private String breakfast_total_price; //总价
	
	
	public String getAdd_bed_num() {
		return add_bed_num;
	}
	public void setAdd_bed_num(String add_bed_num) {
		this.add_bed_num = add_bed_num;
	}
	public String getAdd_bed_type_id() {
		return add_bed_type_id;
	}
	public void setAdd_bed_type_id(String add_bed_type_id) {
		this.add_bed_type_id = add_bed_type_id;
	}
	public String getAdd_breakfast_num() {
		return add_breakfast_num;
	}
	public void setAdd_breakfast_num(String add_breakfast_num) {
		this.add_breakfast_num = add_breakfast_num;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getBreakfast_price() {
		return breakfast_price;
	}
	public void setBreakfast_price(String breakfast_price) {
		this.breakfast_price = breakfast_price;
	}
	public String getBreakfast_total_price() {
		return breakfast_total_price;
	}
	public void setBreakfast_total_price(String breakfast_total_price) {
		this.breakfast_total_price = breakfast_total_price;
	}
	
}
