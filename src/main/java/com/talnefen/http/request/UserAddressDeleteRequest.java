/*
 * Holds the id of the address to delete, stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserAddressDeleteRequest implements Serializable {
    private String id;

    public UserAddressDeleteRequest(String id) {
        this.id = id;
    }
}
