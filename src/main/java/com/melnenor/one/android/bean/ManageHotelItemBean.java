package com.melnenor.one.android.bean;

/**
 * One hotel that a manager runs, with its unread notices.
 */
public class ManageHotelItemBean {
	private String hotelId;
	private String hotelName;
	private String noticeNumOrder;
	private String noticeNumRoom;

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getNoticeNumOrder() {
		return noticeNumOrder;
	}

	public String getNoticeNumRoom() {
		return noticeNumRoom;
	}
}
