/*
 * Wraps a single user id string, stored unchanged by the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetWalletDetailsRequest implements Serializable{
	private String user_id;

	public GetWalletDetailsRequest(String user_id) {
		super();
		this.user_id = user_id;
	}

}
