package com.melnenor.one.android.bean;

/**
 * The unread notices of a manager's hotel.
 */
public class PointHotelBean extends CommonBean {
	private PointHotelData noticeNum;

	public PointHotelData getNoticeNum() {
		return noticeNum;
	}
}
