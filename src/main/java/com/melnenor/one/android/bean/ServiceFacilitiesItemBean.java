package com.melnenor.one.android.bean;

import java.io.Serializable;

/**
 * One facility of a hotel, shown as an icon.
 */
public class ServiceFacilitiesItemBean implements Serializable {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
