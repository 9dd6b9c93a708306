package com.melnenor.one.android.bean;

/**
 * The user's invoice details, as kept on the server.
 */
public class InvoiceInfoBean extends CommonBean {
	private InvoiceBean invoiceInfo;

	public InvoiceBean getInvoiceInfo() {
		return invoiceInfo;
	}
}
