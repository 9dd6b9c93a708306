/*
 * Request helper that loads the list of houses for one type id and hands it to HouseListActivity.
 * The base class builds the request from initServerUrl and initParameter, then calls getModel and
 * requestSuccess. A "0" result goes to the activity's bindHomeView, and any other result except
 * "40001" shows the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.ui.HouseListActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HouseListByTypeNetHelper2 extends CommonNetHelper {

	private HouseListActivity listActivity;
	private HouseBean model;
	private String typeId;

	public HouseListByTypeNetHelper2(HeaderInterface mHeaderInterface, String typeId,
									 HouseListActivity listActivity) {
		super(mHeaderInterface, listActivity);
		this.listActivity = listActivity;
		this.typeId = typeId;
	}

	@Override
	public String initServerUrl() {
		// The endpoint name comes from a string resource of the list activity.
		return "http://api.stayhost.example/api/index.php/" + listActivity.getResources().getString(R.string.GetHotelListByType);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		// typeId is sent unchanged; a null value is kept in the map as null.
		map.put("typeId", typeId);
		return map;
	}

	@Override
	public void requestSuccess(Object arg0) {
		super.requestSuccess(arg0);
		// Nothing happens while model is still null, i.e. before getModel has run.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				listActivity.bindHomeView(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				// Reached for a null result or any code except "0" and "40001".
				listActivity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// A fresh bean on each call, read afterwards by requestSuccess.
		model = new HouseBean();
		return model;
	}
}
