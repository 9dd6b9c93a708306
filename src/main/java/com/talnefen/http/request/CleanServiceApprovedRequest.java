/*
 * Holds an order id plus a row_version string, both set in the constructor, although the class
 * comment shows only order_id.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CleanServiceApprovedRequest implements Serializable {


    /**
     * order_id : 70daed02-8bf3-11e6-a7db-00163e0065e
     */

    private String order_id;
    private String row_version;

    public CleanServiceApprovedRequest(String order_id, String row_version) {
        this.order_id = order_id;
        this.row_version = row_version;
    }
}
