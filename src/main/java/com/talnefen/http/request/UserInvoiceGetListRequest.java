package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Holds the user id whose invoice details are listed.
 */
public class UserInvoiceGetListRequest implements Serializable {
    private String user_id;

    public UserInvoiceGetListRequest(String user_id) {
        this.user_id = user_id;
    }
}
