/*
 * Holds the user id whose address list is requested.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserAddressGetListRequest implements Serializable {
    private String user_id;

    public UserAddressGetListRequest(String user_id) {
        this.user_id = user_id;
    }
}
