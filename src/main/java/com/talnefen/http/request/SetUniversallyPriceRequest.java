/*
 * Holds separate weekday and weekend values, each with its own price, as five text fields. The
 * constructor sets them and the setters can change them.
 */
package com.talnefen.http.request;

/**
 * Unlike the other request classes here, it does not implement Serializable.
 */
public class SetUniversallyPriceRequest {

	private String house_id;// 房屋、房间或酒店的id
	/**
	 * Kept as text, and this class does not fix the format used to name the days.
	 */
	private String weekday;
	private String weekday_price;
	private String weekend;
	private String weekend_price;

	

	/**
	 * The argument order alternates a day value and its price, so swapping, say, weekday_price and
	 * weekend goes unnoticed.
	 */
	public SetUniversallyPriceRequest(String house_id, String weekday,
			String weekday_price, String weekend, String weekend_price) {
		super();
		this.house_id = house_id;
		this.weekday = weekday;
		this.weekday_price = weekday_price;
		this.weekend = weekend;
		this.weekend_price = weekend_price;
	}

	
	
	
	public String getHouse_id() {
		return house_id;
	}




	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}




	public String getWeekday() {
		return weekday;
	}




	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}




	public String getWeekday_price() {
		return weekday_price;
	}




	public void setWeekday_price(String weekday_price) {
		this.weekday_price = weekday_price;
	}




	public String getWeekend() {
		return weekend;
	}




	public void setWeekend(String weekend) {
		this.weekend = weekend;
	}




	public String getWeekend_price() {
		return weekend_price;
	}




	public void setWeekend_price(String weekend_price) {
		this.weekend_price = weekend_price;
	}

}
