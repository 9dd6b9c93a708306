/*
 * Searches hotels near a coordinate, with optional price, tag, date and room filters. It hands the
 * list and its allHotelId value to MainActivity or HotelDetailNewActivity. The short constructor
 * sets only the position, hotel type and request type and leaves every filter as the empty string;
 * the long one sets them all. No user id or token is sent, and no progress dialog is shown.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HotelDetailNewActivity;
import com.melnenor.one.android.activity.MainActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelsBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetNearHotelsNetHelper extends CommonNetHelper {
	/**
	 * requestType starts as "0", but both constructors overwrite it; hotelType has no default.
	 */
	private String requestType = "0",hotelType;
	private String allHotelId = "",searchPrice = "",tagId = "",dateCheckIn = "",dateCheckOut = "";
	private String roomNum = "",roomType = "";
	private KeyOneBaseActivity activity;
	private HotelsBean model;
	private String addressLatitude;
	private String addressLongitude;

	public GetNearHotelsNetHelper(final HeaderInterface headerInterface,String addressLatitude,String addressLongitude,
			String hotelType,String requestType,final KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.addressLatitude = addressLatitude;
		this.addressLongitude = addressLongitude;
		this.hotelType = hotelType;
		this.requestType = requestType;
	}
	
	public GetNearHotelsNetHelper(final HeaderInterface headerInterface, String addressLatitude,String addressLongitude,
			String hotelType,String requestType,String allHotelId,String searchPrice,String tagId,String dateCheckIn,String dateCheckOut,
			String roomNum,String roomType,final KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.addressLatitude = addressLatitude;
		this.addressLongitude = addressLongitude;
		this.hotelType = hotelType;
		this.requestType = requestType;
		this.allHotelId = allHotelId;
		this.searchPrice = searchPrice;
		this.tagId = tagId;
		this.dateCheckIn = dateCheckIn;
		this.dateCheckOut = dateCheckOut;
		this.roomNum = roomNum;
		this.roomType = roomType;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new HotelsBean();
		return model;
	}

	@Override
	public String initServerUrl() {
		return "http://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetNearHotelsUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>();
		// hotelType and the two coordinates go in unchanged, so a null stays a null map value. The
		// fields with +"" appended turn null into the text "null".
		params.put("type", hotelType);
		params.put("requestType", requestType+"");
		params.put("addressLatitude", addressLatitude);
		params.put("addressLongitude", addressLongitude);
		params.put("allHotelId", allHotelId+"");
		params.put("searchPrice", searchPrice+"");
		params.put("tagId",tagId+"");
		// Dates get an explicit null check: a null dateCheckIn is sent as "", whereas a null
		// roomNum below would be sent as "null".
		params.put("dateCheckIn", dateCheckIn==null?"":dateCheckIn+"");
		params.put("dateCheckOut", dateCheckOut==null?"":dateCheckOut+"");
		params.put("roomNum", roomNum+"");
		params.put("roomType", roomType+"");
		return params;
	}

	@Override
	public boolean isShowDialog() {
		return false;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// Comparing against the literal first means a null result falls to the else branch
			// without throwing.
			if ("0".equals(model.getResult())) {
				// Any other activity type receives nothing on success.
				if (activity instanceof MainActivity) {
					((MainActivity)activity).initHotels(model.getHotels(),model.getAllHotelId());
				}else if (activity instanceof HotelDetailNewActivity) {
					((HotelDetailNewActivity)activity).initHotels(model.getHotels(),model.getAllHotelId());
				}
			} else {
				// Result "40001" is silent; other failures toast the server message.
				if (model.getResult() != null
						&& model.getResult().equals("40001")) {
					
				} else {
					activity.showToast(model.getMessage());
				}
			}
		}
	}

}
