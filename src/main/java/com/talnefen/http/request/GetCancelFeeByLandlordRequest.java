/*
 * Wraps one order_id String, set only by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCancelFeeByLandlordRequest implements Serializable {

    /**
     * order_id :
     */

    private String order_id;

    public GetCancelFeeByLandlordRequest(String order_id) {
        this.order_id = order_id;
    }
}
