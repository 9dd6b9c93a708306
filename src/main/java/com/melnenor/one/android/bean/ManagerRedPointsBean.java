package com.melnenor.one.android.bean;

/**
 * The count of a manager's unread notices.
 */
public class ManagerRedPointsBean extends CommonBean {
	private String noticeNum;

	public String getNoticeNum() {
		return noticeNum;
	}
}
