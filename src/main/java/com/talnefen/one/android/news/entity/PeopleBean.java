package com.talnefen.one.android.news.entity;

/**
 * Holds only result and message; uid and hotelId are not fields here.
 */
public class PeopleBean {
	// 有名单的酒店 入住人信息提交

	// {"result":"2","message":"成功"} uid, hotelId,
	public String result;
	public String message;

}
