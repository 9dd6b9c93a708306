/*
 * Notifies the room manager about an order from HotelPreOrderActivity, sending only the order id
 * with the user id and token. Success shows nothing, and failures other than result "40001" show
 * the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 摇一摇给房管
 */
public class ShakeToNoticeManagerNetHelper extends CommonNetHelper {
	private HotelPreOrderActivity activity;
	private CommonBean model;
	/**
	 * orderId defaults to "", but the only constructor always replaces it with its argument.
	 */
	private String orderId = "";

	public ShakeToNoticeManagerNetHelper(HeaderInterface headerManager,
			String orderId, HotelPreOrderActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	/**
	 * This is the only helper in the document that overrides isShowDialog, returning false for
	 * this request.
	 */
	@Override
	public boolean isShowDialog() {
		return false;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.ShakeToNoticeManagerUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// userId and token go in without "" +, so a null from UserHelper stays null in the map,
		// while orderId is converted to text.
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token", UserHelper.getInstance(activity).getUserToken());
		params.put("orderId", ""+orderId);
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
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// success needs no feedback
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
