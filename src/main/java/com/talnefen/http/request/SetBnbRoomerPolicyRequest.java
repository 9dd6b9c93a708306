/*
 * Carries a listing's guest rules: check-in and check-out times, four whether-or-not flags and
 * free text for other requirements. The single all-argument constructor stores every value as a
 * String exactly as given. The flag encoding and the time format are therefore decided by whoever
 * builds the request, not here.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetBnbRoomerPolicyRequest implements Serializable {
	private String house_id;// 房间 id
	private String checkin_time;// 入住时间
	private String checkout_time;// 退房时间
	private String pet_flag;// 是否可携带宠物
	private String kid_flag;// 是否可入住小孩
	private String foreigner_flag;// 是否可入住境外人士
	private String smoking_flag;// 是否可吸烟
	/**
	 * Free text, with no length or content limit applied in this class.
	 */
	private String other;// 其他房客要求

	/**
	 * Takes eight String parameters in a fixed order. Passed positionally, a swap such as pet_flag
	 * with kid_flag compiles and is stored without error.
	 */
	public SetBnbRoomerPolicyRequest(String house_id, String checkin_time,
			String checkout_time, String pet_flag, String kid_flag,
			String foreigner_flag, String smoking_flag, String other) {
		super();
		this.house_id = house_id;
		this.checkin_time = checkin_time;
		this.checkout_time = checkout_time;
		this.pet_flag = pet_flag;
		this.kid_flag = kid_flag;
		this.foreigner_flag = foreigner_flag;
		this.smoking_flag = smoking_flag;
		this.other = other;
	}
	
	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	public String getCheckin_time() {
		return checkin_time;
	}



	public void setCheckin_time(String checkin_time) {
		this.checkin_time = checkin_time;
	}



	public String getCheckout_time() {
		return checkout_time;
	}



	public void setCheckout_time(String checkout_time) {
		this.checkout_time = checkout_time;
	}



	public String getPet_flag() {
		return pet_flag;
	}



	public void setPet_flag(String pet_flag) {
		this.pet_flag = pet_flag;
	}



	public String getKid_flag() {
		return kid_flag;
	}



	public void setKid_flag(String kid_flag) {
		this.kid_flag = kid_flag;
	}



	public String getForeigner_flag() {
		return foreigner_flag;
	}



	public void setForeigner_flag(String foreigner_flag) {
		this.foreigner_flag = foreigner_flag;
	}



	public String getSmoking_flag() {
		return smoking_flag;
	}



	public void setSmoking_flag(String smoking_flag) {
		this.smoking_flag = smoking_flag;
	}



	public String getOther() {
		return other;
	}



	public void setOther(String other) {
		this.other = other;
	}
}
