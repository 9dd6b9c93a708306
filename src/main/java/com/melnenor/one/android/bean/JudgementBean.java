package com.melnenor.one.android.bean;

/**
 * A hotel's score and its guests' comments.
 */
public class JudgementBean extends CommonBean {
	private String score;
	private JudgementItemBean[] commentList;

	public String getScore() {
		return score;
	}

	public JudgementItemBean[] getCommentList() {
		return commentList;
	}
}
