/*
 * Records a login event on the server. The constructor fixes the log type, initServerUrl and
 * initParameter describe the request, and requestSuccess reads the response through the
 * LoginLogBean that getModel creates. No progress dialog is asked for, and only a result of "0"
 * produces any output, a console line; every other result is ignored.
 */
package com.talnefen.one.android.news.logic;

import android.app.Activity;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.LoginLogBean;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 保存登录记录
 */
public class LoginLogNetHelper extends CommonNetHelper{
	
	/**
	 * Callers pass one of these as logType, and initParameter sends it as decimal text, so
	 * LOGTYPE_AUTOLOGIN goes out as "3".
	 */
	public static final int LOGTYPE_LOGIN=1;public static final int LOGTYPE_RIGEST=2;public static final int LOGTYPE_AUTOLOGIN=3;
	private int logType;
	private LoginLogBean model;
	public LoginLogNetHelper(HeaderInterface header,Activity activity,int logType) {
		super(header,activity);
		this.logType=logType;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_LOGINLOG);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("logType", logType+"");
		params.put("fromType","2");
		params.put("imeiId", SystemUtil.getIMEI(activity));
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		// model stays null until getModel has run, so a success callback that comes before that
		// does nothing.
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				System.out.println("记录成功");
			}
			else if(model.getResult()!=null&&model.getResult().equals("40001")){
				
			}
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new LoginLogBean();
		return model;
	}
	@Override
	public boolean isShowDialog() {
		return false;
	}
	
}
