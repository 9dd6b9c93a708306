/*
 * Holds a mobile number, a status and a free text value for an order list query. All three are
 * stored unchanged by the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetOrderListRequest implements Serializable {

    private String mobile;
    private String status;
    private String text;

    public GetOrderListRequest(String mobile, String status, String text) {
        this.mobile = mobile;
        this.status = status;
        this.text = text;
    }
}
