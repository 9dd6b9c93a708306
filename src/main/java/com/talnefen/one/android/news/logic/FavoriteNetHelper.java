/*
 * Loads the user's favourite list and hands it to the favourites screen. The request carries the
 * user id and the last known coordinates, each only when available. getModel stores a fresh
 * HouseListBean that requestSuccess reads back, binding it on result "0" and otherwise toasting
 * the message unless the result is "40001".
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseListBean;
import com.talnefen.one.android.news.ui.FavoriteActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class FavoriteNetHelper extends CommonNetHelper {
	private FavoriteActivity favoriteActivity;
	private HouseListBean model;

	public FavoriteNetHelper(HeaderInterface header, FavoriteActivity activity) {
		super(header, activity);
		this.favoriteActivity = activity;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelapp.example/api/index.php/"
				+ favoriteActivity.getResources().getString(R.string.FIVE_GetLoveList);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> param = new HashMap<>();
		// Guests get no userId entry at all, rather than an empty value.
		if (UserHelper.getInstance(activity).isLogin()) {
			param.put("userId", UserHelper.getInstance(activity).getUserId());
		}
		// A latitude of exactly 0.0 counts as unknown and is left out. A latitude of 31.2 is sent
		// as the string "31.2". Latitude and longitude are checked separately, so one can be sent
		// without the other.
		if(KeyOneApplication.getApp().bd_latitude != 0.0 ){
			param.put("addressLatitude", KeyOneApplication.getApp().bd_latitude+"");
		}
		if (KeyOneApplication.getApp().bd_longitude != 0.0){
			param.put("addressLongitude", KeyOneApplication.getApp().bd_longitude+"");
		}
		return param;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// No bean means getModel has not run yet, and nothing is shown.
		if(model != null){
			if (model.getResult() != null && model.getResult().equals("0")) {
				favoriteActivity.bindView(model);
			}else{
				if (model.getResult() == null || !model.getResult().equals("40001"))
					favoriteActivity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new HouseListBean();
		return model;
	}
}
