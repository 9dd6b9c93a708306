/*
 * Wraps one order_id String passed to the constructor; the class exposes no getter or setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCancelCleanSeviceOrderFeeRequest implements Serializable {

    /**
     * order_id : f66d29e2-8b49-11e6-9894-00163e0065e6
     */

    private String order_id;

    public GetCancelCleanSeviceOrderFeeRequest(String order_id) {
        this.order_id = order_id;
    }
}
