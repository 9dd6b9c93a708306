/*
 * Bundles a mobile number, an SMS number with its verification code, and the new password; all
 * four strings are stored unchanged in that order.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {
    private String mobile;
    private String sms_no;
    private String verify_code;
    private String password;

    public ResetPasswordRequest(String mobile, String sms_no, String verify_code, String password) {
        this.mobile = mobile;
        this.sms_no = sms_no;
        this.verify_code = verify_code;
        this.password = password;
    }
}
