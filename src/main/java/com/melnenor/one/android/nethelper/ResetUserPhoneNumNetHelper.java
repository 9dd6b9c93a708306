/*
 * Runs one step of changing the user's phone number. Two screens, ResetUserPhoneNumActivity and
 * ResetNewUserPhoneNumActivity, use the same endpoint and tell the steps apart through the step
 * value. The request sends the user id, token, step, mobile, mobileCode and modifyId. getModel
 * keeps a new ResetUserPhoneNumBean that requestSuccess reads. On success the concrete activity
 * type decides which callback runs.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ResetNewUserPhoneNumActivity;
import com.melnenor.one.android.activity.ResetUserPhoneNumActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.ResetUserPhoneNumBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ResetUserPhoneNumNetHelper extends CommonNetHelper{
	private KeyOneBaseActivity activity;
	private ResetUserPhoneNumBean model;
	/**
	 * step and modifyId are sent exactly as given; which values are valid is settled by the caller
	 * and the server.
	 */
	private String step;
	private String mobile;
	private String mobileCode;
	private String modifyId;

	public ResetUserPhoneNumNetHelper(HeaderInterface header, String step,String mobile,
			String mobileCode,String modifyId, KeyOneBaseActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.step = step;
		this.mobile = mobile;
		this.mobileCode = mobileCode;
		this.modifyId = modifyId;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.ResetNewPhoneNumUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", UserHelper.getInstance(activity).getUserId());
		map.put("token", UserHelper.getInstance(activity).getUserToken());
		// Every constructor value is sent on every step, even when a caller has no use for it; a
		// null one is sent as "null".
		map.put("step", step+"");
		map.put("mobile", mobile+"");
		map.put("mobileCode", mobileCode+"");
		map.put("modifyId", modifyId+"");

		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// The first screen receives the bean through initData(model), while the second
				// gets initData() with no data; any other activity gets no success callback.
				if(activity instanceof ResetUserPhoneNumActivity){
					((ResetUserPhoneNumActivity) activity).initData(model);
				}else if(activity instanceof ResetNewUserPhoneNumActivity){
					((ResetNewUserPhoneNumActivity) activity).initData();
				}
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				// Failure toasts work for every caller because showToast is on the base type.
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object getModel() {
		model = new ResetUserPhoneNumBean();
		return model;
	}

}
