/*
 * Sends a state-change request from the manager hotel list and reports success to
 * ManagerHotelListActivity. The request carries only the logged-in user's id and token, and the
 * constructor takes no other input. getModel stores a new ManageStateBean that requestSuccess
 * inspects after super.requestSuccess.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerHotelListActivity;
import com.melnenor.one.android.bean.ManageStateBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ManagerSetStateNetHelper extends CommonNetHelper{
	private ManagerHotelListActivity activity;
	private ManageStateBean model;
	
	

	public ManagerSetStateNetHelper(HeaderInterface header, ManagerHotelListActivity activity) {
		super(header, activity);
		this.activity = activity;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.SetManagerStateUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Both values are read from the UserHelper singleton each time the map is built, so they
		// reflect the user logged in at that moment.
		map.put("userId", UserHelper.getInstance(activity).getUserId());
		map.put("token", UserHelper.getInstance(activity).getUserToken());
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// If getModel was never called, model stays null and the reply is ignored with no toast.
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// On success the activity receives the whole bean.
				activity.ChangeStateSuccess(model);
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object getModel() {
		model = new ManageStateBean();
		return model;
	}

}
