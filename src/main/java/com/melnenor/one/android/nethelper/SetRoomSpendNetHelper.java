/*
 * Submits spend information for an order from ManagerSetCostInfoActivity. initParameter puts the
 * user id, token, order id and a current timestamp into the map. It then hands the map and that
 * timestamp to the activity's initParams, so the activity can add its own entries before the map
 * is returned.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetCostInfoActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetRoomSpendNetHelper extends CommonNetHelper {
	private ManagerSetCostInfoActivity activity;
	private CommonBean model;
	private String orderId = "";

	public SetRoomSpendNetHelper(HeaderInterface headerManager,
			String orderId, ManagerSetCostInfoActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.SetRoomSpendInfoUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", ""+UserHelper.getInstance(activity).getUserId());
		params.put("token", ""+UserHelper.getInstance(activity).getUserToken());
		// orderId is put without "" +, so a null order id stays a null map value instead of
		// becoming "null".
		params.put("orderId", orderId);
		// This gives seconds since the epoch by integer division of milliseconds, so 1999 ms gives
		// "1" and the fraction is dropped. The same string goes into dateline and to initParams,
		// so both see an identical value.
		String dateTime = System.currentTimeMillis()/1000+"";
		params.put("dateline", dateTime);
		activity.initParams(params,dateTime);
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
				if (activity instanceof ManagerSetCostInfoActivity) {
					   activity.setInfoSuccess();
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
