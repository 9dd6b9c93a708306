/*
 * Queries check-in details for a room in a hotel and delivers them to whichever detail screen
 * started the request. hotelId, roomNum and roomType are sent as given. requestSuccess reads the
 * bean created by getModel. It dispatches on the activity's concrete type when the result is "0",
 * and otherwise toasts the message unless the result is "40001".
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CheckInBean;
import com.talnefen.one.android.news.ui.BookDetailActivity;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetCheckInNetHelper extends CommonNetHelper {
	private String hotelId;
	private String roomNum;
	private String roomType;
	private KeyOneBaseActivity keyOneBaseActivity;
	private CheckInBean model;
	/**
	 * The argument order differs from the other helpers: the ids come before the activity.
	 */
	public GetCheckInNetHelper(HeaderInterface header, String hotelId, String roomNum, String roomType, KeyOneBaseActivity keyOneBaseActivity) {
		super(header, keyOneBaseActivity);
		this.keyOneBaseActivity=keyOneBaseActivity;
		this.hotelId = hotelId;
		this.roomNum = roomNum;
		this.roomType=roomType;
	}
	@Override
	public String initServerUrl() {
		return "http://api.hotelapp.example/api/index.php/"
				+ keyOneBaseActivity.getResources().getString(R.string.FIVE_GetCheckIn);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> param = new HashMap<String, String>();
        // All three values are put into the map as-is, so null arguments become null parameter
        // values.
        param.put("hotelId", hotelId);
		param.put("roomNum", roomNum);
		param.put("roomType", roomType);
		return param;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.result != null && model.result.equals("0")) {
				// Only HouseDetailActivity520 and BookDetailActivity receive the data. Any other
				// host gets nothing on success.
				if(keyOneBaseActivity instanceof  HouseDetailActivity520)
					((HouseDetailActivity520) keyOneBaseActivity).bindGetCheckInSuccess(model);
				else if (keyOneBaseActivity instanceof BookDetailActivity){
					((BookDetailActivity) keyOneBaseActivity).bindGetCheckInSuccess(model);
				}
			} else {
				// Errors are toasted on any host, except for result "40001".
				if (model.result == null || !model.result.equals("40001"))
					keyOneBaseActivity.showToast(model.message);
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new CheckInBean();
		return model;
	}

}
