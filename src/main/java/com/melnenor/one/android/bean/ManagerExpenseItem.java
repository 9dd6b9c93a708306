/*
 * A read-only group that ManagerSetCostBean returns as an array. Its getter hands out the mutable
 * list itself, not a copy.
 */
package com.melnenor.one.android.bean;

/**
 * A group of expenses.
 */
public class ManagerExpenseItem {
	private String id;
	private String name;
	private java.util.ArrayList<ManagerCostItem> items;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public java.util.ArrayList<ManagerCostItem> getItems() {
		return items;
	}
}
