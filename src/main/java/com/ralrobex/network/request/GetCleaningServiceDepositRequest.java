/*
 * Carries a single house id for a deposit lookup, set only by the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetCleaningServiceDepositRequest implements Serializable {

    private String house_id;

    public GetCleaningServiceDepositRequest(String house_id) {
        this.house_id = house_id;
    }
}
