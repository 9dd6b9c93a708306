/*
 * Fetches a WeChat user profile from the public WeChat API for the login screen. The access token
 * and open id are placed straight into the query string, so the parameter map stays empty.
 * getModel creates the WeiXinUserInfo that requestSuccess forwards to LoginActivity whenever it
 * exists, without checking any result code.
 */
package com.talnefen.one.android.news.logic;

import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.weixin.WeiXinUserInfo;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetWXUserInfoNetHelper extends CommonNetHelper {
    private KeyOneBaseActivity activity;
    private WeiXinUserInfo model;
    private String access_token;
    private String open_id;

    public GetWXUserInfoNetHelper(HeaderInterface header, KeyOneBaseActivity activity, String access_token, String open_id) {
        super(header, activity);
        this.activity = activity;
        this.open_id = open_id;
        this.access_token = access_token;
    }

    @Override
    public String initServerUrl() {
        // The values are concatenated without URL encoding, and lang is fixed to zh_CN.
        return "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+open_id+"&lang=zh_CN";
    }

    @Override
    public HashMap<String, String> initParameter() {
        // Left empty because every value already travels in the URL.
        HashMap<String, String> param = new HashMap<String, String>();

        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // There is no result check here, so any response that leaves the bean in place reaches the
        // login screen, but only when the host is a LoginActivity.
        if(model != null){
            if(activity instanceof LoginActivity)
                ((LoginActivity) activity).getWeiXinUserInfoSuccess(model);
        }
    }

    @Override
    public Object initParser() {
        return null;
    }

    @Override
    public Object getModel() {
        model = new WeiXinUserInfo();
        return model;
    }

    // 0 selects a GET request
    @Override
    public int getHttpType() {
        return 0;
    }
}
