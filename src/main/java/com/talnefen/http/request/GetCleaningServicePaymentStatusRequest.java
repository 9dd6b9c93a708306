/*
 * Wraps one order_no String; its key is order_no, unlike the order_id used by the other order
 * requests.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCleaningServicePaymentStatusRequest implements Serializable {

    /**
     * order_no : 70daed02-8bf3-11e6-a7db-00163e0065e6
     */

    private String order_no;

    public GetCleaningServicePaymentStatusRequest(String order_no) {
        this.order_no = order_no;
    }
}
