/*
 * Loads the room resources of one hotel for ManagerRoomActivity. initParameter combines the
 * hotelId from the constructor with the user id and token that UserHelper holds when the request
 * is built. requestSuccess reads the HotelRoomResourceBean made by getModel and passes the whole
 * bean to initData on result "0". It shows a toast for any other result except "40001".
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerRoomActivity;
import com.melnenor.one.android.bean.HotelRoomResourceBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetRoomResourceInfoNetHelper extends CommonNetHelper {

	private ManagerRoomActivity activity;

	private String hotelId = "";

	private HotelRoomResourceBean model;

	public GetRoomResourceInfoNetHelper(HeaderInterface headerInterface,
			String hotelId, ManagerRoomActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetHotelResourceInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", UserHelper.getInstance(activity).getUserId());
		hashMap.put("token", UserHelper.getInstance(activity).getUserToken());
		// An empty hotelId, which is the field default, is sent as an empty value and is not
		// rejected here.
		hashMap.put("hotelId", hotelId + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// Without a prior getModel call the model is null and no outcome is reported.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// Unlike the single-record helpers, the screen receives the full bean, result
				// fields included.
				activity.initData(model);
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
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
		model = new HotelRoomResourceBean();
		return model;
	}
}
