package com.melnenor.one.android.bean;

/**
 * One change of the room settings, date by date.
 */
public class RoomResourceSetSingleDetailBean extends CommonBean {
	private RoomResourceSetSingleDetailItemBean[] detail;

	public RoomResourceSetSingleDetailItemBean[] getDetail() {
		return detail;
	}
}
