/*
 * Read-only record of one order for invoicing: the invoice amount beside the order's own amount,
 * its check-in and check-out dates and the house name, all kept as text.
 */
package com.talnefen.model;

import java.io.Serializable;

public class InvoiceOrder implements Serializable {
    /**
     * No setter or constructor writes these fields, so they stay null unless filled reflectively
     * or by Java deserialization.
     */
    private String invoice_amount;
    private String order_id;
    private String checkin_date;
    private String checkout_date;
    private String house_name;
    private String order_amount;

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public String getCheckout_date() {
        return checkout_date;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }
}
