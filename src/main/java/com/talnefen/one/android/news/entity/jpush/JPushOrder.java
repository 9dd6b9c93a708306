/*
 * Adds a public orderId string to the inherited key; holds data only.
 */
package com.talnefen.one.android.news.entity.jpush;

public class JPushOrder extends CommonJPush{
	
	public String orderId;
	
}
