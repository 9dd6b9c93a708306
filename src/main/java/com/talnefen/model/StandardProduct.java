/*
 * Mirrors one product record: identifiers, name, brand, specification, prices, unit, stock limits,
 * five generic segment slots, audit fields and a count. Many fields are typed Object, so their
 * getters can return any runtime type and callers must check before casting. Every member is a
 * plain getter or setter with no validation or derived value. Any field that is not set stays
 * null.
 */
package com.talnefen.model;

import java.io.Serializable;

public class StandardProduct implements Serializable{

	private String id;
	private String type_id;
	private String code;
	private String name;
	/**
	 * Because alias is typed Object, whatever value is assigned, of any class, comes back
	 * unchanged from getAlias.
	 */
	private Object alias;
	private Object manufacturer;
	private String brand;
	private String specification;
	/**
	 * Prices differ in type: instock_price and clean_price are Object while sales_price and
	 * retail_price are String, so code that compares prices must convert each kind separately.
	 */
	private Object instock_price;
	private String sales_price;
	private String retail_price;
	private String unit;
	private Object allocation_id;
	/**
	 * max_stock and min_stock are both Object and are never compared here, so nothing ensures the
	 * minimum is at most the maximum.
	 */
	private Object max_stock;
	private Object min_stock;
	/**
	 * need_sale_instock is a string, not a boolean, and this class does not check its values.
	 */
	private String need_sale_instock;
	private Object description;
	/**
	 * enable is Object here, while SpecialPrice.enable is a String, so code that shares one check
	 * between the two must handle both types.
	 */
	private Object enable;
	/**
	 * The five segment fields are generic slots with identical Object accessors, and this class
	 * gives them no meaning.
	 */
	private Object segment1;
	private Object segment2;
	private Object segment3;
	private Object segment4;
	private Object segment5;
	/**
	 * The creation and modification date and user fields are all Object, so the dates may arrive
	 * as any type and are not converted.
	 */
	private Object create_date;
	private Object create_user;
	private Object modify_date;
	private Object modify_user;
	private Object clean_price;
	/**
	 * count is a String, unlike the Object stock limits, and no link between them is enforced.
	 */
	private String count;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Object getAlias() {
		return alias;
	}
	public void setAlias(Object alias) {
		this.alias = alias;
	}
	public Object getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(Object manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public Object getInstock_price() {
		return instock_price;
	}
	public void setInstock_price(Object instock_price) {
		this.instock_price = instock_price;
	}
	public String getSales_price() {
		return sales_price;
	}
	public void setSales_price(String sales_price) {
		this.sales_price = sales_price;
	}
	public String getRetail_price() {
		return retail_price;
	}
	public void setRetail_price(String retail_price) {
		this.retail_price = retail_price;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public Object getAllocation_id() {
		return allocation_id;
	}
	public void setAllocation_id(Object allocation_id) {
		this.allocation_id = allocation_id;
	}
	public Object getMax_stock() {
		return max_stock;
	}
	public void setMax_stock(Object max_stock) {
		this.max_stock = max_stock;
	}
	public Object getMin_stock() {
		return min_stock;
	}
	public void setMin_stock(Object min_stock) {
		this.min_stock = min_stock;
	}
	public String getNeed_sale_instock() {
		return need_sale_instock;
	}
	public void setNeed_sale_instock(String need_sale_instock) {
		this.need_sale_instock = need_sale_instock;
	}
	public Object getDescription() {
		return description;
	}
	public void setDescription(Object description) {
		this.description = description;
	}
	public Object getEnable() {
		return enable;
	}
	public void setEnable(Object enable) {
		this.enable = enable;
	}
	public Object getSegment1() {
		return segment1;
	}
	public void setSegment1(Object segment1) {
		this.segment1 = segment1;
	}
	public Object getSegment2() {
		return segment2;
	}
	public void setSegment2(Object segment2) {
		this.segment2 = segment2;
	}
	public Object getSegment3() {
		return segment3;
	}
	public void setSegment3(Object segment3) {
		this.segment3 = segment3;
	}
	public Object getSegment4() {
		return segment4;
	}
	public void setSegment4(Object segment4) {
		this.segment4 = segment4;
	}
	public Object getSegment5() {
		return segment5;
	}
	public void setSegment5(Object segment5) {
		this.segment5 = segment5;
	}
	public Object getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Object create_date) {
		this.create_date = create_date;
	}
	public Object getCreate_user() {
		return create_user;
	}
	public void setCreate_user(Object create_user) {
		this.create_user = create_user;
	}
	public Object getModify_date() {
		return modify_date;
	}
	public void setModify_date(Object modify_date) {
		this.modify_date = modify_date;
	}
	public Object getModify_user() {
		return modify_user;
	}
	public void setModify_user(Object modify_user) {
		this.modify_user = modify_user;
	}
	public Object getClean_price() {
		return clean_price;
	}
	public void setClean_price(Object clean_price) {
		this.clean_price = clean_price;
	}
	public String getCount() {
		return count;
	}
	/**
	 * setCount stores the text unchanged and accepts null or an empty value.
	 */
	public void setCount(String count) {
		this.count = count;
	}	

}
