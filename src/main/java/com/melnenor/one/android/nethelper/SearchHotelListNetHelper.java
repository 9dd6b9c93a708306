/*
 * Searches hotels by keywords near a position given as latitude and longitude strings. No user id
 * or token is sent, so the search does not depend on a login. Results go back only to
 * SearchActivity. getModel keeps a new SearchHotelBean that requestSuccess reads. Of the helpers
 * in this package, it is the only one that overrides isShowDialog.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.SearchActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SearchHotelBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SearchHotelListNetHelper extends CommonNetHelper{
	private KeyOneBaseActivity activity;
	private SearchHotelBean model;
	private String keywords = "";
	/**
	 * Coordinates are strings and are sent as given, with no parsing or range check here.
	 */
	private String addressLatitude = "";
	private String addressLongitude= "";


	public SearchHotelListNetHelper(HeaderInterface header, String keywords,String addressLatitude,String addressLongitude
			, KeyOneBaseActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.keywords = keywords;
		this.addressLatitude = addressLatitude;
		this.addressLongitude = addressLongitude;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.SearchHotelByKeyWordsUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keywords", keywords+"");
		map.put("addressLatitude", addressLatitude+"");
		map.put("addressLongitude", addressLongitude+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// Callers other than SearchActivity get no results, although error messages are
				// still shown as toasts.
				if(activity instanceof SearchActivity){
					((SearchActivity) activity).searchSuccess(model);
				}
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				activity.showToast(model.getMessage());
			}
		}
	}
	
	/**
	 * Returns false in place of the base class's value, so this request asks for no dialog while
	 * it runs.
	 */
	@Override
	public boolean isShowDialog() {
		return false;
	}

	@Override
	public Object getModel() {
		// A new bean is made on every call, so a later search never reads data left over from an
		// earlier one.
		model = new SearchHotelBean();
		return model;
	}

}
