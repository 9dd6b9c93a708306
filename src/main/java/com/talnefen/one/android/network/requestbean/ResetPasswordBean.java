/*
 * Holds a telephone, code, password and b_pass string. password and b_pass have setters but no
 * getters, so other code can set them but cannot read them back through this class.
 */
package com.talnefen.one.android.network.requestbean;

import java.io.Serializable;

public class ResetPasswordBean implements Serializable {
    private String telephone;
    private String code;
    private String password;
    private String b_pass;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setB_pass(String b_pass) {
        this.b_pass = b_pass;
    }
}
