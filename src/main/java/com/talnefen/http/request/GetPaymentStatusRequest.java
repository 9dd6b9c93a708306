/*
 * Carries the order id whose payment status is queried, stored as given.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetPaymentStatusRequest implements Serializable {
    private String order_id;

    public GetPaymentStatusRequest(String order_id) {
        this.order_id = order_id;
    }
}
