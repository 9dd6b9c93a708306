/*
 * Sends a cancel request for one order id and reports the reply to the HandleOrderActivity that
 * started it. CommonNetHelper hooks supply the endpoint, the parameters and a fresh
 * CancelOrderBean, which requestSuccess reads afterwards.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CancelOrderBean;
import com.melnenor.one.android.activity.HandleOrderActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class CancelOrderNetHelper extends CommonNetHelper{

	private HandleOrderActivity mContext;
	private CancelOrderBean model;
	private String orderId;
	
	public CancelOrderNetHelper(HeaderInterface headerInterface, HandleOrderActivity operator, String orderId) {
		super(headerInterface, operator);
		mContext = operator;
		this.orderId = orderId;
	}

	@Override
	public String initServerUrl() {
		return "http://api.host.example/api/index.php/" + mContext.getResources().getString(R.string.CancelOrder);
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// userId and token are sent only for a logged-in user, while orderId is always sent; the
		// empty-string concatenation turns a null token into the text "null".
		if(UserHelper.getInstance(mContext).isLogin()){
			params.put("userId", UserHelper.getInstance(mContext).getUserId());
			params.put("token", UserHelper.getInstance(activity).getUserToken()+"");
		}
		params.put("orderId", orderId);
		return params;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// Result "0" has the activity refresh its list with the bean, "40001" ends silently, and
		// any other result, null included, toasts the bean's message.
		if(model != null){
			if(model.getResult() != null && model.getResult().equals("0")){
				mContext.refreshList(model);
			} else if(model.getResult() != null && model.getResult().equals("40001")){
				
			} else {
				mContext.showToast(model.getMessage());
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
		model = new CancelOrderBean();
		return model;
	}

}
