/*
 * Requests one page of a user's guest orders, filtered by status, house type and search text.
 * page_index is a string, so the caller converts the page number itself.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetGuestOrderListRequest implements Serializable {
    private String page_index;
    private String user_id;
    private String status;
    private String house_type;
    private String search;

    public GetGuestOrderListRequest(String page_index, String user_id, String status, String house_type, String search) {
        this.page_index = page_index;
        this.user_id = user_id;
        this.status = status;
        this.house_type = house_type;
        this.search = search;
    }
}
