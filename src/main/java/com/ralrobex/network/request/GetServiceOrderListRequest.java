/*
 * Holds a mobile number, a status and a page index for a paged order list. The page index is
 * passed as a string, and the constructor stores all three unchanged.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetServiceOrderListRequest implements Serializable {
    private String mobile;
    private String status;
    private String page_index;

    public GetServiceOrderListRequest(String mobile, String status,String pageIndex){
        this.mobile = mobile;
        this.status = status;
        this.page_index = pageIndex;
    }
}
