/*
 * Bundles what is needed to bind a mobile number: a third type and open id, plus the nickname and
 * avatar to attach. The constructor stores each of the five strings as given, nulls included.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BindMobileRequest implements Serializable {
    private String third_type;
    private String open_id;
    private String mobile;
    private String nick_name;
    private String avatar;

    public BindMobileRequest(String third_type, String open_id, String mobile, String nick_name, String avatar) {
        this.third_type = third_type;
        this.open_id = open_id;
        this.mobile = mobile;
        this.nick_name = nick_name;
        this.avatar = avatar;
    }
}
