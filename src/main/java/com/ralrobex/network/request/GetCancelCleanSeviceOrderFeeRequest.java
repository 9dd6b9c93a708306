/*
 * Carries the id of the order whose cancellation fee is requested, set only by the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetCancelCleanSeviceOrderFeeRequest implements Serializable {
    private String order_id;

    public GetCancelCleanSeviceOrderFeeRequest(String order_id) {
        this.order_id = order_id;
    }
}
