/*
 * Pairs a user id with a gender value kept as a free, unchecked string.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditGenderRequest implements Serializable {
    private String user_id;
    private String gender;

    public EditGenderRequest(String user_id, String gender) {
        this.user_id = user_id;
        this.gender = gender;
    }
}
