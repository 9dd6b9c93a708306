/*
 * Records check-in details for an order (room type, room number, bed type, smoking choice and
 * extra notes) for a KeyOneBaseActivity. Callers fill the fields through the setters, and
 * initParameter then copies them, with the user id and token, into the parameter map. Only a
 * ManagerSetRoomInInfoActivity receives the success callback, while any activity can receive a
 * failure toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetRoomInInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetRoomInInfoNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private CommonBean model;
	/**
	 * All six fields start as empty strings, so a setter that is never called sends an empty
	 * value. Passing null to a setter sends the text "null" instead.
	 */
	private String orderId  = "";
	private String roomType = "";
	private String roomOther  = "";
	private String bedType = "";
	private String isSmoke ="";
	private String roomNo = "";

	public SetRoomInInfoNetHelper(HeaderInterface headerManager,
			KeyOneBaseActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public void setRoomOther(String roomOther) {
		this.roomOther = roomOther;
	}

	public void setBedType(String bedType) {
		this.bedType = bedType;
	}

	public void setIsSmoke(String isSmoke) {
		this.isSmoke = isSmoke;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.SetRoomInInfoUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The user id and token are also wrapped in "" + here, so a missing id goes out as "null"
		// rather than as a null map value.
		params.put("userId", ""+UserHelper.getInstance(activity).getUserId());
		params.put("token", ""+UserHelper.getInstance(activity).getUserToken());
		params.put("orderId", ""+orderId);
		params.put("roomType", ""+roomType);
		params.put("roomOther", ""+roomOther);
		params.put("bedType", ""+bedType);
		params.put("isSmoke", ""+isSmoke);
		params.put("roomNo", ""+roomNo);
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
				// The instanceof check is needed because activity is typed as the base class.
				// setInfoSuccess takes no argument, so the bean itself is not passed on.
				if (activity instanceof ManagerSetRoomInInfoActivity) {
					((ManagerSetRoomInInfoActivity) activity).setInfoSuccess();
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				 activity.showToast(model.getMessage());
			}
		}
	}

}
