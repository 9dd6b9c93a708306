/*
 * Pairs a user id with a birthday string; no date format is parsed or enforced here.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditBirthdayRequest implements Serializable {
    private String user_id;
    private String birthday;

    public EditBirthdayRequest(String user_id, String birthday) {
        this.user_id = user_id;
        this.birthday = birthday;
    }
}
