/*
 * Bare response with only a result code and a message string.
 */
package com.talnefen.one.android.news.entity;

public class OptIDCard {

	public String result;// : "2",
	public String message;// : "成功",

}
