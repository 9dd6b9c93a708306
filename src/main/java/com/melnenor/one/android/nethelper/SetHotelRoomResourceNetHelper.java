/*
 * Sends a hotel room-resource update for RoomResourceManagerActivity. The constructor captures the
 * hotel id, date range, room data and, in the longer form, the count, price and breakfast figures.
 * initParameter turns these, plus the current user's id and token, into request parameters, and
 * requestSuccess routes the reply back to the activity. The URL is a fixed base joined with the
 * path stored in the SetHotelResourceInfoUrl string resource. getModel creates the CommonBean that
 * requestSuccess later inspects, so model stays null until getModel has run.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomResourceManagerActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetHotelRoomResourceNetHelper extends CommonNetHelper {
	private RoomResourceManagerActivity activity;
	private String hotelId ;
	private String roomCount;
	private String roomPrice;
	private String breakfastNum;
	private String roomDateStart ;
	private String roomDateEnd;
	private String roomData;
	
	public SetHotelRoomResourceNetHelper(HeaderInterface headerManager,
			String hotelId,String roomCount,String roomPrice,String breakfastNum ,String roomDateStart,
			String roomDateEnd,String roomData,RoomResourceManagerActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.hotelId = hotelId; 
		this.roomCount = roomCount;
		this.roomPrice = roomPrice;
		this.breakfastNum = breakfastNum;
		this.roomDateStart = roomDateStart;
		this.roomDateEnd = roomDateEnd;
		this.roomData = roomData;
	}
	/**
	 * This shorter form leaves roomCount, roomPrice and breakfastNum null. initParameter then
	 * sends each of them as the text "null", because "" + null yields that string in Java.
	 */
	public SetHotelRoomResourceNetHelper(HeaderInterface headerManager,
			String hotelId,String roomDateStart,
			String roomDateEnd,String roomData,RoomResourceManagerActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.hotelId = hotelId; 
		this.roomDateStart = roomDateStart;
		this.roomDateEnd = roomDateEnd;
		this.roomData = roomData;
	}
	private CommonBean model;

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources()
						.getString(R.string.SetHotelResourceInfoUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token", UserHelper.getInstance(activity).getUserToken());
		params.put("hotelId", ""+hotelId);
		params.put("roomSum", ""+roomCount);
		params.put("roomPrice", ""+roomPrice);
		params.put("breakfastNumber", ""+breakfastNum);
		params.put("roomDateStart", ""+roomDateStart);
		params.put("roomDateEnd", ""+roomDateEnd);
		params.put("roomData", ""+roomData);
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
			// Result "0" hands the bean to iniData, and "40001" is dropped without any message.
			// Anything else, including a missing result, shows the server message; for example, a
			// result of "12" takes the toast branch.
			if (model.getResult() != null && model.getResult().equals("0")) {
				activity.iniData(model);
			} else if(model.getResult() == null || !model.getResult().equals("40001")){
				activity.showToast(model.getMessage());
			}
		}
	}

}
