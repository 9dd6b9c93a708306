/*
 * Pairs a date string with an array of CalendarBean entries, where days starts as an empty array
 * instead of null.
 */
package com.melnenor.one.android.bean;

public class CalendarListBean {

	private String date;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	private CalendarBean[] days = new CalendarBean[0];
	public CalendarBean[] getDays() {
		return days;
	}
	public void setDays(CalendarBean[] days) {
		this.days = days;
	}
	
	
}
