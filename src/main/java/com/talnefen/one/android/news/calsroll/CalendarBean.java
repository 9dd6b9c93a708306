/*
 * Mutable state for one calendar cell: year, month and day strings, string-coded selection and
 * range tags, a selectable switch and a price. getDate builds a zero-padded date from the three
 * parts when month and day both pass Utils.isNum. CalendarListBean groups these cells in arrays.
 */
package com.talnefen.one.android.news.calsroll;

import com.melnenor.one.android.common.Utils;

public class CalendarBean {
	private String year;
	private String mouth;
	private String day;
	private String selectTag = "0";// 0，代表未选中，1 当前选中
	private String state = "0"; // 0 未选中，1 代表开始日期，3 代表结束日期
	private String date; // 2014-11-10 格式
	private String bettwnTag = "0";// 0 未选中，1 代表在中间
	private boolean isCanSelect = true;// 是否可选
	
	private String selectInOrOut = "-1";//记录开始时间或者结束时间   1 开始时间 0 结束时间
	private String price = "";//价钱
	
	
	public String getBettwnTag() {
		return bettwnTag;
	}

	public void setBettwnTag(String bettwnTag) {
		this.bettwnTag = bettwnTag;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMouth() {
		return mouth;
	}

	public void setMouth(String mouth) {
		this.mouth = mouth;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Rebuilds and stores date on every call, so the returned value always follows year, mouth and
	 * day. Parts below 10 get a leading zero: mouth "3" and day "12" give "-03-12" after the year.
	 * If either part is not numeric, the raw strings are joined with dashes unchanged.
	 */
	public String getDate() {
		if (Utils.isNum(mouth) && Utils.isNum(day)) {
			date = year
					+ "-"
					+ (Integer.parseInt(mouth) < 10 ? "0" + Integer.parseInt(mouth) : mouth)
					+ "-" + (Integer.parseInt(day) < 10 ? "0" + Integer.parseInt(day) : day);
		} else {
			date = year + "-" + mouth + "-" + day;
		}
		return date;
	}

	public void setDtate(String date) {
		this.date = date;
	}

	public String getSelectTag() {
		return selectTag;
	}

	public void setSelectTag(String selectTag) {
		this.selectTag = selectTag;
	}

	public String getSelectInOrOut() {
		return selectInOrOut;
	}

	public void setSelectInOrOut(String selectState) {
		this.selectInOrOut = selectState;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isCanSelect() {
		return isCanSelect;
	}

	public void setCanSelect(boolean isCanSelect) {
		this.isCanSelect = isCanSelect;
	}
	
}
