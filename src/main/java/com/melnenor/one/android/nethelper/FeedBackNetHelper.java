/*
 * Posts feedback content and a contact method, without user id or token, to the FeedBackUrl
 * endpoint. On result "0" it calls FeedBackActivity.initData when that activity is the host; a
 * result other than "0" or "40001", or a failed request, shows the same fixed failure toast rather
 * than the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.FeedBackActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.ErrorInfo;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedBackNetHelper extends CommonNetHelper{

	private KeyOneBaseActivity activity;
	private CommonBean model;
	private String content = "",contactWay = "";
	
	public FeedBackNetHelper(HeaderInterface headerInterface, String content, String contactWay, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.content = content;
		this.contactWay = contactWay;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.FeedBackUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("content",String.valueOf(content));
		mParam.put("contactWay",String.valueOf(contactWay));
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
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				if(activity instanceof FeedBackActivity){
					((FeedBackActivity)activity).initData();
				}
			} else if (model.getResult() == null || !model.getResult().equals("40001")) {
				// The server's own message is not shown here; the fixed text keeps this toast
				// identical to the one in requestNetDataFail.
				activity.showToast("反馈提交失败，请稍后重试");
			}
		} 
	}
	
	/**
	 * Overrides the failure callback without calling super, so for this helper a failed request
	 * runs only this toast.
	 */
	@Override
	public void requestNetDataFail(ErrorInfo errorInfo) {
		activity.showToast("反馈提交失败，请稍后重试");
	}
}
