/*
 * Carries only the user id whose certification is checked, stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckCertificationRequest implements Serializable {
    private String user_id;

    public CheckCertificationRequest(String user_id) {
        this.user_id = user_id;
    }
}
