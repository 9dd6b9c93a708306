/*
 * Groups one label string with its CalendarBean cells; days starts as a zero-length array, so
 * getDays returns null only if setDays was given null.
 */
package com.talnefen.one.android.news.calsroll;

public class CalendarListBean {

	private String date;
	private CalendarBean[] days = new CalendarBean[0];
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public CalendarBean[] getDays() {
		return days;
	}
	public void setDays(CalendarBean[] days) {
		this.days = days;
	}
	
	
}
