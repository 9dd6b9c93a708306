package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Sets the default invoice; constructor order is user id, then invoice id.
 */
public class UserInvoiceSetDefaultRequest implements Serializable {
    private String user_id;
    private String id;

    public UserInvoiceSetDefaultRequest(String user_id, String id) {
        this.user_id = user_id;
        this.id = id;
    }
}
