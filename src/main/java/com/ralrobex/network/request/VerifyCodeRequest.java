/*
 * Carries a mobile number, an SMS number, the message text and the client IP for checking a code.
 * The constructor stores each argument unchanged in its snake-case field.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class VerifyCodeRequest implements Serializable {

    private String mobile;
    private String sms_no;
    private String message;
    private String client_ip;

    public VerifyCodeRequest(String mobile, String smsNo, String message, String clientIp) {
        this.mobile = mobile;
        this.sms_no = smsNo;
        this.message = message;
        this.client_ip = clientIp;
    }
}
