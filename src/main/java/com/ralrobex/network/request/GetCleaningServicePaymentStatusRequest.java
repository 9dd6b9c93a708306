/*
 * Carries a single order number for a payment status query, set only by the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetCleaningServicePaymentStatusRequest implements Serializable {

    private String order_no;

    public GetCleaningServicePaymentStatusRequest(String order_no) {
        this.order_no = order_no;
    }
}
