/*
 * Sends the stored user's id and token, together with an order id, to the endpoint whose path
 * comes from the CancelCallPointsUrl string resource. Apart from what the base class does, nothing
 * is done with the reply: requestSuccess only delegates to super, and isShowDialog answers false.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 用户取消服务通知
 * 
 * 
 */
public class ChangeCallRedPointNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private CommonBean model;
	private String orderId;

	public ChangeCallRedPointNetHelper(HeaderInterface headerInterface,
			String orderId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public String initServerUrl() {
		// The fixed base address is joined with a path read from resources, so the endpoint
		// changes by editing that string resource, not this code.
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.CancelCallPointsUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId",String.valueOf(UserHelper.getInstance(activity).getUserId()));
		mParam.put("token",String.valueOf(UserHelper.getInstance(activity).getUserToken()));
		// String.valueOf turns a null orderId into the text "null" instead of leaving the
		// parameter out.
		mParam.put("orderId", String.valueOf(orderId));
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
	}
	
	@Override
	public boolean isShowDialog() {
		return false;
	}
}
