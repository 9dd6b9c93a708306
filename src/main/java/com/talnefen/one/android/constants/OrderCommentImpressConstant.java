/*
 * Supplies a fixed set of four impression tags, coded "0" to "3" and all unselected, and narrows
 * that set to the tags named in a comma-separated code string. getOnlySelectImpresses builds a
 * fresh set through getImpresses and keeps the matches in that set's order.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;

/**
 * 酒店印象数据
 *
 */
public class OrderCommentImpressConstant {

	/**
	 * 获取酒店印象
	 */
	public static ArrayList<CodeNameModel> getImpresses() {
		// Each call creates new list and model objects, so setting select on one result leaves
		// other results unchanged.
		ArrayList<CodeNameModel> impresses = new ArrayList<CodeNameModel>();
		CodeNameModel codeNameModel;
		codeNameModel = new CodeNameModel();
		codeNameModel.setCode("0");
		codeNameModel.setName("高效");
		codeNameModel.setSelect(false);
		impresses.add(codeNameModel);

		codeNameModel = new CodeNameModel();
		codeNameModel.setCode("1");
		codeNameModel.setName("舒服");
		codeNameModel.setSelect(false);
		impresses.add(codeNameModel);

		codeNameModel = new CodeNameModel();
		codeNameModel.setCode("2");
		codeNameModel.setName("安静");
		codeNameModel.setSelect(false);
		impresses.add(codeNameModel);

		codeNameModel = new CodeNameModel();
		codeNameModel.setCode("3");
		codeNameModel.setName("卫生");
		codeNameModel.setSelect(false);
		impresses.add(codeNameModel);

		return impresses;
	}

	/**
	 * 获取仅保持选中的酒店印象
	 */
	public static ArrayList<CodeNameModel> getOnlySelectImpresses(String tags) {
		ArrayList<CodeNameModel> impresses = new ArrayList<CodeNameModel>();
		// 0,1,2
		if (!StringUtils.isNull(tags)) {
			String[] tagArr = tags.split(",");
			if (tagArr.length > 0) {
				ArrayList<CodeNameModel> impressesall = getImpresses();
				for (int i = 0; i < impressesall.size(); i++) {
					// 0,1,2
					if(("," + tags + ",").indexOf("," + impressesall.get(i).getCode() + ",")>=0){
						impresses.add(impressesall.get(i));
					}
				}
			}
		}
		return impresses;
	}

}
