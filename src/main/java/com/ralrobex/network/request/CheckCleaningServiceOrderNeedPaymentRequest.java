/*
 * Carries a single mobile number, set only by the constructor, with no accessors.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class CheckCleaningServiceOrderNeedPaymentRequest implements Serializable {

    private String mobile;

    public CheckCleaningServiceOrderNeedPaymentRequest(String mobile) {
        this.mobile = mobile;
    }
}
