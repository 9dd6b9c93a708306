/*
 * Holds one house row as shown in the house lists, with every value, including price, rank, counts
 * and coordinates, kept as a string. Nothing here checks or converts the values, so any code that
 * sorts, sums or maps them must parse them first and cope with null or non-numeric text.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * One house of a list (search, type list, favourites, a steward's houses).
 */
public class Hotel implements Serializable {

	private String hotel_id;
	private String name;
	private String address;
	private String pic;
	/**
	 * Price is text, not a number: comparing or adding prices needs Integer.parseInt or
	 * Double.parseDouble, which throw on null or non-numeric values.
	 */
	private String price;
	private String rank;
	private String in_num;
	private String is_good;
	private String love_num;
	/**
	 * Distance is the bare text that was set; this class attaches no unit and computes nothing
	 * from the coordinates below.
	 */
	private String distance;
	/**
	 * Latitude and longitude are strings too, so putting the house on a map needs
	 * Double.parseDouble on both, and must cope with either being null.
	 */
	private String latitude;
	private String longitude;
	private String steward_photo;

	public String getHotel_id() {
		return hotel_id;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getIn_num() {
		return in_num;
	}

	public void setIn_num(String in_num) {
		this.in_num = in_num;
	}

	public String getIs_good() {
		return is_good;
	}

	public void setIs_good(String is_good) {
		this.is_good = is_good;
	}

	public String getLove_num() {
		return love_num;
	}

	public void setLove_num(String love_num) {
		this.love_num = love_num;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSteward_photo() {
		return steward_photo;
	}

	public void setSteward_photo(String steward_photo) {
		this.steward_photo = steward_photo;
	}
}
