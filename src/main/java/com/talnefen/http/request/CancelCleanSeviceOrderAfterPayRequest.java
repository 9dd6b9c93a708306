/*
 * Holds an order id, a cancel reason and a row_version string, all set once by the constructor.
 * row_version does not appear in the sample fields of the class comment.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CancelCleanSeviceOrderAfterPayRequest implements Serializable {
    /**
     * order_id : 70daed02-8bf3-11e6-a7db-00163e0065e6
     * cancel_reason : 下错单'
     */

    private String order_id;
    private String cancel_reason;
    private String row_version;

    public CancelCleanSeviceOrderAfterPayRequest(String order_id, String cancel_reason, String row_version) {
        this.order_id = order_id;
        this.cancel_reason = cancel_reason;
        this.row_version = row_version;
    }
}
