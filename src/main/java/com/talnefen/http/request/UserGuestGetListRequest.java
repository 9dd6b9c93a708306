package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Holds the user id whose saved guests are listed.
 */
public class UserGuestGetListRequest implements Serializable {
    private String user_id;

    public UserGuestGetListRequest(String user_id) {
        this.user_id = user_id;
    }
}
