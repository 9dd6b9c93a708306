/*
 * Carries a phone number, a text-message type code and the message content. All three are set
 * together in the constructor and can be changed through the setters.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class VerifyCodeRequest implements Serializable {
	private String mobile;// 手机号码
	private String sms_no;// 短信类型代号
	private String message;// 发送内容
	
	/**
	 * Stores the three values as given, without checking the number's format or the message
	 * length.
	 */
	public VerifyCodeRequest(String mobile, String sms_no, String message) {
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
