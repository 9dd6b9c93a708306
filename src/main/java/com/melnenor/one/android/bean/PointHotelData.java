/*
 * Holds two strings, noticeNumOrder and noticeNumRoom, with plain accessors. Both start null, and
 * nothing here parses them as numbers.
 */
package com.melnenor.one.android.bean;

public class PointHotelData {

	private String noticeNumOrder;
	public String getNoticeNumOrder() {
		return noticeNumOrder;
	}
	public void setNoticeNumOrder(String noticeNumOrder) {
		this.noticeNumOrder = noticeNumOrder;
	}
	
	private String noticeNumRoom;
	public String getNoticeNumRoom() {
		return noticeNumRoom;
	}
	public void setNoticeNumRoom(String noticeNumRoom) {
		this.noticeNumRoom = noticeNumRoom;
	}
	
}
