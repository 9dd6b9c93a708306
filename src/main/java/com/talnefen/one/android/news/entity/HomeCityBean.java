/*
 * Response wrapping a City array that starts empty, not null.
 */
package com.talnefen.one.android.news.entity;

public class HomeCityBean {

	public String result;
	public String message;

	public City[] cityList = new City[0];
}
