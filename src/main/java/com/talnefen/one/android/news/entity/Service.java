/*
 * Serializable value object carrying one service's image resource id and four text fields: title,
 * description, standard and tip. It has no logic of its own; every field is read and written only
 * through its getter and setter.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class Service implements Serializable {

	/**
	 * Fixed serial version id, so serialized copies stay readable as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = -8349369953164076723L;
	/**
	 * Boxed Integer, so it can be null when no resource is set.
	 */
	private Integer serviceRes;
	private String service_desc;
	private String service_standard;
	private String service_tip;
	private String service_title;

	public Integer getServiceRes() {
		return serviceRes;
	}

	public void setServiceRes(Integer serviceRes) {
		this.serviceRes = serviceRes;
	}

	public String getService_desc() {
		return service_desc;
	}

	public void setService_desc(String service_desc) {
		this.service_desc = service_desc;
	}

	public String getService_standard() {
		return service_standard;
	}

	public void setService_standard(String service_standard) {
		this.service_standard = service_standard;
	}

	public String getService_tip() {
		return service_tip;
	}

	public void setService_tip(String service_tip) {
		this.service_tip = service_tip;
	}

	public String getService_title() {
		return service_title;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}
}
