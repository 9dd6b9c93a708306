/*
 * Same shape as the coupon list request: a user id plus an enable flag carried as a string.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GiftCardGetListRequest implements Serializable {
    private String user_id;
    private String enable;

    public GiftCardGetListRequest(String user_id, String enable) {
        this.user_id = user_id;
        this.enable = enable;
    }
}
