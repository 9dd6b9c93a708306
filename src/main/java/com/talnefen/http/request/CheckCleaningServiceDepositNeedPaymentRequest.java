/*
 * Wraps a single house id string, set by the constructor; the class offers no way to read or
 * change it.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckCleaningServiceDepositNeedPaymentRequest implements Serializable {

    /**
     * house_id :
     */

    private String house_id;

    public CheckCleaningServiceDepositNeedPaymentRequest(String house_id) {
        this.house_id = house_id;
    }
}
