/*
 * Holds one house id in a serializable request body, stored exactly as passed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class ApprovalHotelRequest implements Serializable {
    private String house_id;

    public ApprovalHotelRequest(String house_id) {
        this.house_id = house_id;
    }
}
