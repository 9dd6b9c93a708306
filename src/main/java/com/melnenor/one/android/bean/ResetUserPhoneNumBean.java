package com.melnenor.one.android.bean;

/**
 * The answer to a phone number change's first step: the change's id.
 */
public class ResetUserPhoneNumBean extends CommonBean {
	private String modifyId;

	public String getModifyId() {
		return modifyId;
	}
}
