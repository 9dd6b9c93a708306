/*
 * Holds year, mouth and day strings with four string flags that start at "0", and getDate rebuilds
 * a dash-joined string from those three parts on every call. The flags are only stored and
 * returned; nothing here reads them.
 */
package com.melnenor.one.android.bean;

import com.melnenor.one.android.common.Utils;

public class CalendarBean {

	private String bettwnTag="0";
	public String getBettwnTag() {
		return bettwnTag;
	}
	public void setBettwnTag(String bettwnTag) {
		this.bettwnTag = bettwnTag;
	}

	private String year;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
	private String mouth;
	public String getMouth() {
		return mouth;
	}
	public void setMouth(String mouth) {
		this.mouth = mouth;
	}
	
	private String day;
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	
	private String state = "0";
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	private String date;
	public String getDate() {
		// When Utils.isNum accepts both mouth and day, each is parsed and a value under 10 gets a
		// leading zero: mouth "3" gives "03", "007" gives "07", and "12" stays as given. Otherwise
		// the three parts are joined unchanged, and year is never padded.
		if(Utils.isNum(mouth) && Utils.isNum(day)){
			date = year+"-"+ ((Integer.parseInt(mouth)<10)?("0"+Integer.parseInt(mouth)):mouth)+"-"+((Integer.parseInt(day)<10)?("0"+Integer.parseInt(day)):day);	
		}else{
			date = year+"-"+mouth+"-"+day;
		}
		return date;
	}
	public void setDtate(String date){
		this.date = date;
	}
	
	private String selectTag = "0";
	public String getSelectTag() {
		return selectTag;
	}
	public void setSelectTag(String selectTag) {
		this.selectTag = selectTag;
	}
	
	private String selectInOrOut = "0";
	public String getSelectInOrOut() {
		return selectInOrOut;
	}
	public void setSelectInOrOut(String selectState) {
		this.selectInOrOut = selectState;
	}
	
}
