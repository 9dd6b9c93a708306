package com.talnefen.one.android.network.model;

import java.io.Serializable;

/** The signed-in user as the login answer gives him: the account fields and the random key of the session. */
public class LoginVO extends AccountBaseVo implements Serializable {
    private String redomchar;

    public String getRedomchar() {
        return redomchar;
    }
}
