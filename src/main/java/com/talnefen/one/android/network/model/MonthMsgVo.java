/*
 * Holder pairing an int titlePic and a String monthMsg with a list of SingleMsgVo, filled either
 * through the three-argument constructor or through the setters.
 */
package com.talnefen.one.android.network.model;

import java.util.List;

public class MonthMsgVo{
	private List<SingleMsgVo> monthMsgs;
	
	public MonthMsgVo() {
	}
	public MonthMsgVo(int titlePic, String monthMsg, List<SingleMsgVo> monthMsgs) {
		super();
		this.titlePic = titlePic;
		this.monthMsg = monthMsg;
		// The list reference is stored as given, not copied, so later changes to the caller's list
		// show up here.
		this.monthMsgs = monthMsgs;
	}
	public List<SingleMsgVo> getMonthMsgs() {
		return monthMsgs;
	}
	public void setMonthMsgs(List<SingleMsgVo> monthMsgs) {
		this.monthMsgs = monthMsgs;
	}
	private int titlePic;  
	private String monthMsg;
	public int getTitlePic() {
		return titlePic;
	}
	public void setTitlePic(int titlePic) {
		this.titlePic = titlePic;
	}
	public String getMonthMsg() {
		return monthMsg;
	}
	public void setMonthMsg(String monthMsg) {
		this.monthMsg = monthMsg;
	}
	
}
