package com.melnenor.one.android.bean;

/**
 * The room that a guest checks in to.
 */
public class RoomInInfoBean extends CommonBean {
	private RoomInInfo reservationRoom;

	public RoomInInfo getReservationRoom() {
		return reservationRoom;
	}
}
