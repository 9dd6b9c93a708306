/*
 * Holds deposit and extra-charge settings for a hotel room, keyed by room_id rather than the
 * house_id used by the listing requests. Unlike the listing version, it has no cleaning fields and
 * no bed list. Instead it carries a single extra-bed price and breakfast options as plain text
 * values.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetHotelRoomDepositAndFeeRequest implements Serializable {
	private String room_id;// 房间id
	private String time_sharing_flag;// 是否分房间出租
	private String deposit;// 押金
	/**
	 * Sits apart from include_breakfast, and this class does not combine the two into any total.
	 */
	private String addition_breakfast_price;// 加单份早餐费单价
	/**
	 * This flag and addition_bed_price are independent fields. A price may be set while the flag
	 * says no, and nothing here reconciles them.
	 */
	private String addition_bed_flag;// 是否可以加床
	private String addition_bed_price;// 加床费
	private String include_breakfast;// 是否包含早餐

	/**
	 * Seven String arguments are assigned in declaration order, with no parsing and no null
	 * checks.
	 */
	public SetHotelRoomDepositAndFeeRequest(String room_id,
			String time_sharing_flag, String deposit,
			String addition_breakfast_price, String addition_bed_flag,
			String addition_bed_price, String include_breakfast) {
		super();
		this.room_id = room_id;
		this.time_sharing_flag = time_sharing_flag;
		this.deposit = deposit;
		this.addition_breakfast_price = addition_breakfast_price;
		this.addition_bed_flag = addition_bed_flag;
		this.addition_bed_price = addition_bed_price;
		this.include_breakfast = include_breakfast;
	}
	
	

	public String getRoom_id() {
		return room_id;
	}



	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}



	public String getTime_sharing_flag() {
		return time_sharing_flag;
	}



	public void setTime_sharing_flag(String time_sharing_flag) {
		this.time_sharing_flag = time_sharing_flag;
	}



	public String getDeposit() {
		return deposit;
	}



	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}



	public String getAddition_breakfast_price() {
		return addition_breakfast_price;
	}



	public void setAddition_breakfast_price(String addition_breakfast_price) {
		this.addition_breakfast_price = addition_breakfast_price;
	}



	public String getAddition_bed_flag() {
		return addition_bed_flag;
	}



	public void setAddition_bed_flag(String addition_bed_flag) {
		this.addition_bed_flag = addition_bed_flag;
	}



	public String getAddition_bed_price() {
		return addition_bed_price;
	}



	public void setAddition_bed_price(String addition_bed_price) {
		this.addition_bed_price = addition_bed_price;
	}



	public String getInclude_breakfast() {
		return include_breakfast;
	}



	public void setInclude_breakfast(String include_breakfast) {
		this.include_breakfast = include_breakfast;
	}
}
