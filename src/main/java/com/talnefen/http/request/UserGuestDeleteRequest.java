/*
 * Holds the id of the guest to delete.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserGuestDeleteRequest implements Serializable {
    private String id;

    public UserGuestDeleteRequest(String id) {
        this.id = id;
    }
}
