package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Sets a default guest; unlike the address and invoice versions, the field is named guest_id
 * rather than id.
 */
public class UserGuestSetDefaultRequest implements Serializable {
    private String user_id;
    private String guest_id;

    public UserGuestSetDefaultRequest(String user_id, String guest_id) {
        this.user_id = user_id;
        this.guest_id = guest_id;
    }
}
