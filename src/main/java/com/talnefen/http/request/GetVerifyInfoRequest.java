/*
 * Holds the user id whose verification information is requested.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetVerifyInfoRequest implements Serializable {
    private String user_id;

    public GetVerifyInfoRequest(String user_id) {
        this.user_id = user_id;
    }
}
