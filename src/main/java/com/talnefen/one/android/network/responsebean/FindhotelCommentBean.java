/*
 * Pairs a list of CommentBean entries with a list of StarBean entries in one mutable holder; the
 * no-argument constructor leaves both lists null, while the two-argument one stores the given list
 * references without copying them.
 */
package com.talnefen.one.android.network.responsebean;

import java.util.List;

public class FindhotelCommentBean {
	public FindhotelCommentBean() {
		super();
	}

	public FindhotelCommentBean(List<CommentBean> hotelcommentList,
			List<StarBean> starlist) {
		super();
		this.hotelcommentList = hotelcommentList;
		this.starlist = starlist;
	}

	public List<CommentBean> getHotelcommentList() {
		return hotelcommentList;
	}

	public void setHotelcommentList(List<CommentBean> hotelcommentList) {
		this.hotelcommentList = hotelcommentList;
	}

	public List<StarBean> getStarlist() {
		return starlist;
	}

	public void setStarlist(List<StarBean> starlist) {
		this.starlist = starlist;
	}

	private List<CommentBean> hotelcommentList;
	private List<StarBean> starlist;
}
