/*
 * Pairs a user id with a new email; the address is stored without any format check.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditEmailRequest implements Serializable {
    private String user_id;
    private String email;

    public EditEmailRequest(String user_id, String email) {
        this.user_id = user_id;
        this.email = email;
    }
}
