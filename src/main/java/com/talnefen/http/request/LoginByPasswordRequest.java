/*
 * Carries a mobile number and password for login, stored exactly as passed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class LoginByPasswordRequest implements Serializable {
    private String mobile;
    private String password;

    public LoginByPasswordRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
