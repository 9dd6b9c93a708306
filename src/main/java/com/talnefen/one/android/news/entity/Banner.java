/*
 * Plain data holder pairing an id with a default thumbnail image address.
 */
package com.talnefen.one.android.news.entity;

public class Banner {
	public String id;
	public String thumb = "http://pic.nipic.com/2008-03-18/200831816829426_2.jpg";
}
