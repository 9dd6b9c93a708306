/*
 * Pairs a boxed image resource id, which may be null, with a type id string.
 */
package com.talnefen.one.android.news.entity;

public class HomeEvent {
	public Integer imgRes;
	public String typeId;
}
