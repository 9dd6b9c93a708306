/*
 * Paged steward list response: result, message, page, totalCount, perPage and curPageStart, all as
 * strings, plus the Manage array for the current page.
 */
package com.talnefen.one.android.news.entity;

public class ManageListBean {
	private String message;
	private String result;
	/**
	 * Paging values arrive as text; they need converting before arithmetic, and Integer.parseInt
	 * throws NumberFormatException on non-numeric input.
	 */
	private String page;
	private String totalCount;
	private String perPage;
	private String curPageStart;
	/**
	 * Starts as a zero-length array; getStewardList returns the array itself, and
	 * setStewardList(null) would make it return null.
	 */
	private Manage[] stewardList = new Manage[0];

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setPerPage(String perPage) {
		this.perPage = perPage;
	}

	public void setCurPageStart(String curPageStart) {
		this.curPageStart = curPageStart;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public String getPage() {
		return page;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getPerPage() {
		return perPage;
	}

	public String getCurPageStart() {
		return curPageStart;
	}

	public Manage[] getStewardList() {
		return stewardList;
	}

	public void setStewardList(Manage[] stewardList) {
		this.stewardList = stewardList;
	}



}
