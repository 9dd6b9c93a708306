package com.melnenor.one.android.bean;

/**
 * The expense groups of an order.
 */
public class ManagerSetCostBean extends CommonBean {
	private ManagerExpenseItem[] expenseItem;

	public ManagerExpenseItem[] getExpenseItem() {
		return expenseItem;
	}
}
