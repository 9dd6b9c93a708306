/*
 * Runs a hotel keyword search with optional filters for one of two list screens and binds the
 * results back to that screen. The first two constructors fill houseListActivity and the third
 * fills plainListActivity; initParameter and requestSuccess use houseListActivity whenever it is
 * non-null and otherwise plainListActivity. Text filters are added only when non-empty, location
 * only when non-zero, and both price bounds are always sent. A "0" result goes to
 * bindSearchByKeyView, "40001" is ignored, and other results toast the server message.
 */
package com.talnefen.one.android.news.logic;

import android.text.TextUtils;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.City;
import com.talnefen.one.android.news.entity.Filter;
import com.talnefen.one.android.news.entity.SearchByKeyBean;
import com.talnefen.one.android.news.ui.HouseListActivity;
import com.talnefen.one.android.news.ui.HouseListHasFilterActivity;
import com.talnefen.one.android.news.util.PrefUtil;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SearchByKeyNetHelper extends CommonNetHelper {
	
	private HouseListHasFilterActivity houseListActivity;
	/** The older list screen, when it made this request (houseListActivity is then null). */
	private HouseListActivity plainListActivity;
	private String searchContent,hotelRank,cityId,dateCheckIn,dateCheckOut;
	/**
	 * Left at 0.0 by the constructors without a Filter but still sent, so a plain search sends
	 * "0.0" for both bounds; a bound of 150 goes out as "150.0".
	 */
	private float searchPriceFrom,searchPriceTo;
	private String roomType,inNum,hotelFacilities,keywords;
	
	private SearchByKeyBean model;

	/**
	 * Leaves every Filter field unset, so only content, rank, user, paging and location are sent,
	 * plus the saved city when mHasCityId is set.
	 */
	public SearchByKeyNetHelper(HeaderInterface header, String searchContent,String hotelRank,
			HouseListHasFilterActivity houseListActivity) {
		super(header,houseListActivity);
		this.houseListActivity=houseListActivity;
		this.searchContent=searchContent;
		this.hotelRank=hotelRank;
	}
	/**
	 * Copies the Filter's fields once, so later reassignments on filter do not reach this request;
	 * a null filter throws NullPointerException.
	 */
	public SearchByKeyNetHelper(HeaderInterface header, String searchContent,String hotelRank,
			HouseListHasFilterActivity houseListActivity,Filter filter) {
		super(header,houseListActivity);
		this.houseListActivity=houseListActivity;
		this.searchContent=searchContent;
		this.hotelRank=hotelRank;
		this.cityId=filter.cityId;
		this.dateCheckIn=filter.dateCheckIn;
		this.dateCheckOut=filter.dateCheckOut;
		this.searchPriceFrom=filter.searchPriceFrom;
		this.searchPriceTo=filter.searchPriceTo;
		this.roomType=filter.roomType;
		this.inNum=filter.inNum;
		this.hotelFacilities=filter.hotelFacilities;
		this.keywords=filter.keywords;
	}

	/**
	 * For the older list screen, which searches the keywords only, every city and no rank.
	 */
	public SearchByKeyNetHelper(HeaderInterface header, String searchContent, HouseListActivity plainListActivity) {
		super(header, plainListActivity);
		this.plainListActivity = plainListActivity;
		this.searchContent = searchContent;
	}

	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_SearchHouseByKeywords);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		if(!TextUtils.isEmpty(searchContent))
			params.put("searchContent", searchContent);
		if(!TextUtils.isEmpty(hotelRank))
			params.put("hotelRank", hotelRank);
		if(UserHelper.getInstance(activity).isLogin())
			params.put("userId", UserHelper.getInstance(activity).getUserId());
		
		// Paging is read when the parameters are built, from whichever screen is set; page 2 with
		// pageSize 10 sends "10" and "2".
		params.put("perPage", (houseListActivity != null ? houseListActivity.pageSize : plainListActivity.pageSize)+"");
		params.put("page", (houseListActivity != null ? houseListActivity.page : plainListActivity.page)+"");
		
		// A coordinate of exactly 0.0 is treated as no known location and is left out.
		if(KeyOneApplication.getApp().bd_latitude!=0.0)
			params.put("addressLatitude", KeyOneApplication.getApp().bd_latitude+"");
		if(KeyOneApplication.getApp().bd_longitude!=0.0)
			params.put("addressLongitude", KeyOneApplication.getApp().bd_longitude+"");
		
		// City filtering applies only to the filter screen with mHasCityId set. The Filter's
		// cityId wins; if it is empty, the city saved under "pref_current_city" is used when it
		// has a non-empty id, and otherwise no cityId is sent.
		if(houseListActivity != null && houseListActivity.mHasCityId)
		{
			if(!TextUtils.isEmpty(cityId))
				params.put("cityId", cityId);
			else{
				City city=PrefUtil.getJsonObject(activity, "pref_current_city", City.class);
				if(city!=null&&!TextUtils.isEmpty(city.id))
					params.put("cityId", city.id);
			}
		}
		
		if(!TextUtils.isEmpty(dateCheckIn))
			params.put("dateCheckIn", dateCheckIn);
		if(!TextUtils.isEmpty(dateCheckOut))
			params.put("dateCheckOut", dateCheckOut);
		params.put("searchPriceFrom", searchPriceFrom+"");
		params.put("searchPriceTo", searchPriceTo+"");
		if(!TextUtils.isEmpty(roomType))
			params.put("roomType", roomType);
		if(!TextUtils.isEmpty(inNum))
			params.put("inNum", inNum);
		if(!TextUtils.isEmpty(hotelFacilities))
			params.put("hotelFacilities", hotelFacilities);
		if(!TextUtils.isEmpty(keywords))
			params.put("keywords", keywords);
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				// Results go to the same screen that paging was read from, so both screen types
				// need bindSearchByKeyView.
				if (houseListActivity != null) houseListActivity.bindSearchByKeyView(model); else plainListActivity.bindSearchByKeyView(model);
			}
			else if(model.getResult()!=null&&model.getResult().equals("40001")){
				
			}
			else
				(houseListActivity != null ? houseListActivity : plainListActivity).showToast(model.getMessage());
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new SearchByKeyBean();
		return model;
	}
	
}
