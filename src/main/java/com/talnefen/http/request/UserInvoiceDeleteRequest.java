package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Holds the invoice id to delete; the field is named invoice_id, unlike the address and guest
 * delete requests.
 */
public class UserInvoiceDeleteRequest implements Serializable {
    private String invoice_id;

    public UserInvoiceDeleteRequest(String invoice_id) {
        this.invoice_id = invoice_id;
    }
}
