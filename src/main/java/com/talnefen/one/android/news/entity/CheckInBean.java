/*
 * Response holding a result code, a message and per-date room entries; roomInfo starts as an empty
 * array rather than null.
 */
package com.talnefen.one.android.news.entity;

public class CheckInBean {
	public String result;
	public String message;

	public RoomInfo[] roomInfo = new RoomInfo[0];

	public static class RoomInfo {
		public String room_date; // 1417190400,
		public String room_price; // 3000,
		public String ishaving; // 1
	}
}
