/*
 * Has a single public reason field that starts as an empty string, so a fresh instance is non-null
 * there until something assigns null.
 */
package com.talnefen.one.android.network.responsebean;

public class RoomRejectReasonBean {
	public String reason = "";
}
