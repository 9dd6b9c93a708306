package com.melnenor.one.android.bean;

/**
 * Groups three strings, stateCode, stateTip and stateIconUrl, all null until set. Nothing here
 * ties one to the others or checks the URL format.
 */
public class ValidateStateBean {

	private String stateCode;
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	
	private String stateTip;
	public String getStateTip() {
		return stateTip;
	}
	public void setStateTip(String stateTip) {
		this.stateTip = stateTip;
	}
	
	private String stateIconUrl;
	public String getStateIconUrl() {
		return stateIconUrl;
	}
	public void setStateIconUrl(String stateIconUrl) {
		this.stateIconUrl = stateIconUrl;
	}
	
}
