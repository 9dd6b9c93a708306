/*
 * Holds one picture URL; the no-argument constructor keeps the preset default and the other
 * constructor replaces it.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class HomeJX implements Serializable {

	public String pic = "http://img2.3lian.com/2014/f2/181/d/101.jpg";

	public HomeJX() {

	}

	public HomeJX(String pic) {
		this.pic = pic;
	}
}
