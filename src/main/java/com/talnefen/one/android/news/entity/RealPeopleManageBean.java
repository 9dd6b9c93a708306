/*
 * Response listing BrushCard records, each holding id, name, card number, photo and dateline
 * strings; the list starts empty.
 */
package com.talnefen.one.android.news.entity;

public class RealPeopleManageBean {
	public String result;// : "2",
	public String message;// : "成功",
	public BrushCard[] brushCardList = new BrushCard[0];
	
	public static class BrushCard {
		public String id;
		public String card_name;
		public String card_id;
		public String card_photo;
		public String dateline;
		
	}

}
