/*
 * Resets a forgotten password using a phone number, a code and the new password. No user id or
 * token is sent, only the three values given to the constructor. getModel keeps a new CommonBean,
 * and on result "0" requestSuccess passes it to ForgetPasswordActivity.initData.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ForgetPasswordActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ResetPasswordNetHelper extends CommonNetHelper{
	private ForgetPasswordActivity activity;
	private CommonBean model;
	private String phoneNum;
	private String code;
	private String password;

	public ResetPasswordNetHelper(HeaderInterface header,String phoneNum,String code,String password, ForgetPasswordActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.code = code;
		this.password = password;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.ResetPasswordUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The server keys are "mobile" and "mobileCode", not the field names phoneNum and code.
		map.put("mobile", phoneNum+"");
		map.put("mobileCode", code+"");
		map.put("password", password+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// Other results, except "40001", show the server message as a toast.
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
