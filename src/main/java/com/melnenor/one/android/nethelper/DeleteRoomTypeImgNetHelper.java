/*
 * Sends the stored user's id and token with a hotel id, room type id, photo, type and delete id to
 * the DelRoomTypeImgUrl endpoint and reads the reply into a CommonBean. On result "0" it calls
 * delImgSuccse on ManagerSetRoomTypeActivity when that activity is the host; on any other result
 * except "40001" it calls that activity's delImgFailed rather than showing a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetRoomTypeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class DeleteRoomTypeImgNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;
	private CommonBean model;
	/**
	 * The constructor takes hotelId, roomTypeId, photo, type and delId in that order, which
	 * differs from the order the fields are declared and sent, so callers must follow the
	 * constructor's order.
	 */
	private String type = "";
	private String delId = "";
	private String hotelId = "";
	private String photo = "";
	private String roomTypeId = "";

	public DeleteRoomTypeImgNetHelper(HeaderInterface headerInterface,
			String hotelId, String roomTypeId, String photo,
			String type, String delId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.type = type;
		this.delId = delId;
		this.photo = photo;
		this.hotelId = hotelId;
		this.roomTypeId = roomTypeId;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"
				+ activity.getResources().getString(R.string.DelRoomTypeImgUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId", UserHelper.getInstance(activity).getUserId());
		mParam.put("token", UserHelper.getInstance(activity).getUserToken());
		mParam.put("hotelId",String.valueOf(hotelId));
		mParam.put("roomTypeId",String.valueOf(roomTypeId));
		mParam.put("type", String.valueOf(type));
		mParam.put("delId", String.valueOf(delId));
		mParam.put("photo", String.valueOf(photo));
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// The bean is stored in model before being returned, which is how requestSuccess reaches
		// the result code.
		model = new CommonBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				if (activity instanceof ManagerSetRoomTypeActivity) {
					((ManagerSetRoomTypeActivity) activity).delImgSuccse();
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				((ManagerSetRoomTypeActivity)activity).delImgFailed();
			}
		}
	}
}
