/*
 * Loads the logged-in user's saved contacts and delivers them to whichever screen asked for them.
 * The same helper serves both PeopleManageActivity and SelectPeopleActivity: on a "0" result
 * requestSuccess checks the activity's runtime type and calls that screen's bindView with the
 * PeopleManageBean from getModel. Result "40001" does nothing, and other results toast the server
 * message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.PeopleManageBean;
import com.talnefen.one.android.news.ui.PeopleManageActivity;
import com.talnefen.one.android.news.ui.SelectPeopleActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 联系人列表网络
 */
public class PeopleManageNetHelper extends CommonNetHelper{
	
	private KeyOneBaseActivity activity;
	private PeopleManageBean model;

	public PeopleManageNetHelper(HeaderInterface header,KeyOneBaseActivity activity) {
		super(header,activity);
		this.activity=activity;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetUserPersonList);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.result!=null&&model.result.equals("0")){
				// Any other activity type gets neither a binding nor a toast on success, so a new
				// screen using this helper has to be added to this chain.
				if(activity instanceof PeopleManageActivity)
				((PeopleManageActivity)activity).bindView(model);
				else if(activity instanceof SelectPeopleActivity)
					((SelectPeopleActivity)activity).bindView(model);
			}
			else if(model.result!=null&&model.result.equals("40001")){
				
			}
			else
				activity.showToast(model.message);
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new PeopleManageBean();
		return model;
	}
	
	
}
