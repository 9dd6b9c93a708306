/*
 * Pairs a mobile number with a client IP string, both stored unchanged by the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SendVerifyCodeRequest implements Serializable{
	private String mobile;
	private String client_ip;

	public SendVerifyCodeRequest(String mobile, String client_ip) {
		super();
		this.mobile = mobile;
		this.client_ip = client_ip;
	}
	
}
