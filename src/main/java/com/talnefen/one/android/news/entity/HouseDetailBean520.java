/*
 * Serializable hotel detail response with public fields. Its arrays for room types, notices,
 * unsubscribe texts, similar hotels, facilities and photos all start empty. It reuses Topic for
 * similar hotels, Manage for the steward and HouseDetailBean.Photo for photos, so changes to those
 * types also change this bean's shape.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class HouseDetailBean520 implements Serializable {
	public String result;// : "2",
	public String message;// : "成功",
	public String address;
	public String name;

	public String recommendReason;
	public String is_good;// : "false",
	public String sharePic;
	public String authentic;// : "0",

	public String distance;// : "0",

	public String islove;// : "0",
	public String isHaving;// : "0",//0 房态不足推荐 1 日历房态
	/**
	 * The three numbered unsubscribe strings are kept apart from the unsubscribes array; nothing
	 * here ties them together.
	 */
	public String unsubscribe1;
	public String unsubscribe2;
	public String unsubscribe3;

	public RoomType[] allRoomType = new RoomType[0];
	
	public String[] notices = new String[0];
	public String[] unsubscribes = new String[0];

	public Topic[] similarHotel = new Topic[0];
	public ServiceFacilitiesEntity[] serviceFacilities = new ServiceFacilitiesEntity[0];
	public HouseDetailBean.Photo[] photo = new HouseDetailBean.Photo[0];
	/**
	 * Null until assigned, unlike the array fields.
	 */
	public Manage stewardInfo;

	public String latitude;
	public String longitude;

	public String hotelId;// : "56710",
	
	public String hotelType;// : "5",
	public String hotelTypeName;// : "五星级",

	public String in_num;// : "0",
	public String delPrice;// : "true",

	public static class PhotoEntity implements Serializable {
		public String imgUrl;
		public String type;// : "2",
		public String imgWidth;
		public String imgHeight;
	}

	public static class ServiceFacilitiesEntity implements Serializable {
		public String name;
		public String imgUrl;
	}

	public static class RoomType implements Serializable {
		public String room_type_id;// : "70",
	}
}
