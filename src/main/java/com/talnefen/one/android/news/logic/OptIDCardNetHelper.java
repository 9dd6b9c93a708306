/*
 * Submits the user's identity card type and number for real-name verification. initParameter sends
 * both with the current user id, and requestSuccess then examines the OptIDCard object made by
 * getModel. A result of "0" shows a saved toast and closes the activity, "40001" is ignored, and
 * any other result toasts the server's message and leaves the screen open.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.OptIDCard;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 实名验证
 */
public class OptIDCardNetHelper extends CommonNetHelper{
	
	private KeyOneBaseActivity activity;
	/**
	 * Sent exactly as given; an empty or null value is not rejected here.
	 */
	private String cardType,cardId;
	private OptIDCard model;
	
	public OptIDCardNetHelper(HeaderInterface header,KeyOneBaseActivity activity,String cardType,String cardId) {
		super(header,activity);
		this.activity=activity;
		this.cardType=cardType;
		this.cardId=cardId;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_OptUserCard);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("cardType", cardType);
		params.put("cardId", cardId);
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.result!=null&&model.result.equals("0")){
				activity.showToast("保存成功");
				activity.finish();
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
		model=new OptIDCard();
		return model;
	}
	
	
}
