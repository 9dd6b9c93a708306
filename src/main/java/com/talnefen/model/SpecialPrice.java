/*
 * Pairs an id with a net price and an enable value, all strings, which the only constructor sets
 * together. Setters can change each one, and none is converted or validated.
 */
package com.talnefen.model;

import java.io.Serializable;

public class SpecialPrice implements Serializable {

	private String id;
	private String net_price;
	private String enable;
	
	public SpecialPrice(String id, String net_price, String enable) {
		super();
		this.id = id;
		this.net_price = net_price;
		this.enable = enable;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNet_price() {
		return net_price;
	}
	public void setNet_price(String net_price) {
		this.net_price = net_price;
	}
	public String getEnable() {
		return enable;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}	
	
}
