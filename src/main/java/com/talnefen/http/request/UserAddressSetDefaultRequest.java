/*
 * Marks an address as default; constructor order is user id, then address id.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserAddressSetDefaultRequest implements Serializable {
    private String user_id;
    private String id;

    public UserAddressSetDefaultRequest(String user_id, String id) {
        this.user_id = user_id;
        this.id = id;
    }
}
