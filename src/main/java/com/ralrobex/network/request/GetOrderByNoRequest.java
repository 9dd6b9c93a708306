/*
 * Carries a single order number, set only by the constructor, with no accessors.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetOrderByNoRequest implements Serializable {

    private String order_no;

    public GetOrderByNoRequest(String order_no) {
        this.order_no = order_no;
    }
}
