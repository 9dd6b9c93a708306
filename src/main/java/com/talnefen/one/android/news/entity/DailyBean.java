/*
 * Response carrying hotel entries, each with location strings, a background picture, a nested list
 * of photo URLs and a version string. Both arrays start empty rather than null.
 */
package com.talnefen.one.android.news.entity;

public class DailyBean {
	public String result;
	public String message;

	public DailyHotel[] dailyHotelList = new DailyHotel[0];

	public static class DailyHotel {
		public String hotel_id; // 100072,
		public String hotel_name;
		public String hotel_address;
		public String hotel_latitude;
		public String hotel_longitude;
		
		public String back_pic;

		public HotelPhoto[] hotel_photo = new HotelPhoto[0];

		public static class HotelPhoto {
			public String imgUrl;
		}
		public String version;  // "1409731181"
	}
}
