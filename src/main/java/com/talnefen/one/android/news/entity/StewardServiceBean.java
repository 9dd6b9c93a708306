/*
 * Serializable response listing steward services; the nested class is Serializable too, which Java
 * serialization needs for the array's elements.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class StewardServiceBean implements Serializable {
	public String result;
	public String message;
	public StewardService[] stewardServiceList = new StewardService[0];

	public static class StewardService implements Serializable {
		public String id;
		public String values;
		public String pic;
		public String content;
	}
}
