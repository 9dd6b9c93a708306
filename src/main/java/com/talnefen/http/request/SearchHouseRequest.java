/*
 * Collects the filters for a house search: city, stay dates, a search type and value, price
 * bounds, house type, guest coordinates and search distance, house level, sort field and sort
 * type, a guest count and a page index. All sixteen values are strings passed by position to one
 * constructor, and there are no accessors afterwards.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SearchHouseRequest implements Serializable{
	private String city_code;
	private String checkin_date;
	private String checkout_date;
	private String search_type;
	private String search_value;
	private String min_price;
	private String max_price;
	private String house_type;
	private String guest_longitude;
	private String guest_latitude;
	private String guest_search_distance;
	private String house_level;
	private String sort_field;
	private String sort_type;
	private String max_guest;
	private String page_index;
	
	/**
	 * Every parameter is a String, so swapping two of them, such as min_price and max_price, still
	 * compiles; callers must follow this parameter order exactly.
	 */
	public SearchHouseRequest(String city_code, String checkin_date,
			String checkout_date, String search_type, String search_value,
			String min_price, String max_price, String house_type,
			String guest_longitude, String guest_latitude,
			String guest_search_distance, String house_level,
			String sort_field, String sort_type, String max_guest,
			String page_index) {
		super();
		this.city_code = city_code;
		this.checkin_date = checkin_date;
		this.checkout_date = checkout_date;
		this.search_type = search_type;
		this.search_value = search_value;
		this.min_price = min_price;
		this.max_price = max_price;
		this.house_type = house_type;
		this.guest_longitude = guest_longitude;
		this.guest_latitude = guest_latitude;
		this.guest_search_distance = guest_search_distance;
		this.house_level = house_level;
		this.sort_field = sort_field;
		this.sort_type = sort_type;
		this.max_guest = max_guest;
		this.page_index = page_index;
	}


}
