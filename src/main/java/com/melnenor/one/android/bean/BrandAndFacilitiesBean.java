package com.melnenor.one.android.bean;

/**
 * The brands and facilities that a guest may like.
 */
public class BrandAndFacilitiesBean extends CommonBean {
	private IWantItemBean[] brand;
	private IWantItemBean[] facilities;

	public IWantItemBean[] getBrand() {
		return brand;
	}

	public IWantItemBean[] getFacilities() {
		return facilities;
	}
}
