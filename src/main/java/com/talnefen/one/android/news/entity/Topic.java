/*
 * Serializable summary row holding hotel_id, name, rank, love_num, price, picture, coordinates,
 * address, distance and steward_photo, all as strings.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class Topic implements Serializable {

	public String hotel_id; // 2917,
	public String name;
	public String rank;// : "2",
	public String love_num;// : "0",
	public String price;// : 116,
	public String pic;
	public String longitude;
	public String latitude;
	public String address;
	public String distance; // "36km",
	public String steward_photo;

}
