package com.melnenor.one.android.bean;

/**
 * Holds three strings that UserInfoDetailBean also has, isSteward, haveAccount and havePayment,
 * plus a SubOrderReturn reference in reservationUnderway.
 */
public class UserStatus {

	private String isSteward;
	public String getIsSteward() {
		return isSteward;
	}
	public void setIsSteward(String isSteward) {
		this.isSteward = isSteward;
	}
	
	private String haveAccount;
	public String getHaveAccount() {
		return haveAccount;
	}
	public void setHaveAccount(String haveAccount) {
		this.haveAccount = haveAccount;
	}
	
	private String havePayment;
	public String getHavePayment() {
		return havePayment;
	}
	public void setHavePayment(String havePayment) {
		this.havePayment = havePayment;
	}


	/**
	 * Starts null, so getReservationUnderway returns null until setReservationUnderway is called.
	 */
	private SubOrderReturn reservationUnderway;

	public SubOrderReturn getReservationUnderway() {
		return reservationUnderway;
	}

	public void setReservationUnderway(SubOrderReturn reservationUnderway) {
		this.reservationUnderway = reservationUnderway;
	}
}
