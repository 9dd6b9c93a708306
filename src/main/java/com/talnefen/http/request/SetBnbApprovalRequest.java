/*
 * Holds the house id submitted for approval, stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetBnbApprovalRequest implements Serializable {
    private String house_id;

    public SetBnbApprovalRequest(String house_id) {
        this.house_id = house_id;
    }
}
