/*
 * Requests a page of a landlord's orders by user id and status; unlike the guest order list it
 * carries no house type or search filter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetLandlordOrderListRequest implements Serializable {
    private String page_index;
    private String user_id;
    private String status;

    public GetLandlordOrderListRequest(String page_index, String user_id, String status) {
        this.page_index = page_index;
        this.user_id = user_id;
        this.status = status;
    }
}
