/*
 * Carries a single lawClause string through a plain getter and setter.
 */
package com.melnenor.one.android.bean;

public class LinkInfoBean {

	private String lawClause;
	
	public String getLawClause() {
		return lawClause;
	}

	public void setLawClause(String lawClause) {
		this.lawClause = lawClause;
	}
	
}
