/*
 * Plain holder of one public key string; JPushBrush and JPushOrder extend it.
 */
package com.talnefen.one.android.news.entity.jpush;

public class CommonJPush {
	
	public String key;
	
}
