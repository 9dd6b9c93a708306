/*
 * Posts a hotel id, room number and room type, with no user id or token, to the
 * ChangeCheckInInfoUrl endpoint and reads the reply into a RoomTypeInfoBean. On result "0" the
 * bean is handed to ChooseDayAndRoomTypeActivity.initDate if that activity is the host; any other
 * result except "40001" shows the server message as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ChooseDayAndRoomTypeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomTypeInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 修改入住信息
 * 
 * 
 */
public class ChangeCheckInfoNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private RoomTypeInfoBean model;
	private String hotelId, roomNum, roomType;
	/**
	 * The constructor sets this to false as well, and nothing else changes it, so isShowDialog
	 * reports false for this helper.
	 */
	boolean isShowDialog = false;

	public ChangeCheckInfoNetHelper(HeaderInterface headerInterface, String hotelId, String roomNum, String roomType, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = false;
		this.hotelId = hotelId;
		this.roomNum = roomNum;
		this.roomType = roomType;
	}
	
	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.ChangeCheckInInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("hotelId", hotelId);
		mParam.put("roomNum", roomNum);
		mParam.put("roomType", roomType);
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// The new bean is kept in model so that requestSuccess can read the result code and
		// message from it.
		model = new RoomTypeInfoBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// Result "40001" matches neither branch, so that code produces neither a callback nor a
		// toast.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				if(activity instanceof ChooseDayAndRoomTypeActivity){
					((ChooseDayAndRoomTypeActivity)activity).initDate(model);
				}
			} else if (model.getResult() == null || !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		} 
	}

	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}
}
