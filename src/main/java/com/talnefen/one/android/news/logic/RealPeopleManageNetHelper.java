/*
 * Fetches the list of guests recorded against one order and shows it on a BrushCardActivity.
 * initParameter sends only the orderId, and requestSuccess reads the RealPeopleManageBean created
 * by getModel. On "0" the list is bound only if the activity is a BrushCardActivity, and otherwise
 * nothing is shown; "40001" is ignored and other results toast the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.RealPeopleManageBean;
import com.talnefen.one.android.news.ui.BrushCardActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 收集实际入住人
 */
public class RealPeopleManageNetHelper extends CommonNetHelper{
	
	private KeyOneBaseActivity activity;
	private String orderId;
	private RealPeopleManageBean model;
	
	public RealPeopleManageNetHelper(HeaderInterface header,KeyOneBaseActivity activity,String orderId) {
		super(header,activity);
		this.activity=activity;
		this.orderId=orderId;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetBrushCardList);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		// No user id is sent, so the order id alone selects the list, and a null orderId goes into
		// the map unchanged.
		params.put("orderId", orderId);
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.result!=null&&model.result.equals("0")){
				if(activity instanceof BrushCardActivity)
					((BrushCardActivity)activity).bindView(model);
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
		model=new RealPeopleManageBean();
		return model;
	}
}
