/*
 * Carries an order id, a row version, a coupon id, a gift id and a payment type, all strings. Each
 * field has a getter and a setter, so a caller can change one value, such as the coupon, after
 * building the request.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class PayOrderRequest implements Serializable{

    private String order_id;
    private String row_version;
    /**
     * Kept as a string like every other field; the constructor does no null check here or on any
     * other argument.
     */
    private String coupon_id;
    private String gift_id;
    private String payment_type;
    
    public PayOrderRequest(String order_id, String row_version,
			String coupon_id, String gift_id, String payment_type) {
		super();
		this.order_id = order_id;
		this.row_version = row_version;
		this.coupon_id = coupon_id;
		this.gift_id = gift_id;
		this.payment_type = payment_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getRow_version() {
		return row_version;
	}

	public void setRow_version(String row_version) {
		this.row_version = row_version;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getGift_id() {
		return gift_id;
	}

	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
    
}
