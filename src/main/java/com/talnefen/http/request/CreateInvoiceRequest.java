/*
 * Holds a user id, an order-id string, an address id, an invoice id and contents text, all set by
 * the constructor. order_ids packs several ids into one String, as in the sample 11,22, so the
 * caller does the joining.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CreateInvoiceRequest implements Serializable {

    /**
     * user_id : 1234332
     * order_ids : 11,22
     * address_id :
     * invoice_id :fa8c35444e904d10bc6da96466457b7b
     * contents :
     */


    private String user_id;
    private String order_ids;
    private String address_id;
    private String invoice_id;
    private String contents;

    public CreateInvoiceRequest(String user_id, String order_ids, String address_id, String invoice_id, String contents) {
        this.user_id = user_id;
        this.order_ids = order_ids;
        this.address_id = address_id;
        this.invoice_id = invoice_id;
        this.contents = contents;
    }
}
