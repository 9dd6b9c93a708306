/*
 * Changes the logged-in user's password. The constructor takes the old and the new password, and
 * the request adds the user id and token from UserHelper. getModel keeps a new CommonBean, and
 * requestSuccess passes it to ResetPasswordActivity.initData when the result is "0".
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ResetPasswordActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ResetNewPasswordNetHelper extends CommonNetHelper{
	private ResetPasswordActivity activity;
	private CommonBean model;
	/**
	 * Unlike most helper fields, these have no "" default, but the +"" in initParameter still
	 * turns null into the text "null".
	 */
	private String oldPassWord;
	private String newPassWord;

	public ResetNewPasswordNetHelper(HeaderInterface header,String oldPassWord,String newPassWord, ResetPasswordActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.oldPassWord = oldPassWord;
		this.newPassWord = newPassWord;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.ResetNewPasswordUrl);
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
		// The old value goes under "oldPassword" and the new one under the key "password", so the
		// key names do not match the field names.
		map.put("oldPassword", oldPassWord+"");
		map.put("password", newPassWord+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				activity.initData(model);
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}

}
