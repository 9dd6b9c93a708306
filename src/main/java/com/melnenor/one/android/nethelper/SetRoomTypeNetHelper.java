/*
 * Saves room type data for a hotel from ManagerSetRoomTypeActivity. The hotel id and the
 * roomTypeData string are fixed at construction and sent unchanged with the user id and token.
 * roomTypeData is passed through as one value, so any structure inside it is built by the caller.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetRoomTypeActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetRoomTypeNetHelper extends CommonNetHelper {
	private ManagerSetRoomTypeActivity activity;
	private CommonBean model;
	/**
	 * Both fields default to "", but the constructor overwrites them, so a null argument still
	 * reaches initParameter and is sent as "null".
	 */
	private String hotelId = "";
	private String roomTypeData = "";

	public SetRoomTypeNetHelper(HeaderInterface headerManager, String hotelId,
			String roomTypeData, ManagerSetRoomTypeActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.roomTypeData = roomTypeData;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.SetRoomTypeUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + UserHelper.getInstance(activity).getUserId());
		params.put("token",
				"" + UserHelper.getInstance(activity).getUserToken());
		params.put("hotelId", "" + hotelId);
		params.put("roomTypeData", "" + roomTypeData);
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
			// Result "0" passes the bean to setSuccess, and "40001" shows nothing. Any other
			// result, or a null one, toasts the server message.
			if (model.getResult() != null && model.getResult().equals("0")) {
				activity.setSuccess(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
