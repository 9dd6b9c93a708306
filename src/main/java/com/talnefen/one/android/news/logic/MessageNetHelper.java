/*
 * Fetches one page of messages of a given type for a MessageFragment and hands a successful result
 * to its bindView. The request carries page, page size and type, plus the user id only when a user
 * is logged in, so anonymous requests have no userId parameter. On "0" the MessageListBean from
 * getModel is bound, "40001" is ignored, and other results toast the server's message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.MessageListBean;
import com.talnefen.one.android.news.ui.MessageFragment;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class MessageNetHelper extends CommonNetHelper {
	private MessageFragment messageFragment;
	private MessageListBean model;
	/**
	 * Sent unchanged as the "type" parameter, so 2 goes out as "2".
	 */
	private int type;


	public MessageNetHelper(HeaderInterface header,int type,MessageFragment messageFragment) {
		super(header,messageFragment.mBaseActivity);
		this.messageFragment=messageFragment;
		this.type=type;
	}

	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+messageFragment.getResources().getString(R.string.GetMessageList);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		if(UserHelper.getInstance(messageFragment.mBaseActivity).isLogin())
			params.put("userId", UserHelper.getInstance(messageFragment.mBaseActivity).getUserId());
		params.put("perPage", messageFragment.pageSize+"");
		params.put("page", messageFragment.page+"");
		params.put("type", type+"");
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		// model is set only by getModel, so nothing happens if the callback arrives before it has
		// run.
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				messageFragment.bindView(model);
			}
			else if(model.getResult()!=null&&model.getResult().equals("40001")){

			}
			else
				messageFragment.mBaseActivity.showToast(model.getMessage());
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new MessageListBean();
		return model;
	}

}
