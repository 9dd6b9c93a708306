/*
 * Sends the stored user's id and token with a first name, last name and email to the
 * EditUserInfoUrl endpoint, reading the reply into a CommonBean. On result "0" the bean is passed
 * to initData of PersonInfoActivity or SetUserInfoActivity, whichever hosts the helper, and a
 * fixed save-success toast is shown. Other results except "40001" toast the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.PersonInfoActivity;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.activity.SetUserInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 编辑用户信息
 */
public class EditUserInfoNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private CommonBean model;
	/**
	 * The empty defaults are overwritten by the constructor, so a null argument reaches
	 * initParameter and is sent as the text "null".
	 */
	private String firstName = "",lastName = "", email = "";

	public EditUserInfoNetHelper(HeaderInterface headerInterface, String firstName, String lastName, String email, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.EditUserInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId",UserHelper.getInstance(activity).getUserId());
		mParam.put("token",UserHelper.getInstance(activity).getUserToken());
		mParam.put("firstName",String.valueOf(firstName));
		mParam.put("lastName",String.valueOf(lastName));	
		mParam.put("email",String.valueOf(email));	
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
				if (activity instanceof PersonInfoActivity) {
					((PersonInfoActivity)activity).initData(model);
				}else if(activity instanceof SetUserInfoActivity){
					((SetUserInfoActivity)activity).initData(model);
				}
				// This toast sits outside the instanceof checks, so it appears on success even
				// when the host is neither activity.
				UIUtil.toastShort(activity, "保存成功");
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}
}
