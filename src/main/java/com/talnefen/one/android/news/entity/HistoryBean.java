/*
 * Extends CommonBean with a user id and a list of past search terms; the list starts as an empty
 * ArrayList.
 */
package com.talnefen.one.android.news.entity;

import com.melnenor.one.android.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryBean extends CommonBean {

	// 历史搜索词 {"historyList":["沧州","天津"],"result":"2","message":"成功"}
	public String uid;
	public List<String> historyList = new ArrayList<String>();

}
