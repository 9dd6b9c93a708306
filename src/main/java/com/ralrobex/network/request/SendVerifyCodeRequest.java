/*
 * Carries a mobile number and the client IP for sending a verification code. Both are set only by
 * the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class SendVerifyCodeRequest implements Serializable {

    private String mobile;
    private String client_ip;

    public SendVerifyCodeRequest(String mobile, String clientIp) {
        this.mobile = mobile;
        this.client_ip = clientIp;
    }
}
