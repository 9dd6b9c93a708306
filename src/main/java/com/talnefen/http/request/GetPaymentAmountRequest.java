/*
 * Combines an id with a coupon id and a gift id; any of them may be null, since the constructor
 * stores whatever it gets.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetPaymentAmountRequest implements Serializable {
    private String id;
    private String coupon_id;
    private String gift_id;

    public GetPaymentAmountRequest(String id, String coupon_id, String gift_id) {
        this.id = id;
        this.coupon_id = coupon_id;
        this.gift_id = gift_id;
    }
}
