/*
 * Response listing CardInfo records in personList, which starts empty.
 */
package com.talnefen.one.android.news.entity;

public class PeopleManageBean {
	public String result;// : "2",
	public String message;// : "成功",
	public CardInfo[] personList = new CardInfo[0];

}
