/*
 * Carries the deposit and fee settings for one listing, keyed by house_id, as plain text values
 * plus a list of BedService entries. A caller fills every field at once through the only
 * constructor, and the setters can replace single values afterwards. Nothing here parses the
 * values, validates them or relates them to one another.
 */
package com.talnefen.http.request;

import com.talnefen.model.BedService;

import java.io.Serializable;
import java.util.List;

public class SetBnbDepositAndFeeRequest implements Serializable {
	private String house_id;// 房间id
	private String time_sharing_flag;// 是否分房间出租
	private String deposit;// 押金
	private String clean_flag;// 是否需要清洁费
	/**
	 * clean_price is stored independently of clean_flag. A price can be present while the flag is
	 * off, and this class does not reconcile the two.
	 */
	private String clean_price;// 清洁费
	private String wash_price;// 单独一套餐具清洗费用
	private String addition_bed_flag;// 是否可以加床
	/**
	 * Holds the caller's list reference itself, so later changes to that list show through this
	 * request, and a null list stays null.
	 */
	private List<BedService> addition_bed_info;

	/**
	 * Every field is assigned exactly as passed, including null or empty strings. There is no
	 * no-argument constructor.
	 */
	public SetBnbDepositAndFeeRequest(String house_id,
			String time_sharing_flag, String deposit, String clean_flag,
			String clean_price, String wash_price, String addition_bed_flag,
			List<BedService> addition_bed_info) {
		super();
		this.house_id = house_id;
		this.time_sharing_flag = time_sharing_flag;
		this.deposit = deposit;
		this.clean_flag = clean_flag;
		this.clean_price = clean_price;
		this.wash_price = wash_price;
		this.addition_bed_flag = addition_bed_flag;
		this.addition_bed_info = addition_bed_info;
	}
	
	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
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



	public String getClean_flag() {
		return clean_flag;
	}



	public void setClean_flag(String clean_flag) {
		this.clean_flag = clean_flag;
	}



	public String getClean_price() {
		return clean_price;
	}



	public void setClean_price(String clean_price) {
		this.clean_price = clean_price;
	}



	public String getWash_price() {
		return wash_price;
	}



	public void setWash_price(String wash_price) {
		this.wash_price = wash_price;
	}



	public String getAddition_bed_flag() {
		return addition_bed_flag;
	}



	public void setAddition_bed_flag(String addition_bed_flag) {
		this.addition_bed_flag = addition_bed_flag;
	}



	public List<BedService> getAddition_bed_info() {
		return addition_bed_info;
	}



	public void setAddition_bed_info(List<BedService> addition_bed_info) {
		this.addition_bed_info = addition_bed_info;
	}
}
