/*
 * Carries a mobile number, an sms_no, a verify code and a password as plain Strings, all set by
 * the constructor. The constructor stores the password exactly as passed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class FindPasswordRequest implements Serializable {

    /**
     * mobile :
     * sms_no :
     * verify_code : 9999
     * password :
     */

    private String mobile;
    private String sms_no;
    private String verify_code;
    private String password;

    public FindPasswordRequest(String mobile, String sms_no, String verify_code, String password) {
        this.mobile = mobile;
        this.sms_no = sms_no;
        this.verify_code = verify_code;
        this.password = password;
    }
}
