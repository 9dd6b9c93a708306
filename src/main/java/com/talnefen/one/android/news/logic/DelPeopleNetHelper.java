/*
 * Sends a delete request for one person id on behalf of the current user and reports the reply to
 * the calling activity. The bean made by getModel carries the reply into requestSuccess.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.PeopleBean;
import com.talnefen.one.android.news.ui.PeopleManageActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class DelPeopleNetHelper extends CommonNetHelper{

	private KeyOneBaseActivity activity;
	private PeopleBean model;
	private String personId;
	
	public DelPeopleNetHelper(HeaderInterface headerInterface, KeyOneBaseActivity operator, String personId) {
		super(headerInterface, operator);
		this.activity = operator;
		this.personId = personId;
	}

	@Override
	public String initServerUrl() {
		return "http://api.host.example/api/index.php/" + activity.getResources().getString(R.string.FIVE_DelPerson);
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only userId and personId are sent; no token is added here.
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("personId", personId);                                           
		return params;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// Result "0" passes the bean to the activity as a PeopleManageActivity, "40001" does
		// nothing, and any other result, null included, toasts the server message.
		if(model != null){
			if(model.result != null && model.result.equals("0")){
				((PeopleManageActivity) activity).delSuccess(model);
			} else if(model.result != null && model.result.equals("40001")){
				
			} else {
				activity.showToast(model.message);
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// Each call creates a new empty bean, and requestSuccess reads the latest one.
		model = new PeopleBean();
		return model;
	}

}
