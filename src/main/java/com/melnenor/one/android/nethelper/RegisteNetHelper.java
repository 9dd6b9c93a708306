/*
 * Submits the registration form of RegisterActivity. The form values are not copied in the
 * constructor; initParameter reads phoneStr, codeStr, emailStr and passwordStr directly from the
 * activity when the map is built. The activity must therefore fill those fields before the request
 * starts. getModel keeps a new RegisteBean, and on result "0" the activity's initData receives it.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RegisterActivity;
import com.melnenor.one.android.bean.RegisteBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class RegisteNetHelper extends CommonNetHelper{
	private RegisterActivity activity;
	private RegisteBean model;
	
	

	public RegisteNetHelper(HeaderInterface header, RegisterActivity activity) {
		super(header, activity);
		this.activity = activity;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.RegisterUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Here userId and token also get +"", so a null from UserHelper is sent as the text "null"
		// instead of a null value.
		map.put("userId", UserHelper.getInstance(activity).getUserId()+"");
		map.put("token", UserHelper.getInstance(activity).getUserToken()+"");
		// These are read live from the activity, so an edit made between construction and the
		// building of the map is still sent.
		map.put("mobile", activity.phoneStr+"");
		map.put("mobileCode", activity.codeStr+"");
		map.put("email", activity.emailStr+"");
		map.put("password", activity.passwordStr+"");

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
		model = new RegisteBean();
		return model;
	}

}
