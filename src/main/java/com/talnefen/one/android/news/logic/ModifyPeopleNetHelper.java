/*
 * Saves edits to a stored contact (card type, card id and card name) for the logged-in user. The
 * constructor captures the values, initParameter sends them with the user id and personId, and
 * requestSuccess checks the PeopleBean created by getModel. On "0" it calls editSuccess on the
 * activity, "40001" produces nothing, and other results toast the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.PeopleBean;
import com.talnefen.one.android.news.ui.EditPeopleActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 编辑联系人
 */
public class ModifyPeopleNetHelper extends CommonNetHelper{
	
	private KeyOneBaseActivity activity;
	/**
	 * Passed through to the request as given; none of them is checked for null or emptiness here.
	 */
	private String cardType,cardId,cardName,personId;
	private PeopleBean model;
	
	public ModifyPeopleNetHelper(HeaderInterface header,KeyOneBaseActivity activity,
			String cardType,String cardId,String cardName,String personId) {
		super(header,activity);
		this.activity=activity;
		this.cardType=cardType;
		this.cardId=cardId;
		this.cardName=cardName;
		this.personId=personId;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_ModifyPerson);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("cardType", cardType);
		params.put("cardId", cardId);
		params.put("cardName", cardName);
		params.put("personId", personId);
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			// The cast in this branch requires the activity passed in to be an EditPeopleActivity;
			// any other KeyOneBaseActivity throws ClassCastException on a successful save.
			if(model.result!=null&&model.result.equals("0")){
				((EditPeopleActivity)activity).editSuccess(model);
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
		model=new PeopleBean();
		return model;
	}
	
	
}
