/*
 * Fetches one history detail record for a hotel room and gives it to
 * RoomResourceHisSingleDetailActivity. The hotel, room-update and room-type ids are fixed at
 * construction and sent with the user id and token from UserHelper to the
 * GetHotelRoomHistoryDetailUrl resource. getModel creates the RoomResourceSetSingleDetailBean that
 * requestSuccess inspects afterwards. Only result "0" reaches the screen, through initData with
 * the bean's detail.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomResourceHisSingleDetailActivity;
import com.melnenor.one.android.bean.RoomResourceSetSingleDetailBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetRoomResourceHisSingleInfoNetHelper extends CommonNetHelper {

	private RoomResourceHisSingleDetailActivity activity;

	private String hotelId = "";
	private String roomUpdateId = "";
	private String roomType = "";

	private RoomResourceSetSingleDetailBean model;

	public GetRoomResourceHisSingleInfoNetHelper(
			HeaderInterface headerInterface, String hotelId,
			String roomUpdateId, String roomType,
			RoomResourceHisSingleDetailActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.roomUpdateId = roomUpdateId;
		this.roomType = roomType;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetHotelRoomHistoryDetailUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", UserHelper.getInstance(activity).getUserId());
		hashMap.put("token", UserHelper.getInstance(activity).getUserToken());
		// A null id is sent as the text "null", because appending "" turns it into a string.
		hashMap.put("hotelId", hotelId + "");
		hashMap.put("roomUpdateId", roomUpdateId + "");
		hashMap.put("roomType", roomType + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// If getModel has not run, model is null and the request ends silently.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// Only the detail part of the bean is handed on, not the whole response.
				activity.initData(model.getDetail());
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Reached for every result other than "0" and "40001", including a null result, so
				// the user sees the server's message.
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
		model = new RoomResourceSetSingleDetailBean();
		return model;
	}
}
