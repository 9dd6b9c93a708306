/*
 * Holds five iWant strings and an other string, two IWantItemBean arrays, facilities and
 * likeBrand, that start empty, and eight public Boolean expand flags that start false. Getters and
 * setters read and write the fields directly, with no checks or copies.
 */
package com.melnenor.one.android.bean;

public class IWantBean {
	
	private String iWant1;
	private String iWant2;
	private String iWant3;
	private String iWant4;
	private String iWant5;
	private String other;
	
	//是否展开
	public Boolean iWant1GroupExpand = false;
	/**
	 * These eight flags are public fields with no accessors, three more than the iWant strings.
	 * They are boxed Boolean, so code can also set them to null.
	 */
	public Boolean iWant2GroupExpand = false;
	public Boolean iWant3GroupExpand = false;
	public Boolean iWant4GroupExpand = false;
	public Boolean iWant5GroupExpand = false;
	public Boolean iWant6GroupExpand = false;
	public Boolean iWant7GroupExpand = false;
	public Boolean iWant8GroupExpand = false;
	
	public String getiWant1() {
		return iWant1;
	}
	public void setiWant1(String iWant1) {
		this.iWant1 = iWant1;
	}
	public String getiWant2() {
		return iWant2;
	}
	public void setiWant2(String iWant2) {
		this.iWant2 = iWant2;
	}
	public String getiWant3() {
		return iWant3;
	}
	public void setiWant3(String iWant3) {
		this.iWant3 = iWant3;
	}
	public String getiWant4() {
		return iWant4;
	}
	public void setiWant4(String iWant4) {
		this.iWant4 = iWant4;
	}
	public String getiWant5() {
		return iWant5;
	}
	public void setiWant5(String iWant5) {
		this.iWant5 = iWant5;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	
	/**
	 * getFacilities and getLikeBrand return the stored arrays themselves, so element changes made
	 * through them show in this bean.
	 */
	private IWantItemBean[] facilities = new IWantItemBean[0];
	public IWantItemBean[] getFacilities() {
		return facilities;
	}
	public void setFacilities(IWantItemBean[] facilities) {
		this.facilities = facilities;
	}
	
	private IWantItemBean[] likeBrand = new IWantItemBean[0];
	public IWantItemBean[] getLikeBrand() {
		return likeBrand;
	}
	public void setLikeBrand(IWantItemBean[] likeBrand) {
		this.likeBrand = likeBrand;
	}
	
	
}
