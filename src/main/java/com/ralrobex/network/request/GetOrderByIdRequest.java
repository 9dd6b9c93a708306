/*
 * Carries a single order id, set only by the constructor, with no accessors.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetOrderByIdRequest implements Serializable {

    private String order_id;

    public GetOrderByIdRequest(String order_id) {
        this.order_id = order_id;
    }
}
