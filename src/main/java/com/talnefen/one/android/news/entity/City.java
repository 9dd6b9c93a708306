/*
 * Serializable city entry holding an id, a prefix and a display name, all as strings.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class City implements Serializable {

	public String id;// : "1",
	public String prefix;// : "bj",
	public String name;// : "北京"
}
