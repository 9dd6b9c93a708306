/*
 * Creates a saved guest for a user: name, mobile, identity card type and number, and a default
 * flag. Each string is stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserGuestCreateRequest implements Serializable {
    private String user_id;
    private String name;
    private String mobile;
    /**
     * card_type and card_no are free strings; nothing here checks that the number fits the type.
     */
    private String card_type;
    private String card_no;
    private String default_item;

    public UserGuestCreateRequest(String user_id, String name, String mobile, String card_type, String card_no, String default_item) {
        this.user_id = user_id;
        this.name = name;
        this.mobile = mobile;
        this.card_type = card_type;
        this.card_no = card_no;
        this.default_item = default_item;
    }
}
