/*
 * Holds an order id and a row version, both stored unchanged by the constructor and not exposed
 * through accessors.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class CleanServiceApprovedRequest implements Serializable {
    private String order_id;
    private String row_version;

    public CleanServiceApprovedRequest(String order_id, String row_version) {
        this.order_id = order_id;
        this.row_version = row_version;
    }
}
