/*
 * Carries a mobile number, an SMS number and a message string, with a getter and setter for each,
 * so the constructor's values can be replaced later.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class LoginByVerifyCodeRequest implements Serializable{
	
	private String mobile;
	private String sms_no;
	private String message;
	
	public LoginByVerifyCodeRequest(String mobile, String sms_no, String message) {
		super();
		this.mobile = mobile;
		this.sms_no = sms_no;
		this.message = message;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Returns the SMS number from the constructor or from the most recent setter call.
	 */
	public String getSms_no() {
		return sms_no;
	}
	public void setSms_no(String sms_no) {
		this.sms_no = sms_no;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
}
