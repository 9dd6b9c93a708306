/*
 * Holds the user id whose linked third-party accounts are listed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetThirdAccountListRequest implements Serializable {
    private String user_id;

    public GetThirdAccountListRequest(String user_id) {
        this.user_id = user_id;
    }
}
