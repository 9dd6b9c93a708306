package com.melnenor.one.android.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One room type of a hotel: its pictures on the server, the pictures that the manager adds here (not sent back
 * as such), and whether it is ticked ("1") in a list.
 */
public class RoomTypeItemBean {
	private String id;
	private String name;
	private String type;
	private String checkState;
	private String[] imgUrl;
	private transient ArrayList<Bitmap> imgBitmap = new ArrayList<Bitmap>();

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String[] getImgUrl() {
		return imgUrl;
	}

	public ArrayList<Bitmap> getImgBitmap() {
		if (imgBitmap == null) imgBitmap = new ArrayList<Bitmap>();
		return imgBitmap;
	}
}
