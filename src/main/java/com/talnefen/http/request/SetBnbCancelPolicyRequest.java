/*
 * Pairs a house id with a list of CancelPolicy entries, each field with a getter and a setter.
 */
package com.talnefen.http.request;

import com.talnefen.model.CancelPolicy;

import java.io.Serializable;
import java.util.List;

public class SetBnbCancelPolicyRequest implements Serializable{
	private String house_id;
	private List<CancelPolicy> cancel_info;

    public SetBnbCancelPolicyRequest(String house_id, List<CancelPolicy> cancel_info) {
        super();
        this.house_id = house_id;
        // Keeps the given list reference rather than a copy, so the caller's later changes to that
        // list show up here.
        this.cancel_info = cancel_info;
    }

    public String getHouse_id() {
		return house_id;
	}


	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}


	public List<CancelPolicy> getCancel_info() {
		return cancel_info;
	}


	public void setCancel_info(List<CancelPolicy> cancel_info) {
		this.cancel_info = cancel_info;
	}
    
}
