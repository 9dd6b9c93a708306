package com.melnenor.one.android.weixin;

/** WeChat's profile of a signed-in user. */
public class WeiXinUserInfo {
    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
