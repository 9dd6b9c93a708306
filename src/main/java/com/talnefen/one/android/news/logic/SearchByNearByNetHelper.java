/*
 * Builds a near-by house search request for one of two list screens and hands the parsed reply
 * back to whichever screen made it. A constructor stores the screen, the rank and, optionally,
 * every field of a Filter. initParameter then turns these, the app's stored coordinates and the
 * user id into form parameters, sending only values that are set, apart from the two prices.
 * getModel creates the HouseBean that requestSuccess later reads, so the success path does nothing
 * until getModel has run.
 */
package com.talnefen.one.android.news.logic;

import android.text.TextUtils;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.City;
import com.talnefen.one.android.news.entity.Filter;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.ui.HouseListActivity;
import com.talnefen.one.android.news.ui.HouseListHasFilterActivity;
import com.talnefen.one.android.news.util.PrefUtil;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SearchByNearByNetHelper extends CommonNetHelper {
	/**
	 * Set only by getModel; requestSuccess reads the result and message from this same instance.
	 */
	private HouseBean model;
	private HouseListHasFilterActivity houseListActivity;
	/** The older list screen, when it made this request (houseListActivity is then null). */
	private HouseListActivity plainListActivity;
	private String hotelRank;
	private String cityId; // 城市id
	private String dateCheckIn;
	private String dateCheckOut;
	private float searchPriceFrom;
	private float searchPriceTo;
	private String roomType; // 房间类型
	private String inNum;
	private String hotelFacilities; // 设施类型
	private String keywords; // 搜索关键字

	public SearchByNearByNetHelper(HeaderInterface headers, String hotelRank,
			HouseListHasFilterActivity houseListActivity) {
		super(headers, houseListActivity);
		this.houseListActivity = houseListActivity;
		this.hotelRank = hotelRank;
	}

	public SearchByNearByNetHelper(HeaderInterface headers, String hotelRank,
			HouseListHasFilterActivity houseListActivity, Filter filter) {
		super(headers, houseListActivity);
		this.houseListActivity = houseListActivity;
		this.hotelRank = hotelRank;
		// Each filter field is copied once, here, so later changes to the Filter's fields are not
		// seen by this request; a null filter throws NullPointerException.
		this.cityId = filter.cityId;
		this.dateCheckIn = filter.dateCheckIn;
		this.dateCheckOut = filter.dateCheckOut;
		this.searchPriceFrom = filter.searchPriceFrom;
		this.searchPriceTo = filter.searchPriceTo;
		this.roomType = filter.roomType;
		this.inNum = filter.inNum;
		this.hotelFacilities = filter.hotelFacilities;
		this.keywords = filter.keywords;
	}

	/**
	 * For the older list screen: the houses near the stored place, of any rank, without a filter.
	 */
	public SearchByNearByNetHelper(HeaderInterface headers, HouseListActivity plainListActivity) {
		super(headers, plainListActivity);
		this.plainListActivity = plainListActivity;
	}

	@Override
	public String initServerUrl() {
		// The base address is joined with an endpoint name read from string resources through the
		// activity held by the base class.
		String url = "http://api.example/api/index.php/"
				+ activity
						.getResources()
						.getString(
								R.string.FIVE_SearchHouseByLatitudeAndLongitude);
		return url;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// userId is added only for a logged-in user, so a guest search carries no id.
		if (UserHelper.getInstance(activity).isLogin()) {
			params.put("userId", UserHelper.getInstance(activity).getUserId());
		}
		if(!TextUtils.isEmpty(hotelRank)){
			params.put("hotelRank", hotelRank);
		}
		// A coordinate of exactly 0 is taken as not yet known and left out, so latitude and
		// longitude are each sent only when non-zero.
		if (KeyOneApplication.getApp().bd_latitude != 0) {
			params.put("addressLatitude", KeyOneApplication.getApp().bd_latitude
					+ "");
		}
		if (KeyOneApplication.getApp().bd_longitude != 0) {
			params.put("addressLongitude",
					KeyOneApplication.getApp().bd_longitude + "");

		}
		if (!TextUtils.isEmpty(cityId)) {
			params.put("cityId", cityId);
		} else {
			// With no city from a Filter, the city saved under pref_current_city is used; if none
			// is stored or its id is empty, no cityId is sent at all.
			City city = PrefUtil.getJsonObject(activity,
					"pref_current_city", City.class);
			if (city != null && !TextUtils.isEmpty(city.id)) {
				params.put("cityId", city.id);
			}
		}
		if (!TextUtils.isEmpty(dateCheckIn)) {
			params.put("dateCheckIn", dateCheckIn);
		}
		if (!TextUtils.isEmpty(dateCheckOut)) {
			params.put("dateCheckOut", dateCheckOut);
		}
		// Prices are always sent, even without a filter: a float of 0 becomes "0.0" and 150f
		// becomes "150.0".
		params.put("searchPriceFrom", searchPriceFrom + "");
		params.put("searchPriceTo", searchPriceTo + "");
		if (!TextUtils.isEmpty(roomType)) {
			params.put("roomType", roomType);
		}
		if (!TextUtils.isEmpty(inNum)) {
			params.put("inNum", inNum);
		}
		if (!TextUtils.isEmpty(hotelFacilities)) {
			params.put("hotelFacilities", hotelFacilities);
		}
		if (!TextUtils.isEmpty(keywords)) {
			params.put("keywords", keywords);
		}
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// Result "0" binds the houses into the list screen that made the request, preferring
			// the filter screen. Result "40001" is passed over silently, and any other result,
			// including null, shows the server message as a toast.
			if (model.getResult() != null && model.getResult().equals("0")) {
				if (houseListActivity != null) houseListActivity.bindSearchByNearByView(model); else plainListActivity.bindSearchByNearByView(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				(houseListActivity != null ? houseListActivity : plainListActivity).showToast(model.getMessage());
			}

		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new HouseBean();
		return model;
	}

}
