package com.talnefen.one.android.news.entity;

/**
 * Holds only result and message; the uid and hotelId named below are not fields of this class.
 */
public class LoveBean {
	// 添加收藏（取消收藏/删除收藏）

	// {"result":"2","message":"成功"} uid, hotelId,
	public String result;
	public String message;

}
