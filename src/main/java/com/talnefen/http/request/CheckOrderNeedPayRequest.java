/*
 * Bundles an order id, a coupon id, a gift id and a row_version, all Strings set once by the
 * constructor. The sample shows gift_id empty and leaves out row_version.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckOrderNeedPayRequest implements Serializable {

    /**
     * order_id : 12345-up-up-up
     * coupon_id : 5232c4b1e9324ff8b52af774bc5b6214
     * gift_id :
     */

    private String order_id;
    private String coupon_id;
    private String gift_id;
    private String row_version;

    public CheckOrderNeedPayRequest(String order_id, String coupon_id, String gift_id, String row_version) {
        this.order_id = order_id;
        this.coupon_id = coupon_id;
        this.gift_id = gift_id;
        this.row_version = row_version;
    }
}
