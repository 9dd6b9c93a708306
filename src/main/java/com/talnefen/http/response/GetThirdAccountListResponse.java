/*
 * Holds three string values, one each for WeChat, QQ and Weibo, readable through getters only.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetThirdAccountListResponse implements Serializable {
    private String wechat;
    private String qq;
    private String weibo;

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getWeibo() {
        return weibo;
    }
}
