/*
 * Loads the room types of one hotel and delivers them to whichever of two manager screens started
 * the request. The activity is held as the shared base type, so any KeyOneBaseActivity can build
 * the request. Results are only routed to ManagerSetRoomTypeActivity or
 * ManagerResurceCTADActivity. The parameters are the user id and token from UserHelper plus the
 * hotelId, and requestSuccess works on the RoomTypeBean that getModel created.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerResurceCTADActivity;
import com.melnenor.one.android.activity.ManagerSetRoomTypeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomTypeBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetRoomTypeInfoNetHelper extends CommonNetHelper {

	/**
	 * Held as the base type so that both screens can share this helper; each callback needs its
	 * own cast.
	 */
	private KeyOneBaseActivity activity;

	private String hotelId = "";

	private RoomTypeBean model;

	public GetRoomTypeInfoNetHelper(HeaderInterface headerInterface,
			String hotelId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetRoomTypeUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", UserHelper.getInstance(activity).getUserId());
		hashMap.put("token", UserHelper.getInstance(activity).getUserToken());
		hashMap.put("hotelId", hotelId + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// A null model, meaning getModel never ran, produces no callback and no toast.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// An activity of any other type gets nothing on success, although failures still
				// reach it through showToast.
				if (activity instanceof ManagerSetRoomTypeActivity) {
					((ManagerSetRoomTypeActivity) activity).initData(model);
				}
				if (activity instanceof ManagerResurceCTADActivity) {
					((ManagerResurceCTADActivity) activity).initData(model);
				}
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Shown for any result other than "0" or "40001", whatever the screen type.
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
		model = new RoomTypeBean();
		return model;
	}
}
