package com.melnenor.one.android.bean;

/**
 * The answer to a new order: the order being made.
 */
public class SubOrderBean extends CommonBean {
	private SubOrderReturn reservationUnderway;

	public SubOrderReturn getReservationUnderway() {
		return reservationUnderway;
	}
}
