/*
 * Pairs a user id with a new nickname; neither length nor content is checked here.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditNickNameRequest implements Serializable {
    private String user_id;
    private String nick_name;

    public EditNickNameRequest(String user_id, String nick_name) {
        this.user_id = user_id;
        this.nick_name = nick_name;
    }
}
