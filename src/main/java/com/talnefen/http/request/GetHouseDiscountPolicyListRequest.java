/*
 * Requests discount policies for an id over a stay given by check-in and check-out dates, both
 * plain strings with no ordering check.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHouseDiscountPolicyListRequest implements Serializable {
    private String id;
    private String checkin_date;
    private String checkout_date;

    public GetHouseDiscountPolicyListRequest(String id, String checkin_date, String checkout_date) {
        this.id = id;
        this.checkin_date = checkin_date;
        this.checkout_date = checkout_date;
    }
}
