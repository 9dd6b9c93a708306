/*
 * Serializable identity-document record with public mutable fields; card_type starts as
 * "identitycard", and the error and selection flags start false.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {

	public String id;
	public String card_type = "identitycard";
	public String card_name;
	public String card_id;
	public boolean isCardNameError;
	public boolean isCardIdError;

	public boolean isExist; // 该证件是否已经选择了那个入小儿

	public boolean noSelect = false; // 已不参与选择列表
}
