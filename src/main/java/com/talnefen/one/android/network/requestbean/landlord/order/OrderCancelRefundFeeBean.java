/*
 * Carries the refund figures for a cancelled order as three plain double fields with paired
 * accessors. Nothing here computes them, and unset values default to 0.0, so whoever fills the
 * bean must keep refound_amount consistent with refound_fee.
 */
package com.talnefen.one.android.network.requestbean.landlord.order;

public class OrderCancelRefundFeeBean {

	private double refound_fee;//规定时间外使用显示退款费用,如果规定时间内不显示
	private double order_total_price;//订单总价
	private double refound_amount;//在refound_fee存在时才有效，refound_amount==（实际应付-refound_fee）

	
	public double getRefound_fee() {
		return refound_fee;
	}

	public void setRefound_fee(double refound_fee) {
		this.refound_fee = refound_fee;
	}

	public double getOrder_total_price() {
		return order_total_price;
	}

	public void setOrder_total_price(double order_total_price) {
		this.order_total_price = order_total_price;
	}

	public double getRefound_amount() {
		return refound_amount;
	}

	public void setRefound_amount(double refound_amount) {
		this.refound_amount = refound_amount;
	}

}
