/*
 * Identifies an order, a house and a user for a coupon lookup; constructor order is order id,
 * house id, user id.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCouponListRequest implements Serializable {
    private String order_id;
    private String house_id;
    private String user_id;

    public GetCouponListRequest(String order_id, String house_id, String user_id) {
        this.order_id = order_id;
        this.house_id = house_id;
        this.user_id = user_id;
    }
}
