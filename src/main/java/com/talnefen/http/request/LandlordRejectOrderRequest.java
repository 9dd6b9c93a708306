/*
 * Same fields as the guest cancel request: order id, rejection reason and row version, taken by
 * the constructor in that order.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class LandlordRejectOrderRequest implements Serializable {
    private String order_id;
    private String reason;
    private String row_version;

    public LandlordRejectOrderRequest(String order_id, String reason, String row_version) {
        this.order_id = order_id;
        this.reason = reason;
        this.row_version = row_version;
    }
}
