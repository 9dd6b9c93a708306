package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the default one changes when fields change.
 */
public class Filter implements Serializable {

	/*
	 * cityId = "0" (城市) dateCheckIn = "2014-04-06" 入住时间 dateCheckOut = "2014-04-07"
	 * 离开时间 inNum = "" (人数) keywords = "" (搜索关键字) ""
	 * 
	 * searchPriceFrom 搜索的价格从
	 * searchPriceTo 搜索的价格到
	 */

	public String cityId; // "cityId" : "0",
	public String dateCheckIn; // "dateCheckIn": "2014-04-06",
	public String dateCheckOut; // "dateCheckOut": "2014-04-07",
	public String inNum; // "inNum": "",
	public String keywords; // "keywords": "",

	/**
	 * The price bounds are ints and default to 0 when unset, while the string fields default to
	 * null.
	 */
	public int searchPriceFrom; // "searchPriceFrom": 150,
	public int searchPriceTo; // "searchPriceTo": 300,

	public String hotelFacilities;
	public String roomType; // "roomType": ""
}
