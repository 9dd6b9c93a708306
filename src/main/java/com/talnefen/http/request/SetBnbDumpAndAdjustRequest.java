/*
 * Holds a listing's sale-period discount and price-range settings as eight text values, all filled
 * at once by the constructor. The start and end times, the rate and the price bounds stay unparsed
 * strings. Their formats are not checked here, and neither is any relation between them, such as
 * the end following the start or the minimum staying below the maximum.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetBnbDumpAndAdjustRequest implements Serializable {
	private String house_id;// 房间id
	private String dump_flag;// 是否甩卖
	private String dump_start_time;// 甩卖开始时间
	private String dump_end_time;// 甩卖结束时间
	/**
	 * Stored as text exactly as passed, with no numeric range enforced.
	 */
	private String dump_rate;// 折扣
	private String adjust_flag;// 是否动态调价
	private String max_price;// 最高价
	private String min_price;// 最低价

	/**
	 * Arguments map to fields in declaration order. Because all eight are Strings, swapping two of
	 * them, such as max_price and min_price, still compiles and is stored unnoticed.
	 */
	public SetBnbDumpAndAdjustRequest(String house_id, String dump_flag,
			String dump_start_time, String dump_end_time, String dump_rate,
			String adjust_flag, String max_price, String min_price) {
		super();
		this.house_id = house_id;
		this.dump_flag = dump_flag;
		this.dump_start_time = dump_start_time;
		this.dump_end_time = dump_end_time;
		this.dump_rate = dump_rate;
		this.adjust_flag = adjust_flag;
		this.max_price = max_price;
		this.min_price = min_price;
	}
	
	

	public String getHouse_id() {
		return house_id;
	}



	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	public String getDump_flag() {
		return dump_flag;
	}



	public void setDump_flag(String dump_flag) {
		this.dump_flag = dump_flag;
	}



	public String getDump_start_time() {
		return dump_start_time;
	}



	public void setDump_start_time(String dump_start_time) {
		this.dump_start_time = dump_start_time;
	}



	public String getDump_end_time() {
		return dump_end_time;
	}



	public void setDump_end_time(String dump_end_time) {
		this.dump_end_time = dump_end_time;
	}



	public String getDump_rate() {
		return dump_rate;
	}



	public void setDump_rate(String dump_rate) {
		this.dump_rate = dump_rate;
	}



	public String getAdjust_flag() {
		return adjust_flag;
	}



	public void setAdjust_flag(String adjust_flag) {
		this.adjust_flag = adjust_flag;
	}



	public String getMax_price() {
		return max_price;
	}



	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}



	public String getMin_price() {
		return min_price;
	}



	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
}
