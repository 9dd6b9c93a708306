/*
 * Builds a WeiXin OAuth2 access_token request URL from the authorization code stored in UserHelper
 * and forwards the token bean to LoginActivity on success. CommonNetHelper takes the URL, type,
 * parser and parameters from the overrides. getModel creates the bean that requestSuccess later
 * passes on.
 */
package com.melnenor.one.android.nethelper;

import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.weixin.WeiXinTokenBean;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetUserOpenidIDNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private WeiXinTokenBean model;
	public GetUserOpenidIDNetHelper(HeaderInterface headers,
			KeyOneBaseActivity activity) {
		super(headers, activity);
		this.activity=activity;
	}

	@Override
	public String initServerUrl() {
		StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token?");
		url.append("appid=YOUR_WEIXIN_APP_ID");
		url.append("&secret=YOUR_WEIXIN_APP_SECRET");
		// The code is read from UserHelper each time the URL is built, not when the helper is
		// constructed.
		url.append("&code="+UserHelper.getInstance(activity).getWeiXinToken());
		url.append("&grant_type=authorization_code");
		return url.toString();
	}

	@Override
	public int getHttpType() {
		return 0;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		// Every value travels in the query string, so the map stays empty.
		HashMap<String, String> params = new HashMap<String, String>();
		return params;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// model is null until getModel has run, so no callback fires before then, and only a
		// LoginActivity host receives one.
		if(model!=null){
			if(activity instanceof LoginActivity){
				((LoginActivity)activity).getWeiXinOpenIdSuccess(model);
			}
		}
	}

	@Override
	public Object getModel() {
		// Each call replaces the bean, so requestSuccess passes on the most recent one.
		model = new WeiXinTokenBean();
		return model;
	}
}
