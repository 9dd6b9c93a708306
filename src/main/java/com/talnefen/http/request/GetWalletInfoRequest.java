/*
 * Holds one user id string, set once with no getters or setters.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetWalletInfoRequest implements Serializable{
	private String user_id;

	public GetWalletInfoRequest(String user_id) {
		super();
		this.user_id = user_id;
	}	

}
