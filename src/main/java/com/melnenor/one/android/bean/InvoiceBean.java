/*
 * A plain holder of six invoice text fields that InvoiceInfoHelper fills when reading its
 * preferences file and reads when saving. Every field has a getter and a setter, nothing is
 * checked, and any field is null until it is set.
 */
package com.melnenor.one.android.bean;

/**
 * The user's invoice details.
 */
public class InvoiceBean {
	/**
	 * The fields start null, but InvoiceInfoHelper.getInfo sets all six, using "" where nothing
	 * was kept.
	 */
	private String consignee;
	private String address;
	private String zipCode;
	private String content;
	private String tel;
	private String recipient;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
