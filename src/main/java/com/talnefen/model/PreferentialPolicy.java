/*
 * Describes one discount rule by nation code and type, with a day count, a discount flag and a
 * rate, all kept as strings. The only constructor takes all five values, so the class has no
 * no-argument constructor. Setters can later replace any of the values.
 */
package com.talnefen.model;

import java.io.Serializable;

public class PreferentialPolicy implements Serializable {

	public PreferentialPolicy(String nation_code, String type, String day_count,
			String discount_flag, String discount_rate) {
		super();
		this.nation_code = nation_code;
		this.type = type;
		this.day_count = day_count;
		this.discount_flag = discount_flag;
		this.discount_rate = discount_rate;
	}

	private String nation_code;
	private String type;
	/**
	 * day_count and discount_rate are not parsed or range-checked here, so callers must convert
	 * them and handle bad text.
	 */
	private String day_count;
	private String discount_flag;
	private String discount_rate;
	public String getNation_code() {
		return nation_code;
	}
	public void setNation_code(String nation_code) {
		this.nation_code = nation_code;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDay_count() {
		return day_count;
	}
	public void setDay_count(String day_count) {
		this.day_count = day_count;
	}
	public String getDiscount_flag() {
		return discount_flag;
	}
	public void setDiscount_flag(String discount_flag) {
		this.discount_flag = discount_flag;
	}
	public String getDiscount_rate() {
		return discount_rate;
	}
	public void setDiscount_rate(String discount_rate) {
		this.discount_rate = discount_rate;
	}		
	
}
