/*
 * A text holder for one expense row, listed in a ManagerExpenseItem's items. All three fields have
 * setters, so a screen may change a row in place.
 */
package com.melnenor.one.android.bean;

/**
 * One expense of a stay: its name and amount.
 */
public class ManagerCostItem {
	private String id;
	private String name;
	/**
	 * The amount is kept as text and is not parsed here.
	 */
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
