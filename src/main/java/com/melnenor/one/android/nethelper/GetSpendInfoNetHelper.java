/*
 * Loads the cost and spending record of one order for ManagerSetCostInfoActivity. The orderId from
 * the constructor is sent together with the user id and token that UserHelper holds when the
 * parameters are built. requestSuccess reads the ManagerSetCostBean created by getModel and passes
 * the whole bean to initData on result "0". Any other result except "40001" is shown as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetCostInfoActivity;
import com.melnenor.one.android.bean.ManagerSetCostBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetSpendInfoNetHelper extends CommonNetHelper {

	private ManagerSetCostInfoActivity activity;

	private String orderId = "";

	private ManagerSetCostBean model;

	public GetSpendInfoNetHelper(HeaderInterface headerInterface,
			String orderId, ManagerSetCostInfoActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetRoomSpendInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", UserHelper.getInstance(activity).getUserId());
		hashMap.put("token", UserHelper.getInstance(activity).getUserToken());
		// A null orderId becomes the text "null" through the appended "".
		hashMap.put("orderId", orderId + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// If getModel has not been called, model is null and nothing is reported.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				activity.initData(model);
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Also reached when the result is null, because only "0" and "40001" are matched
				// above.
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new ManagerSetCostBean();
		return model;
	}
}
