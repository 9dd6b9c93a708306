/*
 * Holds an order number and a payment type for paying an order. Both are set only in the
 * constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class PayCleaningServiceOrderRequest implements Serializable {

    private String order_no;
    private String payment_type;

    public PayCleaningServiceOrderRequest(String orderNo, String paymentType) {
        this.order_no = orderNo;
        this.payment_type = paymentType;
    }
}
