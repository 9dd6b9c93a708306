package com.melnenor.one.android.bean;

/**
 * The answer to an upload: the picture's URL.
 */
public class UpLoadImgBean extends CommonBean {
	private String photoUrl;

	public String getPhotoUrl() {
		return photoUrl;
	}
}
