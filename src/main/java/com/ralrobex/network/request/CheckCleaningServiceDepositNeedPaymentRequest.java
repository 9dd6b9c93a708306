/*
 * Carries a single house id, set only by the constructor, with no accessors.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class CheckCleaningServiceDepositNeedPaymentRequest implements Serializable {

    private String house_id;

    public CheckCleaningServiceDepositNeedPaymentRequest(String house_id) {
        this.house_id = house_id;
    }
}
