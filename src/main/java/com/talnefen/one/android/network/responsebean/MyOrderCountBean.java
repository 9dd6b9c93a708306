/*
 * Public-field holder in which Gson maps the JSON key order_num onto count, while status keeps its
 * own field name as its key.
 */
package com.talnefen.one.android.network.responsebean;

import com.google.gson.annotations.SerializedName;

public class MyOrderCountBean{
	@SerializedName("order_num")
	public int count;
	public String status;
}
