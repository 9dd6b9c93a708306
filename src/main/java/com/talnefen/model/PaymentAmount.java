/*
 * Holds the payment side of an order as four strings: the order total, a balance deduction, a
 * coupon deduction and the amount actually paid. Nothing here computes payment_amount or checks it
 * against the others.
 */
package com.talnefen.model;

import java.io.Serializable;

public class PaymentAmount implements Serializable {

	private String order_amount_total;//订单总金额
	private String gift_deduction;//余额抵扣
	private String coupon_deduction;//优惠券抵扣
	/**
	 * All four values stay null until their setters are called.
	 */
	private String payment_amount;//实际支付金额
	public String getOrder_amount_total() {
		return order_amount_total;
	}
	public void setOrder_amount_total(String order_amount_total) {
		this.order_amount_total = order_amount_total;
	}
	public String getGift_deduction() {
		return gift_deduction;
	}
	public void setGift_deduction(String gift_deduction) {
		this.gift_deduction = gift_deduction;
	}
	public String getCoupon_deduction() {
		return coupon_deduction;
	}
	public void setCoupon_deduction(String coupon_deduction) {
		this.coupon_deduction = coupon_deduction;
	}
	public String getPayment_amount() {
		return payment_amount;
	}
	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}	

}
