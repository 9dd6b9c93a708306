/*
 * Sends an add-person request built from a card type, id and name, and routes the reply back to
 * the calling activity. The CommonNetHelper hooks supply the endpoint, the form parameters and a
 * fresh PeopleBean for the response, which requestSuccess then reads.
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

public class AddPeopleNetHelper extends CommonNetHelper{

	private KeyOneBaseActivity activity;
	private PeopleBean model;
	private String cardType;
	private String cardId;
	private String cardName;
	
	public AddPeopleNetHelper(HeaderInterface headerInterface, KeyOneBaseActivity operator, String cardType, String cardId, String cardName) {
		super(headerInterface, operator);
		this.activity = operator;
		this.cardType = cardType;
		this.cardId = cardId;
		this.cardName = cardName;
	}

	@Override
	public String initServerUrl() {
		// The endpoint path comes from a string resource appended to the fixed API base.
		return "http://api.host.example/api/index.php/" + activity.getResources().getString(R.string.FIVE_AddPerson);
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// userId is read from the stored user when the request is built, not at construction.
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("cardType", cardType);
		params.put("cardId", cardId);                                           
		params.put("cardName", cardName);
		return params;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// model is the bean handed out by the latest getModel call; if none was made, nothing
		// happens.
		if(model != null){
			// Result "0" reports success to an EditPeopleActivity, "40001" ends with no action,
			// and any other result, null included, toasts the server message, again only for an
			// EditPeopleActivity.
			if(model.result != null && model.result.equals("0")){
				if(activity instanceof EditPeopleActivity){
					((EditPeopleActivity)activity).editSuccess(model);
				}
			} else if(model.result != null && model.result.equals("40001")){
				
			} else {
				if(activity instanceof EditPeopleActivity){
					activity.showToast(model.message);
				}
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// Each call replaces model with a new empty bean, so requestSuccess reads whichever one
		// was filled last.
		model = new PeopleBean();
		return model;
	}

}
