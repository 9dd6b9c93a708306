/*
 * Wraps one order_id String, set only by the constructor, with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCancelFeeRequest implements Serializable {

    /**
     * order_id :
     */

    private String order_id;

    public GetCancelFeeRequest(String order_id) {
        this.order_id = order_id;
    }
}
