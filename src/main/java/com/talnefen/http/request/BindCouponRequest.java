/*
 * Pairs a user id with a password in a serializable holder; both strings are stored as passed,
 * with no checks.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BindCouponRequest implements Serializable {
    private String user_id;
    private String password;

    public BindCouponRequest(String user_id, String password) {
        this.user_id = user_id;
        this.password = password;
    }
}
