/*
 * Posts login credentials and passes a successful reply to LoginActivity. Unlike the helpers that
 * act for a logged-in user, it sends no user id or token, only the mobile, password, type and
 * thirdKey given to the constructor. getModel stores a new UserLoginBean in a field that
 * requestSuccess reads after the base class has handled the reply.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.bean.UserLoginBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class LoginNetHelper extends CommonNetHelper{
	private LoginActivity activity;
	private UserLoginBean model;
	private String mobile="";
	private String password = "";
	/**
	 * type and thirdKey are forwarded unchanged; their allowed values are set by the caller.
	 */
	private String type="";
	private String thirdKey = "";

	public LoginNetHelper(HeaderInterface header,String mobile,String password,String type,String thirdKey, LoginActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.mobile = mobile;
		this.password = password;
		this.type = type;
		this.thirdKey = thirdKey;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.LoginUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();

			// The +"" on each value makes a null constructor argument go out as the text "null".
			map.put("mobile", mobile+"");
			map.put("password", password+"");
			map.put("type", type+"");
			map.put("thirdKey", thirdKey+"");
		

		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			// Only result "0" reaches activity.initData; "40001" is dropped silently, and every
			// other result, or a null one, is shown as a toast.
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
		model = new UserLoginBean();
		return model;
	}

}
