package com.talnefen.one.android.news.entity;

public class IDCard {

	public String result;// : "2",
	public String message;// : "成功",
	/**
	 * Null until assigned; there is no default CardInfo.
	 */
	public CardInfo cardInfo;

}
