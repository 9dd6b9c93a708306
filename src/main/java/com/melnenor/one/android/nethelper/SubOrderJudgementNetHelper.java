/*
 * Submits a rating and review for an order from MyOrderActivity. The hotel score, steward score
 * and text content are fixed at construction and sent with the order id, user id and token. Scores
 * are strings and are forwarded here without any range or format check. On result "0", the
 * activity's subJudgementSuccess receives the CommonBean built by getModel.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 提交预订评价
 * */
public class SubOrderJudgementNetHelper extends CommonNetHelper {
	private MyOrderActivity activity;
	private CommonBean model;
	private String orderId = "";
	private String scoreHotel = "";
	private String scoreSteward = "";
	private String content = "";

	public SubOrderJudgementNetHelper(HeaderInterface headerManager,
			String orderId, String scoreHotel, String scoreSteward,
			String content, MyOrderActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.orderId = orderId;
		// The assignment order differs from the parameter list, but each field gets its matching
		// argument. A null argument overrides the "" default and is later sent as "null".
		this.content = content;
		this.scoreHotel = scoreHotel;
		this.scoreSteward = scoreSteward;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.SubJudgementUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token", UserHelper.getInstance(activity).getUserToken());
		params.put("orderId", "" + orderId);
		params.put("scoreHotel", "" + scoreHotel);
		params.put("scoreSteward", "" + scoreSteward);
		params.put("content", "" + content);
		return params;
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// model is null only if getModel never ran before the reply, in which case nothing is
		// shown.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				activity.subJudgementSuccess(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
