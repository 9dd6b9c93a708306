/*
 * Payload holding an order id, a cancellation reason and a row version. The constructor sets each
 * field once, and the class has no getters or setters.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class CancelCleanSeviceOrderAfterPayRequest implements Serializable {
    private String order_id;
    private String cancel_reason; // 申请退款理由
    private String row_version;

    public CancelCleanSeviceOrderAfterPayRequest(String order_id, String cancel_reason, String row_version) {
        this.order_id = order_id;
        this.cancel_reason = cancel_reason;
        this.row_version = row_version;
    }
}
