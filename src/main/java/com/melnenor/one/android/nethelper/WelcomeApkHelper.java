/*
 * Checks the client version with the server by sending Constant.VER, and hands the reply to a
 * caller-supplied getBean callback. Unlike the other helpers, it passes on the object it receives
 * rather than the bean from getModel. It shows no message for any result, and on a network failure
 * it only notifies MainActivity.
 */
package com.melnenor.one.android.nethelper;

import android.app.Activity;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.MainActivity;
import com.melnenor.one.android.bean.WelcomeApk;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.Constant;
import com.hbec.android.net.ErrorInfo;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class WelcomeApkHelper extends CommonNetHelper{

	private Activity activity;
	private WelcomeApk bean;
	/**
	 * Receives every successful reply; it must be non-null, since requestSuccess calls it without
	 * a check.
	 */
	private getBean getb;
	private boolean isWel;
	
	public WelcomeApkHelper(HeaderInterface headerInterface,Activity activity, getBean getb, boolean isWel) {
		super(headerInterface, activity);
		this.activity=activity;
		this.getb=getb;
		this.isWel=isWel;
	}

	@Override
	public String initServerUrl() {
		return "https://api.app.example/api/index.php/" + activity.getString(R.string.VersionCheckUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("clientVersion", Constant.VER+""); //客户端版本号
		return map;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		bean=new WelcomeApk();
		return bean;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// Casts the received object, so anything other than a WelcomeApk throws
		// ClassCastException, and the result code is not checked here.
		getb.getRequest((WelcomeApk)obj);
	}

	@Override
	public boolean isShowDialog(){
		// Returns false when isWel is true; for example, a helper built with isWel true asks for
		// no dialog.
		return !isWel;
	}
	
	@Override
	public void requestNetDataFail(ErrorInfo errorInfo){
		// Does not call super, so with any activity other than MainActivity a failed check is
		// dropped silently.
		if(activity instanceof MainActivity){
			((MainActivity)activity).checkVersionFailed();
		}
	}
	
	public interface getBean{
		void getRequest(WelcomeApk bean);
	}
	
}
