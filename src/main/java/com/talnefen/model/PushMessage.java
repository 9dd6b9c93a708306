/*
 * Holds the fields of one push notification: its type, an order id, a user type, and an activity
 * id, URL and type, all as strings. The class applies no rule between these fields, and any field
 * left unset stays null.
 */
package com.talnefen.model;

import java.io.Serializable;

public class PushMessage implements Serializable{

	/**
	 * push_type is stored as given; no value is checked against a known set.
	 */
	private String push_type;
	private String order_id;
	private String user_type;
	private String activity_id;
	private String activity_url;
	private String activity_type;
	public String getPush_type() {
		return push_type;
	}
	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public String getActivity_id() {
		return activity_id;
	}
	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}
	public String getActivity_url() {
		return activity_url;
	}
	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}
	public String getActivity_type() {
		return activity_type;
	}
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}	
	

}
