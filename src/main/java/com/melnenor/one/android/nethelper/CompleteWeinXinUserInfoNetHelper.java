/*
 * Sends the stored user's id and token plus a mobile number, verification code, email and
 * password, read from public fields of CompleteWeinXinUserInfoActivity, to the WeiXinRegisterUrl
 * endpoint. Result "0" calls the activity's initData; other results except "40001" show the server
 * message as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.CompleteWeinXinUserInfoActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 完善微信用户信息
 * 
 * 
 */
public class CompleteWeinXinUserInfoNetHelper extends CommonNetHelper {
	/**
	 * Typed to the concrete activity rather than the base, so initParameter can read its phoneStr,
	 * codeStr, emailStr and passwordStr fields and requestSuccess can call initData without a
	 * cast.
	 */
	private CompleteWeinXinUserInfoActivity activity;
	private CommonBean model;

	public CompleteWeinXinUserInfoNetHelper(HeaderInterface headerInterface,
			CompleteWeinXinUserInfoActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"
		        + activity.getResources().getString(R.string.WeiXinRegisterUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId",String.valueOf(UserHelper.getInstance(activity).getUserId()));
		mParam.put("token",String.valueOf(UserHelper.getInstance(activity).getUserToken()));
		// The activity fields are read when initParameter runs, not when the helper is built, so
		// they must hold the user's input by then; a null field is sent as "null".
		mParam.put("mobile", String.valueOf(activity.phoneStr));
		mParam.put("mobileCode", String.valueOf(activity.codeStr));
		mParam.put("email", String.valueOf(activity.emailStr));
		mParam.put("password", String.valueOf(activity.passwordStr));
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
				activity.initData();
			} else if (model.getResult() == null
			        || !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}
}
