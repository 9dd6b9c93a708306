/*
 * Wraps a single sumAmont string; the only constructor takes that value, so an instance cannot be
 * created without supplying one, though null is accepted.
 */
package com.talnefen.one.android.network.responsebean;

public class GetBindSumAccountBean {
	private String sumAmont;

	public GetBindSumAccountBean(String sumAmont) {
		super();
		this.sumAmont = sumAmont;
	}

	public String getSumAmont() {
		return sumAmont;
	}

	public void setSumAmont(String sumAmont) {
		this.sumAmont = sumAmont;
	}
}
