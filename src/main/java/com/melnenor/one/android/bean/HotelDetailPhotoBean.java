package com.melnenor.one.android.bean;

import java.io.Serializable;

/**
 * One picture of a hotel, with its size in pixels.
 */
public class HotelDetailPhotoBean implements Serializable {
	private String imgUrl;
	private String imgWidth;
	private String imgHeight;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgWidth() {
		return imgWidth;
	}

	public String getImgHeight() {
		return imgHeight;
	}
}
