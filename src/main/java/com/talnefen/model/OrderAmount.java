/*
 * Carries the price breakdown of one order: room total, policy deduction, extra-bed and breakfast
 * counts, unit prices and totals, the order total, per-item room amount details and two policy
 * texts. It does no arithmetic. Each value is stored and returned unchanged through its getter and
 * setter. Any relation between the parts, such as a count times a price giving a total, must be
 * kept by whoever fills the object.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class OrderAmount implements Serializable{
	/**
	 * Money values are strings, so callers must parse them before comparing or summing them; empty
	 * or non-numeric text is not rejected here.
	 */
	private String house_amount;//总房价
	private String policy_deduction;//优惠金额
	/**
	 * Unlike the breakfast count, the bed count is typed Object, so its getter can return any type
	 * and callers need to check it before casting.
	 */
	private Object addition_bed_count;//加床数量
	private String addition_bed_price;//加床费用
	private String addition_bed_amount;//加床总费用
	private String addition_breakfast_count;//早餐数量
	private String addition_breakfast_price;//早餐价格
	private String addition_breakfast_amount;//早餐总费用
	private String order_amount;//订单总金额
	/**
	 * Stored by reference: the getter returns the same list passed to the setter, so changes to it
	 * show through this object; serializing the order also serializes this list and each
	 * AmountDetail in it.
	 */
	private List<AmountDetail> house_amount_details;
	private String policy_text;
	private String cancel_policy_text;
	public String getHouse_amount() {
		return house_amount;
	}
	public void setHouse_amount(String house_amount) {
		this.house_amount = house_amount;
	}
	public String getPolicy_deduction() {
		return policy_deduction;
	}
	public void setPolicy_deduction(String policy_deduction) {
		this.policy_deduction = policy_deduction;
	}
	public Object getAddition_bed_count() {
		return addition_bed_count;
	}
	public void setAddition_bed_count(Object addition_bed_count) {
		this.addition_bed_count = addition_bed_count;
	}
	public String getAddition_bed_price() {
		return addition_bed_price;
	}
	public void setAddition_bed_price(String addition_bed_price) {
		this.addition_bed_price = addition_bed_price;
	}
	public String getAddition_bed_amount() {
		return addition_bed_amount;
	}
	public void setAddition_bed_amount(String addition_bed_amount) {
		this.addition_bed_amount = addition_bed_amount;
	}
	public String getAddition_breakfast_count() {
		return addition_breakfast_count;
	}
	public void setAddition_breakfast_count(String addition_breakfast_count) {
		this.addition_breakfast_count = addition_breakfast_count;
	}
	public String getAddition_breakfast_price() {
		return addition_breakfast_price;
	}
	public void setAddition_breakfast_price(String addition_breakfast_price) {
		this.addition_breakfast_price = addition_breakfast_price;
	}
	public String getAddition_breakfast_amount() {
		return addition_breakfast_amount;
	}
	public void setAddition_breakfast_amount(String addition_breakfast_amount) {
		this.addition_breakfast_amount = addition_breakfast_amount;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public List<AmountDetail> getHouse_amount_details() {
		return house_amount_details;
	}
	public void setHouse_amount_details(List<AmountDetail> house_amount_details) {
		this.house_amount_details = house_amount_details;
	}
	public String getPolicy_text() {
		return policy_text;
	}
	public void setPolicy_text(String policy_text) {
		this.policy_text = policy_text;
	}
	public String getCancel_policy_text() {
		return cancel_policy_text;
	}
	/**
	 * Both policy texts are stored as given; no formatting or length limit is applied here.
	 */
	public void setCancel_policy_text(String cancel_policy_text) {
		this.cancel_policy_text = cancel_policy_text;
	}	
	
}
