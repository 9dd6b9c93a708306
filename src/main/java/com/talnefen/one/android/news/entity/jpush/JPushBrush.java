/*
 * Adds public orderId and brushcardId strings to the inherited key; holds data only.
 */
package com.talnefen.one.android.news.entity.jpush;

public class JPushBrush extends CommonJPush{
	
	public String orderId;
	public String brushcardId;
	
}
